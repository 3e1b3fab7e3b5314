/*
 * Binds each teacher row. The isAdmin value picks the identity label, the label's background, the
 * avatar color and the text of the appoint button. The avatar shows the nickname's first
 * character, and the name and phone follow it. The appoint, move-out and remarks views are
 * registered as child clicks for the list owner.
 */
package com.belvitia.lelteacher.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.school.TeacherManagerInfo;

import java.util.List;
import java.util.Random;

public class TeacherManagerAdapter extends BaseQuickAdapter<TeacherManagerInfo, BaseViewHolder> {


    /**
     * Six circle background resources; convert passes this array to getRandom.
     */
    int[] imgBgs = {R.drawable.yuanimglightblue, R.drawable.yuanimglightred, R.drawable.yuanimglightyellow,
            R.drawable.yuanimgmidblue, R.drawable.yuanimgmidyellow, R.drawable.yuanimggreen};

    public TeacherManagerAdapter(int layoutResId, List<TeacherManagerInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TeacherManagerInfo item) {

        TextView tvTeacher = helper.getView(R.id.ivHead);
        TextView tvIdentity = helper.getView(R.id.tvTeacherIdentity);
        getRandom(imgBgs);
        if (item != null) {
            // Only a value of 1 means admin; any other value, e.g. 0 or 2, takes the
            // frontline-teacher branch.
            if (item.getIsAdmin() == 1) {//管理员
                tvIdentity.setBackgroundResource(R.drawable.rect_so_99ca30_r12);
                // The same tvAppoint view reads as remove-admin here and as appoint-admin in the
                // other branch, so its click handler must check isAdmin to know which action was
                // meant.
                helper.setText(R.id.tvTeacherIdentity, "管理员").setText(R.id.tvAppoint, "解除管理员");

                tvTeacher.setBackgroundResource(R.drawable.yuanimggreen);
            } else {
                tvIdentity.setBackgroundResource(R.drawable.yellow_coner);
                helper.setText(R.id.tvTeacherIdentity, "一线老师").setText(R.id.tvAppoint, "任命管理员");

                //根据角色不同老师图片颜色也不一样




                tvTeacher.setBackgroundResource(R.drawable.yuanimgmidyellow);
            }

            if (!TextUtils.isEmpty(item.getNickName())) {

                // First character of the nickname as avatar text, e.g. Wang gives W.
                helper.setText(R.id.ivHead, item.getNickName().substring(0, 1));
            } else {
                helper.setText(R.id.ivHead, "");
            }
            helper.setText(R.id.tvName, item.getNickName());
            helper.setText(R.id.tvTel, item.getContactPhone());

            // The owner tells these three views apart by id in its child click listener.
            helper.addOnClickListener(R.id.tvAppoint).addOnClickListener(R.id.tvMoveOut)
                    .addOnClickListener(R.id.ivRemarks);

        }

    }

    /**
     * Returns one element chosen at random; nextInt throws for an empty array.
     */
    private int getRandom(int[] arr) {
        return arr[new Random().nextInt(arr.length)];
    }
}
