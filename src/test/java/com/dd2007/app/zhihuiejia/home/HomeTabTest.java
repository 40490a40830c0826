/*
 * Checks MainActivity's home tab for the first resident. The house header and the goods pager must
 * reload when another house is picked, and built-in property entries must open their screens.
 * Twenty-two modules must split into exactly two pager pages, and the door entry icon's centre
 * must differ in colour from the app bar. Setup edits the first company in the runner's state
 * before MainActivity is launched. Clicks are checked through the started intents recorded by
 * Robolectric's shadow of the activity.
 */
package com.dd2007.app.zhihuiejia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;

import com.dd2007.app.zhihuiejia.MVP.activity.main_home.complain_repairs.ComplainRepairsActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew.FaceCollectHomeNewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void fresh() throws Exception {
        Fresh.start();
    }

    @Test
    public void switchingHouseReloadsTheTabForThatHouse() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView house = main.findViewById(R.id.tv_login_house);
        ViewPager goods = main.findViewById(R.id.shopsViewPage);
        assertEquals("阳光花园1号楼1单元101室", house.getText().toString());
        // The pager has three pages for the first house and two for the second; the change from 3
        // to 2 shows that the tab reloaded for the new house.
        assertEquals(3, goods.getAdapter().getCount());

        main.findViewById(R.id.rl_login_house).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) picker.getContentView().findViewById(R.id.ll_houses)).getChildAt(1).performClick();
        // The same TextView and ViewPager references are read again after settle, so the tab must
        // update these views in place.
        AppRunner.settle();

        assertEquals("翠湖苑3号楼2单元502室", house.getText().toString());
        assertEquals(2, goods.getAdapter().getCount());
    }

    @Test
    public void builtInPropertyEntriesOpenTheScreenTheyName() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        JsonObject company = AppRunner.current().state.getAsJsonArray("companies").get(0).getAsJsonObject();
        company.addProperty("biaoshi", "2017");
        company.add("modules", new JsonArray());
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView entries = CommunityTest.entries(main);

        // getNextStartedActivity removes each intent as it returns it, so the second call, after
        // entry 4, sees only the complaint screen.
        entries.getChildAt(1).performClick();
        assertEquals(FaceCollectHomeNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        entries.getChildAt(4).performClick();
        Intent complaint = shadowOf(main).getNextStartedActivity();
        assertEquals(ComplainRepairsActivity.class.getName(), complaint.getComponent().getClassName());
        // The complaint screen gets its kind through the ROOMID extra, which must equal
        // TYPE_COMPLAIN.
        assertEquals(ComplainRepairsActivity.TYPE_COMPLAIN, complaint.getIntExtra("ROOMID", 0));
    }

    /** Twenty-two property entries fill two pages of eleven, with no empty page after them. */
    @Test
    public void propertyEntriesFillTheirPagesWithNoEmptyOneAfter() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        JsonArray modules = AppRunner.current().state.getAsJsonArray("companies").get(0).getAsJsonObject().getAsJsonArray("modules");
        // Appends deep copies from index 0 until there are 22. With 5 modules, copies of indices 0
        // to 16 are added, and the later ones copy earlier copies. At least one module is needed,
        // since get(0) on an empty array throws.
        for (int i = 0; modules.size() < 22; i++) {
            modules.add(modules.get(i).deepCopy());
        }
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.type_viewpager)).getAdapter().getCount());
    }

    /**
     * NATIVE graphics mode is used so that drawing into a Bitmap gives real pixels for the colour
     * comparison.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doorEntryIconShowsOnThePanel() throws Exception {
        AppRunner.signIn("13800000001", "abc12345");
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Child 2 of type_recyclerview is the door entry; its 手机开门 label confirms this before the
        // icon is checked.
        View entry = ((RecyclerView) main.findViewById(R.id.type_recyclerview)).getChildAt(2);
        assertEquals("手机开门", ((TextView) entry.findViewById(R.id.tv_type)).getText().toString());
        Drawable icon = ((ImageView) entry.findViewById(R.id.iv_type)).getDrawable();
        // The icon's centre pixel must differ from the centre pixel of the app bar background, so
        // an icon drawn in the background's own colour at its middle fails.
        assertNotEquals(centre(main.findViewById(R.id.appBarLayout).getBackground()), centre(icon));
    }

    /**
     * Draws the drawable into a 9x9 ARGB bitmap, with its bounds set to the whole bitmap, and
     * returns the pixel at (4, 4), the exact middle.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 9, 9);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }
}
