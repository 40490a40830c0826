/*
 * A dialog fragment with a single reload button: a tap closes the dialog and then asks the host's
 * listener, if one was set, to load the houses again.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dd2007.app.zhihuiejia.R;

/**
 * Shown when the user's houses could not be loaded; its button asks the host to load them again.
 */
public class UserHomeErrorDialog extends DialogFragment {
    /**
     * The host sets this through setErrorDialogListener; while it is null, the reload button only
     * closes the dialog.
     */
    private ErrorDialogListener errorDialogListener;

    public static UserHomeErrorDialog newInstance() {
        return new UserHomeErrorDialog();
    }

    public void setErrorDialogListener(ErrorDialogListener errorDialogListener) {
        this.errorDialogListener = errorDialogListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_home_error, container, false);
        view.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before calling back. dismissAllowingStateLoss does not throw
                // when the host's state has already been saved, unlike dismiss.
                dismissAllowingStateLoss();
                if (errorDialogListener != null) {
                    errorDialogListener.reloadHouses();
                }
            }
        });
        return view;
    }

    public interface ErrorDialogListener {
        void reloadHouses();
    }
}
