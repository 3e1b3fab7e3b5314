/*
 * Binds each unit of a book's course list into a themed card that holds a horizontal row of module
 * tiles, and sends taps on those tiles to the right screen. convert picks the card look from the
 * book's theme type, shows the unit title, then attaches a fresh child adapter whose listeners
 * dispatch by module type. Some types fetch module data over the network and open a player screen,
 * some look for an unpacked zip on disk and either open it or offer to download it, and locked
 * tiles prompt for login or unlock. The isClick flag, clickView, zipName, decZipToFile and the
 * current download object are shared by all rows, so they always reflect the latest tap. The host
 * activity supplies the loading animation, the download progress dialog and every screen start.
 */
package com.belvitia.lelteacher.adapter.student;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.student.book.BookFunNewActivity;
import com.belvitia.lelteacher.activity.student.book.ReadDeilFunActivity;
import com.belvitia.lelteacher.activity.student.common.EarTrain3Activity;
import com.belvitia.lelteacher.activity.student.common.LelAddBookActivity;
import com.belvitia.lelteacher.activity.student.common.PicDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayDetailActivity;
import com.belvitia.lelteacher.activity.student.common.PicGayFollowActivity;
import com.belvitia.lelteacher.activity.student.common.TeacherVideo3Activity;
import com.belvitia.lelteacher.activity.student.common.TeacherWordActivity;
import com.belvitia.lelteacher.bean.student.ApiPicBookOut;
import com.belvitia.lelteacher.bean.student.LessonIntoData;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBFChildInfo;
import com.belvitia.lelteacher.bean.student.NewBookFun;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.ReadDetailData;
import com.belvitia.lelteacher.bean.student.TemplateOutList;
import com.belvitia.lelteacher.bean.student.UnitModules;
import com.belvitia.lelteacher.bean.student.UnitModulesChild;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.downutil.DownloadCommon;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 新版课程列表
 */
public class NewBookFunAdapter extends BaseQuickAdapter<UnitModules, BaseViewHolder> {
    /**
     * Host screen, used as the Context and for its loading animation, download progress dialog and
     * progress value, which is why the constructor takes this concrete type.
     */
    private BookFunNewActivity context;
    /**
     * Read only in the unlock prompt, to pass the book's sell type.
     */
    private NewBookFun fun;
    /**
     * Shared request helper from getInstance, used by both network lookups.
     */
    private lelCommonRequest commonRequest;
    /**
     * Book shown by this list: its theme type picks the card look, and its name and id feed
     * download paths, key paths and the data handed to launched screens.
     */
    private MyBook nbook;
    /**
     * Created anew for each confirmed download, so it holds the latest one. It stays null until
     * the first download, and deletDownload does nothing while it is null.
     */
    private DownloadCommon common;//下载
    /**
     * Chooses and opens the screen for a template code in GetModuleTypeChildNewInfo.
     */
    private OnLineIntoActivity intoUtils;
    /**
     * Set on each zip check as enName + unitName + "&" + version, e.g. "Story" + "Unit1" + "&" +
     * "2" gives "Story&Unit1"… more exactly "StoryUnit1&2", the folder name under the book folder.
     */
    private String zipName;//zip名称
    /**
     * Unpack root, swapped between the LELstudentUnit and LELstudentPic folders on each zip check,
     * so it holds whichever root the last tap used.
     */
    private String decZipToFile;//解压路径
    /**
     * Shared by every row, so while one tile's request is running, taps on tiles in any unit are
     * ignored.
     */
    private boolean isClick;
    //来判断点击的是哪个view
    private View clickView;

    /**
     * Stores the collaborators and sets the starting unpack root. Nothing is fetched here, and
     * rows are bound later by BaseQuickAdapter.
     */
    public NewBookFunAdapter(int layoutResId, List<UnitModules> data, BookFunNewActivity context, MyBook nbook, NewBookFun fun, OnLineIntoActivity intoUtils) {
        super(layoutResId, data);
        this.context = context;
        this.fun = fun;
        this.nbook = nbook;
        this.intoUtils = intoUtils;
        commonRequest = lelCommonRequest.getInstance();
        // Starts on the unit folder. clickCheckListener switches it to the picture-book folder for
        // type 12.
        decZipToFile = lelConsts.BOOKDOWNLOAD_PATH + "LELstudentUnit";
    }


    /**
     * Called for each visible unit row, including recycled holders, so every view it touches is
     * reset here: the theme images and colour, the title, the nested list's decorations and its
     * adapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, UnitModules unitModules) {
        if (unitModules == null) return;
        // Branches are tested top to bottom and the first match wins. For example, theme type 25
        // matches the 16/17/25 branch and stops there.
        if (nbook.getThemType() == 1) {
            setThemeShow(helper, R.drawable.newbookfunitemkuang_yellow, R.mipmap.newbookfunitemunit24, "#ff6f06",
                    (int) context.getResources().getDimension(R.dimen.dp_9));
        } else if (nbook.getThemType() == 7) {
            setThemeShow(helper, R.mipmap.newbookfunotheritemkuangs, R.mipmap.newbookfunotheritemunits, "#713d28", 0);
        } else if (nbook.getThemType() == 9) {
            setThemeShow(helper, R.mipmap.newbookfunotheritemkuang, R.mipmap.newbookfunotheritemunit, "#723d95",
                    (int) context.getResources().getDimension(R.dimen.dp_5));
        } else if (nbook.getThemType() == 10) {
            setThemeShow(helper, R.drawable.newbookfunitemkuang_yellow, R.mipmap.newbookfunitemunitss, "#ffffff",
                    (int) context.getResources().getDimension(R.dimen.dp_4));
        } else if (nbook.getThemType() == 11) {
            setThemeShow(helper, R.drawable.newbookfunitemkuang_lightyellow, R.mipmap.newbookfunitemunitsss, "#ffffff",
                    (int) context.getResources().getDimension(R.dimen.dp_6));
            // Only theme type 11 turns on ivNewBookFunItemHuDie.
            helper.setVisible(R.id.ivNewBookFunItemHuDie, true);
        } else if (nbook.getThemType() == 16 || nbook.getThemType() == 17 || nbook.getThemType() == 25) {
            setThemeShow(helper, R.drawable.newbookfunitemkuang_16, R.mipmap.newbookfunitemunit16, "#a27e4e",
                    (int) context.getResources().getDimension(R.dimen.dp_3));
        } else if (nbook.getThemType() == 18) {
            setThemeShow(helper, R.mipmap.newbookfunitemkuang_18, R.mipmap.newbookfunitemunit18, "#a27e4e",
                    (int) context.getResources().getDimension(R.dimen.dp_6));
        } else if (nbook.getThemType() == 19 || nbook.getThemType() == 20) {
            setThemeShow(helper, R.mipmap.newbookfunitemkuang_19, R.mipmap.newbookfunitemunit19, "#a27e4e",
                    (int) context.getResources().getDimension(R.dimen.dp_2));
        } else if (nbook.getThemType() == 24 || nbook.getThemType() == 25 || nbook.getThemType() == 26 || nbook.getThemType() == 27 ||
                nbook.getThemType() == 28 || nbook.getThemType() == 29 || nbook.getThemType() == 30 || nbook.getThemType() == 31 ||
                nbook.getThemType() == 52) {
            setThemeShow(helper, R.mipmap.newbookfunitemkuang_24, R.mipmap.newbookfunitemunit24, "#ff6f06",
                    (int) context.getResources().getDimension(R.dimen.dp_9));
        } else if (nbook.getThemType() == 33) {
            setThemeShow(helper, R.drawable.newbookfunitemkuang_yellow, R.mipmap.newbookfunitemunit19, "#713d28",
                    (int) context.getResources().getDimension(R.dimen.dp_2));
        } else if (nbook.getThemType() == 34) {
            setThemeShow(helper, R.drawable.rect_st_3ab4e8_20, R.mipmap.newbookfunitemunit34, "#ffffff",
                    (int) context.getResources().getDimension(R.dimen.dp_2));
        } else if (nbook.getThemType() == 42) {
            setThemeShow(helper, R.drawable.rect_st_84e7f9_20, R.mipmap.newbookfunitemunit42, "#a27e4e",
                    (int) context.getResources().getDimension(R.dimen.dp_2));
        } else if (nbook.getThemType() == 43 || nbook.getThemType() == 44 || nbook.getThemType() == 45 || nbook.getThemType() == 46
                || nbook.getThemType() == 47 || nbook.getThemType() == 48) {
            setThemeShow(helper, R.drawable.newbookfunitemkuang_lightyellow, R.mipmap.newbookfunitemunit18, "#ffffff",
                    (int) context.getResources().getDimension(R.dimen.dp_6));
        } else if (nbook.getThemType() == 49 || nbook.getThemType() == 51) {
            setThemeShow(helper, R.drawable.rectangle_st_ffd366_20, R.drawable.rectangle_sost_ffd366_25, "#525252",
                    (int) context.getResources().getDimension(R.dimen.dp_9));
        } else if (nbook.getThemType() == 50) {
            setThemeShow(helper, R.drawable.rectangle_st_49a338_20, R.drawable.rectangle_sost_49a338_25, "#7caa1b",
                    (int) context.getResources().getDimension(R.dimen.dp_9));
        } else if (nbook.getThemType() == 54) {
            setThemeShow(helper, R.drawable.newbookfunitemkuang_54, R.drawable.rectangle_sost_f3eabd_25, "#ff6f06",
                    (int) context.getResources().getDimension(R.dimen.dp_9));
        } else {
            // Look for any theme type not listed above, e.g. 0 or 2.
            setThemeShow(helper, R.drawable.newbookfunitemkuang_pink, R.mipmap.newbookfunitemunit, "#ffffff",
                    (int) context.getResources().getDimension(R.dimen.dp_4));
        }
        // A null or empty title writes "" so a recycled holder does not keep the previous unit's
        // title.
        if (!TextUtils.isEmpty(unitModules.getFirstTitle())) {
            helper.setText(R.id.tvNewBookFunItemUnit, unitModules.getFirstTitle());
        } else {
            helper.setText(R.id.tvNewBookFunItemUnit, "");
        }
        // The click listeners below capture this list, so a tapped position indexes straight into
        // this unit's modules.
        final List<UnitModulesChild> unitModulesChildren = unitModules.getModules();
        // With no modules, the nested list is left without an adapter.
        if (unitModulesChildren == null) {
            ((RecyclerView) helper.getView(R.id.rvNewBookFunItem)).setAdapter(null);
            // Returns before any listener is attached, so a unit without modules has no clickable
            // tiles.
            return;
        }

        RecyclerView rvNewBFClidList = helper.getView(R.id.rvNewBookFunItem);
        // A new child adapter is built on every bind. The book name is passed along to it.
        final NewBFChildAdapter adapter = new NewBFChildAdapter(R.layout.newbookfunchlid_item, unitModulesChildren, context, nbook.getBookName());
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNewBFClidList.setLayoutManager(manager);
        while (rvNewBFClidList.getItemDecorationCount() > 0) rvNewBFClidList.removeItemDecorationAt(0);
        rvNewBFClidList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first tile sits flush at the start, and every later tile gets a dp_38 left
                // gap.
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = (int) context.getResources().getDimension(R.dimen.dp_38);
                }

            }

        });
        rvNewBFClidList.setAdapter(adapter);
        //单击跳转
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter baseAdapter, final View view, final int position) {
                // isClick is set here. It is cleared once the network request started below
                // ends, or at once for types 3 and 4, so further taps are ignored meanwhile.
                if (isClick) {
                    return;
                } else {
                    isClick = true;
                }
                // Dispatch by module type. Types 1, 2, 5 and 6 fetch module data by id. Types 3
                // and 4 check the local zip, which runs synchronously, so the flag is cleared
                // right after. Every other type fetches a template by lesson module code.
                final UnitModulesChild childItem = unitModulesChildren.get(position);
                if (childItem.getModuleTypeId() == 1 || childItem.getModuleTypeId() == 2 || childItem.getModuleTypeId() == 5 || childItem.getModuleTypeId() == 6) {
                    GetModuleTypeChildInfo(childItem);
                } else if (childItem.getModuleTypeId() == 3 || childItem.getModuleTypeId() == 4) {
                    // Saved so clickCheckListener can read which view was hit and the download
                    // callbacks can lock and unlock it.
                    clickView = view;
                    clickCheckListener(childItem, rvNewBFClidList, position, adapter);
                    isClick = false;
                } else {
                    GetModuleTypeChildNewInfo(childItem, position, adapter);
                }
            }
        });
        //Item 中子 view 点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseAdapter, final View view, final int position) {
                // This handler does not check or set isClick, so child-view taps are not blocked
                // by a running request.
                final UnitModulesChild childItem = unitModulesChildren.get(position);
                // A tile with free == 0 is locked. With no user token the prompt offers login.
                // Otherwise it offers unlocking and passes the book's sell type.
                if (childItem.getFree() == 0) {
                    if (TextUtils.isEmpty(MyApplication.instance.getPUserToken())) {
                        ShowDiog("登录后可解锁更多功能哦!", true, -1);
                        isClick = false;
                    } else {
                        ShowDiog("未解锁书本,是否解锁?", false, fun.getBook().getSellType());
                    }
                }

                // This check is separate from the lock check above, so a type-12 tile runs the zip
                // check whether or not the prompt was shown. The id saved in clickView picks the
                // follow-read or read screen later.
                if (childItem.getModuleTypeId() == 12) {
                    clickView = view;
                    clickCheckListener(childItem, rvNewBFClidList, position, adapter);
                }
            }
        });
    }



    /**
     * Looks up a module's content by moduleId and opens the screen matching the module type the
     * server returns. The loading animation and isClick are released in onRequsetResultUI.
     */
    public void GetModuleTypeChildInfo(final UnitModulesChild childItem) {
        try {
            JSONObject outObj = StringTUtils.OuterParametersToken(context);//外层
            JSONObject innerObj = new JSONObject();//内层
            innerObj.put("moduleId", childItem.getModuleId());
            // Asks for page 1 with a page size of 999, so one call fetches the whole list in
            // practice.
            innerObj.put("pageCount", 999);
            innerObj.put("pageNum", 1);
            outObj.put("data", innerObj);
            // The animation starts before the request. The callback's onRequsetResultUI stops it
            // and reopens tapping.
            context.playOrCancleAninaton(true);
            commonRequest.upLoadData(outObj.toString(), lelConsts.GETMODULESCILD, "", new lelCommonRequestCallback<NewBFChildInfo>() {
                @Override
                public void onRequsetResultUI() {
                    context.playOrCancleAninaton(false);
                    isClick = false;
                }

                @Override
                public void onSuccess(NewBFChildInfo vNewBFChildInfo) throws JSONException {
                    if (vNewBFChildInfo == null) {
                        return;
                    }
                    // Only a non-null template list leads to a screen. A null list ends the call
                    // with nothing opened.
                    List<TemplateOutList> childInfoList = vNewBFChildInfo.getPageOut().getData();
                    if (childInfoList != null) {
                        // Bundles the template list with the book and the tile's fields. Types 1,
                        // 2 and 6 receive it under the "moduleCode" extra.
                        QueryTemplateOut queryData = new QueryTemplateOut();
                        queryData.setList(childInfoList);
                        queryData.setBook(nbook);
                        queryData.setModuleCode(childItem.getLessonModuleCode());
                        queryData.setModuleCode(childItem.getModuleCode());
                        queryData.setTemplateCode(childItem.getTemplateCode());
                        queryData.setUnitName(childItem.getUnitName());
                        queryData.setStaus(-1);
                        queryData.setVersion(childItem.getVersion());
                        queryData.setCoverImg(childItem.getCoverUrlTwo());
                        queryData.setModuleId(String.valueOf(childItem.getModuleId()));
                        queryData.setQueryTempTitle(childItem.getCnName() + " " + childItem.getEnName());
                        Intent into = null;
                        // The target screen is chosen from the response's moduleTypeId, not the
                        // tile's.
                        if (vNewBFChildInfo.getModuleTypeId() == 1) {
                            into = new Intent(context, EarTrain3Activity.class);
                        } else if (vNewBFChildInfo.getModuleTypeId() == 2) {
                            into = new Intent(context, TeacherVideo3Activity.class);
                        } else if (vNewBFChildInfo.getModuleTypeId() == 6) {
                            into = new Intent(context, TeacherWordActivity.class);
                        } else if (vNewBFChildInfo.getModuleTypeId() == 5) {
                            // Type 5 goes to the lesson controller with its own LessonIntoData
                            // instead of queryData, then returns early.
                            LessonIntoData vLessonIntoData = new LessonIntoData();

                            vLessonIntoData.setIntoTyple(2);
                            vLessonIntoData.setContentId(childItem.getContentId());
                            vLessonIntoData.setBookName(nbook.getBookName());
                            vLessonIntoData.setBookLogo(nbook.getPublisherUrl());
                            vLessonIntoData.setBookId(nbook.getBookId());
                            vLessonIntoData.setModeCode(childItem.getModuleCode());
                            vLessonIntoData.setTemplateCode(childItem.getTemplateCode());
                            Intent lessonIntent = new Intent(context, LessonControllerActivity.class);
                            lessonIntent.putExtra("LESSONCONTROLLERDATA", vLessonIntoData);
                            lessonIntent.putExtra("LessonControllerDataBealoon", true);
                            context.startActivity(lessonIntent);
                            return;
                        }
                        // A response type other than 1, 2, 5 or 6 leaves into null, so nothing
                        // opens.
                        if (into == null) return;
                        into.putExtra("moduleCode", queryData);
                        context.startActivity(into);
                    }


                }

                @Override
                public void onFailures(final Exception pE) {
                    // Exceptions are reported through requestBackLogShow with the "RESULTTIMEOUT"
                    // key. Server errors pass their message as it is.
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(final String pError) {
                    StringTUtils.requestBackLogShow(context, pError);
                }
            });
        } catch (JSONException pE) {
            // A JSON build failure means no request was started, so onRequsetResultUI will not
            // run. isClick has to be cleared here, or every later tap would be ignored.
            pE.printStackTrace();
            isClick = false;
        }
    }



    /**
     * Fetches a template by the tile's lesson module code (parsed from the "templateOut" key),
     * fills it with book and tile details and a key path, then lets intoUtils open the screen for
     * its template code.
     */
    private void GetModuleTypeChildNewInfo(final UnitModulesChild childItem, final int position, final NewBFChildAdapter adapter) {
        try {
            JSONObject outObj = StringTUtils.OuterParametersToken(context);//外层
            JSONObject innerObj = new JSONObject();//内层
            innerObj.put("moduleCode", childItem.getLessonModuleCode());
            outObj.put("data", innerObj);
            context.playOrCancleAninaton(true);
            commonRequest.upLoadData(outObj.toString(), lelConsts.GET_QUERYDATA, "templateOut", new lelCommonRequestCallback<QueryTemplateOut>() {
                @Override
                public void onRequsetResultUI() {
                    context.playOrCancleAninaton(false);
                    isClick = false;
                }

                @Override
                public void onSuccess(QueryTemplateOut queryDataOut) throws JSONException {
                    if (queryDataOut == null) {
                        // A null response shows a toast and opens nothing. The animation and
                        // isClick are still released in onRequsetResultUI.
                        ToastUtils.showShort(context, "数据异常，请退出后重试！");
                        return;
                    }
                    String keyPath;
                    // Key path rule: with letter L and lesson code C it is "L_C", or just "C" for
                    // template T030, and "Default" when the letter is empty. For example, letter
                    // "A" and code "M01" give "A_M01", or "M01" for T030.
                    String letter = StringTUtils.replaceBookNameLetter(nbook.getBookName());
                    if (!TextUtils.isEmpty(letter)) {
                        keyPath = letter + "_" + childItem.getLessonModuleCode();
                        if (queryDataOut.getTemplateCode().equals("T030")) {
                            keyPath = childItem.getLessonModuleCode();
                        }
                    } else {
                        keyPath = "Default";
                    }
                    queryDataOut.setKeyPath(keyPath);
                    queryDataOut.setModuleCode(childItem.getLessonModuleCode());
                    queryDataOut.setStaus(-1);
                    queryDataOut.setBoolI(nbook.getBookId());
                    queryDataOut.setBook(nbook);
                    queryDataOut.setVersion(childItem.getVersion());
                    queryDataOut.setUnitId(childItem.getUnitId());
                    queryDataOut.setUnitName(childItem.getUnitName());

                    queryDataOut.setQueryTempTitle(childItem.getCnName() + " " + childItem.getEnName());
                    queryDataOut.setCoverImg(childItem.getCoverUrlTwo());

                    // T025 and T026 show a not-supported toast, but the data is still passed to
                    // intoUtils below.
                    if (queryDataOut.getTemplateCode().equals("T025") || queryDataOut.getTemplateCode().equals("T026")) {
                        ToastUtils.showShort(context, "暂不不支持此模板！");
                    }
                    // When intoUtils reports failure for T030, T044 or T036, the tile is set again
                    // at its position so the child adapter redraws it.
                    intoUtils.IntoActivityByTemplateCode(queryDataOut, new OnLineIntoActivity.CallBackUi() {
                        @Override
                        public void callBackUiListener(final boolean isSucc) {
                            if (!isSucc) {
                                if (queryDataOut.getTemplateCode().equals("T030") || queryDataOut.getTemplateCode().equals("T044")
                                        || queryDataOut.getTemplateCode().equals("T036")) {
                                    adapter.setData(position, childItem);
                                }
                            }
                        }
                    });

                }


                @Override
                public void onFailures(final Exception pE) {
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(final String pError) {
                    StringTUtils.requestBackLogShow(context, pError);
                }
            });
        } catch (JSONException pE) {
            pE.printStackTrace();
            isClick = false;
        }
    }

    private void clickCheckListener(final UnitModulesChild childItem, final RecyclerView rvNewBFClidList,
                                    final int position, final NewBFChildAdapter adapter) {
        // Resets the root to the unit folder first, then the type check below picks the final
        // root.
        decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
        zipName = childItem.getEnName() + childItem.getUnitName() + "&" + childItem.getVersion();
        // Picture books (type 12) unpack under LELstudentPic and all other types under
        // LELstudentUnit. With root R this gives R/LELstudentPic/<book>/<zipName>.
        if (childItem.getModuleTypeId() == 12) {
            decZipToFile = decZipToFile.replace("LELstudentUnit", "LELstudentPic");
        } else {
            decZipToFile = decZipToFile.replace("LELstudentPic", "LELstudentUnit");
        }
        // Full folder path that the download unpacks into and that the existence check compares
        // against.
        final String finalFilePath = decZipToFile + "/" + nbook.getBookName() + "/" + zipName;

        // Lists entries for this book under the chosen root. contains compares whole path strings,
        // so finalFilePath must match a listed entry exactly.
        List<String> list = StringTUtils.fileFind(decZipToFile, nbook.getBookName());
        final String urlZip = childItem.getZipUrl();
        // With no zip URL there is nothing to open or fetch, so only the error toast shows.
        if (!TextUtils.isEmpty(childItem.getZipUrl())) {
            // The tile's "not downloaded" overlay. It is hidden once the content is on disk and
            // shown again if a download fails.
            final RelativeLayout rlNewBFChildItemNoDown = (RelativeLayout) adapter.getViewByPosition(rvNewBFClidList,
                    position, R.id.rlNewBFChildItemNoDown);

            if (list.contains(finalFilePath)) {
                if (rlNewBFChildItemNoDown.getVisibility() == View.VISIBLE)
                    rlNewBFChildItemNoDown.setVisibility(View.INVISIBLE);
                // Callers pass only types 3, 4 or 12, so one of the branches below always sets
                // intent.
                Intent intent = null;
                if (childItem.getModuleTypeId() == 3) {
                    intent = new Intent(context, ReadDeilFunActivity.class);
                    ReadDetailData readDetailData = new ReadDetailData();
                    readDetailData.setBook(nbook);
                    readDetailData.setModuleCode(childItem.getModuleCode());
                    readDetailData.setTemplateCode(childItem.getTemplateCode());
                    readDetailData.setModuleId(childItem.getModuleId() + "");
                    intent.putExtra("ReadDetailData", readDetailData);
                } else if (childItem.getModuleTypeId() == 4) {
                    intent = new Intent(context, PicDetailActivity.class);
                } else if (childItem.getModuleTypeId() == 12) {
                    ApiPicBookOut vApiPicBookOut = new ApiPicBookOut();
                    vApiPicBookOut.setBid(childItem.getPicBookId());
                    vApiPicBookOut.setPicBookImgUrl(childItem.getCoverUrl());
                    // The picture book was unpacked to LELstudentPic/<book>/<zipName> (enName + unitName
                    // + "&" + version), and the reading screens look in <picBookName>/<version>.
                    vApiPicBookOut.setVersion(zipName);
                    vApiPicBookOut.setPicBookName(nbook.getBookName());
                    // The follow-read button (ivPicFllow) opens the follow screen with type
                    // "PONUN". Any other view opens the reading screen with "READ".
                    if (clickView.getId() == R.id.ivPicFllow) {
                        intent = new Intent(context, PicGayFollowActivity.class);
                        intent.putExtra("type", "PONUN");
                    } else {
                        intent = new Intent(context, PicGayDetailActivity.class);
                        intent.putExtra("type", "READ");
                    }
                    intent.putExtra("ApiPicBook", vApiPicBookOut);
                }
                // Every target gets the path of the unpacked folder relative to its root,
                // "<book>/<zipName>".
                intent.putExtra("zipFileName", nbook.getBookName() + "/" + zipName);
                context.startActivity(intent);
            } else {
                // Content not on disk: asks first, and only on confirm downloads the zip and
                // unpacks it into finalFilePath.
                CommomDialog dialog = new CommomDialog(context, R.style.dialog, "确认下载该内容吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(final Dialog dialog, final boolean confirm) {
                        dialog.dismiss();
                        if(confirm) {
                            // Replaces any earlier download object, so deletDownload cancels the
                            // newest one.
                            common = new DownloadCommon();
                            common.DownLoadAndDecZip(finalFilePath, urlZip, new DownloadCommon.downloadCallback() {
                                @Override
                                public void onPrepPreExecute() {
                                    // Shows the progress dialog and locks the tapped view so it
                                    // cannot start a second download meanwhile.
                                    context.playOrCancleDialog(true);
                                    context.setDownProgress(100);
                                    clickView.setClickable(false);
                                }

                                @Override
                                public void onProgressUpdate(final int progress) {
                                    context.setDownProgress(progress);
                                }

                                @Override
                                public void onProgressUpdateError() {
                                    // On failure the overlay comes back, the view is unlocked, the
                                    // dialog closes and a retry toast shows.
                                    if (rlNewBFChildItemNoDown.getVisibility() == View.INVISIBLE)
                                        rlNewBFChildItemNoDown.setVisibility(View.VISIBLE);
                                    clickView.setClickable(true);
                                    context.playOrCancleDialog(false);
                                    context.setDownProgress(100);
                                    ToastUtils.showShort(context, "下载异常，请稍后重试");
                                }

                                @Override
                                public void onPostExecute() {
                                    // On success the overlay is hidden, but the content does not
                                    // open by itself. The next tap finds the folder and opens it.
                                    context.playOrCancleDialog(false);
                                    context.setDownProgress(100);
                                    clickView.setClickable(true);
                                    if (rlNewBFChildItemNoDown.getVisibility() == View.VISIBLE)
                                        rlNewBFChildItemNoDown.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onErrorMsg(final String msg) {

                                }

                            });
                        }
                    }
                });
                dialog.show();
            }
        } else {
            ToastUtils.showShort(context, "下载路径出错，请稍后重试！");
        }
    }

    /**
     * Two-button prompt. On confirm, isLogin true jumps to login and false opens
     * LelAddBookActivity. On cancel it only closes.
     */
    private void ShowDiog(String msg, boolean isLogin, int sellType) {
        CommomDialog diog = new CommomDialog(context, R.style.dialog, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(final Dialog dialog, final boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    if (isLogin) {
                        ApptoolsKt.jumpLogin(context, false);
                    } else {
                        Intent intent = new Intent(context, LelAddBookActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
        // The positive label follows the same flag: "去登录" for login, "去解锁" for unlocking.
        if (isLogin) {
            diog.setPositiveButton("去登录");
        } else {
            diog.setPositiveButton("去解锁");
        }
        diog.setNegativeButton("否");
        diog.show();

    }

    /**
     * Cancels the current download and closes its progress UI. It acts only after a download has
     * been started, which is also when clickView has been set.
     */
    public void deletDownload() {
        if (common != null) {
            clickView.setClickable(true);
            common.CancaleTask();
            context.setDownProgress(100);
            context.playOrCancleDialog(false);
        }
    }

    /**
     * Sets the card's frame image and unit image and parses the title colour from a hex string
     * such as "#ff6f06".
     */
    private void setThemeShow(BaseViewHolder helper, int background, int img, String color, int textSize) {
        TextView textView = helper.getView(R.id.tvNewBookFunItemUnit);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        helper.setImageResource(R.id.ivNewBookFunItem, background);
        helper.setImageResource(R.id.ivNewBookFunItemImg, img);
        textView.setTextColor(Color.parseColor(color));
    }

}
