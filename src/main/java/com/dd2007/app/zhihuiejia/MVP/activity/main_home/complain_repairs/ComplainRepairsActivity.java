/*
 * Collects a repair or complaint form and hands it to ComplainRepairsPresenter. onCreate fixes the
 * form type from the intent, and initView sets the title, hints, the prefilled phone and the photo
 * grid. The submit button runs submit, which validates the fields and passes the photo file paths
 * on. Photos come from PictureSelector; its result replaces selectedMedia, which the adapter shows
 * and which submit reads back through the adapter. onSubmitted closes the screen once the
 * presenter reports success.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.main_home.complain_repairs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ImageAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Repair request or complaint for the current house, opened by MainHomeTopWyFragment with extra
 * "ROOMID" (int: 10002 repair, 10003 complaint). Input: description, contact phone (the user's by
 * default) and up to 3 photos.
 */
public class ComplainRepairsActivity extends BaseActivity<ComplainRepairsPresenter> implements ComplainRepairsContract.View {

    public static final int TYPE_REPAIRS = 10002;
    public static final int TYPE_COMPLAIN = 10003;
    /**
     * Request code matched in onActivityResult to tell the picker's result apart from any other
     * activity result.
     */
    private static final int REQUEST_PICTURES = 188;
    private static final int MAX_PICTURES = 3;

    private int type;
    private EditText etContent;
    private EditText etPhone;
    private ImageAdapter photoAdapter;
    /**
     * Reassigned on each picker result rather than changed in place. The add-click listener reads
     * the field at click time, so the picker reopens with the latest selection preselected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected ComplainRepairsPresenter createPresenter() {
        return new ComplainRepairsPresenter(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the form is a repair. Only 10003 switches titles and hints to the
        // complaint texts, but the raw value is what gets posted, so an extra of 5 shows repair
        // texts and sends type 5.
        type = getIntent().getIntExtra("ROOMID", TYPE_REPAIRS);
        setContentLayout(R.layout.activity_complain_repairs);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle(type == TYPE_COMPLAIN ? "投诉建议" : "报事报修");
        setLeftButtonImage(R.mipmap.ic_back_black);
        etContent = findViewById(R.id.et_content);
        etPhone = findViewById(R.id.et_phone);
        etContent.setHint(type == TYPE_COMPLAIN ? "请输入投诉内容" : "请描述需要维修的问题");
        // With no logged-in user the phone field starts empty, and submit rejects it until 11
        // characters are typed.
        if (BaseApplication.getCurrentUser() != null) {
            etPhone.setText(BaseApplication.getCurrentUser().getPhone());
        }
        RecyclerView rvPhotos = findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new ImageAdapter(this, new ImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                PictureSelector.create(ComplainRepairsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(com.dd2007.app.zhihuiejia.tools.GlideEngine.createGlideEngine())
                        .maxSelectNum(MAX_PICTURES)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .compress(true)
                        .previewImage(false)
                        .selectionMedia(selectedMedia)
                        .forResult(REQUEST_PICTURES);
            }
        });
        photoAdapter.setList(selectedMedia);
        photoAdapter.setSelectMax(MAX_PICTURES);
        rvPhotos.setAdapter(photoAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showError(type == TYPE_COMPLAIN ? "请输入投诉内容" : "请描述需要维修的问题");
            return;
        }
        // Only the trimmed length is compared: 10 or 12 characters fail, and any 11 characters
        // pass.
        if (phone.length() != 11) {
            showError("请输入正确的手机号");
            return;
        }
        // ComplainRepairsModel reads the house from the same global and calls its getters without
        // a check, so a missing house must stop here.
        if (BaseApplication.getHomeData() == null) {
            showError("数据异常，请重新选择认证房间");
            return;
        }
        List<String> paths = new ArrayList<>();
        // Compressed copies are preferred because the picker runs with compression on; an item
        // whose compress path is empty falls back to its original path.
        for (LocalMedia media : photoAdapter.getList()) {
            paths.add(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
        }
        presenter.submit(type, content, phone, paths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICTURES) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            photoAdapter.setList(selectedMedia);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubmitted() {
        showError("提交成功");
        finish();
    }
}
