package com.dd2007.app.zhihuiejia.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.UpdateContentBean;

/**
 * The app update dialog of UpdateTranparentBg. Type 1000 offers the new version (a forced update
 * cannot be put off and keeps the dialog open while it downloads); type 20000 offers to install the
 * downloaded file. Backing out of the dialog reports {@link UpdateListener#onDismiss()}.
 */
public class UpdateDialogFragment extends DialogFragment {
    private static final int TYPE_INSTALL = 20000;

    private UpdateListener updateListener;

    public static UpdateDialogFragment newInstance(int dialogType, UpdateContentBean updateContent, boolean forceUpdate) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type_dialog", dialogType);
        args.putSerializable("data_bean", updateContent);
        args.putBoolean("force_update", forceUpdate);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final int dialogType = args.getInt("type_dialog");
        final boolean forceUpdate = args.getBoolean("force_update");
        UpdateContentBean updateContent = (UpdateContentBean) args.getSerializable("data_bean");
        setCancelable(!forceUpdate);

        View view = inflater.inflate(R.layout.dialog_update, container, false);
        TextView title = view.findViewById(R.id.tv_update_title);
        TextView content = view.findViewById(R.id.tv_update_content);
        TextView cancel = view.findViewById(R.id.tv_update_cancel);
        final TextView confirm = view.findViewById(R.id.tv_update_confirm);

        if (dialogType == TYPE_INSTALL) {
            title.setText("新版本已下载完成");
            content.setText("点击立即安装完成更新");
            confirm.setText("立即安装");
        } else {
            title.setText("发现新版本");
            content.setText(updateContent == null ? "" : updateContent.getContent());
            confirm.setText("立即更新");
        }
        cancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (updateListener != null) {
                    updateListener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogType == TYPE_INSTALL) {
                    if (updateListener != null) {
                        updateListener.onInstall(true);
                    }
                    return;
                }
                if (forceUpdate) {
                    // A forced update waits here, showing that it downloads.
                    confirm.setEnabled(false);
                    confirm.setText("正在下载...");
                } else {
                    dismissAllowingStateLoss();
                }
                if (updateListener != null) {
                    updateListener.onDownload(forceUpdate);
                }
            }
        });
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (updateListener != null) {
            updateListener.onDismiss();
        }
    }

    public interface UpdateListener {
        /** The download starts; showProgress when the dialog stays open for a forced update. */
        void onDownload(boolean showProgress);

        /** Install the downloaded file; existApk when the file is already on the device. */
        void onInstall(boolean existApk);

        /** The update was put off. */
        void onCancel();

        /** The dialog was backed out of. */
        void onDismiss();
    }
}
