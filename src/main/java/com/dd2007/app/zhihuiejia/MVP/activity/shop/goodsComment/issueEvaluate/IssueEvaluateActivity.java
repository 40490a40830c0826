/*
 * Lets the user rate each item of an order and submit the ratings. One IssueEvaluateBean row is
 * built per order item passed in the intent. Picker and camera results attach images to the row at
 * currentPosition, which the adapter's position listener sets. On submit, every row is validated
 * first. Then each row's images are uploaded through the presenter, one row after another, and
 * each successful upload appends a server path to that row's url. After the last row, all rows are
 * serialized to JSON and submitted. On success an event is posted and the success screen opens.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.issueEvaluate;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.zhihuiejia.MVP.activity.shop.goodsComment.evaluateSucceed.EvaluateSucceedActivity;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.adapter.IssueEvaluateAdapter;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BasePresenter;
import com.dd2007.app.zhihuiejia.base.JsonUtils;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.CosOrderInfoBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.IssueEvaluateBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.PutImageBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.CosOrderListResponse;
import com.dd2007.app.zhihuiejia.view.dialog.ConfirmDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IssueEvaluateActivity extends BaseActivity  implements IssueEvaluateContract.IssueEvaluateView {

  /**
   * Request code that tells a camera result apart from PictureConfig.CHOOSE_REQUEST in
   * onActivityResult.
   */
  private static final int REQUEST_CAMERA = 12345;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.tv_submit_evaluation)
  TextView tvSubmitEvaluation;
  private IssueEvaluateAdapter adapter;
  private CosOrderInfoBean orderInfo;
  /**
   * The row index shared by picker and camera results and by the upload chain. The adapter
   * listener sets it while editing. Submit and onUploadSuccess then repurpose it as the row being
   * uploaded.
   */
  private int currentPosition = 0;
  /**
   * Set by createImageFile just before the camera starts; read again when the REQUEST_CAMERA
   * result arrives.
   */
  private File photoFile;
  private Uri photoUri;

  @Override
  protected BasePresenter createPresenter() {

    // Delegates to newPresenter so a subclass can supply a different presenter; the tag comes from
    // BaseActivity.
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.activity_issue_evaluate);
  }

  protected IssueEvaluatePresenter newPresenter() {


    return new IssueEvaluatePresenter(tag);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {

    setStatusBar(this);
    setTopTitle("发布评价");
    setLeftButtonImage(R.mipmap.ic_back_black);
    ArrayList<IssueEvaluateBean> dataBeans = new ArrayList<>();
    // The order must arrive as a Serializable extra under "OrderInfoBean"; each of its items
    // becomes one row.
    orderInfo = (CosOrderInfoBean) getIntent().getSerializableExtra("OrderInfoBean");

    // 数据源
    adapter = new IssueEvaluateAdapter(this,this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);

    // Rows are added in item order, so row i corresponds to item i of the order.
    for (CosOrderInfoBean.ItemsBean bean: orderInfo.getItems()) {
      final IssueEvaluateBean dataBean = new IssueEvaluateBean();
      dataBean.setCosOrderInfoBean(bean);
      dataBeans.add(dataBean);
    }

    adapter.setNewData(dataBeans);

    // Records which row opened the picker or camera, so the later onActivityResult updates that
    // row.
    adapter.setOnPositionListener(new IssueEvaluateAdapter.OnPositionListener() {
      @Override
      public void onPosition(int position) {
        //获取当前position
        currentPosition = position;
      }
    });

  }


  @Override
  public void onLeftButtonClick(View v) {

    // The back button asks for confirmation first; only the confirm action finishes the activity,
    // and cancel leaves everything as it was.
    new ConfirmDialog
        .ConfirmDialogBuilder(this)
        .setContent("此次评价未完成,是否确认退出")//内容
        .setListener(new ConfirmDialog.ConfirmDialogListener() {
          @Override
          public void onConfirm() {
            finish();
          }

          @Override
          public void onConfirmWithCode(int code) {

          }

          @Override
          public void onCancel() {

          }
        })
        .setConfirmText("退出")
        .setCancelText("取消")
        .build().show();
  }

  @OnClick({  R.id.tv_submit_evaluation})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.tv_submit_evaluation:

        adapter.notifyDataSetChanged();
        //判断是否星数和评论是否为空
        for (IssueEvaluateBean dataBean: adapter.getData()) {
          // Rows are checked in order, each against a score of 0, then null content, then content
          // longer than 200 characters. The first failing row shows a toast and aborts the whole
          // submit. For example, 201 characters in row 2 stops it even if row 1 is fine.
          if (dataBean.getScore()==0){
            ToastUtil.toastLongMessage("请先为商品星级打分");
            return;
          }else if (dataBean.getContent()==null){
            ToastUtil.toastLongMessage("请至少输入一个字");
            return;
          }else if (dataBean.getContent().length()>200){
            ToastUtil.toastLongMessage("限制输入200字！");
            return;
          }
        }

        // The rows' images upload one row after another, from the first row that has any;
        // onUploadSuccess goes on to the next such row.
        currentPosition = Math.max(nextRowWithImages(0), 0);
        // With no images in any row, nextRowWithImages returns -1 and Math.max turns it into 0, so
        // row 0 is used. Its empty list then leads straight to the direct submit below. If images
        // sit only in rows 1 and 3, this starts at row 1.
        IssueEvaluateBean dataBean = adapter.getData().get(currentPosition);

        //判断是否有选择图片
        boolean isNoChooseImage = dataBean.getList().isEmpty();
        //无选择图片
        if (isNoChooseImage){//直接提交
          // Reached only when no row has images, so all rows are sent at once with empty image
          // data.
          String substring = JsonUtils.getJsonStringByList(adapter.getData());
          ((IssueEvaluatePresenter) presenter).submitEvaluate(orderInfo.getOrderNo(),substring);

        }else {//有选择图片
          // Uploads run one request per image. onUploadSuccess moves on once this row's path count
          // matches its image count.
          dataBean.setUrl("");
          // Every image of the row is sent at once, without waiting for earlier responses. The row
          // counts as done only when its comma-joined paths number as many as its images.
          for (LocalMedia media :dataBean.getList()){//逐个上传
            ((IssueEvaluatePresenter) presenter).uploadImage(media);

          }
        }

        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or camera returns a non-OK code and leaves all rows unchanged.
    if (resultCode!=RESULT_OK) return;
    switch (requestCode) {
      case PictureConfig.CHOOSE_REQUEST:
        // The picker result replaces the row's whole image list rather than adding to it.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        IssueEvaluateBean dataBean = adapter.getData().get(currentPosition);
        dataBean.setList(selectList);
        adapter.notifyItemChanged(currentPosition);
        break;
      case REQUEST_CAMERA:
        // The camera wrote the photo to photoFile through EXTRA_OUTPUT, so its path is taken from
        // that file, not from the intent data. It is appended to the row's existing list.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(photoFile.getPath());
        IssueEvaluateBean data1 = adapter.getData().get(currentPosition);
        data1.getList().add(localMedia);
        adapter.notifyItemChanged(currentPosition);
        break;

    }


  }

  @Override
  public void onSubmitSuccess() {
    // Posts an empty order-list DataBean for subscribers, opens the success screen, and finishes
    // so back does not return to this form.
    EventBus.getDefault().post(new CosOrderListResponse.DataBean());
    openActivity(EvaluateSucceedActivity.class);
    finish();
  }

  /** The first row at or after from that has images, or -1. */
  private int nextRowWithImages(int from) {
    // Scans rows by index. With list sizes [0,2,0,1], a call from 0 gives 1, from 2 gives 3, and
    // from 4 gives -1.
    for (int i = from; i < adapter.getData().size(); i++) {
      if (!adapter.getData().get(i).getList().isEmpty()) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public void onUploadSuccess(PutImageBean imageBean) {

    // Each upload response is credited to the row currently being uploaded.
    final IssueEvaluateBean dataBean = adapter.getData().get(currentPosition);

    //判断当前图片字符串是否为空
    if (StringUtils.isEmpty(dataBean.getUrl())){
      dataBean.setUrl(imageBean.getData().getFilepath());

    }else {
      String url = dataBean.getUrl();
      String urlPath = url+ "," + imageBean.getData().getFilepath();
      dataBean.setUrl(urlPath);
    }
    adapter.notifyItemChanged(currentPosition);

    // The row is done once every image has a path ("a,b,c" splits into 3 for 3 images); then the
    // next row with images uploads, and after the last one the evaluation is sent.
    int arraySize = dataBean.getList().size();
    // Example: a row with 2 images and url "p1" splits into 1 piece, so nothing happens until the
    // second path arrives.
    int size = dataBean.getUrl().split(",").length;
    if (arraySize == size){
      int next = nextRowWithImages(currentPosition + 1);
      if (next >= 0) {
        currentPosition = next;
        // The next row's url is cleared before its uploads so only fresh paths count toward its
        // total.
        adapter.getData().get(next).setUrl("");
        for (LocalMedia media : adapter.getData().get(next).getList()) {
          ((IssueEvaluatePresenter) presenter).uploadImage(media);
        }
        return;
      }
      // No further row has images, so every row now carries its paths and the whole list is
      // serialized and submitted.
      String substring = JsonUtils.getJsonStringByList(adapter.getData());
      ((IssueEvaluatePresenter) presenter).submitEvaluate(orderInfo.getOrderNo(),substring);
    }
  }

  @Override
  public void openCamera() {
    createImageFile();
    if (Build.VERSION.SDK_INT >= 24) {//Android 7.0及以上
      photoUri = FileProvider.getUriForFile(this, "com.dd2007.app.zhihuiejia.fileProvider", photoFile);
    } else {//Android 7.0以下
      photoUri = Uri.fromFile(photoFile);
    }

    Intent captureIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // With EXTRA_OUTPUT set, the camera writes the full image to photoUri instead of returning a
    // thumbnail.
    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//告诉意图拍完照片需要存放到哪里
    startActivityForResult(captureIntent,REQUEST_CAMERA);
  }

  private void createImageFile(){
    // The name uses the current time in milliseconds, inside the external cache directory. Any
    // file of that name is deleted and an empty one created. An IOException is only printed, and
    // photoFile stays set either way.
    photoFile = new File(getExternalCacheDir(), "img" + TimeUtils.getNowMills() + ".jpg");
    try {
      if (photoFile.exists()) {
        photoFile.delete();
      }
      photoFile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }


  }
}
