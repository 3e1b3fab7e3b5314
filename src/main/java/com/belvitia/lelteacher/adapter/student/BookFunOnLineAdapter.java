/*
 * Binds one row per unit of a book and nests a horizontal list of that unit's modules inside each
 * row. Tapping a module first checks its lock flag and may offer login, purchase or unlock through
 * a dialog. An unlocked module with no zip URL is fetched from the server and routed to a screen
 * by its template code. A module with a zip URL is opened from its unpacked folder on disk, or
 * downloaded and unpacked after the user confirms. The hosting BookFunOnLineActivity supplies the
 * loading animation, the download progress dialog and the launch context, while the latest
 * download task and tapped view are kept in fields for deletDownload and the download callbacks.
 */
package com.belvitia.lelteacher.adapter.student;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.onlinelesson.ChimneyActivity;
import com.belvitia.lelteacher.activity.onlinelesson.GameSubmarineActivity;
import com.belvitia.lelteacher.activity.student.book.BookFunOnLineActivity;
import com.belvitia.lelteacher.activity.student.book.ReadDeilFunActivity;
import com.belvitia.lelteacher.activity.student.common.EarTrain3Activity;
import com.belvitia.lelteacher.activity.student.common.KaraokeActivity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.activity.student.common.ListenChoiceActivity;
import com.belvitia.lelteacher.activity.student.common.PicDetailActivity;
import com.belvitia.lelteacher.activity.student.common.SeeandDoActivity;
import com.belvitia.lelteacher.activity.student.common.StoryDubbingActivity;
import com.belvitia.lelteacher.activity.student.common.TeachPoint2Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherPaintActivity;
import com.belvitia.lelteacher.activity.student.common.TeacherVideo3Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherWordActivity;
import com.belvitia.lelteacher.bean.student.LessonIntoData;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChild;
import com.belvitia.lelteacher.bean.student.NewBookFunOLChildList;
import com.belvitia.lelteacher.bean.student.NewBookFunOnLine;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.ReadDetailData;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.downutil.DownloadCommon;
import com.belvitia.lelteacher.utils.encryption.Des3Util;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each outer item is a unit, and its getChildsList() gives the modules shown in the nested list.
 * The book and the NewBookFunOnLine passed in are shared by every row and decide the lock dialog,
 * the saved paths and the launch extras.
 */
public class BookFunOnLineAdapter extends BaseQuickAdapter<NewBookFunOLChild, BaseViewHolder> {
    private BookFunOnLineActivity context;
    private RecyclerView rvBFOLList;
    private NewBookFunOnLine funOnLine;
    private lelCommonRequest request;
    /**
     * Root folder for unpacked downloads. A module's files sit under root/bookName/zipName, and
     * both the on-disk check and the download target are built from it.
     */
    private final String decZipToFile;
    /**
     * View of the module being downloaded. It is made unclickable while the download runs and
     * clickable again on error or finish, and only the most recently tapped view is held.
     */
    private View clickView;
    /**
     * Folder name of the last module passed to clickCheckListener. The download callback reads
     * this field, so it always refers to the most recent tap.
     */
    private String zipName;
    /**
     * Latest download task, kept so deletDownload can cancel it. It stays null until a download is
     * confirmed.
     */
    private DownloadCommon common;
    private MyBook book;
    private String bookName;
    private SharedPreferences preferences;
    private String tokenStr;
    private String appVersion;
    private String source;
    private String token;

    public BookFunOnLineAdapter(int layoutResId, List<NewBookFunOLChild> data, BookFunOnLineActivity context, MyBook book, NewBookFunOnLine funOnLine) {
        super(layoutResId, data);
        this.context = context;
        this.funOnLine = funOnLine;
        request = lelCommonRequest.getInstance();
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
        this.book = book;
        this.bookName = book.getBookName();
        // The same "TeacherUser" preferences file is read for the teacher's token when a module
        // is tapped and again in the purchase dialog.
        preferences = context.getSharedPreferences("TeacherUser", Context.MODE_PRIVATE);
    }

    /**
     * Fills the unit row with the English name (or a fixed "Unit" label) and the Chinese name (or
     * empty), then builds a fresh nested adapter for the unit's modules and wires its click
     * routing.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NewBookFunOLChild item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getEnName())) {
            helper.setText(R.id.tvbfolitemUnit, item.getEnName());
        } else {
            helper.setText(R.id.tvbfolitemUnit, "Unit  ");
        }
        if (!TextUtils.isEmpty(item.getCnName())) {
            helper.setText(R.id.tvbfolitemName, item.getCnName());
        } else {
            helper.setText(R.id.tvbfolitemName, "");
        }
        // A null child list skips the nested list setup and clears the row's nested adapter, so a
        // recycled row never keeps the previous unit's modules.
        if (item.getChildsList() != null) {
            List<NewBookFunOLChildList> lists = item.getChildsList();
            rvBFOLList = helper.getView(R.id.rvbfolitemList);
            final BFOLChildAdapter adapter = new BFOLChildAdapter(R.layout.bfolitem_item, lists, context, bookName);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvBFOLList.setLayoutManager(linearLayoutManager);
            // Decorations stay attached when a row's RecyclerView is recycled, so adding one on
            // every bind would stack the offsets. The count check adds it only once per view.
            if (rvBFOLList.getItemDecorationCount() == 0) {
            rvBFOLList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every module except the first gets a left offset from dp_m_8, so spacing
                    // appears only between items.
                    int position = parent.getChildPosition(view);
                    if (position != 0) {
                        outRect.left = (int) context.getResources().getDimension(R.dimen.dp_m_8);
                    }
                }
            });
            }
            rvBFOLList.setAdapter(adapter);
            // The listener captures this row's item, so position indexes the same list the nested
            // adapter shows.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    NewBookFunOLChildList out = item.getChildsList().get(position);
                    if (out == null) {
                        ToastUtils.showShort(context, "该数据有误， 请退出后重试！");
                        return;
                    }

                    // getFree() == 0 marks a locked module. With no stored token the user
                    // is sent to log in (scateType -1). Otherwise sellType 1 prompts a purchase
                    // and any other value prompts an unlock. The module is never opened in this
                    // branch.
                    if (out.getFree() == 0) {
                        String token = preferences.getString("teacher_token", "");
                        if (TextUtils.isEmpty(token)) {
                            ShowDiog("登录后可解锁更多功能哦!", true, -1);
                        } else {
                            if (funOnLine.getBook().getSellType() == 1) {
                                ShowDiog("未解锁书本,是否购买?", false, funOnLine.getBook().getSellType());
                            } else {
                                ShowDiog("未解锁书本,是否解锁?", false, funOnLine.getBook().getSellType());

                            }
                        }
                        return;
                    }
                    // Modules with no zip URL are served by a server query. Modules with one are
                    // packaged files handled by clickCheckListener.
                    if (TextUtils.isEmpty(out.getZipUrl())) {
                        getQueryData(out);
                    } else {
                        // Stored before the call because the download callbacks use clickView to
                        // block repeat taps.
                        clickView = view;
                        clickCheckListener(out, (RecyclerView) view.getParent(), position, adapter);
                    }
                }
            });
        } else {
            ((RecyclerView) helper.getView(R.id.rvbfolitemList)).setAdapter(null);
        }
    }

    /**
     * Shows the activity's loading animation and posts the module code inside the token-bearing
     * outer parameters to GET_QUERYDATA. On success it decorates the returned QueryTemplateOut and
     * starts the screen for the module's template code. onRequsetResultUI hides the animation, and
     * failures and errors are shown through requestBackLogShow. A JSONException while building the
     * request is only printed, and then no request is sent.
     */
    private void getQueryData(final NewBookFunOLChildList out) {
        try {
            context.isPlayAnimation(true);
            JSONObject mContentJson = StringTUtils.OuterParametersToken(context);
            JSONObject mContentData = new JSONObject();
            mContentData.put("moduleCode", out.getModuleCode());
            mContentJson.put("data", mContentData);
            request.upLoadData(mContentJson.toString(), lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {
                @Override
                public void onRequsetResultUI() {
                    context.isPlayAnimation(false);
                }

                @Override
                public void onSuccess(QueryTemplateOut queryTemplateOut) throws JSONException {
                    // A null result shows a toast and starts no screen.
                    if (queryTemplateOut == null) {
                        ToastUtils.showShort(context, "数据异常，请退出后重试！");
                        return;
                    }
                    // The key path is the book name plus the module code, so book "Phonics" with
                    // module "M05" gives "Phonics_M05". With no book name it is "Default".
                    String fileName = TextUtils.isEmpty(bookName) ? "Default" : bookName + "_" + out.getModuleCode();
                    queryTemplateOut.setKeyPath(fileName);
                    queryTemplateOut.setModuleCode(out.getModuleCode());
                    // Status -1 and the book, module and title fields travel with the object as
                    // the "moduleCode" extra, for every screen reached through the shared launch
                    // below.
                    queryTemplateOut.setStaus(-1);
                    queryTemplateOut.setBook(book);
                    queryTemplateOut.setModuleId(out.getModuleCode());
                    queryTemplateOut.setQueryTempTitle(out.getCnName() + " " + out.getEnName());
                    String templateCode = out.getTemplateCode();
                    Intent intent = null;
                    // The template code picks the screen. T008 opens KaraokeActivity with
                    // moduleCodeIsAudio false, while T011 and T012 open it with true. A code not
                    // listed leaves intent null, and nothing starts.
                    switch (templateCode) {
                        case "T001":
                            intent = new Intent(context, TeachPoint2Activity.class);
                            break;
                        case "T002":
                            intent = new Intent(context, TeacherVideo3Activity.class);
                            break;
                        case "T003":
                            intent = new Intent(context, EarTrain3Activity.class);
                            break;
                        case "T004":
                            intent = new Intent(context, TeacherWordActivity.class);
                            break;
                        case "T005":
                            intent = new Intent(context, TeacherPaintActivity.class);
                            break;
                        case "T006":
                            // T006 does not pass the QueryTemplateOut. It collects each child's
                            // question number into a LessonIntoData (intoType 3, plus book and
                            // module details) and starts LessonControllerActivity itself,
                            // returning before the shared launch. With no list it starts nothing.
                            if (queryTemplateOut.getList() == null) {
                                return;
                            }
                            List<String> queNumList = new ArrayList<>();
                            for (TemplateOutList child : queryTemplateOut.getList()) {
                                queNumList.add(child.getQuestionNum());
                            }
                            LessonIntoData lessonIntoData = new LessonIntoData();
                            lessonIntoData.setIntoTyple(3);
                            lessonIntoData.setQuestionNums(queNumList);
                            lessonIntoData.setBookName(book.getBookName());
                            lessonIntoData.setBookLogo(book.getPublisherUrl());
                            lessonIntoData.setBookId(book.getBookId());
                            lessonIntoData.setModeCode(out.getModuleCode());
                            lessonIntoData.setTemplateCode(out.getTemplateCode());
                            intent = new Intent(context, LessonControllerActivity.class);
                            intent.putExtra("LESSONCONTROLLERDATA", lessonIntoData);
                            intent.putExtra("LessonControllerDataBealoon", true);
                            context.startActivity(intent);
                            return;
                        case "T007":
                            intent = new Intent(context, StoryDubbingActivity.class);
                            break;
                        case "T008":
                            intent = new Intent(context, KaraokeActivity.class);
                            intent.putExtra("moduleCodeIsAudio", false);
                            break;
                        case "T009":
                            intent = new Intent(context, SeeandDoActivity.class);
                            break;
                        case "T010":
                            intent = new Intent(context, ListenChoiceActivity.class);
                            break;
                        case "T011":
                            intent = new Intent(context, KaraokeActivity.class);
                            intent.putExtra("moduleCodeIsAudio", true);
                            break;
                        case "T012":
                            intent = new Intent(context, KaraokeActivity.class);
                            intent.putExtra("moduleCodeIsAudio", true);
                            break;
                        case "T048":
                            intent = new Intent(context, GameSubmarineActivity.class);
                            break;
                        case "T049":
                            intent = new Intent(context, ChimneyActivity.class);
                            break;
                    }
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("moduleCode", queryTemplateOut);
                    context.startActivity(intent);
                }

                @Override
                public void onFailures(Exception failuer) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    StringTUtils.requestBackLogShow(context, error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a packaged module from disk if its folder exists, and otherwise asks to download and
     * unpack it there. The caller only passes modules with a non-empty zip URL, so the outer check
     * holds on that path.
     */
    private void clickCheckListener(final NewBookFunOLChildList out, final RecyclerView rvMCList, int position, final BFOLChildAdapter adapter) {
        // downloaded units live under <decZipToFile>/<bookName>/<zipName>
        zipName = out.getEnName() + out.getUnitName() + "&" + out.getVersion();
        // fileFind lists paths under the book's folder. A match must equal root + "/" + bookName +
        // "/" + zipName exactly.
        List<String> fileFind = StringTUtils.fileFind(decZipToFile, bookName);
        final String urlZip = out.getZipUrl();
        if (!TextUtils.isEmpty(out.getZipUrl())) {
            // Download icon of the tapped cell, looked up by position in the nested list. It is
            // hidden once the unit is on disk.
            final ImageView imageViewDown = (ImageView) adapter.getViewByPosition(rvMCList, position, R.id.ivBFOLChildDownload);
            // An unpacked copy exists, so it opens directly with no download, and the download icon
            // is hidden here.
            if (fileFind.contains(decZipToFile + "/" + bookName + "/" + zipName)) {
                if (imageViewDown.getVisibility() == View.VISIBLE) {
                    imageViewDown.setVisibility(View.INVISIBLE);
                }
                Intent intent = null;
                // Only two codes open from disk. T013 opens ReadDeilFunActivity with a
                // ReadDetailData carrying the book and module codes, and T014 opens
                // PicDetailActivity. Any other code starts nothing, and both screens receive the
                // relative folder "bookName/zipName" as zipFileName.
                if (out.getTemplateCode().equals("T013")) {
                    new Intent(context, ReadDeilFunActivity.class);
                    ReadDetailData rddata = new ReadDetailData();
                    rddata.setBook(book);
                    rddata.setModuleId(out.getModuleCode());
                    rddata.setModuleCode(out.getModuleCode());
                    rddata.setTemplateCode(out.getTemplateCode());
                    intent = new Intent(context, ReadDeilFunActivity.class);
                    intent.putExtra("ReadDetailData", rddata);
                } else if (out.getTemplateCode().equals("T014")) {
                    intent = new Intent(context, PicDetailActivity.class);
                }
                if (intent == null) {
                    return;
                }
                intent.putExtra("zipFileName", bookName + "/" + zipName);
                context.startActivity(intent);

            } else {
                // The confirm dialog owns the download start. Nothing is fetched unless the user
                // agrees.
                CommomDialog dialog = new CommomDialog(context, R.style.dialog, "确认下载该内容吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Cancelling just closes the dialog. Confirming creates a new
                        // DownloadCommon that replaces the field, so deletDownload can only cancel
                        // the most recent download.
                        if (confirm) {
                            dialog.dismiss();
                            common = new DownloadCommon();
                            common.DownLoadAndDecZip(decZipToFile + "/" + bookName + "/" + zipName, urlZip, new DownloadCommon.downloadCallback() {
                                @Override
                                public void onPrepPreExecute() {
                                    // Shows the activity's progress dialog and blocks the tapped
                                    // view, so tapping it again cannot start a second download
                                    // while this one runs.
                                    context.playOrCancleDialog(true);
                                    context.setDownProgress(100);
                                    if (imageViewDown.getVisibility() == View.GONE) {
                                        imageViewDown.setVisibility(View.VISIBLE);
                                    }
                                    clickView.setClickable(false);
                                }

                                @Override
                                public void onProgressUpdate(int progress) {
                                    // Each progress value is passed straight to the activity's
                                    // progress display and logged.
                                    context.setDownProgress(progress);
                                    LogUtil.e("BFOL_TAG", "进度：" + progress);
                                }

                                @Override
                                public void onProgressUpdateError() {
                                    // On failure the view is re-enabled, the dialog is closed and
                                    // the download icon is shown again, so the user can retry.
                                    clickView.setClickable(true);
                                    context.playOrCancleDialog(false);
                                    context.setDownProgress(100);
                                    imageViewDown.setVisibility(View.VISIBLE);
                                    ToastUtils.showShort(context, "下载异常，请稍后重试");
                                }

                                @Override
                                public void onPostExecute() {
                                    // Success hides the icon and closes the dialog but does not
                                    // open the module. The next tap finds the unpacked folder and
                                    // opens it directly.
                                    imageViewDown.setVisibility(View.INVISIBLE);
                                    clickView.setClickable(true);
                                    context.playOrCancleDialog(false);
                                    context.setDownProgress(100);
                                }

                                @Override
                                public void onErrorMsg(String errorMsg) {
                                    ToastUtils.showShort(context, errorMsg);
                                }
                            });
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Shows a yes/no dialog whose positive label matches the case: login when isLogin is true,
     * purchase for scateType 1, and unlock otherwise. Either button dismisses it, and only confirm
     * acts. The login case goes to the login screen, and the unlock case opens LelAddBookActivity.
     */
    private void ShowDiog(String msg, final boolean isLogin, final int scateType) {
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
                    if (scateType == 1) {
                        preferences = context.getSharedPreferences("TeacherUser", Context.MODE_PRIVATE);
                        tokenStr = preferences.getString("teacher_token", "");
                        try {
                            if (TextUtils.isEmpty(tokenStr)) {
                                token = null;
                            } else {
                                token = Des3Util.encode(tokenStr);
                                token = token.replaceAll(" ", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        source = "ANDROID";
                        appVersion = APKVersionCodeUtils.getVerName(context);
                    } else {
                        Intent intent = new Intent(context, LelAddBookActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
        if (isLogin) {
            dialog.setPositiveButton("去登录");
        } else {
            if (scateType == 1) {
                dialog.setPositiveButton("去购买");
            } else {
                dialog.setPositiveButton("去解锁");
            }
        }
        dialog.setNegativeButton("否");
        dialog.show();
    }

    /**
     * Cancels the latest download, if one was started, and closes the activity's progress dialog.
     * When common is null it does nothing.
     */
    public void deletDownload() {
        if (common != null) {
            common.CancaleTask();
            context.playOrCancleDialog(false);
            context.setDownProgress(100);
        }
    }
}
