// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): RecyclerView adapter with header, empty view, load-more row and click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: one header row (all added header views, stacked), then the items - or the empty view when
 * there are none - then the load-more row while more can be loaded. Click positions are positions in
 * getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    private LoadMoreView loadMoreView = new SimpleLoadMoreView();
    private boolean loadMoreEnable;
    private boolean loadMoreEndGone;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the list; load-more starts over. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        if (requestLoadMoreListener != null) {
            loadMoreEnable = true;
            loadMoreEndGone = false;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = data.isEmpty();
        data.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + data.size() - newData.size(), newData.size());
        }
    }

    public void addHeaderView(View header) {
        boolean added = headerLayout == null;
        if (added) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (added) {
            notifyItemInserted(0);
        }
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** onLoadMoreRequested runs when the load-more row (after the last item) is bound. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        updateLoadMore(() -> {
            requestLoadMoreListener = listener;
            loadMoreEnable = true;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        });
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        loadMoreView.setLoadMoreStatus(this.loadMoreView.getLoadMoreStatus());
        this.loadMoreView = loadMoreView;
    }

    /** As in the library, a list whose load-more has ended (gone) stays ended; a row that comes back starts over. */
    public void setEnableLoadMore(boolean enable) {
        boolean shown = getLoadMoreCount() == 1;
        updateLoadMore(() -> {
            loadMoreEnable = enable;
            if (!shown && getLoadMoreCount() == 1) {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            }
        });
    }

    /** The page has arrived: the next bind of the load-more row asks for the next one. */
    public void loadMoreComplete() {
        updateLoadMore(() -> loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT));
    }

    /** The page failed: the row waits for a tap, which asks for the page again. */
    public void loadMoreFail() {
        updateLoadMore(() -> loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL));
    }

    public boolean isLoading() {
        return loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_LOADING;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the row shows the end view, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        updateLoadMore(() -> {
            loadMoreEndGone = gone;
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        });
    }

    /** Turns load-more off while the items do not fill the RecyclerView given to setOnLoadMoreListener. */
    public void disableLoadMoreIfNotFullPage() {
        // With no RecyclerView, or a layout manager that is not a LinearLayoutManager, this stub
        // leaves load-more as it was; the library turns load-more off before it looks at the
        // layout manager, and it also handles StaggeredGridLayoutManager.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        setEnableLoadMore(false);
        recyclerView.post(() -> {
            if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()) {
                setEnableLoadMore(true);
            }
        });
    }

    /** Items appearing for the first time scale in (type 2) or fade in (other types). */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getItemLayoutId(int viewType) {
        return layoutResId;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    private int getLoadMoreCount() {
        if (requestLoadMoreListener == null || !loadMoreEnable || data.isEmpty()) {
            return 0;
        }
        if (loadMoreEndGone && loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END) {
            return 0;
        }
        return 1;
    }

    private void updateLoadMore(Runnable change) {
        int before = getLoadMoreCount();
        change.run();
        int after = getLoadMoreCount();
        int position = getHeaderLayoutCount() + data.size();
        if (before == 1 && after == 1) {
            notifyItemChanged(position);
        } else if (before == 1) {
            notifyItemRemoved(position);
        } else if (after == 1) {
            notifyItemInserted(position);
        }
    }

    @Override
    public int getItemCount() {
        // When the empty view shows, this stub still counts the header row above it; the library
        // hides the header then unless setHeaderAndEmpty(true) was called, and this stub has no
        // such switch.
        return getHeaderLayoutCount() + (showsEmptyView() ? 1 : data.size()) + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) {
            return HEADER_VIEW;
        }
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return dataPosition < data.size() ? getDefItemViewType(dataPosition) : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder;
        if (viewType == HEADER_VIEW) {
            holder = new BaseViewHolder(headerLayout);
        } else if (viewType == EMPTY_VIEW) {
            holder = new BaseViewHolder(emptyLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = new BaseViewHolder(loadMoreView.onCreateView(parent));
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
        }
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                holder.itemView.post(requestLoadMoreListener::onLoadMoreRequested);
            }
            holder.itemView.setOnClickListener(loadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_FAIL ? null
                    : v -> updateLoadMore(() -> loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT)));
            loadMoreView.convert(holder);
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(this, v, holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Header, empty and load-more rows span the whole width.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            GridLayoutManager.SpanSizeLookup itemLookup = layoutManager.getSpanSizeLookup();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW) {
                        return layoutManager.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (animationType == 0 || viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW
                || holder.getLayoutPosition() <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = holder.getLayoutPosition();
        View view = holder.itemView;
        if (animationType == 2) {
            view.setScaleX(0.5f);
            view.setScaleY(0.5f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        } else {
            // Types 1 and 3 to 5 all fade in here; in the library, 3 to 5 slide in from the
            // bottom, the left and the right.
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).start();
        }
    }
}
