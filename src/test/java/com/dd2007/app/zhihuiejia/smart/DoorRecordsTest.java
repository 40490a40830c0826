/*
 * Checks the door records screens: the month's open records reached from the smart tab, and the
 * invitation and open records tabs that a visitor push opens through UMpushTransmitActivity. The
 * month is picked by collecting the picker dialog's NumberPicker wheels and TextViews, firing the
 * wheels' change listeners directly and clicking the confirm text. The second test compares the
 * centre pixel of the details screen's badge between a past-due and a cancelled invitation. It
 * runs in native graphics mode so the bitmap holds drawn colours.
 */
package com.dd2007.app.zhihuiejia.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UMpushTransmitActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoorRecordsTest {

    /** Door records of a picked month; the invitation and open records tabs a visitor push opens. */
    @Test
    public void recordsShowByMonthAndInTheTabs() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        AppRunner.settle();
        main.findViewById(R.id.ll_query_record).performClick();
        Activity records = AppRunner.follow();
        records.findViewById(R.id.tv_searchTime).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in layout order; the first is taken as the year and the
        // second as the month.
        collect(picker, NumberPicker.class, wheels);
        // The listeners are called directly because NumberPicker.setValue does not notify its
        // change listener.
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), 0, 2024);
        // The month wheel set to 4 gives the label "2024-05", so that wheel's value is one less
        // than the shown month.
        shadowOf(wheels.get(1)).getOnValueChangeListener().onValueChange(wheels.get(1), 0, 4);
        List<TextView> texts = new ArrayList<>();
        collect(picker, TextView.class, texts);
        // Every TextView whose text is the confirm word is clicked, which closes the picker and
        // applies the chosen month.
        for (TextView text : texts) {
            if ("确定".contentEquals(text.getText())) {
                text.performClick();
            }
        }
        AppRunner.settle();
        assertEquals("2024-05", ((TextView) records.findViewById(R.id.tv_searchTime)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Rows are checked by position, so this also fixes the order in which the month's records
        // are listed.
        assertEquals("1号楼1单元门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_door_name)).getText().toString());
        assertEquals("阳光花园南门", ((TextView) list.getChildAt(1).findViewById(R.id.tv_door_name)).getText().toString());

        // The push body is JSON nested two levels deep; its inner activity value selects the
        // records tabs as the screen to open.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UMpushTransmitActivity.class)
                .putExtra("body", "{\"body\":{\"activity\":\"fkkm\"},\"extra\":{\"peopleType\":\"member\"}}");
        AppRunner.launch(UMpushTransmitActivity.class, push);
        Activity tabs = AppRunner.follow();
        // The two tabs are fragments found by their tags, share and open, and each holds its own
        // RecyclerView.
        RecyclerView shares = ((FragmentActivity) tabs).getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.recyclerView);
        assertEquals("访客：13700000003", ((TextView) shares.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // A row shows the invitation's time range followed by its status; this one has already
        // expired.
        assertEquals("2024-05-01 09:00 至 2024-05-01 18:00  已过期", ((TextView) shares.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        tabs.findViewById(R.id.tv_open_records).performClick();
        AppRunner.settle();
        RecyclerView opens = ((FragmentActivity) tabs).getSupportFragmentManager().findFragmentByTag("open").getView().findViewById(R.id.recyclerView);
        // Only the item count is checked on the open records tab; its rows are not read.
        assertEquals(2, opens.getAdapter().getItemCount());
    }

    /**
     * An invitation cancelled from the invitation records tab (which a visitor push opens)
     * shows there as cancelled, its badge in a colour of its own (not the past-due one).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelledInvitationShowsInTheTabWithItsOwnBadge() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UMpushTransmitActivity.class)
                .putExtra("body", "{\"body\":{\"activity\":\"fkkm\"},\"extra\":{\"peopleType\":\"member\"}}");
        AppRunner.launch(UMpushTransmitActivity.class, push);
        FragmentActivity records = (FragmentActivity) AppRunner.follow();
        RecyclerView shares = records.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.recyclerView);
        shares.getChildAt(0).performClick();
        Activity pastDue = AppRunner.follow();
        // The first invitation is past due. Its badge colour is sampled, then its details screen
        // is closed before the second is opened.
        int pastDueBadge = badge(pastDue);
        pastDue.finish();

        shares.getChildAt(1).performClick();
        Activity details = AppRunner.follow();
        details.findViewById(R.id.btnRight).performClick();
        // Confirming the dialog cancels the second invitation, which is index 1 in the backend's
        // visitorInvitations.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm).performClick();
        AppRunner.settle();
        assertTrue(AppRunner.current().state.getAsJsonArray("visitorInvitations").get(1).getAsJsonObject().has("cancelled"));
        // The same details screen now shows the cancelled badge, whose centre pixel differs from
        // the past-due one.
        assertNotEquals(pastDueBadge, badge(details));
        // The row in the still-open share tab shows the cancelled status without the tab being
        // reopened.
        assertTrue(((TextView) shares.getChildAt(1).findViewById(android.R.id.text2)).getText().toString().endsWith("已取消"));
    }

    /** The colour in the middle of the details' cancelled/past-due badge. */
    private static int badge(Activity details) {
        // The ImageView's drawable must be a BitmapDrawable, or the cast throws. Only the centre
        // pixel is read, so badges that differ only near their edges compare equal.
        Bitmap badge = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.iv_pastdue)).getDrawable()).getBitmap();
        return badge.getPixel(badge.getWidth() / 2, badge.getHeight() / 2);
    }

    /**
     * Walks the tree depth-first, adding a parent before its children, so matches come out in
     * layout order. A matching view that is also a ViewGroup is added and its children are still
     * searched.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }
}
