/*
 * Checks the refusal and fallback rules. A certification with a wrong code starts nothing and
 * stores nothing. A tenant form saved without a mobile adds no member, and a company with isAdd 2
 * blocks the add-member button. Push taps whose body names no known activity open MainActivity.
 * Each check reads either the next started intent from Robolectric's application shadow or the
 * runner's state JSON after settle.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.UMpushTransmitActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_online.AuthenticationOnlineActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.myhouse.MyHouseActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void certificationStopsAtAWrongCode() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        Application app = RuntimeEnvironment.getApplication();
        Activity form = AppRunner.launch(AuthenticationOnlineActivity.class, new Intent(app, AuthenticationOnlineActivity.class));
        ((EditText) form.findViewById(R.id.customerName)).setText("李娜");
        ((EditText) form.findViewById(R.id.customerPhoneNumber)).setText("13800000002");
        form.findViewById(R.id.getAuthenticationCode).performClick();
        AppRunner.settle();
        String code = AppRunner.current().state.getAsJsonObject("certCodes").get("13800000002").getAsString();
        ((EditText) form.findViewById(R.id.authenticationCode)).setText(code.equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.radio3).performClick();
        form.findViewById(R.id.submit).performClick();
        AppRunner.settle();

        // With no next screen started and certifications still empty, a wrong code must stop the
        // flow before anything is stored.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, AppRunner.current().state.getAsJsonObject("certifications").size());
    }

    @Test
    public void membersAreAddedOnlyWhereTheRulesAllow() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        // A tenant added by hand (the house has no tenant yet) needs a mobile; the form sends nothing without one.
        MyHouseActivity house = AppRunner.launch(MyHouseActivity.class, new Intent(app, MyHouseActivity.class));
        house.findViewById(R.id.addTenant).performClick();
        AppRunner.settle();
        Activity add = AppRunner.follow();
        // The tenant button must open the member form with add_mark 1.
        assertEquals(1, add.getIntent().getIntExtra("add_mark", -1));
        ((EditText) add.findViewById(R.id.memberName)).setText("赵租");
        add.findViewById(R.id.save).performClick();
        AppRunner.settle();
        // The member count stays at 1 because the form was saved with a name only.
        assertEquals(1, AppRunner.current().state.getAsJsonArray("houseMembers").size());

        // A company that does not let residents add members: the button opens nothing.
        AppRunner.current().state.getAsJsonArray("companies").get(0).getAsJsonObject().addProperty("isAdd", "2");
        // MyHouseActivity is launched again after the change, so the new screen starts with isAdd
        // 2 already on the company.
        house = AppRunner.launch(MyHouseActivity.class, new Intent(app, MyHouseActivity.class));
        house.findViewById(R.id.addMember).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushWithoutAKnownCodeOpensTheMainScreen() throws Exception {
        // No resident is signed in for these taps; only AppRunner.backend() is set up.
        AppRunner.backend();
        Application app = RuntimeEnvironment.getApplication();
        // There are two bodies, one whose activity value is unknown and one with no activity key,
        // and both must open MainActivity.
        for (String body : new String[]{"{\"body\":{\"activity\":\"unknown\"}}", "{\"body\":{}}"}) {
            AppRunner.launch(UMpushTransmitActivity.class, new Intent(app, UMpushTransmitActivity.class).putExtra("body", body));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Clears the queue so that the second body's check reads its own started intent, not
            // one left over from the first launch.
            shadowOf(app).clearNextStartedActivities();
        }
    }
}
