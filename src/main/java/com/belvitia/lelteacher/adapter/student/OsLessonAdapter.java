/*
 * Binds weekly lesson rows, each with a week indicator image, a connector, Chinese and English
 * names with fallback text, and an optional resource bank block. It then fills a nested horizontal
 * list of the lesson's children through OLChildAdapters. A tap on a child passes the shared
 * isClick guard and is then checked for free and status. It ends in a buy or unlock dialog leading
 * to LelAddBookActivity, a toast, or a launch of QueryUnitDataActivity with the child and a
 * combined code.
 */
package com.belvitia.lelteacher.adapter.student;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.book.QueryUnitDataActivity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.OsLeesonChild;
import com.belvitia.lelteacher.bean.student.OsLessonOut;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.List;

public class OsLessonAdapter extends BaseQuickAdapter<OsLessonOut, BaseViewHolder> {

    private Context context;
    private List<OsLessonOut> data;
    private MyBook book;
    /**
     * Shared by every row and nested list, this is true while a tap is being handled, so later
     * taps are ignored until a dialog closes, an error path resets it, or reSeumClick is called.
     */
    private boolean isClick;

    public OsLessonAdapter(int layoutResId, List<OsLessonOut> data, Context activity, MyBook book) {
        super(layoutResId, data);
        this.context = activity;
        this.data = data;
        this.book = book;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OsLessonOut lessonOut) {
        if (lessonOut == null) {
            return;
        }
        ImageView ivOLItemInductor = baseViewHolder.getView(R.id.ivOLItemInductor);
        LinearLayout llOsLessonOutWeek = baseViewHolder.getView(R.id.llOsLessonOutWeek);
        // Without a week image the indicator is hidden and the week block keeps only dp_30 of left
        // padding; with one it gets dp_100, the image loads, and taps on it reach the host's child
        // click listener.
        if (TextUtils.isEmpty(lessonOut.getWeekImgUrl())) {
            llOsLessonOutWeek.setPadding((int) context.getResources().getDimension(R.dimen.dp_30), 0, 0, 0);
            ivOLItemInductor.setVisibility(View.GONE);
        } else {
            ivOLItemInductor.setVisibility(View.VISIBLE);
            llOsLessonOutWeek.setPadding((int) context.getResources().getDimension(R.dimen.dp_100), 0, 0, 0);
            Glide.with(context.getApplicationContext()).load(lessonOut.getWeekImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivOLItemInductor);
            baseViewHolder.addOnClickListener(R.id.ivOLItemInductor);
        }
        // The connector is hidden only on the last row, found by comparing the layout position
        // with the size of data.
        if (baseViewHolder.getLayoutPosition() == data.size() - 1) {
            baseViewHolder.setVisible(R.id.ivOLItemLianjie, false);
        } else {
            baseViewHolder.setVisible(R.id.ivOLItemLianjie, true);
        }
        // An empty or null name shows a single space.
        if (!TextUtils.isEmpty(lessonOut.getCnName())) {
            baseViewHolder.setText(R.id.tvOLItemLessonName, lessonOut.getCnName());
        } else {
            baseViewHolder.setText(R.id.tvOLItemLessonName, " ");
        }
        if (!TextUtils.isEmpty(lessonOut.getEnName())) {
            baseViewHolder.setText(R.id.tvOLItemLessonNameEn, lessonOut.getEnName());
        } else {
            baseViewHolder.setText(R.id.tvOLItemLessonNameEn, " ");
        }
        if (!TextUtils.isEmpty(lessonOut.getWeekCnName())) {
            baseViewHolder.setText(R.id.tvOLItemWeekCN, lessonOut.getWeekCnName());
            baseViewHolder.setText(R.id.tvOLItemWeekBank, lessonOut.getWeekCnName() + "资源库");
        } else {
            // Missing week names leave fixed placeholder text in both the week label and the
            // resource bank label.
            baseViewHolder.setText(R.id.tvOLItemWeekCN, "第  周");
            baseViewHolder.setText(R.id.tvOLItemWeekBank, "第  周资源库");
        }
        if (!TextUtils.isEmpty(lessonOut.getWeekEnName())) {
            baseViewHolder.setText(R.id.tvOLItemWeekEN, lessonOut.getWeekEnName());
            baseViewHolder.setText(R.id.tvOLItemWeekBankEn, lessonOut.getWeekEnName() + "  Resource Bank");
        } else {
            baseViewHolder.setText(R.id.tvOLItemWeekEN, "第  周");
            baseViewHolder.setText(R.id.tvOLItemWeekBankEn, "week Resource Bank");
        }
        // The resource bank block is shown and clickable only when hasResources is nonzero.
        if (lessonOut.getHasResources() == 0) {
            baseViewHolder.setVisible(R.id.rlOLItemWeekResourcr, false);
        } else {
            baseViewHolder.setVisible(R.id.rlOLItemWeekResourcr, true);
            baseViewHolder.addOnClickListener(R.id.rlOLItemWeekResourcr);
        }

        // Without children the nested list's adapter is cleared, so a recycled row does not keep
        // the previous lesson's items.
        if (lessonOut.getChildsList() == null) {
            ((RecyclerView) baseViewHolder.getView(R.id.rvOLItemLessonList)).setAdapter(null);
            return;
        }
        // Copies the lesson's sellType into each child, because the click handler reads the buy or
        // unlock choice from the child.
        for (OsLeesonChild item : lessonOut.getChildsList()) {
            item.setSellType(lessonOut.getSellType());
        }
        RecyclerView rvOLItemLessonList = baseViewHolder.getView(R.id.rvOLItemLessonList);
        OLChildAdapters adapter = new OLChildAdapters(R.layout.oslessonchildsingle_item, lessonOut.getChildsList(), context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOLItemLessonList.setLayoutManager(linearLayoutManager);
        while (rvOLItemLessonList.getItemDecorationCount() > 0) rvOLItemLessonList.removeItemDecorationAt(0);
        rvOLItemLessonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every child except the first gets a left offset of dp_m_10.
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = (int) context.getResources().getDimension(R.dimen.dp_m_10);
                }
            }
        });
        rvOLItemLessonList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (isClick) {
                    return;
                }
                isClick = true;
                // i indexes the same list that was handed to OLChildAdapters.
                OsLeesonChild child = lessonOut.getChildsList().get(i);
                if (child == null) {
                    ToastUtils.showShort(context, "该数据有误， 请退出后重试！");
                    isClick = false;
                    return;
                }
                // A child whose free is 0 opens the dialog, asking to buy for sellType 1 and to
                // unlock otherwise, and isClick stays true until the dialog closes.
                if (child.getFree() == 0) {
                    if (child.getSellType() == 1) {
                        ShowDiog("未解锁书本,是否购买?", false, child.getSellType(), child.getCode());
                    } else {
                        ShowDiog("未解锁书本,是否解锁?", false, child.getSellType(), child.getCode());
                    }
                    return;
                }
                // A status of 0 blocks entry with a toast and releases the guard.
                if (child.getStatus() == 0) {
                    ToastUtils.showShort(context, "请完成上一个模块！");
                    isClick = false;
                    return;
                }

                // Attaches the book and copies code into moduleId before the child is sent as the
                // OsLessonToData extra.
                child.setMyBook(book);
                child.setModuleId(child.getCode());
                Intent intent = new Intent(context, QueryUnitDataActivity.class);
                intent.putExtra("OsLessonToData", child);
                // For example, lesson code "A" and child code "B" give "A_B"; after the launch
                // isClick stays set until reSeumClick runs.
                intent.putExtra("INTODATA", lessonOut.getCode() + "_" + child.getCode());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Closing the dialog either way dismisses it and clears isClick, and only confirming
     * navigates: to login when isLogin is set, to LelAddBookActivity otherwise. Both calls in this
     * adapter pass false.
     */
    private void ShowDiog(String msg, boolean isLogin, int sellType, String code) {
        CommomDialog dialog = new CommomDialog(context, R.style.dialog, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                isClick = false;
                if (!confirm) {
                    return;
                }
                if (isLogin) {
                    ApptoolsKt.jumpLogin(context, false);
                } else {
                    Intent intent = new Intent(context, LelAddBookActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // The positive button text follows the same choice: login, buy for sellType 1, or unlock.
        if (isLogin) {
            dialog.setPositiveButton("去登录");
        } else {
            if (sellType == 1) {
                dialog.setPositiveButton("去购买");
            } else {
                dialog.setPositiveButton("去解锁");
            }
        }
        dialog.setNegativeButton("否");
        dialog.show();
    }

    /**
     * Lets the host release the tap guard, since a successful launch leaves it set.
     */
    public void reSeumClick() {
        isClick = false;
    }
}
