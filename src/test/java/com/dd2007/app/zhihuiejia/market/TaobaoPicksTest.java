/*
 * Follows a discount pick from the service tab's coupon image. It opens a guessed pick, checks the
 * toast its buy button raises, and copies the share code through the share popup. That code is
 * compared with the one the backend stored for the item. A search then finds the matching picks,
 * and the search term is kept as the only history record in AppPrefs.
 */
package com.dd2007.app.zhihuiejia.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountHome.DiscountHomeActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountItem.DiscountItemActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shopMarket.discountSearch.DiscountSearchActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TaobaoPicksTest {

    @After
    public void tidy() {
        Rows.tidy();
    }


    @Test
    public void picksFromTheMallTabAreSharedByCodeAndFoundBySearch() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_serve).performClick();
        AppRunner.settle();
        main.findViewById(R.id.img_lingquan).performClick();
        DiscountHomeActivity home = (DiscountHomeActivity) AppRunner.follow();
        assertEquals("今日特卖", ((TextView) home.findViewById(R.id.tv_title1)).getText().toString());
        RecyclerView guesses = home.findViewById(R.id.recyclerView_caini);
        // The 猜你喜欢 list holds two picks; the second one is opened.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) guesses.getAdapter()).getData().size());
        Rows.at(guesses, 1).performClick();

        DiscountItemActivity item = (DiscountItemActivity) AppRunner.follow();
        item.findViewById(R.id.tv_pay).performClick();
        // The toast is read straight after the click, before settle runs any posted work.
        assertEquals("唤端失败，失败模式为none", ShadowToast.getTextOfLatestToast());
        AppRunner.settle();
        item.findViewById(R.id.tv_share).performClick();
        AppRunner.settle();
        // The share popup is the latest PopupWindow the application's shadow records.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.ll_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) item.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the clipboard's primary clip.
        String code = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(code.endsWith(" 保温饭盒 双层"));
        // The backend keeps each share code keyed by the item's URL, and the copied text must
        // equal that stored value.
        assertEquals(code, AppRunner.current().state.getAsJsonObject("tbShareCodes").get("http://trade.example/item/tb1003").getAsString());

        home.findViewById(R.id.ll_start_search).performClick();
        DiscountSearchActivity search = (DiscountSearchActivity) AppRunner.follow();
        ((EditText) search.findViewById(R.id.edt_search)).setText("保温");
        search.findViewById(R.id.btn_search).performClick();
        AppRunner.settle();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // Searching 保温 finds two picks, and the term becomes the only record kept under
        // search_record.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
        assertEquals(Collections.singletonList("保温"), AppPrefs.getSearchRecords("search_record"));
    }
}
