package com.belvitia.lelteacher.utils.online;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

/**
 * Purchase check for a locked module (free == 0). The caller never opens the module; this only
 * tells the user why and where to go: a user who is not logged in is offered the login screen,
 * a logged-in user the add-book screen, where the book is unlocked with its SN code ("buy" for a
 * book sold per copy, sellType 1, "unlock" otherwise).
 */
public class BookIntoLimit {
    private final Context context;

    public BookIntoLimit(Context context) {
        this.context = context;
    }

    public void CheckBookLimit(MyBook book) {
        if (TextUtils.isEmpty(MyApplication.instance.getPUserToken())) {
            showDialog(context.getString(R.string.book_fun_tip_unlogin), true, 0);
        } else {
            int sellType = book == null ? 0 : book.getSellType();
            showDialog(sellType == 1 ? "未解锁书本,是否购买?" : context.getString(R.string.book_fun_tip_lock_to_unlock),
                    false, sellType);
        }
    }

    private void showDialog(String msg, final boolean isLogin, int sellType) {
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (!confirm) {
                    return;
                }
                if (isLogin) {
                    ApptoolsKt.jumpLogin(context, false);
                } else {
                    context.startActivity(new Intent(context, LelAddBookActivity.class));
                }
            }
        });
        if (isLogin) {
            dialog.setPositiveButton(context.getString(R.string.to_login));
        } else if (sellType == 1) {
            dialog.setPositiveButton("去购买");
        } else {
            dialog.setPositiveButton(context.getString(R.string.to_unlock));
        }
        dialog.setNegativeButton(context.getString(R.string.str_cancle));
        dialog.show();
    }
}
