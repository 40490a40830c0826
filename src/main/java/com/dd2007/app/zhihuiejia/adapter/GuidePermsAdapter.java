/*
 * Adapts a list of GuidePermsBean to a grid in which each cell shows the bean's icon resource and
 * name. A null list gives an empty grid. Cells are reused through convertView, so both fields are
 * set again on every call.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.GuidePermsBean;

import java.util.List;

/**
 * 权限引导弹框里的权限网格：图标加名称
 */
public class GuidePermsAdapter extends BaseAdapter {

    private final List<GuidePermsBean> perms;
    private final Activity activity;

    public GuidePermsAdapter(List<GuidePermsBean> perms, Activity activity) {
        this.perms = perms;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return perms == null ? 0 : perms.size();
    }

    @Override
    public GuidePermsBean getItem(int position) {
        // No null check here: with a null list getCount is 0, so the grid asks for no item.
        return perms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the grid's layout params apply; a
            // recycled cell is simply filled again below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.griditem_guide_perms, parent, false);
        }
        GuidePermsBean bean = getItem(position);
        ImageView icon = convertView.findViewById(R.id.iv_icon);
        TextView name = convertView.findViewById(R.id.tv_name);
        icon.setImageResource(bean.getIcon());
        name.setText(bean.getName());
        return convertView;
    }
}
