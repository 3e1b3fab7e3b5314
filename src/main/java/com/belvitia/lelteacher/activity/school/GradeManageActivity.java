/*
 * Lets a user list, add, rename, annotate, lock and delete the grades of one corporation, whose
 * record arrives in the launching intent. Every server call builds a common request through
 * RequestUpdataParms, puts a JSON payload into it, serializes it with Gson and sends it through
 * the shared lelCommonRequest. Each call's callback hides the loading overlay and handles success,
 * failure and error codes. The grade list is paged: pageNum and gradeManagerInfos are shared by
 * refresh, load-more and every edit, and the adapter is rebuilt after a refresh or an add. Row
 * actions keep views of the last clicked row in fields, and later request callbacks update those
 * views, so they reflect whichever row was clicked last.
 */
package com.belvitia.lelteacher.activity.school;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.adapter.GradeManagerAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.school.GradeManagerInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.ViewChild;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.ComEditDialog;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Views are bound by ButterKnife in onCreate, so the bound fields below are null before that call.
 */
public class GradeManageActivity extends BaseBroadActivity {
    @BindView(R.id.ivExit)
    ImageView ivExit;
    @BindView(R.id.ivEditComplete)
    ImageView ivEditComplete;
    @BindView(R.id.tvAddRemarks)
    TextView tvAddRemarks;
    @BindView(R.id.tvAddLock)
    TextView tvAddLock;
    @BindView(R.id.tvAddDelete)
    TextView tvAddDelete;
    @BindView(R.id.llCommonClsPerNoData)
    LinearLayout llCommonClsPerNoData;
    @BindView(R.id.rfGradeManage)
    SwipeRefreshLayout rfGradeManage;
    @BindView(R.id.rvGradeManage)
    RecyclerView rvGradeManage;
    @BindView(R.id.etRemarks)
    TextView etRemarks;
    @BindView(R.id.rlAddTeacher)
    RelativeLayout rlAddTeacher;
    @BindView(R.id.tvAddGradeName)
    EditText tvAddGradeName;
    @BindView(R.id.rlAddGrade)
    RelativeLayout rlAddGrade;
    @BindView(R.id.rlAddClassBarNotId)
    RelativeLayout rlAddClassBarNotId;
    @BindView(R.id.tvAddTeacher)
    TextView tvAddTeacher;
    @BindView(R.id.gradeAll)
    RelativeLayout gradeAll;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;

    private Context context;
    private BsCoporation coporation;
    /**
     * True while a row's name editor is open. It is one flag for all rows, and both a successful
     * list load and a finished rename reset it.
     */
    private boolean isUpdateName;
    private GradeManagerAdapter gradeAdapter;
    private lelCommonRequest request;
    /**
     * Read by showAddGradeView to decide whether the add form is shown, so it is set before each
     * call.
     */
    private boolean isAddGrade;
    /**
     * One-based page that getGradeList requests next. Load-more raises it, and a failed load
     * lowers it again, never below 1.
     */
    private int pageNum = 1;
    /**
     * Rows shown by the adapter; setAdapter hands this same list to it, and row positions from
     * clicks index into it.
     */
    private ArrayList<GradeManagerInfo> gradeManagerInfos;
    /**
     * Rebuilt empty at the start of each write request and refilled by a successful
     * updateGradeInfo with the same items as gradeManagerInfos.
     */
    private ArrayList<GradeManagerInfo> gradeManagerInfoList;
    private String corporationGuid;
    private boolean isLock;
    private GradeManagerInfo gradeManagerInfo;
    /**
     * This field and the item view fields near it hold views of the most recently clicked row,
     * looked up on each child click. Request callbacks that finish later write to these views, not
     * to the row at their position.
     */
    private TextView addGradeNameItem;
    private EditText tvAddGradeNameItem;
    private ImageView ivEditCompleteItem;
    /**
     * Name shown when the row editor was opened, compared with the trimmed edit to skip a request
     * when nothing changed.
     */
    private String gradNameBefore;
    private boolean isUpdateRemark;
    private TextView tvLockItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grade_manage_activity);
        ButterKnife.bind(this);

        // Set before initData, whose first load passes context to RequestUpdataParms.
        context = this;
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        rfGradeManage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over at page 1 with a fresh list. Dropping the adapter
                // makes setAdapter build a new one around that list, since the old adapter still
                // holds the old list.
                pageNum = 1;
                gradeManagerInfos = new ArrayList<>();
                gradeAdapter = null;
                getGradeList();
            }
        });
        rlAddTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before showAddGradeView, which reads it. The remark from
                // any earlier add is then cleared and hidden.
                isAddGrade = true;
                showAddGradeView();
                etRemarks.setVisibility(View.GONE);
                etRemarks.setText("");
            }
        });
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivEditComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed only for this check; addGradeOnCorporation sends the
                // untrimmed text.
                if (TextUtils.isEmpty(tvAddGradeName.getText().toString().trim())) {
                    ToastUtils.showShort(GradeManageActivity.this, "级别名称不能为空");
                } else {
                    addGradeOnCorporation();
                }
            }
        });

        tvAddRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertRemark();
            }
        });

        tvAddLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add form's lock button only shows a prompt. Locking goes through
                // updateStatuOrDelete, which needs the guid of a grade already in the list.
                ToastUtils.show(GradeManageActivity.this, "请先完成级别信息", 0);
            }
        });

        tvAddDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the add form; the remark text stays until the form is opened again.
                isAddGrade = false;
                showAddGradeView();
            }
        });

    }

    /**
     * Opens the remark dialog for the add form. Confirming copies the entered text into etRemarks
     * and shows it when it is not empty; cancelling leaves the remark as it was.
     */
    private void alertRemark() {
        ComEditDialog comEditDialog = new ComEditDialog(GradeManageActivity.this, R.style.dialog, "备注", new ComEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String remarks) {
                if (confirm) {
                    etRemarks.setText("" + remarks);
                    if (!TextUtils.isEmpty(remarks)) {
                        etRemarks.setVisibility(View.VISIBLE);
                    }
                }
                dialog.dismiss();
            }
        });
        comEditDialog.show();
        // Clearing these window flags lets the dialog take input focus, and the soft input mode
        // opens the keyboard with it.
        comEditDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        comEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Sends the add-form grade to the server and, on success, closes the form and reloads page 1
     * with a new adapter. The remark is read from etRemarks, so only text confirmed in alertRemark
     * is sent.
     */
    private void addGradeOnCorporation() {
        gradeManagerInfoList = new ArrayList<>();
        gradeManagerInfoList.clear();
        // The overlay is started only if it is hidden, so a request made while another runs does
        // not restart the animation; the request's callback hides it.
        if (rlLottieLoading.getVisibility() == View.GONE) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject addGradeInfo = new JSONObject();
        String tvGradeName = tvAddGradeName.getText().toString();
        String tvRemark = "";
        // An empty remark is sent as a single space rather than an empty string.
        if (TextUtils.isEmpty(etRemarks.getText())) {
            tvRemark = " ";
        } else {
            tvRemark = etRemarks.getText().toString();
        }
        addGradeInfo.put("gradeName", tvGradeName);
        addGradeInfo.put("corporationGuid", corporationGuid);
        addGradeInfo.put("remark", tvRemark);//备注
        requestData.setData(addGradeInfo);
        String reqString = new Gson().toJson(requestData);
        request.upLoadData(reqString, lelConsts.ADDBSGRADE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // isAddGrade is cleared before showAddGradeView so that the call hides and empties
                // the form.
                isAddGrade = false;
                gradeAdapter = null;
                pageNum = 1;
                // The refresh indicator turned on here is turned off by the callback of the reload
                // started below.
                rfGradeManage.setRefreshing(true);
                showAddGradeView();
                getGradeList();
            }

            @Override
            public void onFailures(Exception failuresJson) {
                CommStringUtils.requestBackLogShow(GradeManageActivity.this, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String fail) {
                // The code -6006 goes to the common handler, like a timeout does; any other code
                // is shown as a toast.
                if (fail.equals("-6006"))
                    CommStringUtils.requestBackLogShow(GradeManageActivity.this, fail);
                else
                    ToastUtils.showShort(GradeManageActivity.this, fail);
            }
        });
    }

    private void initView() {
        ViewChild.flrEditType(tvAddGradeName, 15);
    }

    /**
     * Reads the corporation from the intent extra "BsCoporation". The request singleton and the
     * empty list must exist before any load starts.
     */
    private void initData() {
        coporation = (BsCoporation) getIntent().getSerializableExtra("BsCoporation");
        corporationGuid = coporation.getCorporationGuid();
        request = lelCommonRequest.getInstance();
        gradeManagerInfos = new ArrayList<>();
        // With no corporation guid, nothing is loaded.
        if (corporationGuid == null) {
            return;
        }
        // isAddGrade is still false here, so this hides and clears the add form before the first
        // load.
        showAddGradeView();
        getGradeList();
    }

    /**
     * Clears the add-form name field and shows or hides the form by isAddGrade. When the form is
     * shown, focus goes to the name field and is taken from the remark view.
     */
    private void showAddGradeView() {
        tvAddGradeName.setHintTextColor(Color.GRAY);
        tvAddGradeName.setText("");
        if (isAddGrade) {
            tvAddGradeName.requestFocus();
            rlAddGrade.setVisibility(View.VISIBLE);
            ViewChild.setFocus(etRemarks, false);
        } else {
            rlAddGrade.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches page pageNum of this corporation's grades. The payload carries pageNum and
     * corporationGuid, and "allGradeOuts" is passed to upLoadData along with the typed callback,
     * which receives the page as a list. Later pages are appended to the list, while page 1
     * replaces it.
     */
    private void getGradeList() {
        if (rlLottieLoading.getVisibility() == View.GONE) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject gradeInfo = new JSONObject();
        gradeInfo.put("pageNum", pageNum);
        gradeInfo.put("corporationGuid", corporationGuid);
        requestData.setData(gradeInfo);
        String reqString = new Gson().toJson(requestData);
        request.upLoadData(reqString, lelConsts.GETALLBSGRADE, "allGradeOuts", new lelCommonRequestCallback<List<GradeManagerInfo>>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                // Also ends the pull-to-refresh spinner, including the one turned on after an add.
                rfGradeManage.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<GradeManagerInfo> json) throws JSONException {
                if (json != null && json.size() > 0) {
                    // A fresh list discards any open name-editor state.
                    isUpdateName = false;
                    llCommonClsPerNoData.setVisibility(View.GONE);
                    // Page 1 replaces what is shown; later pages are appended.
                    if (pageNum == 1 && gradeManagerInfos.size() != 0) {
                        gradeManagerInfos.clear();
                    }
                    gradeManagerInfos.addAll(json);
                    setAdapter();

                    if (gradeManagerInfos.size() == 0) {
                        llCommonClsPerNoData.setVisibility(View.VISIBLE);
                    } else {
                        llCommonClsPerNoData.setVisibility(View.GONE);
                        // (pageNum - 1) * 10 + 10 is pageNum * 10, the row count if every page so
                        // far held 10 rows. Example: page 2 leaving 17 rows gives 17 < 20, so
                        // load-more ends; 20 rows means a full page, so more may follow.
                        if (gradeManagerInfos.size() < (pageNum - 1) * 10 + 10) {
                            gradeAdapter.loadMoreEnd();
                        } else {
                            gradeAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // An empty later page just ends load-more; an empty first page shows the
                    // no-data view.
                    if (pageNum > 1 && gradeAdapter != null) {
                        gradeAdapter.loadMoreEnd();
                    } else {
                        llCommonClsPerNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception failuresJson) {
                CommStringUtils.requestBackLogShow(GradeManageActivity.this, "RESULTTIMEOUT");
                if (gradeAdapter != null) {
                    gradeAdapter.loadMoreFail();
                }
                // pageNum was advanced before this request, so it is stepped back and the next
                // load-more asks for the same page again.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onError(String fail) {
                if (fail.equals("-6006"))
                    CommStringUtils.requestBackLogShow(GradeManageActivity.this, fail);
                else
                    ToastUtils.showShort(GradeManageActivity.this, fail);
                if (gradeAdapter != null) {
                    gradeAdapter.loadMoreFail();
                }
                if (pageNum > 1) {
                    pageNum--;
                } else {
                    // A failed first page leaves nothing to show, so the no-data view appears.
                    llCommonClsPerNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the adapter around gradeManagerInfos on first use, or after a refresh or an add
     * cleared it; otherwise it hands the adapter the list again. Both listeners are set again on
     * every call, replacing the earlier ones.
     */
    private void setAdapter() {

        if (gradeAdapter == null) {
            gradeAdapter = new GradeManagerAdapter(R.layout.grade_manage_item, gradeManagerInfos);
            rvGradeManage.setLayoutManager(new LinearLayoutManager(context));
            rvGradeManage.setAdapter(gradeAdapter);
        } else {
            gradeAdapter.setNewData(gradeManagerInfos);
        }

// 滚动监听
        gradeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request, and a failed request rolls it back.
                pageNum++;
                getGradeList();
            }
        });

        gradeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each of the row's views is looked up on every child click and kept in fields,
                // since the dialogs and request callbacks that finish later use them.
                TextView etRemarksItem = (TextView) adapter.getViewByPosition(rvGradeManage, position, R.id.etRemarks);
                tvAddGradeNameItem = (EditText) adapter.getViewByPosition(rvGradeManage, position, R.id.tvAddGradeName);
                ViewChild.flrEditType(tvAddGradeNameItem, 15);
                addGradeNameItem = (TextView) adapter.getViewByPosition(rvGradeManage, position, R.id.addGradeNameContent);
                ivEditCompleteItem = (ImageView) adapter.getViewByPosition(rvGradeManage, position, R.id.ivEditComplete);
                tvLockItem = (TextView) adapter.getViewByPosition(rvGradeManage, position, R.id.tvLock);
                ViewChild.clearFocus(rvGradeManage);
                switch (view.getId()) {
                    case R.id.ivEditComplete:
                        // A grade with status 1 cannot be renamed. The same check guards delete
                        // and remark, but the lock button has no such check, so it can also
                        // unlock.
                        if (gradeManagerInfos.get(position).getStatus() == 1) {
                            return;
                        }
                        // The first click opens the name editor and saves the current name; the
                        // second click saves the edit or closes the editor.
                        if (!isUpdateName) {
                            addGradeNameItem.setVisibility(View.INVISIBLE);
                            tvAddGradeNameItem.setVisibility(View.VISIBLE);
                            ViewChild.setFocus(tvAddGradeNameItem, true);
                            ivEditCompleteItem.setImageResource(R.mipmap.editsuc);
                            gradNameBefore = addGradeNameItem.getText().toString();
                            isUpdateName = true;
                        } else {
                            if (TextUtils.isEmpty(tvAddGradeNameItem.getText().toString().trim())) {
                                ToastUtils.showShort(GradeManageActivity.this, "请输入级别名称");
                                ViewChild.setFocus(tvAddGradeNameItem, true);
                                // Resetting the flag makes the next click reopen the editor and
                                // save gradNameBefore again.
                                isUpdateName = false;

                            } else {

                                // Trailing spaces do not count as a change: with "A" shown, typing
                                // "A " closes the editor without any request.
                                if (gradNameBefore.equals(tvAddGradeNameItem.getText().toString().trim())) {
                                    ivEditCompleteItem.setImageResource(R.mipmap.bianji);
                                    addGradeNameItem.setVisibility(View.VISIBLE);
                                    tvAddGradeNameItem.setVisibility(View.GONE);
                                    isUpdateName = false;
                                } else {
                                    String remark = tvAddGradeNameItem.getText().toString().trim();
                                    // remark here holds the trimmed new name, which type 1 tells
                                    // updateGradeInfo to send as the grade name.
                                    if (!TextUtils.isEmpty(remark)) {
                                        updateGradeInfo(1, position, remark);
                                    }
                                }

                            }

                        }

                        break;
                    case R.id.tvLock://锁定
                        // Type 1 toggles the lock, with no confirmation.
                        updateStatuOrDelete(1, position);
                        break;
                    case R.id.tvDelete://删除
                        if (gradeManagerInfos.get(position).getStatus() == 1) {
                            return;
                        }
                        // Type 2 deletes the grade, but only after the user confirms.
                        confirmDelete(2, position);
                        break;
                    case R.id.tvRemarks://备注
                        // Any open name editor on this row is hidden before the status check, so a
                        // locked row also leaves edit mode.
                        addGradeNameItem.setVisibility(View.VISIBLE);
                        tvAddGradeNameItem.setVisibility(View.INVISIBLE);
                        if (gradeManagerInfos.get(position).getStatus() == 1) {
                            return;
                        }
                        alertUpdateRemark(2, position, etRemarksItem);
                        break;

                }
            }
        });
    }

    /**
     * Opens the remark dialog prefilled with the row's remark. Confirming shows the new text at
     * once and sends it with updateGradeInfo; the only caller passes type 2, so the remark is what
     * changes. Cancelling hides the remark view when it is empty.
     */
    private void alertUpdateRemark(int type, int position, TextView etRemarksItem) {
        ComEditDialog comEditDialog = new ComEditDialog(GradeManageActivity.this, R.style.dialog, "备注", new ComEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String remarks) {
                if (confirm) {
                    dialog.dismiss();
                    etRemarksItem.setText("" + remarks);
                    updateGradeInfo(type, position, remarks);
                    if (!TextUtils.isEmpty(remarks)) {
                        etRemarksItem.setVisibility(View.VISIBLE);
                    }
                } else {
                    dialog.dismiss();
                    if (TextUtils.isEmpty(etRemarksItem.getText().toString().trim())) {
                        etRemarksItem.setVisibility(View.GONE);
                    }
                }

            }
        });
        // A blank remark prefills the dialog with an empty field rather than whitespace.
        if (!TextUtils.isEmpty(etRemarksItem.getText().toString().trim())) {
            comEditDialog.setContentText("" + etRemarksItem.getText().toString());
        } else {
            comEditDialog.setContentText("");
        }
        comEditDialog.show();
        comEditDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        comEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Asks with a yes/no dialog and runs updateStatuOrDelete only on confirm; the dialog closes
     * either way.
     */
    private void confirmDelete(int type, int position) {
        CommomDialog commomDialog = new CommomDialog(GradeManageActivity.this, R.style.dialog, "是否删除级别", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    updateStatuOrDelete(type, position);
                } else {
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setNegativeButton("否");
        commomDialog.setPositiveButton("是");
        commomDialog.show();
    }

    /**
     * Sends type 1 to toggle the lock of the grade at position, or type 2 to delete it, naming the
     * grade by its gradeGuid. On success the row is changed locally, and the list is not reloaded.
     */
    private void updateStatuOrDelete(int type, int position) {
        gradeManagerInfoList = new ArrayList<>();
        gradeManagerInfoList.clear();
        if (rlLottieLoading.getVisibility() == View.GONE) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject updateGradeInfo = new JSONObject();
        updateGradeInfo.put("gradeGuid", gradeManagerInfos.get(position).getGradeGuid());
        updateGradeInfo.put("type", type);
        // This is the same guid as corporationGuid, read again from the intent's record.
        updateGradeInfo.put("corporationGuid", coporation.getCorporationGuid());
        requestData.setData(updateGradeInfo);
        String reqString = new Gson().toJson(requestData);
        request.upLoadData(reqString, lelConsts.UPDATEBSGRADELOCKORREMOVE, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                rfGradeManage.setRefreshing(false);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                if (type == 1) {
                    // Type 1 flips the lock label and the status, with 1 becoming 0 and any other
                    // value becoming 1, then redraws the row. tvLockItem is the last clicked row's
                    // view, which is this row when the click came from its lock button.
                    tvLockItem.setText(tvLockItem.getText().toString().equals("解锁") ? "锁定" : "解锁");
                    gradeManagerInfos.get(position).setStatus(gradeManagerInfos.get(position).getStatus() == 1 ? 0 : 1);
                    gradeAdapter.setData(position, gradeManagerInfos.get(position));
                } else {
                    // The adapter removes the row from the data it was given, which setAdapter set
                    // to gradeManagerInfos, so the size check below sees the removal.
                    gradeAdapter.remove(position);
                    if (gradeManagerInfos.size() < 1) {
                        llCommonClsPerNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception failuresJson) {
                CommStringUtils.requestBackLogShow(GradeManageActivity.this, "RESULTTIMEOUT");
                if (gradeAdapter != null) {
                    gradeAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String fail) {
                if (fail.equals("-6006"))
                    CommStringUtils.requestBackLogShow(GradeManageActivity.this, fail);
                else
                    ToastUtils.showShort(GradeManageActivity.this, fail);
            }
        });
    }

    /**
     * Sends a rename (type 1) or a remark change (type 2) for the grade at position. The field
     * that is not changing is copied from the stored item, so the server always gets both.
     * Example: type 2 with "note" sends the stored name and the remark "note".
     */
    private void updateGradeInfo(int type, int position, String name) {
        gradeManagerInfoList = new ArrayList<>();
        gradeManagerInfoList.clear();
        if (rlLottieLoading.getVisibility() == View.GONE) {
            lottieLoading.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        JSONObject updateGradeInfo = new JSONObject();
        updateGradeInfo.put("corporationGuid", corporationGuid);
        updateGradeInfo.put("gradeGuid", gradeManagerInfos.get(position).getGradeGuid());
        updateGradeInfo.put("gradeName", type == 1 ? name : gradeManagerInfos.get(position).getGradeName());
        updateGradeInfo.put("remark", type == 2 ? name : gradeManagerInfos.get(position).getRemark());
        updateGradeInfo.put("type", type);
        requestData.setData(updateGradeInfo);
        String reqString = new Gson().toJson(requestData);
        request.upLoadData(reqString, lelConsts.UPDATEBSGRADETEXT, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
                rfGradeManage.setRefreshing(false);
                gradeAll.setFocusable(true);
                gradeAll.setFocusableInTouchMode(true);
                // Whatever the outcome, a rename leaves the row in display mode and clears the
                // open-editor flag.
                if (type == 1) {
                    ivEditCompleteItem.setImageResource(R.mipmap.bianji);
                    tvAddGradeNameItem.setText("");
                    addGradeNameItem.setVisibility(View.VISIBLE);
                    tvAddGradeNameItem.setVisibility(View.GONE);
                    isUpdateName = false;
                }

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                ivEditCompleteItem.setImageResource(R.mipmap.bianji);
                // The edited item is patched in place and the main list is handed back to the
                // adapter.
                for (int i = 0; i < gradeManagerInfos.size(); i++) {
                    if (i == position) {
                        if (type == 1) {
                            gradeManagerInfos.get(i).setGradeName(name);
                        } else if (type == 2) {
                            gradeManagerInfos.get(i).setRemark(name);
                        }

                    }
                    gradeManagerInfoList.add(gradeManagerInfos.get(i));
                }
                ViewChild.setFocus(rfGradeManage, true);
                if (type == 1) {
                    ivEditCompleteItem.setImageResource(R.mipmap.bianji);
                    // For a rename, the row's label takes the edited text, and then the editor is
                    // hidden and emptied.
                    addGradeNameItem.setText(tvAddGradeNameItem.getText());
                    addGradeNameItem.setVisibility(View.VISIBLE);
                    tvAddGradeNameItem.setVisibility(View.GONE);
                    tvAddGradeNameItem.setText("");
                }
                // The adapter is given the patched list so the row redraws from the model.
                gradeAdapter.setNewData(gradeManagerInfos);
            }

            @Override
            public void onFailures(Exception failuresJson) {
                CommStringUtils.requestBackLogShow(GradeManageActivity.this, "RESULTTIMEOUT");
                if (gradeAdapter != null) {
                    gradeAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String fail) {
                if (fail.equals("-6006"))
                    CommStringUtils.requestBackLogShow(GradeManageActivity.this, fail);
                else
                    ToastUtils.showShort(GradeManageActivity.this, fail);
            }
        });
    }

}
