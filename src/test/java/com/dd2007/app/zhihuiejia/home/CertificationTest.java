/*
 * Certifies a house for the second resident, who starts without one, by walking the certification
 * screens from the home header and then checking the header text. The shared helper fills the
 * online form, reads the verification code from the runner's certCodes state keyed by phone, picks
 * a project and then a room column by column, and ends on AuthenticationResultActivity. Each step
 * drives the activity that the previous click started, so the screens must open in exactly this
 * order.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.housingCertification.authentication_result.AuthenticationResultActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Runs before every test so that no sign-in or disabled click listener carries over from an
     * earlier test in the same JVM.
     */
    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void residentWithoutHouseCertifiesARoomAndSeesItInTheHeader() throws Exception {
        AppRunner.signIn("13800000002", "xyz67890");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        certifyRoom502(main);
        assertEquals("翠湖苑3号楼2单元502室", ((TextView) main.findViewById(R.id.tv_login_house)).getText().toString());
    }

    /** 13800000002 (李娜) certifies 翠湖苑3号楼2单元502室 from the home tab's house header. */
    public static void certifyRoom502(MainActivity main) throws Exception {
        main.findViewById(R.id.rl_login_house).performClick();
        AppRunner.follow().findViewById(R.id.tv_start_certifying).performClick();

        Activity form = AppRunner.follow();
        ((EditText) form.findViewById(R.id.customerName)).setText("李娜");
        ((EditText) form.findViewById(R.id.customerPhoneNumber)).setText("13800000002");
        form.findViewById(R.id.getAuthenticationCode).performClick();
        AppRunner.settle();
        // The code is read from the runner's state after settle, since the form needs the exact
        // value that the code request produced.
        String code = AppRunner.current().state.getAsJsonObject("certCodes").get("13800000002").getAsString();
        ((EditText) form.findViewById(R.id.authenticationCode)).setText(code);
        form.findViewById(R.id.radio1).performClick();
        form.findViewById(R.id.submit).performClick();
        AppRunner.settle();

        Activity projects = AppRunner.follow();
        ((RecyclerView) projects.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Activity rooms = AppRunner.follow();
        // Columns are picked in the order building, unit, floor, number, with a settle after each
        // pick before the next column is laid out and tapped.
        for (int column : new int[]{R.id.homeBuilding, R.id.homeUnit, R.id.homeFloor, R.id.homeNumber}) {
            RecyclerView list = rooms.findViewById(column);
            list.measure(0, 0);
            // The 400x800 bounds decide how many rows are created, so getChildCount() - 1 is the
            // last row laid out, not necessarily the adapter's last item.
            list.layout(0, 0, 400, 800);
            list.getChildAt(list.getChildCount() - 1).performClick();
            AppRunner.settle();
        }
        rooms.findViewById(R.id.next).performClick();
        AppRunner.settle();

        Activity result = AppRunner.follow();
        assertTrue(result instanceof AuthenticationResultActivity);
        // Finishing on the result screen ends the helper; the calling test reads MainActivity's
        // header afterwards.
        result.findViewById(R.id.tv_finish).performClick();
        AppRunner.settle();
    }
}
