/*
 * Drives the profile page of a signed-in resident: name, sex, hobbies, avatar, ID card and
 * log-out. Each test signs in through PasswordTest.signIn, opens UserInfoActivity from the user
 * tab or directly, edits through its dialogs, and checks both the views and the resident's record
 * in the backend state.
 */
package com.dd2007.app.zhihuiejia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.UserInfoActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby.UserHobbyActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.DbUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Taps a view in the dialog shown most recently, then lets the work it starts run.
     */
    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppRunner.settle();
    }

    @Test
    public void profileEditsReachTheBackendAndLogOutSignsOut() throws Exception {
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        // me is read once before the edits and checked after them, so these checks rely on the
        // backend changing this same object rather than replacing it.
        JsonObject me = PasswordTest.resident(backend, "13800000001");
        UserInfoActivity info = (UserInfoActivity) PasswordTest.openFromUserTab(R.id.ll_user_info);
        assertEquals("张伟", ((TextView) info.findViewById(R.id.tv_username)).getText().toString());
        // The seeded resident starts with two hobby tags.
        assertEquals("已选择2个标签", ((TextView) info.findViewById(R.id.tv_userPrivateHobby)).getText().toString());

        info.findViewById(R.id.ll_username).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_username)).setText("张小伟");
        tapInDialog(R.id.tv_alter);
        assertEquals("张小伟", me.get("userName").getAsString());
        info.findViewById(R.id.ll_sex).performClick();
        AppRunner.settle();
        tapInDialog(R.id.iv_select_woman);
        // Choosing the woman icon stores sex 0.
        assertEquals(0, me.get("sex").getAsInt());

        // Hobbies: one more public tag and a custom one, saved.
        info.findViewById(R.id.ll_hobby).performClick();
        UserHobbyActivity hobbies = (UserHobbyActivity) AppRunner.follow();
        RecyclerView grid = hobbies.findViewById(R.id.recyclerView);
        // Tapping cell 2 adds one public tag and the custom dialog adds another, so 2 seeded + 1 +
        // 1 = 4 tags are expected.
        grid.getChildAt(2).performClick();
        hobbies.findViewById(R.id.tv_custom_hobby).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_username)).setText("钓鱼");
        tapInDialog(R.id.tv_alter);
        hobbies.findViewById(R.id.btnRight).performClick();
        AppRunner.settle();
        assertEquals(4, me.getAsJsonArray("hobbies").size());
        assertTrue(me.getAsJsonArray("hobbies").toString().contains("钓鱼"));
        assertTrue(hobbies.isFinishing());
        // The profile page updates its tag count after the hobby page is saved.
        assertEquals("已选择4个标签", ((TextView) info.findViewById(R.id.tv_userPrivateHobby)).getText().toString());

        info.findViewById(R.id.ll_quit).performClick();
        // Confirming log-out clears the local user and every backend session, then starts
        // MainActivity.
        tapInDialog(R.id.dialogConfirm);
        assertNull(DbUtil.queryUser());
        assertEquals(0, backend.state.getAsJsonObject("sessions").size());
        Activity next = AppRunner.follow();
        assertTrue(next instanceof MainActivity);
    }

    @Test
    public void avatarUploadsAndNameAndIdCardRulesHold() throws Exception {
        Backend backend = PasswordTest.signIn("13800000001", "abc12345");
        JsonObject me = PasswordTest.resident(backend, "13800000001");
        UserInfoActivity info = (UserInfoActivity) PasswordTest.openFromUserTab(R.id.ll_user_info);

        info.findViewById(R.id.ll_head).performClick();
        // Tapping the avatar row starts a picker for a result; the test answers it with one
        // 64-byte file.
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[64]);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        org.robolectric.Shadows.shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        AppRunner.settle();
        assertEquals("头像修改成功", AppRunner.toast());
        // The profile's new avatar URL is a key in the backend's files object, showing the upload
        // was stored there.
        assertTrue(backend.state.getAsJsonObject("files").has(me.get("headImgUrl").getAsString()));

        info.findViewById(R.id.ll_username).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_username)).setText("  ");
        tapInDialog(R.id.tv_alter);
        assertEquals("用户名不能为空", AppRunner.toast());
        assertEquals("张伟", me.get("userName").getAsString());
        // Closes the name dialog left open after the refusal before the ID card row is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        info.findViewById(R.id.ll_idcard).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_username)).setText("110105194912310021");
        tapInDialog(R.id.tv_alter);
        assertEquals("身份证格式有误", AppRunner.toast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_username)).setText("11010519491231002X");
        tapInDialog(R.id.tv_alter);
        assertEquals("11010519491231002X", me.get("idCard").getAsString());
        // The page masks the 18-character number, keeping the first 2 and last 4 characters and
        // starring the 12 between.
        assertEquals("11************002X", ((TextView) info.findViewById(R.id.tv_idcard)).getText().toString());
    }

    /** The points shop's "完善资料" task opens the profile with no extras: it loads from the backend. */
    @Test
    public void profileOpenedWithoutExtrasLoadsItself() throws Exception {
        PasswordTest.signIn("13800000002", "xyz67890");
        // Launched with no extras, so the page has to fetch the profile from the backend itself.
        UserInfoActivity info = AppRunner.launch(UserInfoActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        // The second resident's phone appears, so the data came from the signed-in account.
        assertEquals("13800000002", ((TextView) info.findViewById(R.id.tv_phone_number)).getText().toString());
    }
}
