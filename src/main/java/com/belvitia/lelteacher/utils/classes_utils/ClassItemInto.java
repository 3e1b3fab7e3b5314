/*
 * Turns a click on one of a class list item's action views into navigation: the clicked view's id
 * picks the target screen, and the class record (or just its GUID, for invitations) rides along as
 * an intent extra. Clicks from any other view id do nothing.
 */
package com.belvitia.lelteacher.utils.classes_utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.FileSharingActivity;
import com.belvitia.lelteacher.activity.HworkMangeActivity;
import com.belvitia.lelteacher.activity.InvitatActivity;
import com.belvitia.lelteacher.activity.NoticeListActivity;
import com.belvitia.lelteacher.activity.classes.ClassDetailesActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;

public class ClassItemInto {
    private Context context;

    public ClassItemInto(Context context) {
        this.context=context;
    }

    /**
     * The context passed to the constructor starts every activity here, so it must be able to
     * launch activities; isSingle reaches only the practice screen.
     */
    public void intoActivity(View view, ClassesInfo info,boolean FileShringDataBoolean,boolean isSingle){
        switch (view.getId()){
            case R.id.tvClassCLItemNotice:
                //通知公告
                Intent NoticeIntent = new Intent(context, NoticeListActivity.class);
                NoticeIntent.putExtra("ClassesInfo", info);
                context.startActivity(NoticeIntent);
                break;
            case R.id.tvClassCLItemFile:
                //文件分享
                Intent fileSingleintent = new Intent(context, FileSharingActivity.class);
                // The file sharing screen is always opened with FileShringDataBoolean set to true.
                fileSingleintent.putExtra("FileShringDataBoolean", true);
                fileSingleintent.putExtra("ClassesInfo", info);
                context.startActivity(fileSingleintent);
                break;
            case R.id.tvClassCLItemPractice:
                //习题组织
                Intent mangeintent = new Intent(context, HworkMangeActivity.class);
                mangeintent.putExtra("ClassesInfo", info);
                mangeintent.putExtra("isSingle", isSingle);
                context.startActivity(mangeintent);
                break;
            case R.id.tvClassCLItemInvit:
                // The invitation screen gets only the class GUID, under the key
                // InvitationClassGuid, not the whole ClassesInfo.
                Intent invitintent = new Intent(context, InvitatActivity.class);
                invitintent.putExtra("InvitationClassGuid", info.getClassGuid());
                context.startActivity(invitintent);
                break;
            case R.id.tvClassCLItemMore:
                // The details screen reads the record under ClassDetailData, a different key from
                // the ClassesInfo used by the other screens.
                Intent intent = new Intent(context, ClassDetailesActivity.class);
                intent.putExtra("ClassDetailData", info);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
