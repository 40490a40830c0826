/*
 * Renders one review row per ordered goods item and writes the user's edits back into the matching
 * IssueEvaluateBean in the adapter data: the star rating into score, the text into content, and
 * picked photos through a nested ImageAdapter grid. Each callback looks up the bean by
 * holder.getAdapterPosition() when the event fires rather than capturing the bound item, so edits
 * land on the row's current position. Tapping the add-photo tile first reports the row position
 * through OnPositionListener. It then opens a dialog that either starts the gallery picker with
 * request code 188 or asks the view callback to open the camera.
 */
package com.dd2007.app.zhihuiejia.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.zhihuiejia.MVP.activity.ImageShow.ImageShowActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate.IssueEvaluateActivity;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate.IssueEvaluateContract;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IssueEvaluateBean;
import com.dd2007.app.zhihuiejia.view.dialog.BottomImageSelectDialog;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.kaelli.niceratingbar.OnRatingChangedListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class IssueEvaluateAdapter extends BaseQuickAdapter<IssueEvaluateBean, BaseViewHolder> {
    /**
     * Receives the row position before the photo dialog opens; when null, the position is simply
     * not reported.
     */
    private OnPositionListener listener;

    public void setOnPositionListener(OnPositionListener listener){
        this.listener=listener;
    }

    private Activity activity;

    /**
     * One cap shared by the gallery picker and the image grid, so both stop at three photos.
     */
    private int maxSelectNum = 3;

    /**
     * View-layer callback; only openCamera is used, and only when camera and storage permissions
     * are already held.
     */
    private final IssueEvaluateContract.IssueEvaluateView callback;

    public IssueEvaluateAdapter(IssueEvaluateActivity activity,IssueEvaluateContract.IssueEvaluateView the) {
        super(R.layout.listitem_issue_evaluate);
        this.callback=the;
        this.activity=activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(BaseViewHolder holder, IssueEvaluateBean item) {
        bindItem(holder, item);
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindItem(BaseViewHolder holder, IssueEvaluateBean item) {

        // The order item inside the bean supplies the goods text and image at the top of the row.
        CosOrderInfoBean.ItemsBean t=item.getCosOrderInfoBean();

        holder.setText(R.id.tv_goods_text,t.getItemInfo());
        ImageView imageView=holder.getView(R.id.iv_goods_img);
        Glide.with(mContext).load(t.getItemPath()).into(imageView);

        NiceRatingBar niceRatingBar=holder.getView(R.id.niceRatingBar_evaluate);

        // A new listener is set on every bind and looks up the bean by the holder's current
        // adapter position, not by the item captured here.
        niceRatingBar.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                ((IssueEvaluateBean) getData().get(holder.getAdapterPosition())).setScore(ratingCount);
            }
        });
        // Copies the order item's id into the bean on each bind, so the bean carries it alongside
        // score and content.
        item.setItemId(t.getItemId());
        EditText editText=holder.getView(R.id.et_evaluate);
        // The watcher from the previous bind of this view is kept in its tag. Removing it before
        // setText stops the recycled field from writing this row's text into another row's bean,
        // and stops setText itself from triggering a write.
        Object oldWatcher = editText.getTag(R.id.et_evaluate);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(item.getContent());
        niceRatingBar.setRating(item.getScore());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is stored as no content, so clearing the field clears the bean and
                // submitting asks for at least one character again.
                // Text of 200 or more characters only shows a toast, and the bean keeps the last
                // shorter value.
                if (!s.toString().isEmpty()) {
                    if (s.toString().length() >= 200) {
                        ToastUtil.toastLongMessage("限制输入200字！");
                    }else {
                        ((IssueEvaluateBean) getData().get(holder.getAdapterPosition())).setContent(s.toString());
                    }
                } else {
                    ((IssueEvaluateBean) getData().get(holder.getAdapterPosition())).setContent(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(textWatcher);
        // Keeps the watcher in the tag so the next bind of this view can remove it first.
        editText.setTag(R.id.et_evaluate, textWatcher);

        // Lets the text field scroll its own content. On press, the parent is asked not to
        // intercept touches; on release, interception is allowed again. Returning false leaves
        // normal handling of the event to the EditText.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //通知其父控件不要拦截子控件的事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    //通知其父控件拦截子控件的事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Registers these views as child click targets, so the adapter's item child click listener
        // receives taps on them.
        holder.addOnClickListener(R.id.niceRatingBar_evaluate);
        holder.addOnClickListener(R.id.et_evaluate);
        holder.addOnClickListener(R.id.photoRecyclerView);
        RecyclerView recyclerView=holder.getView(R.id.photoRecyclerView);
        // Three-column vertical grid for the photo thumbnails. A new ImageAdapter is created and
        // attached on every bind.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3,RecyclerView.VERTICAL,false));
        ImageAdapter imageAdapter=new ImageAdapter(mContext, new ImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The row position goes to the listener before the dialog opens; the picker and
                // camera callbacks below carry no position of their own.
                if(listener!=null)
                listener.onPosition(holder.getAdapterPosition());
                new BottomImageSelectDialog.BottomImageSelectDialogBuilder(mContext)
                        .setListener(new BottomImageSelectDialog.BottomImageSelectListener() {
                            @Override
                            public void onAlbum() {
                                // Opens the gallery for 1 to maxSelectNum images, compressed, with
                                // no camera tile and no preview. It is preselected with the bean's
                                // current list so earlier picks show as checked, and the result
                                // comes back to the activity's onActivityResult with request code
                                // 188.
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(com.dd2007.app.zhihuiejia.tools.GlideEngine.createGlideEngine())
                                        .maxSelectNum(maxSelectNum)
                                        .minSelectNum(1)
                                        .imageSpanCount(4)
                                        .compress(true)
                                        .isCamera(false)
                                        .previewImage(false)
                                        .selectionMedia(((IssueEvaluateBean) getData().get(holder.getAdapterPosition())).getList())
                                        .forResult(188);
                            }

                            @Override
                            public void onCamera() {
                                // If either the camera or the storage permission is missing, this
                                // only requests both with code 2000 and does not open the camera,
                                // so another tap is needed after they are granted.
                                if (!EasyPermissions.hasPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                    EasyPermissions.requestPermissions(activity,
                                            activity.getResources().getString(R.string.camera_permission), 2000,
                                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                } else {
                                    callback.openCamera();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .create()
                        .show();
            }
        });
        imageAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position,View view) {
                // Casts the tapped entry to LocalMedia and passes its local path to the viewer as
                // the "imageUrl" extra.
                LocalMedia localMedia= (LocalMedia) imageAdapter.getList().get(position);
                //转到照片展示
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                intent.putExtra("imageUrl",localMedia.getPath());
                mContext.startActivity(intent);
            }
        });
        // The grid is given this row's bean list, looked up by adapter position like the listeners
        // above.
        imageAdapter.setList(((IssueEvaluateBean) getData().get(holder.getAdapterPosition())).getList());
        // Same cap as the gallery picker.
        imageAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * Receives the adapter position of the row whose add-photo tile was tapped.
     */
    public interface OnPositionListener{
        void onPosition(int position);
    }
}
