/*
 * Searches test papers by name and lists the results grouped under one header per corporation,
 * with actions on each paper to delete it, assign it or open its detail. Pressing the keyboard's
 * search action stores the trimmed text in workName and calls getSeachTestPageList, which posts
 * that text to the server. The callback flattens the reply into lists, and setAdapter hands that
 * list to one long-lived adapter. A confirmed delete and an EventBus refresh event both rerun the
 * search with the stored workName, so the screen shows the last query again. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.belvitia.lelteacher.activity.question;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.home.AddWorkActivity;
import com.belvitia.lelteacher.adapter.question_bank.TesPaSeachListAdapter;
import com.belvitia.lelteacher.bean.TestAssem;
import com.belvitia.lelteacher.bean.classes.SeachTePaInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusTestPage;
import com.belvitia.lelteacher.bean.home.PaperInfo;
import com.belvitia.lelteacher.bean.questionbank.MyTestPageBean;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class SeachTestPageActivity extends BaseActivity {
    @BindView(R.id.ceetSeachTePaInput)
    ContainsEmojiEditText ceetSeachTePaInput;
    @BindView(R.id.tvSeachSeachTePaCancle)
    TextView tvSeachSeachTePaCancle;
    @BindView(R.id.rvSeachTePaList)
    RecyclerView rvSeachTePaList;
    @BindView(R.id.srfSeachTePaList)
    SwipeRefreshLayout srfSeachTePaList;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    private Context context;
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Last submitted search text. Delete and refresh reuse it to repeat the same query.
     */
    private String workName;
    /**
     * Flat list that mixes header rows and paper rows. The adapter is built over this same list
     * and item clicks index into it by position, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<MyTestPageBean> lists;
    private TesPaSeachListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_test_page);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this registration OnEvent never receives
        // refresh events.
        EventBus.getDefault().register(this);
        context = this;
        initData();
        setLisistener();
    }

    private void initData() {
        gson = new Gson();
        request = lelCommonRequest.getInstance();
        lists = new ArrayList<>();
    }

    /**
     * A null or empty workName stops here with a toast, so a blank search sends no request.
     * Otherwise the common request envelope gets a one-entry map {workName: text} as its data and
     * is sent as JSON. The loading animation shows before the call and is hidden in
     * onRequsetResultUI.
     */
    private void getSeachTestPageList() {
        if (TextUtils.isEmpty(workName)) {
            ToastUtils.showShort(context, R.string.str_bunengweikong);
            return;
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        Map<String, String> map = new HashMap<>(1);
        map.put("workName", workName);
        requestData.setData(map);
        String data = gson.toJson(requestData);
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        request.upLoadData(data, lelConsts.GET_SEACHTESTPAGE_LIST, "", new lelCommonRequestCallback<List<SeachTePaInfo>>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(List<SeachTePaInfo> list) throws JSONException {
                // An empty result clears the previous results and shows a toast.
                if (list == null || list.size() == 0) {
                    lists.clear();
                    setAdapter();
                    ToastUtils.showShort(context, R.string.str_seachempty);
                } else {
                    if (lists.size() != 0) {
                        lists.clear();
                    }

                    // Each corporation becomes one header row built from its name, followed by one
                    // row per paper. A null entry or one without a name is skipped along with its
                    // papers. Example: two corporations with 2 and 3 papers give 7 rows: header, 2
                    // papers, header, 3 papers.
                    for (SeachTePaInfo info : list) {
                        if (info == null) {
                            continue;
                        }

                        if (info.getCorpName() == null) {
                            continue;
                        }

                        MyTestPageBean bean = new MyTestPageBean(true, info.getCorpName());
                        lists.add(bean);

                        for (TestAssem assem : info.getQuestionGroupOutList()) {
                            // Flags each paper as a search result before it is wrapped as a row.
                            assem.setSeachInto(true);
                            MyTestPageBean bean1 = new MyTestPageBean(assem);
                            lists.add(bean1);
                        }
                    }
                    // The list is redrawn once, after all rows are added.
                    setAdapter();
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Failures and errors leave lists untouched, so the previous results stay on
                // screen.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorMsg) {
                CommStringUtils.requestBackLogShow(context, errorMsg);
            }
        });

    }

    private void setLisistener() {
        tvSeachSeachTePaCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        ceetSeachTePaInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query, and returning true consumes
                // it. Any other action returns false and gets default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    workName = ceetSeachTePaInput.getText().toString().trim();
                    getSeachTestPageList();
                    return true;
                }
                return false;
            }
        });

        tvSeachSeachTePaCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The first call creates the adapter, the layout manager and the click handling. Later calls
     * pass the same lists to the adapter again so it redraws.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new TesPaSeachListAdapter(R.layout.testassembly_item, R.layout.seachclasstitle_item, lists, context);
            rvSeachTePaList.setLayoutManager(new LinearLayoutManager(context));
            rvSeachTePaList.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position matches an index in lists because the adapter holds that same list.
                    MyTestPageBean bean = lists.get(position);
                    TestAssem testAssem = bean.t;
                    // Header rows carry no paper, so clicks on them do nothing.
                    if (testAssem == null) {
                        return;
                    }
                    if (view.getId() == R.id.tvTestAssemblyItemRemove) {
                        // Deletion needs confirmation. The dialog is dismissed on either button,
                        // and removeTestPage runs only on confirm.
                        CommomDialog dialog = new CommomDialog(context, R.style.dialog, R.string.str_testpage, new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                if (confirm) {
                                    removeTestPage(testAssem);
                                }
                            }
                        });
                        dialog.setNegativeButton(getResources().getString(R.string.str_cancle));
                        dialog.setPositiveButton(getResources().getString(R.string.str_yes));
                        dialog.show();
                    } else if (view.getId() == R.id.tvTestAssemblyItemRelse) {
                        // A paper with zero or fewer questions can't be assigned, so a toast shows
                        // instead of opening AddWorkActivity.
                        if(testAssem.getQuestionNum() <=0){
                            ToastUtils.showShort(context,getString(R.string.no_work_tips));
                            return;
                        }
                        Intent intent = new Intent(context, AddWorkActivity.class);
                        // Copies the fields the assignment screen reads into a PaperInfo passed as
                        // the paperInfo extra.
                        PaperInfo info = new PaperInfo();
                        info.setIsMeCreate(testAssem.getIsMeCreate());
                        info.setCorporationGuid(testAssem.getCorporationGuid());
                        info.setQuestionGroupId(testAssem.getQuestionGroupId());
                        info.setQuestionNum(testAssem.getQuestionNum());
                        info.setTeacherName(testAssem.getTeacherName());
                        info.setWorkName(testAssem.getWorkName());
                        intent.putExtra("paperInfo", info);
                        startActivity(intent);
                    } else if (view.getId() == R.id.tvTestAssemblyItemXiang) {
                        Intent intent = new Intent(context, TestPageDetailActivity.class);
                        // The detail screen receives the whole paper under the
                        // TESTPAGEINTODETAILDATA key.
                        intent.putExtra("TESTPAGEINTODETAILDATA", testAssem);
                        startActivity(intent);
                    }
                }
            });
        } else {
            adapter.setNewData(lists);
        }

    }

    /**
     * Sends {questionGroupId} in the common envelope. On success it reruns the current search so
     * the deleted paper disappears; on failure it only shows a toast and the list stays as it was.
     */
    private void removeTestPage(TestAssem assem) {
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        Map map = new HashMap<>(1);
        map.put("questionGroupId", assem.getQuestionGroupId());
        requestData.setData(map);
        String data = gson.toJson(requestData);
        request.upLoadData(data, lelConsts.REMOVE_TESTPAGE, new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                getSeachTestPageList();
            }

            @Override
            public void onFailures(Exception e) {
                ToastUtils.showShort(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(context, errorMsg);
            }
        });
    }

    /**
     * Delivered on the main thread. Only events of type 5 rerun the current search; all other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusTestPage biz){
        if(biz.getTestpageTyple() == 5){   //刷新
            getSeachTestPageList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds or calls this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
