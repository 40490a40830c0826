/*
 * Extends LabelsView without adding any behaviour. Its two constructors pass straight to the
 * library view: one for creating it in code, one for XML inflation.
 */
package com.dd2007.app.zhihuiejia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.donkingliang.labels.LabelsView;

/**
 * The hot-search labels of the search screen.
 */
public class LabelsViewNew extends LabelsView {

    public LabelsViewNew(Context context) {
        super(context);
    }

    public LabelsViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
