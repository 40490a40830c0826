/*
 * Exercises the property entries on the home tab for the first resident, with the first company's
 * modules emptied and biaoshi set to 2017. Tests reach screens by entry position: 0 is notices, 3
 * the call-property dialog, 4 the complaint form, 5 events, 6 estate news and 7 votes. Each test
 * clicks through and then checks either the views or the runner's state JSON, where signups,
 * ballots and service records end up. Edits to that JSON made before a screen opens act as fixture
 * changes.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.vote.VoteActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main_home.wyevent.WYEventActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    /** Signs resident 1 in, with a property company whose module entries are the app's built-in ones. */
    static MainActivity homeWithBuiltInEntries() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // The company is edited in place before MainActivity is launched, so the home tab is built
        // from the changed company.
        JsonObject company = AppRunner.current().state.getAsJsonArray("companies").get(0).getAsJsonObject();
        company.addProperty("biaoshi", "2017");
        company.add("modules", new JsonArray());
        return AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The property module entries of the home tab, laid out. */
    static RecyclerView entries(MainActivity main) {
        // The list is looked up inside type_viewpager, and findViewById returns the first
        // recyclerView match in that pager's view tree.
        RecyclerView entries = main.findViewById(R.id.type_viewpager).findViewById(R.id.recyclerView);
        entries.measure(0, 0);
        // Without a layout pass the list has no child views; the 500x800 bounds must hold at least
        // eight rows, because the vote test taps getChildAt(7).
        entries.layout(0, 0, 500, 800);
        return entries;
    }

    /** 呼叫物业 offers the estate's property phone and housekeeper; 小区动态 shows the property phone. */
    @Test
    public void callPropertyAndEstateNewsShowTheEstatesPhones() throws Exception {
        MainActivity main = homeWithBuiltInEntries();
        // The resident switches to the second house in the header.
        main.findViewById(R.id.rl_login_house).performClick();
        // The house header opens a PopupWindow; child 1 of ll_houses is the second house, which
        // the test pairs with projects[1] when it reads the expected phones.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) picker.getContentView().findViewById(R.id.ll_houses)).getChildAt(1).performClick();
        AppRunner.settle();
        JsonObject estate = AppRunner.current().state.getAsJsonArray("projects").get(1).getAsJsonObject();
        entries(main).getChildAt(3).performClick();
        AppRunner.settle();
        // The latest dialog is the one entry 3 just showed; its two fields must match the estate's
        // pMobile and hMobile.
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals(estate.get("pMobile").getAsString(), ((TextView) contact.findViewById(R.id.tv_property_mobile)).getText().toString());
        assertEquals(estate.get("hMobile").getAsString(), ((TextView) contact.findViewById(R.id.tv_housekeeper_mobile)).getText().toString());
        contact.findViewById(R.id.tv_cancel).performClick();
        entries(main).getChildAt(6).performClick();
        AppRunner.settle();
        // Entry 6 shows a dialog whose standard android.R.id.message view must carry the same
        // property phone.
        TextView phone = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(estate.get("pMobile").getAsString(), phone.getText().toString());
    }

    @Test
    public void residentSignsUpForAnEstateEvent() throws Exception {
        MainActivity main = homeWithBuiltInEntries();
        // Entry 5 leads to WYEventActivity; the first event, its apply button and then the signup
        // form each open in turn through follow.
        entries(main).getChildAt(5).performClick();
        Activity events = AppRunner.follow();
        assertTrue(events instanceof WYEventActivity);
        ((RecyclerView) events.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity info = AppRunner.follow();
        info.findViewById(R.id.tv_apply).performClick();
        Activity apply = AppRunner.follow();

        RecyclerView specs = apply.findViewById(R.id.spec_recyclerView);
        // Adding one to the first spec is expected to produce a row in the people list, which is
        // laid out and filled with a name and an ID card number before submitting.
        specs.getChildAt(0).findViewById(R.id.tv_applynum_add).performClick();
        AppRunner.settle();
        RecyclerView people = apply.findViewById(R.id.recyclerView);
        people.measure(0, 0);
        people.layout(0, 0, 400, 800);
        ((EditText) people.getChildAt(0).findViewById(R.id.et_customer_name)).setText("张伟");
        ((EditText) people.getChildAt(0).findViewById(R.id.et_customer_idcard)).setText("11010519491231002X");
        apply.findViewById(R.id.btn_submit).performClick();
        AppRunner.settle();

        // A successful submit finishes the form; the new signup is read from the end of
        // eventSignups rather than from a fixed index.
        assertTrue(apply.isFinishing());
        JsonArray signups = AppRunner.current().state.getAsJsonArray("eventSignups");
        JsonObject mine = signups.get(signups.size() - 1).getAsJsonObject();
        assertEquals("13800000001", mine.get("mobile").getAsString());
        assertEquals("sp01", mine.get("speciId").getAsString());
        assertEquals("张伟", mine.get("customerName").getAsString());
    }

    @Test
    public void signUpTotalAddsPricesWithCentsExactly() throws Exception {
        MainActivity main = homeWithBuiltInEntries();
        // Prices are stored as strings on the first event's first two specs before any screen
        // opens, so the form's total is built from these values.
        JsonArray prices = AppRunner.current().state.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("specs");
        prices.get(0).getAsJsonObject().addProperty("price", "19.9");
        prices.get(1).getAsJsonObject().addProperty("price", "9.9");
        entries(main).getChildAt(5).performClick();
        ((RecyclerView) AppRunner.follow().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppRunner.follow().findViewById(R.id.tv_apply).performClick();
        Activity apply = AppRunner.follow();

        RecyclerView specs = apply.findViewById(R.id.spec_recyclerView);
        // One of each spec is added: 19.9 plus 9.9 must read exactly ¥29.8, with two decimals and
        // no trailing digits.
        specs.getChildAt(0).findViewById(R.id.tv_applynum_add).performClick();
        specs.getChildAt(1).findViewById(R.id.tv_applynum_add).performClick();
        AppRunner.settle();
        assertEquals("¥29.8", ((TextView) apply.findViewById(R.id.tv_apply_total_money)).getText().toString());
    }

    @Test
    public void residentVotesOnceOnAnEstateVote() throws Exception {
        MainActivity main = homeWithBuiltInEntries();
        // Entry 7 opens the vote list; the first vote is opened and its first option is chosen
        // before submitting.
        entries(main).getChildAt(7).performClick();
        Activity votes = AppRunner.follow();
        ((RecyclerView) votes.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity vote = AppRunner.follow();
        ((RadioGroup) vote.findViewById(R.id.rg_options)).getChildAt(0).performClick();
        vote.findViewById(R.id.tv_submit).performClick();
        AppRunner.settle();

        // Ballots are a JSON object on the first vote; after the submit it must hold 同意 under the
        // key 10001.
        JsonObject ballots = AppRunner.current().state.getAsJsonArray("votes").get(0).getAsJsonObject().getAsJsonObject("ballots");
        assertEquals("同意", ballots.get("10001").getAsString());
        ((RecyclerView) AppRunner.launch(VoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class))
                .findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // Opening the same vote again from a fresh VoteActivity must start the next screen with
        // the int extra type set to 2; the test reads the started intent without following it.
        assertEquals(2, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void complaintReachesThePropertyCompany() throws Exception {
        MainActivity main = homeWithBuiltInEntries();
        // Entry 4 opens the complaint form, and only the content field is filled before
        // submitting.
        entries(main).getChildAt(4).performClick();
        Activity complaint = AppRunner.follow();
        ((EditText) complaint.findViewById(R.id.et_content)).setText("夜间施工噪音太大");
        complaint.findViewById(R.id.tv_submit).performClick();
        AppRunner.settle();

        // The submitted complaint must be the first service record, with type 10003 and the
        // signed-in house's id wyh01010101.
        JsonObject record = AppRunner.current().state.getAsJsonArray("serviceRecords").get(0).getAsJsonObject();
        assertEquals("10003", record.get("type").getAsString());
        assertEquals("wyh01010101", record.get("houseId").getAsString());
        assertEquals("夜间施工噪音太大", record.get("content").getAsString());
    }

    @Test
    public void noticesListTheHouseEstatesOnly() throws Exception {
        MainActivity main = homeWithBuiltInEntries();
        entries(main).getChildAt(0).performClick();
        RecyclerView notices = AppRunner.follow().findViewById(R.id.recyclerView);
        // The count comes from the adapter, not from the laid-out children, so exactly one notice
        // must be listed for the house's estates.
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("电梯年检通知", ((android.widget.TextView) notices.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void companyNoticeEntryOpensTheNotices() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        // Only biaoshi is set here and the company's own modules are kept, unlike
        // homeWithBuiltInEntries, yet entry 0 must still open the notices list.
        AppRunner.current().state.getAsJsonArray("companies").get(0).getAsJsonObject().addProperty("biaoshi", "2017");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        entries(main).getChildAt(0).performClick();
        RecyclerView notices = AppRunner.follow().findViewById(R.id.recyclerView);
        assertEquals("电梯年检通知", ((android.widget.TextView) notices.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
