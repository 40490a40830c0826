/*
 * Declares the empty model and view contracts that the smart-tab presenter and fragment plug into.
 */
package com.dd2007.app.zhihuiejia.MVP.fragment.main_smart;

import com.dd2007.app.zhihuiejia.base.BaseView;

public class MainSmartContract {
    public interface MainSmartModel {

    }

    public interface MainSmartView extends BaseView {

    }
}
