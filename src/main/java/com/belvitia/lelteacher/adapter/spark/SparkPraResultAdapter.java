/*
 * Binds each WorkQuestionDetail to a result row showing its question number and the sparkpra_gou
 * image when getSubResult() is 1, otherwise the sparkpra_cha image.
 */
package com.belvitia.lelteacher.adapter.spark;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail;

import java.util.List;

public class SparkPraResultAdapter extends BaseQuickAdapter<WorkQuestionDetail, BaseViewHolder> {

    public SparkPraResultAdapter(int layoutResId, List<WorkQuestionDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkQuestionDetail item) {
        // A null entry is skipped, so its row keeps whatever the view last showed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tvSparkPraResultNumb, item.getQuestionNuber());
        // Only exactly 1 selects the first image; 0 or any other value shows the second.
        if (item.getSubResult() == 1) {
            helper.setImageResource(R.id.tvSparkPraResultImg, R.mipmap.sparkpra_gou);
        } else {
            helper.setImageResource(R.id.tvSparkPraResultImg, R.mipmap.sparkpra_cha);
        }
    }
}
