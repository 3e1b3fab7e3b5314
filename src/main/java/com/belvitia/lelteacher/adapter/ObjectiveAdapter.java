/*
 * Lists each student's objective-question result: the name, whether the work was submitted and,
 * for submitted work, an accuracy percentage plus a "查询" link. Taps on that link go to the owner
 * as a child click. Status 0 blanks the link text, its icon and the score, so a reused row is
 * cleared.
 */
package com.belvitia.lelteacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.ObjectiveInfo;

import java.util.List;

/**
 * @PackName:com.belvitia.lelteacher.adapter
 * @FileName:ObjectiveAdapter.java
 * @Info:客观题Adapter
 */
public class ObjectiveAdapter extends BaseQuickAdapter<ObjectiveInfo, BaseViewHolder>{


    private Context context;

    public ObjectiveAdapter(int layoutResId, List<ObjectiveInfo> data, Context mContext) {
        super(layoutResId,data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ObjectiveInfo item) {
        if (item == null){
            return;
        }

        // The link view is fetched directly because its compound drawable is set through TextView,
        // which the holder's helpers do not cover.
        TextView textView = helper.getView(R.id.tvObjectiveItemC);

        if (!TextUtils.isEmpty(item.getStudentName())){
            helper.setText(R.id.tvObjectiveItemNick,item.getStudentName());
        }else {
            helper.setText(R.id.tvObjectiveItemNick,"");
        }

        //用户状态 0:未提交 1:已提交
        if (item.getUseStatus()==0){
            helper.setText(R.id.tvObjectiveItemStaus,"未提交");
            textView.setText("");
            helper.setText(R.id.tvObjectiveItemScore,"");
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else if (item.getUseStatus()==1){
            helper.setText(R.id.tvObjectiveItemStaus,"已提交");
            textView.setText("查询");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.di_green);
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,drawable);
            // The rate is printed as it is, followed by a percent sign; for example 85 shows
            // "85%".
            helper.setText(R.id.tvObjectiveItemScore,item.getAccuracyRate()+"%");
            helper.addOnClickListener(R.id.tvObjectiveItemC);
        }
    }
}
