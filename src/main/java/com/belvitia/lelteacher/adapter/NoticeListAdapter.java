/*
 * Fills each notice row from a NoticeItem with a type badge, a title, the content and a "time name
 * 发布" line. Every text field gets either its value or a run of spaces, so a reused row never shows
 * stale text. A null item leaves the row as it was.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.NoticeItem;

import java.util.List;

/**
 * @PackName:com.belvitia.lelteacher.adapter
 * @FileName:NoticeListAdapter.java
 * @Info:通知列表Adapter
 */
public class NoticeListAdapter extends BaseQuickAdapter<NoticeItem, BaseViewHolder> {

    public NoticeListAdapter(int layoutResId, List<NoticeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticeItem noticeItem) {
        if (noticeItem != null) {
            // Only type 1 gets the "重要" badge and its background; every other value, including 0
            // or any unknown type, falls through to "一般".
            if (noticeItem.getNoticeType()==1){//通知类型
                baseViewHolder.setBackgroundRes(R.id.ivNoticeTyple,R.drawable.oval_so_99ca30);
                baseViewHolder.setText(R.id.ivNoticeTyple, "重要");
            }else {
                baseViewHolder.setBackgroundRes(R.id.ivNoticeTyple,R.drawable.oval_so_ffd047);
                baseViewHolder.setText(R.id.ivNoticeTyple, "一般");
            }
            String noticeTitle = noticeItem.getNoticeTitle();
            if (!TextUtils.isEmpty(noticeTitle)) {
                baseViewHolder.setText(R.id.noticeTitle, noticeTitle);
            }else {
                baseViewHolder.setText(R.id.noticeTitle, "      ");
            }

            String noticeContext = noticeItem.getNoticeContent();
            if (!TextUtils.isEmpty(noticeContext)) {
                baseViewHolder.setText(R.id.noticeContent, noticeContext);
            }else {
                baseViewHolder.setText(R.id.noticeContent, "                    ");
            }

            String releaseTime = noticeItem.getReleaseTime();
            String operatorName = noticeItem.getOperatorName();
            // Only releaseTime is checked. A null operatorName is shown as empty text.
            if (!TextUtils.isEmpty(releaseTime)) {
                // Example: time "09:30" with operator "admin" gives "09:30 admin  发布"; the same
                // time with a null operator gives "09:30   发布".
                baseViewHolder.setText(R.id.timeAndname, releaseTime+" "+(operatorName == null ? "" : operatorName)+"  发布");
            }else {
                // With no release time the operator name is not shown either, even if one is set.
                baseViewHolder.setText(R.id.timeAndname, "     ");
            }
        }
    }
}
