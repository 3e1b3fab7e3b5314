/*
 * Measures an image view whose height follows the drawable's aspect ratio at whatever width the
 * parent offers.
 */
package com.belvitia.lelteacher.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 宽度铺满，高度按图片宽高比自动计算的 ImageView（引导页大图）
 */
class ResizableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        // Falls back to normal measuring when there is no drawable or it has no intrinsic size, as
        // with a plain colour drawable.
        if (d != null && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            // The width is the spec's size whatever its mode, so an unspecified spec of 0 gives a
            // height of 0.
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Height follows the picture's aspect ratio, e.g. 1080 wide for a 750x1334 picture gives 1920.
            val height = Math.ceil(width.toDouble() * d.intrinsicHeight / d.intrinsicWidth).toInt()
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
