/*
 * Lays out lesson cards in a zig-zag row. Every card after the first overlaps its neighbour
 * through a left margin, and the last card drops its connector. Each card shows names and an icon.
 * It shows either a lock or a progress bar, depending on the item's free and status values.
 */
package com.belvitia.lelteacher.adapter.student;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.OsLeesonChild;
import com.belvitia.lelteacher.utils.LogUtil;

import java.util.List;

public class OLChildAdapters extends BaseQuickAdapter<OsLeesonChild,BaseViewHolder> {

    private Context context;
    /**
     * This is the same list reference given to the base class. Its size marks the last row, so it
     * must be the list the adapter displays.
     */
    private List<OsLeesonChild> data;

    public OLChildAdapters(int layoutResId, List<OsLeesonChild> data, Context c) {
        super(layoutResId, data);
        this.context = c;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OsLeesonChild item) {
        int nmb = helper.getLayoutPosition();

        ImageView iv = (ImageView) helper.getView(R.id.ivOLChildImage);
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rlOLChildImage);
        ImageView ivG = (ImageView) helper.getView(R.id.ivOLChildImageGan);
        RelativeLayout.LayoutParams relpar = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        RelativeLayout.LayoutParams relparG = (RelativeLayout.LayoutParams) ivG.getLayoutParams();
        // The last row hides its connector and gives it width 0, so it takes no space.
        if(nmb == (data.size() - 1)){
            helper.setVisible(R.id.ivOLChildImageGan, false);
            relparG.width = 0;
        }else{
            helper.setVisible(R.id.ivOLChildImageGan, true);
            relparG.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        // Every row but the first gets dp_m_12 as its left margin. setMargins also sets the top
        // margin to 0, which the parity step below then overwrites, so that order must stay.
        if(nmb != 0){
            relpar.setMargins((int) context.getResources().getDimension(R.dimen.dp_m_12), 0, 0, 0);
        }else{
            relpar.setMargins(0, 0, 0, 0);
        }
        // Even positions get a top margin and the right connector. Odd positions get no top margin
        // and the left connector.
        if((nmb % 2) == 0){//偶数居上
            relpar.topMargin = (int) context.getResources().getDimension(R.dimen.dp_27);
            ivG.setImageResource(R.mipmap.oslessontemright);
        }else{//奇数居下
            relpar.topMargin = 0;
            ivG.setImageResource(R.mipmap.oslessontemleft);
        }
        if(!TextUtils.isEmpty(item.getCnName())){
            helper.setText(R.id.tvOLChildItemName, item.getCnName());
        }else{
            helper.setText(R.id.tvOLChildItemName, "");
        }
        if(!TextUtils.isEmpty(item.getEnName())){
            helper.setText(R.id.tvOLChildItemNameEn, item.getEnName());
        }else{
            helper.setText(R.id.tvOLChildItemNameEn, "");
        }
        Glide.with(context.getApplicationContext()).load(item.getIcon()).placeholder(R.mipmap.oslessontemzhanweitu).error(R.mipmap.oslessontemzhanweitu).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);

        // Progress is reset to 0 of max 100 first, so a locked recycled row doesn't carry an old
        // value.
        helper.setProgress(R.id.osPropress, 0, 100);

        // A row is locked when free is 0, or when free is non-zero and status is 0. Only an
        // unlocked row shows progress.
        if(item.getFree() == 0){
            helper.setVisible(R.id.ivOLChlidLock, true); //开启锁定
            helper.setVisible(R.id.rlOLChlidProgress, false); //关闭进度
        }else{
            if(item.getStatus() == 0){//开启锁定
                helper.setVisible(R.id.ivOLChlidLock, true); //开启锁定
                helper.setVisible(R.id.rlOLChlidProgress, false); //关闭进度
            }else {//关闭锁定  开启进度
                helper.setVisible(R.id.ivOLChlidLock, false); //关闭锁定
                helper.setVisible(R.id.rlOLChlidProgress, true); //开启进度
                //设置进度数值
                int prNmb = (int) (item.getProgress() * 100.0);
                ProgressBar pr = (ProgressBar) helper.getView(R.id.osPropress);
                if (prNmb == 0) {
                    pr.setProgress(1);
                } else {
                    pr.setProgress(prNmb);
                }
                LogUtil.e("Progress_TAG", item.toString()+":"+prNmb+pr.toString());
            }
        }
    }

}
