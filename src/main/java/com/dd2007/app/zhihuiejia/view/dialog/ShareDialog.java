/*
 * Presents a bottom share sheet for one product and sends it to a WeChat chat as a mini-program
 * card. Creating the Builder fires an asynchronous request for share settings. build2() creates
 * the WeChat API handle, wires the buttons, sizes the window and starts a background download of
 * the product image. Tapping the WeChat entry uses whichever of the settings and image have
 * arrived by then. Otherwise it falls back to built-in values and a bundled picture. The second
 * share entry only shows a toast.
 */
package com.dd2007.app.zhihuiejia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.okhttp3.ApiEndpoints;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.ShopDetailsBean;
import com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.WXMiniShareResponse;
import com.dd2007.app.zhihuiejia.tools.ClipboardUtils;
import com.dd2007.app.zhihuiejia.tools.GsonUtils2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;

public class ShareDialog extends Dialog {

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private ShopDetailsBean.DataBean data;
        /**
         * This is assigned in build2(), so shareMiniProgram can only work on a Builder whose
         * build2() has already run.
         */
        private IWXAPI api;
        /**
         * Stays null until the settings request succeeds and is parsed. It stays null for good if
         * the request fails.
         */
        WXMiniShareResponse shareInfo;
        /**
         * Written by the download thread started in loadThumbnail. It is null until that thread
         * finishes, and also if decoding fails.
         */
        Bitmap thumbnail;

        public Builder(Context context, ShopDetailsBean.DataBean data) {
            this.context = context;
            this.data = data;
            // The request starts at construction, which gives it time to finish before the user
            // taps a share button.
            requestShareInfo();
        }

        public ShareDialog build2() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ShareDialog dialog = new ShareDialog(context, R.style.NPDialog);
            View itemView = inflater.inflate(R.layout.layout_popup_goods_share, null);
            LinearLayout ll_weixin = itemView.findViewById(R.id.ll_weixin);
            LinearLayout ll_pengyouquan = itemView.findViewById(R.id.ll_pengyouquan);
            TextView tv_quxiao = itemView.findViewById(R.id.tv_quxiao);
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            // Forcing fontScale back to 1.0 changes the context's shared Resources configuration.
            // This keeps the sheet's text at default size whatever the system font setting is.
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
            // The final true asks the WeChat SDK to check the app signature when the handle is
            // registered.
            api = WXAPIFactory.createWXAPI(context, resources.getString(R.string.Wechat_APPID), true);

            ll_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareMiniProgram();
                }
            });
            ll_pengyouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This entry does not share anything. It only shows a toast.
                    ToastUtil.toastLongMessage("朋友圈");
                }
            });
            tv_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.addContentView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // rl_bg is found through the dialog, which works only after addContentView above.
            // Tapping that background area closes the sheet.
            dialog.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Window win = dialog.getWindow();
            Activity activity = (Activity) context;
            WindowManager manager = activity.getWindowManager();
            WindowManager.LayoutParams lParams = win.getAttributes();
            win.setGravity(Gravity.BOTTOM);
            Display display = manager.getDefaultDisplay();
            lParams.width = display.getWidth(); //设置宽度
            win.setAttributes(lParams);
            // The returned Bitmap is ignored here. The download finishes later and fills the
            // thumbnail field.
            loadThumbnail(data.getImagePath());
            return dialog;
        }

        private void shareMiniProgram() {
            ShopDetailBean shopDetailBean = new ShopDetailBean();
            shopDetailBean.setItemId(data.getItemId());
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

            miniProgramObj.webpageUrl = "http://user.platform.example/userplat/static/js/userPlat/card/downloadApp.html"; // 兼容低版本的网页链接
            //小程序接口返回数据
            if (shareInfo != null && shareInfo.getData() != null) {
                WXMiniShareResponse.DataBean data1 = shareInfo.getData();
                // Code 1 selects the test build and 2 the preview build. Any other code, including
                // 0, selects the release build.
                if (data1.getDictCode() == 1) {
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;// 正式版:0，测试版:1，体验版:2
                } else if (data1.getDictCode() == 2) {
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2
                } else {
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2

                }
                miniProgramObj.userName = data1.getDictValue();     // 小程序原始id
                // The item-id JSON of shopDetailBean is appended directly to the server-supplied
                // path prefix.
                miniProgramObj.path = data1.getDictLabel() + GsonUtils2.getInstance().toJson(shopDetailBean);      //小程序页面路径
            } else {
                // These values are used when the settings have not arrived, or when their data is
                // null.
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "gh_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = "pageB/service/details/details?shopDetail=" + GsonUtils2.getInstance().toJson(shopDetailBean);      //小程序页面路径
            }

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

            msg.title = data.getItemName() + " 我在智慧e家发现了一个不错的商品，快来看看吧";          // 小程序消息title
            msg.description = " 我在智慧e家发现了一个不错的商品，快来看看吧";               // 小程序消息desc

            // The bundled image is decoded on every share, even when the downloaded thumbnail is
            // used instead.
            Bitmap bmpcompress = BitmapFactory.decodeResource(context.getResources(), R.mipmap.miniapp_share);
            if (thumbnail==null){
                msg.thumbData = ClipboardUtils.bmpToByteArray(bmpcompress, true);
            }else {
                // The downloaded image is recompressed to JPEG until it is under 128 KB, and the
                // result becomes the card's thumbnail.
                byte[] bytes = compressBitmap(thumbnail, 128f);
                msg.thumbData = bytes;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp makes each request's transaction string distinct, with "webpage"
            // appended.
            req.transaction = String.valueOf(System.currentTimeMillis() + "webpage");
            req.message = msg;
            // Scene 0 is the WeChat chat session, as opposed to Moments or favourites.
            req.scene = 0;
            api.sendReq(req);
        }

        /**
         * Returns at once with the current field value, which is usually null on the first call. A
         * malformed URL ends the thread silently, and an I/O error leaves thumbnail unchanged.
         */
        public Bitmap loadThumbnail(String url) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    URL myurl = null;
                    try {
                        myurl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (myurl == null) {
                        return;
                    }
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    try {
                        conn = (HttpURLConnection) myurl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        is = conn.getInputStream();
                        // decodeStream yields null for data it cannot decode. shareMiniProgram
                        // then falls back to the bundled image.
                        thumbnail = BitmapFactory.decodeStream(is);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }).start();
            return thumbnail;
        }

        /**
         * Compresses to JPEG, starting at quality 100, and recompresses while the size in whole KB
         * is at least imageSize. Each pass lowers quality by 10, floored at 1. With a limit of
         * 128, a 300 KB first result is redone at 100, then at 90, 80 and so on. A size of 131071
         * bytes is 127 KB by integer division and passes. Returns null if compression throws.
         */
        public static byte[] compressBitmap(Bitmap image, float imageSize) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                int quality = 100;
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // 大小(KB)不小于 imageSize 时逐步降低质量重新压缩
                while ((baos.toByteArray().length / 1024) >= imageSize) {
                    baos.reset();//重置baos即清空baos
                    image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    // The loop stops after a pass at quality 1, so the result may still exceed
                    // imageSize.
                    if (quality == 1) {
                        break;
                    }
                    quality = quality - 10;  //每次都减少10
                    if (quality <= 0) { //保证最小值为1
                        quality=1;
                    }
                }
                byte[] bytes1 = baos.toByteArray();
                return bytes1;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        /**
         * Posts the dictionary lookup with the uid cookie, plus token headers only when a user is
         * logged in. Errors are ignored, so shareMiniProgram keeps using its built-in fallback
         * values.
         */
        private void requestShareInfo() {
            PostFormBuilder postFormBuilder = new PostFormBuilder();
            postFormBuilder.addHeader("Cookie", "uid="
                    + BaseApplication.getUid());
            if (BaseApplication.getCurrentUser() != null) {
                postFormBuilder.addHeader("mobileToken", BaseApplication.getCurrentUser().getMobileToken());
                postFormBuilder.addHeader("token", BaseApplication.getCurrentUser().getMobileToken());
            }

            postFormBuilder.addParams("dictId", "ZXQ_share_0");
            postFormBuilder.addParams("type", "1");
            postFormBuilder.url(ApiEndpoints.ShopOrderEndpoints.queryDictById)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            shareInfo = WXMiniShareResponse.parseToT(response, WXMiniShareResponse.class);
                        }
                    });
        }
    }
}
