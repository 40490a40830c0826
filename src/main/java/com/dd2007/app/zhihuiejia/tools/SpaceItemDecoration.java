/*
 * Puts one gap between columns and between rows of a grid, with none at the outer edges. The
 * column count is either given, or read at layout time from a GridLayoutManager when the dp
 * constructor left it at 0; any other manager counts as 1. A cell's column is its position modulo
 * that count, which assumes single-span items.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距：列与列、行与行之间留出 space，四周不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    /**
     * @param spaceDp 间距，单位 dp；列数取自 GridLayoutManager
     */
    public SpaceItemDecoration(int spaceDp, Context context) {
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
        // 0 marks the count as unknown, so getItemOffsets looks it up from the layout manager on
        // every call.
        this.spanCount = 0;
    }

    /**
     * @param space     间距，单位 px
     * @param spanCount 列数
     */
    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int columns = spanCount;
        if (columns <= 0) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            columns = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        }
        int column = position % columns;
        // Example with space 24 and 4 columns: the left/right insets are 0/18, 6/12, 12/6 and
        // 18/0, so each gap totals 24.
        outRect.left = column * space / columns;
        outRect.right = space - (column + 1) * space / columns;
        outRect.top = position >= columns ? space : 0;
    }
}
