/*
 * Turns views into bitmaps, stacks two bitmaps vertically and squeezes a bitmap into JPEG bytes
 * under THUMB_MAX_BYTES; the view methods give bitmaps that addBitmap can join and
 * compressBitmapToByte can shrink. Each method returns null on null input, and the view methods
 * also return null for a view without size.
 */
package com.belvitia.lelteacher.utils.student;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换工具：把控件画成图片、把两张图片上下拼接、把图片压成微信缩略图的字节。
 */
public class ImgTransUtil {

    /**
     * WeChat refuses a thumbnail larger than 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * 截取一个已经显示（已测量、已布局）的控件，如 getWindow().getDecorView()。
     * Returns null when the view has no size yet.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 截取控件：未布局的控件先按自身内容大小测量并布局，再画成图片；背景为白色。
     */
    public static Bitmap getViewBitmaps(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // An UNSPECIFIED spec lets the view take the size its content asks for; measure and
            // then layout give it the width and height the bitmap is made from.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // A view whose content still measures zero gets null, since createBitmap throws on a zero
        // width or height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so parts the view leaves transparent come out white rather than
        // see-through.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图片：first 在上，second 在下，宽度取两者较宽者，其余部分为白色。
     */
    public static Bitmap addBitmap(Bitmap first, Bitmap second) {
        if (first == null || second == null) {
            return null;
        }
        // Example: a 300×200 bitmap on top of a 400×100 one gives 400×300; the narrower one is
        // drawn at x 0 and a white strip stays on its right.
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 压缩成微信缩略图的字节（JPEG，不超过 32KB）：先降低质量，仍过大时缩小尺寸。
     */
    public static byte[] compressBitmapToByte(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap current = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        current.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality falls by 10 per pass from 100 down to 10, and only then is the bitmap halved on
        // each pass at quality 10, e.g. 800×600 becomes 400×300 and then 200×150, until the bytes
        // fit.
        while (out.size() > THUMB_MAX_BYTES) {
            out.reset();
            if (quality > 10) {
                quality -= 10;
            } else {
                int w = Math.max(1, current.getWidth() / 2);
                int h = Math.max(1, current.getHeight() / 2);
                current = Bitmap.createScaledBitmap(current, w, h, true);
                // A 1×1 bitmap cannot shrink further, so the loop ends here even if the bytes are
                // still over the limit.
                if (w == 1 && h == 1) {
                    current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    break;
                }
            }
            current.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
