/*
 * Checks the message dialog fragment. With these arguments the positive button reads "拨打" and the
 * content is kept, and tapping the button calls the listener that was set.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogFragmentTest {

    @Test
    public void callStyleLabelsPositiveButtonAndReportsTheTap() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MessageDialogFragment dialog = (MessageDialogFragment) MessageDialogFragment.newInstance("客服", "400-000", 111);
        // Uses a one-element array so the lambda can record the tap.
        boolean[] tapped = {false};
        dialog.setListener(() -> tapped[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "msg");
        // Runs the posted fragment transaction so the dialog exists before it is read.
        ShadowLooper.idleMainLooper();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        Button positive = shown.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("拨打", positive.getText().toString());
        assertEquals("400-000", dialog.getContent());
        positive.performClick();
        // Lets the work posted by the click run before checking the listener.
        ShadowLooper.idleMainLooper();
        assertTrue(tapped[0]);
    }
}
