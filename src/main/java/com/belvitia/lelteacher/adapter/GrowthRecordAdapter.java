/*
 * Binds growth-record posts. Each shows the operator name, class and time, optional text, either a
 * nine-grid of pictures or a video snapshot, the like count and colour, and the names of those who
 * liked it. A non-empty video path always wins over pictures. Picture taps open
 * ImageDetailActivity directly from here through the stored Context. Like, video and delete taps
 * go to the host through BaseQuickAdapter's child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.ImageDetailActivity;
import com.belvitia.lelteacher.bean.GrowthRecord;
import com.belvitia.lelteacher.utils.nineview.NineGridTestLayout;
import com.belvitia.lelteacher.utils.nineview.OnItemPictureClickListener;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;

import java.util.List;

public class GrowthRecordAdapter extends BaseQuickAdapter<GrowthRecord, BaseViewHolder> {
    /**
     * Used both for Glide loads and to start ImageDetailActivity.
     */
    private Context context;

    public GrowthRecordAdapter(int resId, List<GrowthRecord> data, Context mContext) {
        super(resId, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthRecord item) {
        if (item == null) {
            return;
        }
        //设置教师名
        if (TextUtils.isEmpty(item.getKidsOperator())) {
            helper.setText(R.id.tvGRItemTeacherName, "");
        } else {
            helper.setText(R.id.tvGRItemTeacherName, item.getKidsOperator());
        }
        //设置接收者和时间
        helper.setText(R.id.tvGRItemclassAndTime, item.getClassName() + "  " + item.getOperatorTime());

        //设置记录内容
        TextView tvGRItemContent = helper.getView(R.id.tvGRItemContent);
        // Height 0 collapses an empty text without changing its visibility. WRAP_CONTENT restores
        // it for a recycled row that was collapsed before.
        LinearLayout.LayoutParams llGRItemContent = (LinearLayout.LayoutParams) tvGRItemContent.getLayoutParams();
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tvGRItemContent, "");
            llGRItemContent.height = 0;
        } else {
            llGRItemContent.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            helper.setText(R.id.tvGRItemContent, item.getContent());
        }
        //判断是否有视频
        NineGridTestLayout ninelayout = helper.getView(R.id.ninelayout);
        RelativeLayout rlGRItemVedio = helper.getView(R.id.rlGRItemVedio);

        // With no video path, the picture grid is shown and the video frame is removed with GONE.
        if (TextUtils.isEmpty(item.getVideoPath())) {
            ninelayout.setVisibility(View.VISIBLE);
            rlGRItemVedio.setVisibility(View.GONE);
            //显示图片
            ShowImageListInfo(ninelayout, item.getImgPaths());
        } else {
            ninelayout.setVisibility(View.GONE);
            rlGRItemVedio.setVisibility(View.VISIBLE);
            //显示视频
            ImageView ivGRItemVedio = helper.getView(R.id.ivGRItemVedio);
            // The appended query string asks the storage service for a still frame, so a picture
            // is loaded instead of the video. The same placeholder covers loading and failure.
            Glide.with(context.getApplicationContext())
                    .load(item.getVideoPath() + "?x-oss-process=video/snapshot,t_10000,m_fast")
                    .placeholder(R.mipmap.vedio_zanwei)
                    .error(R.mipmap.vedio_zanwei)
                    .into(ivGRItemVedio);
        }

        //设置点赞数量和颜色
        if (item.getIsMyLiked() == 1) {
            helper.setTextColor(R.id.tvGRItemThumbNumb, Color.parseColor("#f7bc0f"));
            helper.setImageResource(R.id.ivGRItemThumb, R.mipmap.gr_dianzan);
        } else {
            helper.setTextColor(R.id.tvGRItemThumbNumb, Color.parseColor("#666666"));
            helper.setImageResource(R.id.ivGRItemThumb, R.mipmap.gr_dianzan_huise);
        }
        // A count of zero shows no number rather than "0".
        if (item.getLikedCount() == 0) {
            helper.setText(R.id.tvGRItemThumbNumb, "");

        } else {
            helper.setText(R.id.tvGRItemThumbNumb, item.getLikedCount() + "");
        }

        //设置点赞人员信息
        showThumbInfo(item.getLikedNames(), helper);

        /**
         * 设置点击事件
         */
        helper.addOnClickListener(R.id.ivGRItemThumb);
        helper.addOnClickListener(R.id.rlGRItemVedio);
        helper.addOnClickListener(R.id.tvGRItemDelete);
    }

    /**
     * 显示九宫格图片
     */
    private void ShowImageListInfo(NineGridTestLayout ninelayout, final List<String> images) {
        ninelayout.setSpacing(15);
        ninelayout.setUrlList(images);
        // The listener captures this post's image list, so the detail screen pages through exactly
        // these pictures.
        ninelayout.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int index, int pos, String gmId, List<String> allImgList, ImageView thumbView) {
                ImgDetail imgDetail = new ImgDetail();
                // Only pos, the tapped picture, is used. index, gmId, allImgList and thumbView are
                // ignored.
                imgDetail.setPosition(pos);
                imgDetail.setLocation(false);
                imgDetail.setImgList(images);

                Intent intent = new Intent(context, ImageDetailActivity.class);
                intent.putExtra("ImageDetailZoom", imgDetail);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 显示点赞人员名字
     */
    private void showThumbInfo(List<String> names, BaseViewHolder helper) {
        LinearLayout llGRItemThumb = helper.getView(R.id.llGRItemThumb);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llGRItemThumb.getLayoutParams();
        if (names != null && names.size() != 0) {
            StringBuffer thumbInfo = new StringBuffer();
            // Joins the names with ",  ". The break before the last separator prevents a trailing
            // one. For example, ["A","B","C"] gives "A,  B,  C".
            for (int i = 0; i < names.size(); i++) {
                thumbInfo.append(names.get(i));
                if (i == names.size() - 1) {
                    break;
                }
                thumbInfo.append(",  ");
            }
            helper.setText(R.id.tvGRItemThumbShow, thumbInfo);
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            helper.setVisible(R.id.llGRItemThumb, true);
        } else {
            // A null or empty list collapses the row to height 0 and hides it.
            layoutParams.height = 0;
            helper.setVisible(R.id.llGRItemThumb, false);
        }
    }
}
