/*
 * Adapts the EasyPhotos image engine to Glide. Each method starts a Glide request for a path from
 * the given context, and either puts the result into an ImageView or, in getCacheBitmap, returns a
 * bitmap directly. getInstance creates one shared instance on first use.
 */
package com.belvitia.lelteacher.utils.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos 相册的图片加载引擎（Glide 3.x 实现），单例
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片到 ImageView
     */
    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        // crossFade fades the image in once it has loaded.
        Glide.with(context).load(photoPath).crossFade().into(imageView);
    }

    /**
     * 加载 gif 的第一帧（静态图）
     */
    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        // asBitmap decodes a still image, so the GIF is shown without animation.
        Glide.with(context).load(gifPath).asBitmap().into(imageView);
    }

    /**
     * 加载 gif 动图
     */
    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).load(gifPath).asGif().crossFade().into(imageView);
    }

    /**
     * 取得指定大小的图片 Bitmap（拼图等功能使用，需在子线程调用）
     */
    @Override
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        // get() blocks the calling thread until Glide has produced the bitmap at width x height,
        // and throws if the load fails.
        return Glide.with(context).load(path).asBitmap().into(width, height).get();
    }
}
