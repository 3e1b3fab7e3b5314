/*
 * Renders one row of a student's homework report for each ObjReport. A row shows the item number,
 * the question title, a tick or cross for the result, and the score in brackets when one exists.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.ObjReport;

import java.util.List;

/**
 * @PackName:com.belvitia.lelteacher.adapter
 * @FileName:ObjectReportAdapter.java
 * @Info:学生作业批改报告
 */
public class ObjectReportAdapter extends BaseQuickAdapter<ObjReport, BaseViewHolder>{


    private Context context;

    public ObjectReportAdapter(int layoutResId, List<ObjReport> data, Context mContext) {
        super(layoutResId,data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ObjReport item) {
        if (item == null){
            return;
        }

        helper.setText(R.id.tvObjectReportItemNick, item.getNmb()+"");

        if (TextUtils.isEmpty(item.getQuestionTitle())){
            helper.setText(R.id.tvObjectReportItemStaus,"");
        }else {
            helper.setText(R.id.tvObjectReportItemStaus,item.getQuestionTitle());
        }

        // A score of -1 marks a missing score, and the score text is then hidden; any other value
        // is shown in brackets, so score 5 shows "(5)".
        if (item.getScore()!=-1){//则有分数

            helper.setVisible(R.id.tvObjectReportItemC,true);
            helper.setText(R.id.tvObjectReportItemC,"("+item.getScore()+")");
            // Only result status 0 shows the cross image; any other status shows the tick, the
            // same in both branches.
            if (item.getResultStatus()==0){
                helper.setImageResource(R.id.ivObjectReportItemC,R.mipmap.reportcha);
            }else{
                helper.setImageResource(R.id.ivObjectReportItemC,R.mipmap.reportgou);
            }
        }else {

            // The holder's setVisible(false) makes the view invisible while it keeps its space, so
            // the columns of scored and unscored rows still line up.
            helper.setVisible(R.id.tvObjectReportItemC,false);
            if (item.getResultStatus()==0){
                helper.setImageResource(R.id.ivObjectReportItemC,R.mipmap.reportcha);
            }else{
                helper.setImageResource(R.id.ivObjectReportItemC,R.mipmap.reportgou);
            }
        }

    }
}
