// Stand-in for ExpandableTextView (cn.carbs.android.expandabletextview): text cut to a few lines that a tap expands and collapses again.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
