/*
 * Holds at most nine square ImageViews, each loading one URL through Glide and reporting its click
 * to the listener. setUrlList copies the URLs and refresh rebuilds the children and fixes columns
 * and rows. onMeasure and onLayout then both take the cell side from cellSize on the same content
 * width, so the measured size and the placed cells agree. Spacing is read at measure and layout
 * time, and the listener at click time, so either may be set before or after the URLs.
 */
package com.belvitia.lelteacher.utils.nineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvitia.lelteacher.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局：最多显示 9 张，1 张时按控件宽度的 2/3 显示为正方形，4 张时 2x2，其它 3 列排列；
 * 点击图片回调 OnItemPictureClickListener
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;

    /**
     * 图片间距（px）
     */
    private float spacing = 3;
    private int columns;
    private int rows;
    /**
     * A private copy, so later changes to the caller's list leave the grid alone; clicks hand this
     * copy to the listener.
     */
    private final List<String> urlList = new ArrayList<>();
    private OnItemPictureClickListener listener;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图片间距（px）
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置图片地址并重新生成九宫格
     */
    public void setUrlList(List<String> urlList) {
        this.urlList.clear();
        if (urlList != null) {
            for (String url : urlList) {
                // URLs past the ninth are dropped; null entries are not filtered out and still get
                // a cell.
                if (this.urlList.size() >= MAX_COUNT) {
                    break;
                }
                this.urlList.add(url);
            }
        }
        refresh();
    }

    private void refresh() {
        // Without this each call would add a further set of ImageViews after the old ones.
        removeAllViews();
        int size = urlList.size();
        if (size == 0) {
            // With zero rows, onMeasure reports only the padding as height and onLayout places
            // nothing.
            columns = 0;
            rows = 0;
            requestLayout();
            return;
        }
        if (size == 4) {
            columns = 2;
        } else {
            // Five URLs give 3 columns and 2 URLs give 2 columns.
            columns = Math.min(size, 3);
        }
        // Ceiling division: 5 URLs in 3 columns give (5 + 2) / 3 = 2 rows, and 4 URLs in 2 columns
        // give 2 rows.
        rows = (size + columns - 1) / columns;
        for (int i = 0; i < size; i++) {
            // Each listener keeps its own position, and the URL is read from urlList when the
            // click happens.
            final int index = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemPictureClick(0, index, urlList.get(index), urlList, imageView);
                    }
                }
            });
            addView(imageView);
            Glide.with(getContext().getApplicationContext())
                    .load(urlList.get(i))
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        requestLayout();
    }

    /**
     * 单张图片时的边长：宽度的 2/3；多张时每格按 3 列计算
     */
    private int cellSize(int totalWidth) {
        if (urlList.size() == 1) {
            return totalWidth * 2 / 3;
        }
        // Also used for the 2x2 case, so four pictures take the cell size of a three-column grid
        // and the third column stays empty. A content width of 300 px with spacing 3 gives (300 -
        // 6) / 3 = 98.
        return (int) ((totalWidth - spacing * 2) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        // A width of 0, as under an unspecified spec, gives a height of padding only.
        if (rows > 0 && totalWidth > 0) {
            int cell = cellSize(totalWidth);
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // Five pictures with a 98 px cell and spacing 3 add 98 * 2 + 3 * 1 = 199 px to the
            // padding.
            height += (int) (cell * rows + spacing * (rows - 1));
        }
        // The width is taken from the spec as it is; only the height is resolved against its spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalWidth = r - l - getPaddingLeft() - getPaddingRight();
        if (rows == 0 || totalWidth <= 0) {
            return;
        }
        int cell = cellSize(totalWidth);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The fifth picture (i = 4) with 3 columns goes to row 1, column 1, at left =
            // paddingLeft + 101 for a 98 px cell and spacing 3.
            int row = i / columns;
            int column = i % columns;
            int left = (int) (getPaddingLeft() + column * (cell + spacing));
            int top = (int) (getPaddingTop() + row * (cell + spacing));
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
