/*
 * Supplies the image loader that PictureSelector calls for its grid, folder covers and preview,
 * and sends every request through Glide. Plain views get a direct Glide load. The preview method
 * checks whether the library has made the long-image view visible. If so, it decodes a Bitmap into
 * a CustomTarget, hands it to that view and brackets the load with the callback's loading
 * indicator. The factory method returns one shared instance.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image loader PictureSelector needs before it opens its gallery (forResult refuses to start
 * without one): every picture through Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The engine has no fields of its own, so every caller can share this one object.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The preview's picture: a tall one (the library then hides imageView and shows longImageView)
     * goes into longImageView, with the library's loading shown until it is there; others into
     * imageView.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The visibility of longImageView marks a tall picture. In any other state the ordinary
        // path runs and the callback is never called.
        if (longImageView.getVisibility() != View.VISIBLE) {
            Glide.with(context).load(url).into(imageView);
            return;
        }
        callback.onShowLoading();
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The indicator is hidden here on success and in onLoadFailed on failure, so a
                // finished load leaves no spinner showing.
                callback.onHideLoading();
                longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onHideLoading();
            }

            // Nothing to release: the Bitmap went straight to longImageView, and this target keeps
            // no reference to it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
