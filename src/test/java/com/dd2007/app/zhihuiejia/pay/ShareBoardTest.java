/*
 * Checks the share board opened for a group-buy order. It shows the title it was given and stays
 * open when sharing to WeChat or QQ finds no client. Copying the link puts the share URL on the
 * clipboard and closes the board.
 */
package com.dd2007.app.zhihuiejia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.DDShareBoard;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share board as a group-buy order's details open it (OrderDetailsActivity's share). */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardTest {

    /**
     * The link passed as share_url and also the text expected on the clipboard afterwards.
     */
    private static final String URL = "https://cos.shop.example/staticPage/goodLife.html?appType=ZXQ";

    @Test
    public void sharingFindsNoClientAndTheLinkIsCopied() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DDShareBoard.class)
                .putExtra("share_title", "赣南脐橙 5斤装").putExtra("share_content", "仅剩2个名额，快来拼团吧")
                .putExtra("share_url", URL);
        // launch runs the board with the title, content and link extras.
        DDShareBoard board = AppRunner.launch(DDShareBoard.class, intent);
        assertEquals("赣南脐橙 5斤装", ((TextView) board.findViewById(R.id.tv_share_board_title)).getText().toString());
        board.findViewById(R.id.tv_share_wechat).performClick(); // the share stand-in: no WeChat client
        // Neither failed share closes the board, so the copy button can still be pressed.
        board.findViewById(R.id.tv_share_qq).performClick();
        assertFalse(board.isFinishing());
        board.findViewById(R.id.tv_share_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item's text must equal the share URL exactly.
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(board.isFinishing());
    }
}
