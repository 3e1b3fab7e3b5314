/*
 * Binds grade rows. Each grade can be edited, given a remark, locked or deleted. Each row shows
 * the grade name in display mode, an optional remark and a lock button. Status 1 is the locked
 * state: it greys out the remark and delete buttons and drops their click listeners and the edit
 * icon's, so only the lock button stays active. Active buttons report to the host through
 * BaseQuickAdapter's child-click listener.
 */
package com.belvitia.lelteacher.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.school.GradeManagerInfo;

import java.util.List;

/**
 * 年级管理适配器
 */
public class GradeManagerAdapter extends BaseQuickAdapter<GradeManagerInfo, BaseViewHolder> {
    public GradeManagerAdapter(int resId, List<GradeManagerInfo> data) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeManagerInfo item) {
        //添加/修改年级  编辑框
        TextView etRemarks = helper.getView(R.id.etRemarks);
        if (item == null) {
            return;
        }
        //设置编辑图标
        helper.setImageResource(R.id.ivEditComplete, R.mipmap.bianji);
        // The name goes into both text views. The tvAddGradeName one is hidden and
        // addGradeNameContent is shown, so every bind starts the row in display mode.
        helper.setText(R.id.tvAddGradeName, item.getGradeName()).setVisible(R.id.tvAddGradeName, false);
        helper.setText(R.id.addGradeNameContent, item.getGradeName()).setVisible(R.id.addGradeNameContent, true);
        if (TextUtils.isEmpty(item.getRemark())) {
            // An empty remark collapses its view with GONE. A non-empty one sets the text and
            // shows it again in case a recycled row was collapsed.
            etRemarks.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.etRemarks, item.getRemark());
            etRemarks.setVisibility(View.VISIBLE);
        }

        //设置锁定和解锁状态
        helper.setText(R.id.tvLock, item.getStatus() == 1 ? "解锁" : "锁定");

        if (item.getStatus() == 1) {
            //锁定状态
            helper.setBackgroundRes(R.id.tvLock, R.drawable.white_coner);
            helper.setTextColor(R.id.tvRemarks, Color.parseColor("#e0e0e0"));
            helper.setTextColor(R.id.tvDelete, Color.parseColor("#e0e0e0"));
            helper.setBackgroundRes(R.id.tvRemarks, R.drawable.rect_so_c4c4c4_r8);
            helper.setBackgroundRes(R.id.tvDelete, R.drawable.rect_so_c4c4c4_r8);
            helper.setBackgroundRes(R.id.rlAddGrade, R.drawable.rect_so_e0e0e0_r8);
            // Clears listeners that a recycled holder may still carry from an unlocked row, so
            // these buttons do nothing while locked.
            helper.getView(R.id.tvRemarks).setOnClickListener(null);
            helper.getView(R.id.tvDelete).setOnClickListener(null);
            helper.getView(R.id.ivEditComplete).setOnClickListener(null);
            helper.addOnClickListener(R.id.tvLock);
        } else {
            //未锁定
            helper.setBackgroundRes(R.id.tvLock, R.drawable.rect_so_dde8fa_r8);
            helper.setTextColor(R.id.tvRemarks, Color.parseColor("#fcb526"));
            helper.setTextColor(R.id.tvDelete, Color.parseColor("#48a687"));
            helper.addOnClickListener(R.id.tvRemarks);
            helper.addOnClickListener(R.id.tvLock);
            helper.addOnClickListener(R.id.tvDelete);
            helper.addOnClickListener(R.id.ivEditComplete);
            helper.setBackgroundRes(R.id.tvRemarks, R.drawable.rect_so_fef2da_r8);
            helper.setBackgroundRes(R.id.tvDelete, R.drawable.rect_so_e3f8f1_r8);
            helper.setBackgroundRes(R.id.rlAddGrade, R.drawable.white_coner);
        }
    }
}
