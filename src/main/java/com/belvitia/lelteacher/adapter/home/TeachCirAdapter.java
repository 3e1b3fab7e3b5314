/*
 * Binds TeachCirInfo entries to an education-circle feed, choosing each row's layout by item type:
 * types 1 and 2 share one layout and type 3 uses another. Every row first gets the publisher logo,
 * name and formatted date through setCommon. The first layout then shows the text body and, for
 * circleType 2, either a single image or a nine-image grid; the second layout shows a title with
 * the first image. Tapping a grid picture opens ImageDetailActivity with the tapped position and
 * the row's URL list. Images load through Glide bound to the application context, so requests are
 * not tied to the hosting screen's lifecycle.
 */
package com.belvitia.lelteacher.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.ImageDetailActivity;
import com.belvitia.lelteacher.bean.home.ImageUrl;
import com.belvitia.lelteacher.bean.home.TeachCirInfo;
import com.belvitia.lelteacher.utils.nineview.NineGridTestLayout;
import com.belvitia.lelteacher.utils.nineview.OnItemPictureClickListener;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：教育圈列表适配器
 */
public class TeachCirAdapter extends BaseMultiItemQuickAdapter<TeachCirInfo, BaseViewHolder> {

    /**
     * Also used to call startActivity from a grid tap, so it needs to be a context that can start
     * an activity without extra intent flags, such as an Activity.
     */
    private Context context;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public TeachCirAdapter(List<TeachCirInfo> data, Context context) {
        super(data);
        // The item type comes from each TeachCirInfo, as BaseMultiItemQuickAdapter requires. Types
        // 1 and 2 map to the same layout; what differs between them is decided later from
        // circleType.
        addItemType(1, R.layout.teachcir_item_first);//文字                  文字
        addItemType(2, R.layout.teachcir_item_first);//文字 图片              文字 图片
        addItemType(3, R.layout.teachcir_item_second);//文字 图片               文字 图片
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachCirInfo item) {
        if (item == null) {
            return;
        }
        // Only types 1 to 3 have a case; a row of any other type is left unbound.
        int ItemViewType = helper.getItemViewType();
        switch (ItemViewType) {
            case 1:
            case 2:
                setInfoFirstStyle(helper, item);
                break;
            case 3:
                setInfoSecondStyle(helper, item);
                break;
        }
    }

    //== TYPE（布局文件）====“title  图片“排列
    private void setInfoSecondStyle(BaseViewHolder helper, TeachCirInfo info) {
        // The title and one image are the only content specific to this layout.
        setCommon(helper, info);
        ImageView mContentImg = helper.getView(R.id.ivTeaCItemContentImg);
        List<ImageUrl> imgList = info.getImageList();
        // Only the first image is shown. With no usable first entry the image view is cleared.
        if (imgList != null && imgList.size() != 0 && imgList.get(0) != null) {
            ImageUrl imgInfo = imgList.get(0);

            // Requests quality 60 through the URL query. Glide caches both the source and the
            // transformed result and shows heng_zanwei if loading fails. dontAnimate makes the
            // image appear without a crossfade.
            Glide.with(context.getApplicationContext())
                    .load(imgInfo.getImageUrl() + "?x-oss-process=image/quality,Q_60")
                    .error(R.mipmap.heng_zanwei)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter().dontAnimate()
                    .into(mContentImg);
        } else {
            // Starting a new request on the view also cancels any request still pending from the
            // row this view showed before.
            Glide.with(context.getApplicationContext())
                    .load((String) null)
                    .into(mContentImg);
        }
        // Concatenating with "" turns the title into a String for setText.
        helper.setText(R.id.tvTeacItemTitle, "" + info.getCircleTitle());
    }

    //== TYPE（布局文件）====“图片   title”排列
    private void setInfoFirstStyle(BaseViewHolder helper, TeachCirInfo info) {
        setCommon(helper, info);
        TextView mContent = helper.getView(R.id.tvTeaCItemContent);
        // Collapsing the text view both sets it GONE and sets its height to 0. The visible branch
        // restores WRAP_CONTENT because a recycled view may arrive with height 0.
        ViewGroup.LayoutParams textPm = mContent.getLayoutParams();
        if (TextUtils.isEmpty(info.getCircleContent())) {
            mContent.setVisibility(View.GONE);
            textPm.height = 0;
        } else {
            mContent.setVisibility(View.VISIBLE);
            textPm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            helper.setText(R.id.tvTeaCItemContent, info.getCircleContent());
        }

        // The image area is driven by the data's circleType, not by the view type that chose the
        // layout.
        if (info.getCircleType() != 2) {
            return;
        }
        ImageView singImg = helper.getView(R.id.ivNTeaCItemImg);
        NineGridTestLayout nineLayout = helper.getView(R.id.ninelayoutTeaCItem);
        ViewGroup.LayoutParams sigPm = singImg.getLayoutParams();
        ViewGroup.LayoutParams ninePm = nineLayout.getLayoutParams();

        List<ImageUrl> imgList = info.getImageList();
        // A null or empty list collapses both the single image and the grid to zero height.
        if (imgList == null || imgList.size() == 0) {
            singImg.setVisibility(View.GONE);
            nineLayout.setVisibility(View.GONE);
            sigPm.height = 0;
            ninePm.height = 0;
            return;
        }

        // Exactly one image uses the single view at quality 70 with zhanweitu on error; the grid
        // is collapsed.
        if (imgList.size() == 1) {
            singImg.setVisibility(View.VISIBLE);
            nineLayout.setVisibility(View.GONE);
            sigPm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ninePm.height = 0;

            ImageUrl imgInfo = imgList.get(0);
            Glide.with(context.getApplicationContext())
                    .load(imgInfo.getImageUrl() + "?x-oss-process=image/quality,Q_70")
                    .error(R.mipmap.zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(singImg);
        } else {
            singImg.setVisibility(View.GONE);
            nineLayout.setVisibility(View.VISIBLE);
            sigPm.height = 0;
            ninePm.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Null entries are dropped, so the grid gets only real URLs, e.g. [a, null, b] becomes
            // [a, b].
            final List<String> listStr = new ArrayList<>();
            for (ImageUrl info1 : imgList) {
                if (info1 == null) {
                    continue;
                }
                listStr.add(info1.getImageUrl());
            }
            nineLayout.setUrlList(listStr);

            // A new listener is set on each bind and captures this row's listStr, so a recycled
            // grid opens the current row's pictures. The ImgDetail carries the tapped position and
            // the list, with location set to false, and is sent under the "ImageDetailZoom" extra
            // key.
            nineLayout.setListener(new OnItemPictureClickListener() {
                @Override
                public void onItemPictureClick(int newState, int position, String url, List<String> urlList, ImageView imageView) {
                    ImgDetail detail = new ImgDetail();
                    detail.setPosition(position);
                    detail.setLocation(false);
                    detail.setImgList(listStr);
                    Intent mIntent = new Intent(context, ImageDetailActivity.class);
                    mIntent.putExtra("ImageDetailZoom", detail);
                    context.startActivity(mIntent);
                }
            });
        }
    }

    /**
     * Shared header for both layouts: the logo with the same error image and caching as the second
     * style, then the publisher name and formatted date, each turned into text by concatenating
     * with "".
     */
    private void setCommon(BaseViewHolder helper, TeachCirInfo info) {
        ImageView imageV = helper.getView(R.id.ivTeaCItemLog);
        Glide.with(context.getApplicationContext())
                .load(info.getLogoUrl())
                .error(R.mipmap.heng_zanwei)
                .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate().into(imageV);
        helper.setText(R.id.ivTeaCItemLogName, "" + info.getPublishName());
        helper.setText(R.id.ivTeaCItemUpdateTime, "" + info.getFormatDate());
    }
}
