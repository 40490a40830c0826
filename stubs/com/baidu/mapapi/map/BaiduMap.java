// Stand-in for Baidu map SDK (com.baidu.mapapi): the controller of a plain MapView; there are no tiles, so nothing is drawn;
// a tap on the view is a tap on the place at the map's centre (see MapView), and a snapshot is the view as drawn.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    private final MapView view;
    private LatLng centre;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        centre = update.target;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A tap on the map (from MapView): the place at the centre, named by its coordinates, once the map has one. */
    void tap() {
        if (clickListener != null && centre != null) {
            clickListener.onMapPoiClick(new MapPoi(String.format("%.6f,%.6f", centre.latitude, centre.longitude), centre));
        }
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
