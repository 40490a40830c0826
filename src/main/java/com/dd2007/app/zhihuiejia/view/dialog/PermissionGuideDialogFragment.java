/*
 * Shows a dialog fragment that lists the permissions about to be requested, as a grid of icon and
 * label cells, with next and close actions. newInstance stores the permission keys in the
 * arguments. onCreateView reads them, inflates the layout and calls bindPerms, which maps each key
 * to an icon and a label and fills the grid's adapter, and onStart then widens the window. Both
 * actions only notify the listener, so the fragment never dismisses itself.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.GuidePermsAdapter;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.GuidePermsBean;

import java.util.ArrayList;
import java.util.List;

/*权限引导说明*/
public class PermissionGuideDialogFragment extends DialogFragment implements View.OnClickListener{

    private GridView grid;
    private Activity activity;
    private TextView nextView;
    private TextView closeView;
    private String[] permNames;
    /**
     * Rebuilt from permNames on each bindPerms call; the same list object is cleared and refilled
     * rather than replaced.
     */
    private List<GuidePermsBean> perms;
    private GuidePermsAdapter adapter;

    private PermissionGuideListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * Keys are matched by iconFor and labelFor; an unrecognized key still gets a cell, with the
     * fallback icon and label.
     */
    public static PermissionGuideDialogFragment newInstance(String... permNames) {
        PermissionGuideDialogFragment inst = new PermissionGuideDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("perms", permNames);
        inst.setArguments(bundle);
        return inst;
    }

    /**
     * Sets the window to 90% of the display width and as tall as its content; on a display 1080
     * pixels wide that is 972 pixels.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        assert bundle != null;
        this.permNames = bundle.getStringArray("perms");
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it comes before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 自定义的对话框UI
        View view = inflater.inflate(R.layout.guideperms, container, false);
        grid = view.findViewById(R.id.gridView);
        nextView = view.findViewById(R.id.tv_next);
        closeView = view.findViewById(R.id.close);
        nextView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        bindPerms(permNames);
        return view;
    }

    private void bindPerms(String[] permNames){
        if (perms == null)
            perms = new ArrayList<>();
        perms.clear();
        for (String e : permNames) {
            perms.add(new GuidePermsBean(iconFor(e), labelFor(e)));
        }
        // The column count equals the number of keys, capped at three: 2 keys give 2 columns, and
        // 5 keys give 3 columns over two rows.
        int numColumns = permNames.length;
        if (permNames.length > 3)
            numColumns = 3;
        grid.setNumColumns(numColumns);
        adapter = new GuidePermsAdapter(perms, this.activity);
        grid.setAdapter(adapter);
    }

    public interface PermissionGuideListener {
        void onNext();
        void onClose();
    }

    public void setListener(PermissionGuideListener listener) {
        this.listener = listener;
    }

    /**
     * Neither branch dismisses the fragment; the close branch also shows a short toast before
     * notifying the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            ToastUtils.showShort("给予权限将有更好的体验!");
            if (listener != null) listener.onClose();
        } else if (v.getId() == R.id.tv_next) {
            if (listener != null)
                listener.onNext();
        }
    }

    /**
     * perms_IMEI reuses the location icon, and any unrecognized key falls back to icon_dd.
     */
    private int iconFor(String perm) {
        int icon;
        switch (perm) {
            case "perms_lbs":
                icon = R.mipmap.perms_lbs;
                break;
            case "perms_store":
                icon = R.mipmap.perms_storage;
                break;
            case "perms_audio":
                icon = R.mipmap.ic_perms_audio;
                break;
            case "perms_bluetooth":
                icon = R.mipmap.ic_perms_bluetooth;
                break;
            case "perms_camera":
                icon = R.mipmap.ic_perms_camera;
                break;
            case "perms_IMEI":
                icon = R.mipmap.perms_lbs;
                break;
            default:
                icon = R.mipmap.icon_dd;
                break;
        }
        return icon;
    }

    /**
     * Uses the same keys as iconFor; an unrecognized key gets the fallback label instead of
     * failing.
     */
    private String labelFor(String perm) {
        String label;
        switch (perm) {
            case "perms_lbs":
                label = "地理位置";
                break;
            case "perms_store":
                label = "存储空间";
                break;
            case "perms_audio":
                label = "录音";
                break;
            case "perms_bluetooth":
                label = "蓝牙";
                break;
            case "perms_camera":
                label = "拍照";
                break;
            case "perms_IMEI":
                label = "手机信息";
                break;
            default:
                label = "获取错误";
        }
        return label;
    }
}
