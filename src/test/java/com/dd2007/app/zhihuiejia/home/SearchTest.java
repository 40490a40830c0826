/*
 * Checks the home tab's search screen end to end. The test checks its hint and its four hot-search
 * children, then searches and expects the category results screen to start with the query and the
 * query to be stored as history. Clearing history must then empty both the stored records and the
 * history view.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.tools.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void searchFromTheHomeTabKeepsHistoryAndOpensTheCategoryResults() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // A location is set on the application before MainActivity launches, so it is already in
        // place when the home screen starts.
        BaseApplication.getInstance().setLocation("30.27", "120.15");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.iv_search).performClick();
        Activity search = AppRunner.follow();
        EditText box = search.findViewById(R.id.edt_search);
        assertEquals("赣南脐橙", box.getHint().toString());
        assertEquals(4, ((ViewGroup) search.findViewById(R.id.hotSearch)).getChildCount());

        box.setText("鸡蛋");
        search.findViewById(R.id.btn_search).performClick();
        // The results intent is read straight after the click, before settling. It carries the
        // query as searchName, and its class is matched only by name suffix.
        Intent results = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals("鸡蛋", results.getStringExtra("searchName"));
        assertTrue(results.getComponent().getClassName().endsWith("SecondaryClassificationActivity"));
        // The newest query sits at index 0 of the search_record list.
        assertEquals("鸡蛋", AppPrefs.getSearchRecords("search_record").get(0));

        // Settling before the clearHistory click lets queued work finish first. The empty list and
        // the zero child count after the click then reflect the clear itself.
        AppRunner.settle();
        search.findViewById(R.id.clearHistory).performClick();
        assertTrue(AppPrefs.getSearchRecords("search_record").isEmpty());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.historySearch)).getChildCount());
    }
}
