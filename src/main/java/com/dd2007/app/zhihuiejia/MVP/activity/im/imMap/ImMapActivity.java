/*
 * Lets the user pick a point of interest on a Baidu map and hands it back to the calling screen.
 * initView centers the map on the app's stored location. Tapping a POI records it in selectedPoi,
 * shows its name row and draws one marker. The right-hand send button reads selectedPoi and takes
 * a map snapshot, which is cropped to a centered 220:88 strip, recompressed and written to a fixed
 * file. The file path, with the POI's latitude, longitude and name, is returned as the activity
 * result.
 */
package com.dd2007.app.zhihuiejia.MVP.activity.im.imMap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ImageUtils;
import com.dd2007.app.zhihuiejia.R;
import com.dd2007.app.zhihuiejia.base.BaseActivity;
import com.dd2007.app.zhihuiejia.base.BaseApplication;
import com.dd2007.app.zhihuiejia.base.BasePresenter;

//点击地图显示锚点
public class ImMapActivity extends BaseActivity implements ImMapContract.ImMapView {

    /**
     * Resolved once when the class loads; when external storage is not mounted a fixed fallback
     * path is used instead.
     */
    private static final String externalStorageDir = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)
            ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";

    private static final String saveDir = externalStorageDir + "/dddsh/";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_poi_home)
    LinearLayout llPoiHome;

    /**
     * MapView 是地图主控件
     */
    private MapView mapView = null;
    BaiduMap baiduMap;
    double defaultLatitude = 34.760000;
    double defaultLongitude = 113.650000;
    /**
     * Last POI the user tapped; null until the first tap, and while it is null the send button
     * does nothing.
     */
    private MapPoi selectedPoi;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_im_map);

    }

    /**
     * Passes the activity lifecycle on to the map view; these calls need mapView to have been
     * assigned in initView first.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();
    }

    protected ImMapPresenter newPresenter() {
        return new ImMapPresenter(tag);
    }

    @Override
    protected void initView() {
        setStatusBar(this);
        setTopTitle("地图");
        setLeftButtonImage(R.mipmap.ic_back_black);
        setRightButtonText("发送");
        // 获取地图控件引用

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        String[] location = BaseApplication.getInstance().getLocation();

        // The stored pair is read as latitude then longitude. With no stored latitude the map
        // keeps its initial view; otherwise it centers on that point at zoom 18.
        if (!TextUtils.isEmpty(location[0])) {
            LatLng ll = new LatLng(Double.valueOf(location[0]), Double.valueOf(location[1]));
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 18);
            baiduMap.setMapStatus(u);
        }
    }

    @Override
    protected void initListener() {

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // Taps outside a POI do nothing; only POI taps change the selection.
            @Override
            public void onMapClick(LatLng point) {

            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                selectedPoi = mapPoi;
                LatLng latLng = mapPoi.getPosition();

                String name = mapPoi.getName();
                // Shows the name row for the chosen POI.
                llPoiHome.setVisibility(View.VISIBLE);
                tvName.setText(mapPoi.getName());
                showMarker(latLng);
            }
        });
    }

    @Override
    public void onRightButtonClick(View view) {
        if (selectedPoi != null) {
            BaiduMap baiduMap = mapView.getMap();

            // The snapshot arrives later through this callback, so the file is saved, the result
            // set and the activity finished only inside it.
            baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap snapshot) {
                    // The file name never changes, so each send overwrites the previous snapshot
                    // in the same directory.
                    String filePath = saveDir + "mapjietu.jpg";
                    ImageUtils.save(cropAndCompress(snapshot, 0), filePath, Bitmap.CompressFormat.JPEG);
                    Intent intent = new Intent();

                    // Coordinates and title come from selectedPoi as it is when the snapshot is
                    // ready.
                    LatLng latLng = selectedPoi.getPosition();
                    double lat = latLng.latitude;
                    double lng = latLng.longitude;
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("title", selectedPoi.getName());
                    intent.putExtra("filePath", filePath);

                    setResult(RESULT_OK, intent);
                    ImMapActivity.this.finish();
                }
            });
        }

    }

    private void showMarker(LatLng latLng) {
        // Clearing every overlay first leaves exactly one marker on the map, for the latest POI.
        baiduMap.clear();
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marka);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        baiduMap.addOverlay(option);

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng, 18);
        baiduMap.setMapStatus(u);
    }

    /**
     * Only the ratio of these two values matters (5:2); they set the proportions of the crop, not
     * its pixel size.
     */
    private static final int width = 220;
    private static final int height = 88;

    /**
     * Crops srcBm to a centered region, rotates it by r degrees (the send button passes 0), and
     * re-encodes it at low JPEG quality. The bitmap it returns is not srcBm itself.
     */
    public static Bitmap cropAndCompress(Bitmap srcBm, int r) {

        int w = srcBm.getWidth();
        int h = srcBm.getHeight();
        int whDValue = 0;

        // Wider-than-tall images get a centered h×h square; all others keep full width with height
        // w*88/220, centered vertically. Example for 1920×1080: offset (1920-1080)/2 = 420, so the
        // crop is 1080×1080 starting at x 420.
        if (w > h) {
            whDValue = (w - h) / 2;
        } else {
            whDValue = (h - w) / 2;
            // Example for 1080×1920: 420 from the first step, then (1080 - 1080*88/220)/2 =
            // (1080-432)/2 = 324, so the offset is 744. That gives a 1080×432 crop, rows 744 to
            // 1176, centered on row 960.
            whDValue = whDValue + (w - w * height / width) / 2;
        }

        Matrix m = new Matrix();
        m.postRotate(r);
        Bitmap finalBM = null;
        // If cropping throws, finalBM stays null and the uncropped source is used below.
        try {
            if (w > h) {
                finalBM = Bitmap.createBitmap(srcBm, whDValue, 0, srcBm.getHeight(), srcBm.getHeight(), m, true);
            } else {
                finalBM = Bitmap.createBitmap(srcBm, 0, whDValue, srcBm.getWidth(), srcBm.getWidth() * height / width, m, true);
            }
        } catch (Exception e) {

        }

        if (finalBM == null) {
            finalBM = srcBm;
        }

        // The source is recycled only when a different bitmap was produced, so a bitmap that is
        // still in use is never recycled.
        if (srcBm != finalBM) {
            srcBm.recycle();
        }

        // Encodes at JPEG quality 30 and decodes the bytes back, so the returned bitmap carries
        // that compression loss; the caller then saves it as JPEG again.
        byte[] bytes = ImageUtils.compressByQuality(finalBM, 30);

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
