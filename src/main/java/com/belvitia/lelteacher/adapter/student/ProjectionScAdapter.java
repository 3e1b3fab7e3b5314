/*
 * Lists discovered Lelink cast devices by name and shows a choice marker on the row matching the
 * device set through setLelinkServiceInfo. isContains matches by uid when both have one, and
 * otherwise by equal IP and name.
 */
package com.belvitia.lelteacher.adapter.student;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.belvitia.lelteacher.R;

import java.util.List;

public class ProjectionScAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    private static final String TAG = "ProjectionScAdapter";

    private List<LelinkServiceInfo> data;  //Dats数据
    /**
     * Null until set; while it is null no row shows the marker.
     */
    private LelinkServiceInfo mSelectInfo; //选择信息

    public ProjectionScAdapter(int layoutResId, List<LelinkServiceInfo> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, LelinkServiceInfo item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tvPJSItemName, item.getName());
        // Marker visibility is set in both branches so a recycled row doesn't keep a stale marker.
        if (isContains(mSelectInfo, item)) {
            holder.setVisible(R.id.ivPJSItemIsChoice, true);
        } else {
            holder.setVisible(R.id.ivPJSItemIsChoice, false);
        }
    }

    //比较两个设备是否相同：先比较uid，否则比较ip和名称
    private boolean isContains(LelinkServiceInfo arg1, LelinkServiceInfo arg2) {
        if (arg1 == null || arg2 == null) {
            return false;
        }
        try {
            // Differing or missing uids fall through to the IP and name test, so entries with uids
            // "a" and "b" still match when their IP and name are equal.
            if (arg2.getUid() != null && arg1.getUid() != null && TextUtils.equals(arg2.getUid(), arg1.getUid())) {
                return true;
            }
            return TextUtils.equals(arg2.getIp(), arg1.getIp()) && TextUtils.equals(arg2.getName(), arg1.getName());
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
        return false;
    }

    /**
     * Only stores the selection; rows show the new marker once the caller notifies the adapter to
     * rebind.
     */
    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.mSelectInfo = lelinkServiceInfo;
    }
}
