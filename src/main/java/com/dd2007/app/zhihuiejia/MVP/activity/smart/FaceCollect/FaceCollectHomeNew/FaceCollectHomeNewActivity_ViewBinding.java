/*
 * Binds the activity's annotated view fields and click handlers to views found under the given
 * root, and undoes that in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For the four clickable ids it installs a debouncing listener that forwards
 * to onViewClicked. Those click views are kept in their own fields so unbind can detach the
 * listeners. unbind clears the target's fields and listeners, then calls the superclass, and may
 * succeed only once per instance.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.smart.FaceCollect.FaceCollectHomeNew;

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

public class FaceCollectHomeNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterward marks the binding as cleared.
     */
    private FaceCollectHomeNewActivity target;

    /**
     * Views carrying listeners, kept so unbind can remove them; two of them have no matching field
     * on the activity.
     */
    private View viewOneselfBtn;
    private View viewFaceServeRule;
    private View viewAddMember;
    private View viewAcquisitionFaces;

    @UiThread
    public FaceCollectHomeNewActivity_ViewBinding(final FaceCollectHomeNewActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails with the quoted description if the id is missing or the view has a different type.
        target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvMemberList'", RecyclerView.class);
        target.ivOwnerFace = Utils.findRequiredViewAsType(source, R.id.iv_owner_face, "field 'ivOwnerFace'", ImageView.class);
        target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
        target.tvOwnerMobile = Utils.findRequiredViewAsType(source, R.id.tv_owner_mobile, "field 'tvOwnerMobile'", TextView.class);
        // One lookup serves both the field and the click listener; the description names both so a
        // failure points at each use.
        View view = Utils.findRequiredView(source, R.id.tv_oneself_btn, "field 'tvOneselfBtn' and method 'onViewClicked'");
        target.tvOneselfBtn = Utils.castView(view, R.id.tv_oneself_btn, "field 'tvOneselfBtn'", TextView.class);
        viewOneselfBtn = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClicked, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_face_serve_rule, "field 'tvFaceServeRule' and method 'onViewClicked'");
        target.tvFaceServeRule = Utils.castView(view, R.id.tv_face_serve_rule, "field 'tvFaceServeRule'", TextView.class);
        viewFaceServeRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llCollectFace = Utils.findRequiredViewAsType(source, R.id.ll_collect_face, "field 'llCollectFace'", LinearLayout.class);
        target.llCollectFinish = Utils.findRequiredViewAsType(source, R.id.ll_collect_finish, "field 'llCollectFinish'", LinearLayout.class);

        // There is no activity field for this id, only the handler, so the view is not cast.
        view = Utils.findRequiredView(source, R.id.tv_acquisition_faces, "method 'onViewClicked'");
        viewAcquisitionFaces = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_addmember, "method 'onViewClicked'");
        viewAddMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaceCollectHomeNewActivity target = this.target;
        // A second unbind on the same instance fails here instead of touching views already
        // cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.rvMemberList = null;
        target.ivOwnerFace = null;
        target.tvOwnerName = null;
        target.tvOwnerMobile = null;
        target.tvOneselfBtn = null;
        target.tvMember = null;
        target.tvFaceServeRule = null;
        target.llCollectFace = null;
        target.llCollectFinish = null;

        // Removing the listeners drops their captured reference to the activity.
        viewOneselfBtn.setOnClickListener(null);
        viewOneselfBtn = null;
        viewFaceServeRule.setOnClickListener(null);
        viewFaceServeRule = null;
        viewAcquisitionFaces.setOnClickListener(null);
        viewAcquisitionFaces = null;
        viewAddMember.setOnClickListener(null);
        viewAddMember = null;

        // Superclass cleanup runs last, after this class's fields are cleared.
        super.unbind();
    }
}
