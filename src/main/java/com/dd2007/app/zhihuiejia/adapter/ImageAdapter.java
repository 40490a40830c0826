/*
 * Backs the picture picker grid: list holds the chosen LocalMedia items, and one extra add cell
 * follows them while fewer than selectMax are chosen. All cells share one layout. onBindViewHolder
 * makes each cell either the add cell, which calls the OnAddClickListener given to the
 * constructor, or a picture with its delete badge and image click. Deleting removes from the kept
 * list and redraws the whole grid.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dd2007.app.zhihuiejia.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的网格：已选图片（可删除、可点开），未选满时最后一格是"添加"按钮
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMAGE = 2;

    private final Context context;
    private final OnAddClickListener addClickListener;
    private OnImageClickListener imageClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list reaches this count the add cell disappears.
     */
    private int selectMax = 9;

    public ImageAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    /** The list is kept, not copied: removing a picture here removes it from the caller's list too. */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 pictures give 4 cells, the last being add; 9 pictures give 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index list.size(), one past the last picture; when the list is
        // full, getItemCount never reaches that index.
        return position == list.size() ? TYPE_ADD : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell reuses the picture layout, so the delete badge a recycled picture cell
            // showed must be hidden.
            holder.image.setImageResource(R.mipmap.ic_add_image);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed copy is shown when it exists with a path; otherwise the original path is
        // used.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.site)
                .error(R.mipmap.site);
        Glide.with(context).load(path).apply(options).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, because earlier deletions
                // shift items; NO_POSITION or an index past the list means the cell is already
                // leaving, and the tap is dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A whole redraw also brings back the add cell once the count drops below
                    // selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    // Passes the current adapter position, which can be NO_POSITION (-1) while the
                    // grid is changing, and the tapped view.
                    imageClickListener.onImageClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            delete = view.findViewById(R.id.iv_delete);
        }
    }
}
