/*
 * Connects PeopleDetailsActivity's fields to the views found in source, and routes clicks on four
 * views to its onViewClicked. The constructor looks each id up in turn; findRequiredView fails if
 * the layout lacks that id. unbind undoes the work: it nulls the activity's fields, removes the
 * four click listeners and then calls super.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.PeopleDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity_ViewBinding;

public class PeopleDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; that null value is how a second unbind call is detected.
     */
    private PeopleDetailsActivity target;

    /**
     * The four clicked views are kept only so unbind can detach their listeners.
     */
    private View ownerFaceView;
    private View revampView;
    private View anewView;
    private View deleteView;

    @UiThread
    public PeopleDetailsActivity_ViewBinding(final PeopleDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_owner_face, "field 'ivOwnerFace' and method 'onViewClicked'");
        target.ivOwnerFace = Utils.castView(view, R.id.iv_owner_face, "field 'ivOwnerFace'", ImageView.class);
        ownerFaceView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
        target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_revamp, "field 'llRevamp' and method 'onViewClicked'");
        target.llRevamp = Utils.castView(view, R.id.ll_revamp, "field 'llRevamp'", LinearLayout.class);
        revampView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_anew and btn_delete only receive click listeners; the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_anew, "method 'onViewClicked'");
        anewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PeopleDetailsActivity target = this.target;
        // Unbinding twice throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOwnerFace = null;
        target.tvOwnerName = null;
        target.tvOwnerPhone = null;
        target.mRecyclerView = null;
        target.llRevamp = null;

        // Detaching the listeners drops the views' references to the activity once it is unbound.
        ownerFaceView.setOnClickListener(null);
        ownerFaceView = null;
        revampView.setOnClickListener(null);
        revampView = null;
        anewView.setOnClickListener(null);
        anewView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

        // Base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
