// Stand-in for Baidu map SDK (com.baidu.mapapi): the controller of a plain MapView; there are no tiles or POIs, so nothing is drawn or tapped, and a snapshot is the view as drawn.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void clear() {
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface SnapshotReadyCallback {

        void onSnapshotReady(Bitmap snapshot);
    }
}
