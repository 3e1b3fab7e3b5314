/*
 * Builds each row of a staff list: a role badge and a name, then remove, sign-admin and
 * transfer-to-president buttons. Which buttons show depends on the viewer's own role (isUserAdmin)
 * and on the row's role. Visibility is set in stages, each overriding the one before: viewer
 * rules, then the principal-row rule, then the head-teacher rule, and finally teacherShow, which
 * hides every action on the viewer's own row and sets the sign button's label. Click listeners are
 * registered only where the viewer's role allows the button.
 */
package com.belvitia.lelteacher.adapter.school;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.school.TeacherManagerInfo;

import java.util.List;

public  class TeacherListAdapter extends BaseQuickAdapter<TeacherManagerInfo, BaseViewHolder> {
    private Context context;
    private List<TeacherManagerInfo> teacherManagerInfos;
    private int isUserAdmin;


    public TeacherListAdapter(int layoutResId, List<TeacherManagerInfo> photoPojos, Context context, int isUserAdmin) {
        super(layoutResId, photoPojos);
        this.context = context;
        this.teacherManagerInfos = photoPojos;
        this.isUserAdmin = isUserAdmin;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherManagerInfo t) {
        TextView teacherRoles = helper.getView(R.id.teacherRoles);
        TextView tvTeacherName = helper.getView(R.id.tvTeacherName);

        // setRole runs on every bind so that a recycled badge is restyled. An isAdmin value other
        // than 0, 1 or 2 leaves the badge as it was last bound.
        setRole(teacherRoles, t.getIsAdmin());
        tvTeacherName.setText(t.getTeacherName());
        //判断当前用户的角色权限//显示或隐藏对应的条目
        if (isUserAdmin == 0) {//当前用户是老师
            //隐藏所有操作
            helper.setGone(R.id.rlRemoveTer, false)
                    .setGone(R.id.rlToPresident, false)
                    .setGone(R.id.rlSignAdmin, false);
        } else {//当前用户是班主任或校长
            //显示删除和设为班主任
            helper.setGone(R.id.rlRemoveTer, true)
                    .addOnClickListener(R.id.rlRemoveTer)
                    .setGone(R.id.rlSignAdmin, true)
                    .addOnClickListener(R.id.rlSignAdmin);
            // Only a principal viewer gets the transfer button. A head-teacher viewer has it
            // hidden explicitly so that a recycled row does not keep it showing.
            if (isUserAdmin == 2) {//如果当前用户是校长才能显示转让校长权限
                helper.setGone(R.id.rlToPresident, true)
                        .addOnClickListener(R.id.rlToPresident);
            } else {
                helper.setGone(R.id.rlToPresident, false);
            }
        }

        //如果当前角色是 校长 则下面都隐藏不显示
        if (t.getIsAdmin() == 2) {
            // This runs after the viewer rules, so a principal row loses all three buttons
            // whatever the viewer's level.
            helper.setGone(R.id.rlRemoveTer, false)
                    .setGone(R.id.rlToPresident, false)
                    .setGone(R.id.rlSignAdmin, false);
        }
        // Worked example: a head-teacher viewer on another head teacher's row ends with remove and
        // sign visible and transfer hidden. A teacher viewer skips this step, so every action
        // stays hidden.
        if (t.getIsAdmin() == 1 && isUserAdmin != 0) {//当前角色是班主任
            // This also overrides the viewer check, so a head-teacher row shows remove for a
            // head-teacher or principal viewer unless it is the viewer's own row.
            helper.setGone(R.id.rlRemoveTer, true);
        }
        //显示当前老师
        teacherShow(t, helper);
    }

    private void teacherShow(TeacherManagerInfo teacherManagerInfo, BaseViewHolder helper) {
        // This check runs last, so it overrides every earlier show and returns before the label
        // switch. Within this adapter, a viewer never sees actions on their own row.
        if (teacherManagerInfo.getIsMySelf() == 1) {//本人
            helper.setGone(R.id.tvMySelf, true);//是本人则显示
            //隐藏所有操作
            helper.setGone(R.id.rlRemoveTer, false)
                    .setGone(R.id.rlToPresident, false)
                    .setGone(R.id.rlSignAdmin, false);
            return;
        } else {//不是本人
            helper.setGone(R.id.tvMySelf, false);//不是本人则隐藏
        }
        int isAdmin = teacherManagerInfo.getIsAdmin();
        // 0  设为班主任    1  取消设为班主任
        switch (isAdmin) {
            case 0:
                helper.setText(R.id.tvSignAdmin, context.getString(R.string.sign_president));
                helper.setImageResource(R.id.ivSignAdmin, R.mipmap.sign_president);
                break;
            case 1:
                helper.setText(R.id.tvSignAdmin, context.getString(R.string.unsign_president));
                helper.setImageResource(R.id.ivSignAdmin, R.mipmap.classde_likaibanji);
                break;
        }
    }

    /**
     * Maps the row's isAdmin code to a localized role label and a matching background drawable.
     * context.getDrawable requires API level 21 or later.
     */
    private void setRole(TextView teacherRoles, Integer isAdmin) {
        switch (isAdmin) {//根据身份设置对应角色
            case 0://老师
                teacherRoles.setText(context.getResources().getString(R.string.teacher));
                teacherRoles.setBackground(context.getDrawable(R.drawable.rectangle_st_4eb1fd));
                break;
            case 1://班主任
                teacherRoles.setText(context.getResources().getString(R.string.admintor));
                teacherRoles.setBackground(context.getDrawable(R.drawable.rectangle_st_ff8d3a));
                break;
            case 2://校长
                teacherRoles.setText(context.getResources().getString(R.string.president));
                teacherRoles.setBackground(context.getDrawable(R.drawable.rectangle_st_fe4644));
                break;
        }
    }
}
