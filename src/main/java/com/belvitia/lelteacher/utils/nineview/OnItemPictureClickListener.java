package com.belvitia.lelteacher.utils.nineview;

import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片的点击回调
 */
public interface OnItemPictureClickListener {
    /**
     * @param itemPosition 九宫格所在列表项的位置（本控件不区分列表项，固定为 0）
     * @param i            点击的是第几张图片
     * @param url          点击的图片地址
     * @param urlList      九宫格全部图片地址
     * @param imageView    点击的图片控件
     */
    void onItemPictureClick(int itemPosition, int i, String url, List<String> urlList, ImageView imageView);
}
