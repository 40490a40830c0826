/*
 * Drives two pages reached from the settings screen, the feedback form and account cancellation,
 * and checks their results both on screen and in the test backend's JSON state. Each test signs in
 * first through PasswordTest.signIn, and only then opens its page through openFromSettings, which
 * depends on that stored user.
 */
package com.dd2007.app.zhihuiejia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.setting.cancellationAccount.CancellationAccountActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.my.suggestions.SuggestionsActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndCancelTest {

    /**
     * Opens the settings page from the user tab, taps the given entry there, and returns the
     * activity that tap starts.
     */
    static Activity openFromSettings(int entry) throws Exception {
        Activity settings = PasswordTest.openFromUserTab(R.id.ll_setting);
        settings.findViewById(entry).performClick();
        return AppRunner.follow();
    }

    @Test
    public void feedbackTextAndImagesReachTheBackend() throws Exception {
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        SuggestionsActivity feedback = (SuggestionsActivity) openFromSettings(R.id.ll_suggestions);
        feedback.findViewById(R.id.tv_btn_commit).performClick();
        AppRunner.settle();
        // Submitting with nothing filled in gives only a toast, and the backend state gets no
        // "feedback" key at all.
        assertEquals("请输入有效内容", AppRunner.toast());
        assertTrue(!backend.state.has("feedback"));
        // Two pictures picked in the gallery.
        RecyclerView grid = feedback.findViewById(R.id.photoRecyclerView);
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        // Tapping the first grid cell starts the picker for a result; the test keeps that intent
        // so it can answer it as the gallery would.
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("photo", ".jpg");
            // The files are 100 and 101 bytes long (100 + i), so each upload can be told apart and
            // its order checked at the images assertion.
            Files.write(photo.toPath(), new byte[100 + i]);
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressPath(photo.getPath());
            // Marked as already compressed, with the compressed path set to the file itself, so
            // the picked media carries a usable file path.
            media.setCompressed(true);
            picked.add(media);
        }
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((EditText) feedback.findViewById(R.id.edtv_inputSuggestions)).setText("电梯经常停运");
        ((EditText) feedback.findViewById(R.id.edtv_phoneNum)).setText("13800000001");
        AppRunner.settle();
        feedback.findViewById(R.id.tv_btn_commit).performClick();
        AppRunner.settle();
        // The first entry of the backend's feedback array is the one this submission created.
        JsonObject saved = backend.state.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("电梯经常停运", saved.get("content").getAsString());
        assertEquals("13800000001", saved.get("mobile").getAsString());
        // The expected array equals the two file lengths, 100 then 101, so the check ties each
        // stored image to its picked file in pick order.
        assertEquals("[100,101]", saved.get("images").toString());
        assertEquals("感谢您的反馈", AppRunner.toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void cancellingTheAccountNeedsTheAgreementThenSignsOut() throws Exception {
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        CancellationAccountActivity cancel = (CancellationAccountActivity) openFromSettings(R.id.txt_zhuxiao);
        // The first tap, with the agreement box unticked, ends at a toast and the flow goes no
        // further.
        cancel.findViewById(R.id.closeButton).performClick();
        AppRunner.settle();
        assertEquals("请同意底部用户协议", AppRunner.toast());
        ((CheckBox) cancel.findViewById(R.id.cb_is_choose)).setChecked(true);
        cancel.findViewById(R.id.closeButton).performClick();
        AppRunner.settle();
        // With the box ticked, the second tap shows the application text holding the masked phone:
        // 13800000001 keeps its first three and last four digits, giving 138****0001.
        assertTrue(((TextView) cancel.findViewById(R.id.txt_application_content)).getText().toString().contains("138****0001"));
        cancel.findViewById(R.id.closeButton).performClick();
        // The third tap submits the request; the clock is moved 3500 ms before the status text is
        // read.
        AppRunner.advance(3500);
        assertEquals("注销申请成功", ((TextView) cancel.findViewById(R.id.txt_application_status)).getText().toString());
        cancel.findViewById(R.id.closeButton).performClick();
        AppRunner.settle();
        // The fourth tap signs out: the stored local user is gone and the backend holds no
        // sessions.
        assertNull(DbUtil.queryUser());
        assertEquals(0, backend.state.getAsJsonObject("sessions").size());
        AppRunner.advance(2100);
        // After another 2100 ms the app has started MainActivity.
        assertTrue(AppRunner.follow() instanceof MainActivity);
    }
}
