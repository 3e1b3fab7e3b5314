/*
 * Banner image loader that stretches each image to fill its ImageView and loads it with Glide from
 * the string form of the path object.
 */
package com.belvitia.lelteacher.utils.view.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图（Banner）的图片加载器：用 Glide 加载图片地址
 */
public class GlideImageLoaders extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The application context ties the request to the application's lifetime instead of an
        // activity's. DiskCacheStrategy.ALL caches both the source and the transformed image on
        // disk.
        Glide.with(context.getApplicationContext())
                .load(String.valueOf(path))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
