package com.dd2007.app.zhihuiejia.parking;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dd2007.app.zhihuiejia.AppRunner;
import com.dd2007.app.zhihuiejia.MVP.activity.main.MainActivity;
import com.dd2007.app.zhihuiejia.R;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

/** Opens a page of the smart tab from the app's main screen, as the resident would. */
public final class SmartTab {

    static final int PARK = 2;
    public static final int RECHARGE = 3;
    static final int METER = 5;

    private SmartTab() {
    }

    public static Fragment open(int page) {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.rb_hardware).performClick();
        return page(main, page);
    }

    /** Taps the page's title in the smart tab's strip; the page then shown. */
    static Fragment page(MainActivity main, int page) {
        AppRunner.settle();
        ViewPager pager = main.findViewById(R.id.view_pager_main_hw);
        ((TabLayout) main.findViewById(R.id.tab_main_hw)).getTabAt(page).view.performClick();
        AppRunner.settle();
        for (Fragment smart : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : smart.getChildFragmentManager().getFragments()) {
                if (child.getView() != null && child.getClass() == pager.getAdapter().instantiateItem(pager, page).getClass()) {
                    return child;
                }
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    /** All texts a view shows, joined by "|" (lists laid out first, as a screen would). */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the key showing text on the plate keyboard (the latest dialog). */
    static void key(String text) {
        View key = withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (key == null) {
            throw new AssertionError("no key " + text);
        }
        key.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The state of the backend stand-in the current test signed in against. */
    static com.google.gson.JsonObject backendState() {
        return AppRunner.current().state;
    }

    /** The first object of a state array whose member name holds value. */
    static com.google.gson.JsonObject find(com.google.gson.JsonArray array, String name, String value) {
        for (com.google.gson.JsonElement element : array) {
            if (value.equals(element.getAsJsonObject().get(name).getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError(name + "=" + value + " not found");
    }
}
