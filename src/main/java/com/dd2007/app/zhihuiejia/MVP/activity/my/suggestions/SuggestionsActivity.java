/*
 * Feedback screen: the user types a suggestion and an optional phone number, and can attach up to
 * five images picked through PictureSelector, shown in a four-column grid. Each pick rebuilds the
 * parallel path and file-name lists from the compressed files. The commit button passes text,
 * trimmed phone and both lists to SuggestionsPresenter. onSubmitSuccess shows a thanks toast and
 * closes the screen. onDestroy releases the lists and deletes the picker's image cache.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.my.suggestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.ImageAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsActivity extends BaseActivity implements SuggestionsContract.View {

    private ImageAdapter adapter;

    @BindView(R.id.edtv_inputSuggestions)
    EditText mEditText;
    @BindView(R.id.photoRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edtv_phoneNum)
    EditText mEditTextPhone;
    @BindView(R.id.tv_btn_commit)
    TextView tv_commit;
    /**
     * The same limit bounds the picker and the adapter's add slot.
     */
    private int maxSelectNum = 5;//允许用户选择的图片最大数量
    private List<LocalMedia> selectedMedia = new ArrayList<>();//用户选择的图片们(媒体的)
    /**
     * selectedPaths and selectedNames stay null until the first pick. After that they are kept
     * index-aligned, one entry per chosen image.
     */
    private List<String> selectedPaths;//用户选择的图片们(路径)
    private List<String> selectedNames;//用户选择的图片们(文件名)
    /**
     * Returns whatever createPresenter returns, here a SuggestionsPresenter.
     */
    protected BasePresenter createPresenter2() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.suggestions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedMedia != null) {
            selectedMedia.clear();
        }
        selectedMedia = null;
        if (selectedPaths != null) {
            selectedPaths.clear();
        }
        selectedPaths = null;
        // Removes the picker's cached image files once the screen is gone.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showShort("感谢您的反馈");
        finish();
    }

    /**
     * The commit handler casts the presenter field to SuggestionsPresenter, so this return type
     * and that cast must stay in step.
     */
    protected SuggestionsPresenter createPresenter(){
        return new SuggestionsPresenter(tag);
    }
    @Override
    protected void initListener() {

    }
    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("意见反馈");
        setLeftButtonImage(R.mipmap.ic_back_black);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new ImageAdapter(SuggestionsActivity.this, photoListener);

        // The adapter gets the initial empty list. A pick replaces selectedMedia with a new list,
        // so setList is called again after each pick.
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxSelectNum);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK) {
            // 188 is the request code passed to forResult in the add-click listener.
            if (requestCode == 188) {
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (selectedPaths == null) {
                    selectedPaths = new ArrayList<>();
                }
                if (selectedNames == null) {
                    selectedNames = new ArrayList<>();
                }
                // Clearing before refilling keeps a re-pick from duplicating entries.
                selectedNames.clear();
                selectedPaths.clear();
                for (LocalMedia l : selectedMedia) {
                    selectedPaths.add(l.getCompressPath());
                    // The file name is the last path segment, for example "/a/b/c.jpg" gives
                    // "c.jpg". The compress path is read because the picker is opened with
                    // compress(true).
                    String[] split = l.getCompressPath().split("/");
                    selectedNames.add(split[split.length-1]);
                }
                adapter.setList(selectedMedia);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private ImageAdapter.OnAddClickListener photoListener = new ImageAdapter.OnAddClickListener() {

        @Override
        public void onAddClick() {
            PictureSelector.create(SuggestionsActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(com.dd2007.app.zhihuiejia.tools.GlideEngine.createGlideEngine())
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .compress(true)// 是否压缩 true or false
                    .previewImage(false)
                    .selectionMedia(selectedMedia)// 上次选中的图片集合
                    .forResult(188);//结果回调onActivityResult code
        }
    };



    @OnClick({R.id.tv_btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_commit:
                // Only emptiness of the untrimmed text is checked, so whitespace-only input still
                // submits. The phone number is trimmed.
                if (mEditText.getText().toString().length() == 0) {
                    ToastUtils.showShort("请输入有效内容");
                    return;
                }
                ((SuggestionsPresenter) presenter).submit(mEditText.getText().toString(), mEditTextPhone.getText().toString().trim(),
                        selectedPaths == null ? new ArrayList<String>() : selectedPaths,
                        selectedNames == null ? new ArrayList<String>() : selectedNames);
                break;
        }
    }
}
