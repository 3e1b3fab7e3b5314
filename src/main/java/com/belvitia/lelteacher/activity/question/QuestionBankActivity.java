/*
 * Shows a paged list of questions fetched from a server, filtered by a chosen book, unit and
 * search text, and lets the user tick questions into a selection that is posted over EventBus when
 * leaving. onCreate binds the views, initData seeds the selection from the intent and sends both
 * the first page request and the book list request, and initListener wires search, refresh, reset,
 * select-all and send. infoList is the one list the question adapter draws, while choiceList holds
 * the picks and is matched to loaded items by question number, so ticks come back after reloads.
 * serchbe and serchbePageNum keep the browsed list while the search bar is open, and pageNum
 * drives paging between getSeachQuestionList and the load-more listener.
 */
package com.belvitia.lelteacher.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.adapter.CourseListAdapter;
import com.belvitia.lelteacher.adapter.question_bank.QueBookListAdapter;
import com.belvitia.lelteacher.adapter.question_bank.QueWeekListAdapter;
import com.belvitia.lelteacher.bean.CourseInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusTestPage;
import com.belvitia.lelteacher.bean.questionbank.QueBankBook;
import com.belvitia.lelteacher.bean.questionbank.QueBankWeek;
import com.belvitia.lelteacher.lesson.LessonControllerActivity;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.CourseListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.GetQuestionDetail;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.MyItemDecorationEnd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBankActivity extends BaseActivity {

    @BindView(R.id.ivQueBankBack)
    ImageView ivQueBankBack;
    @BindView(R.id.ivResetChoice)
    TextView ivResetChoice;
    @BindView(R.id.rvQueBankList)
    RecyclerView rvQueBankList;
    @BindView(R.id.llChoicedAllItem)
    LinearLayout llChoicedAllItem;
    @BindView(R.id.cbChoiceAll)
    TextView cbChoiceAll;
    @BindView(R.id.tvCoicedNumber)
    TextView tvCoicedNumber;
    @BindView(R.id.tvTestAssemblyScanCours)
    TextView tvTestAssemblyScanCours;
    @BindView(R.id.rlQueBankContralBg)
    RelativeLayout rlQueBankContralBg;
    @BindView(R.id.tvAddClassTitle)
    TextView tvAddClassTitle;
    @BindView(R.id.etQueBankInputSeach)
    EditText etQueBankInputSeach;
    @BindView(R.id.tvQueStionCancleSea)
    TextView tvQueStionCancleSea;
    @BindView(R.id.llQueBankInputBg)
    LinearLayout llQueBankInputBg;
    @BindView(R.id.tvQueBankInputSeach)
    TextView tvQueBankInputSeach;
    @BindView(R.id.llCommonNoData)
    LinearLayout llCommonNoData;
    @BindView(R.id.srfQueBank)
    SwipeRefreshLayout srfQueBank;
    @BindView(R.id.rvQueBankBookList)
    RecyclerView rvQueBankBookList;
    @BindView(R.id.rvQueBankWeekList)
    RecyclerView rvQueBankWeekList;
    @BindView(R.id.rlQueBankBoUniBg)
    LinearLayout rlQueBankBoUniBg;
    @BindView(R.id.tvQueBankBookSelect)
    TextView tvQueBankBookSelect;
    @BindView(R.id.tvQueBankUnitSelect)
    TextView tvQueBankUnitSelect;
    @BindView(R.id.tvCommonNoDataTips)
    TextView tvCommonNoDataTips;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    /**
     * This activity itself, used for requests, adapters, toasts and intents.
     */
    private Context context;
    /**
     * The same instance is handed to CourseListAdapter, so clearing and refilling it changes what
     * the list shows once setAdapter redraws.
     */
    private List<CourseInfo> infoList; //题库请求的数据集合
    private List<CourseInfo> serchbe;   //放入临时列表的题库请求数据集合
    /**
     * Entries may come from earlier pages or from the intent, so they are matched to loaded items
     * by question number rather than by identity.
     */
    private List<CourseInfo> choiceList;    //用户选中的题目
    private List<CourseInfo> testPaList;  //用来接收试卷传过来的选中列表集合

    /**
     * Search text sent as the question-number filter; null until the first search, set to "" when
     * the search bar is cancelled.
     */
    private String questionName;
    /**
     * 1-based page of the latest request; raised before a load-more and lowered again if that
     * request fails.
     */
    private int pageNum;
    /**
     * pageNum that belongs to the list held in serchbe.
     */
    private int serchbePageNum = 1;
    /**
     * Fetches one question's full content for SeacherQuestion.
     */
    private GetQuestionDetail detail;
    private CourseListAdapter adapter;
    private Gson gson;
    private lelCommonRequest request;
    /**
     * Read from the intent and passed to CourseListAdapter only.
     */
    private boolean isTestPageInto;
    private QueBookListAdapter bookAdapter;
    private QueWeekListAdapter weekAdapter;


    /**
     * Book options for the panel; index 0 is always a placeholder whose bookNo is the "all books"
     * string.
     */
    private List<QueBankBook> bankBooks;
    /**
     * Currently chosen book; getSeachQuestionList treats a bookNo equal to the "all books" string
     * as no book filter.
     */
    private QueBankBook bankBookItem;
    /**
     * Unit options of the chosen book, headed by an "all units" placeholder built the same way as
     * the book one.
     */
    private List<QueBankWeek> bankWeeks;
    private QueBankWeek bankWeekItem;

    /**
     * Set to true after a question detail screen is opened; the reset and select-all taps set it
     * back to false.
     */
    private boolean isReset= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        // Views must be bound before initData, because initData ends by starting a request that
        // drives the loading views.
        ButterKnife.bind(this);
        // Set before initData, since both requests build their common data from it.
        context = this;
        initData();
        initListener();

    }


    private void initData() {
        // choiceList is filled before the first request so that CompareChoiceList can tick
        // questions chosen earlier as soon as page 1 arrives.
        choiceList = new ArrayList<>();
        infoList = new ArrayList<>();
        serchbe = new ArrayList<>();

        isTestPageInto = getIntent().getBooleanExtra("ISINTOTESTPAGE", false);
        // Null when the extra is absent, in which case the selection starts empty.
        testPaList = (List<CourseInfo>) getIntent().getSerializableExtra("INTOTESTPAGE_QUESTIONDATA");
        if (null != testPaList) {
            choiceList.addAll(testPaList);
        }


        request = lelCommonRequest.getInstance();
        gson = new Gson();
        detail = new GetQuestionDetail();
        bankBooks = new ArrayList<>();
        bankWeeks = new ArrayList<>();

        // Both placeholders must exist before getSeachQuestionList, which reads bankBookItem and
        // bankWeekItem with no null check.
        bankBookItem = new QueBankBook(getResources().getString(R.string.str_allbook));
        bankBookItem.setChoiced(true);
        bankBooks.add(0,bankBookItem);

        bankWeekItem = new QueBankWeek(getResources().getString(R.string.str_allweek));
        bankWeekItem.setChoiced(true);
        bankWeeks.add(0,bankWeekItem);

        // The two requests run independently; the question list does not wait for the book list.
        getSeachQuestionList(true);
        getBookWeekListName();

    }


    private void initListener() {


        etQueBankInputSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key reads the trimmed text and restarts at page 1;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    questionName = etQueBankInputSeach.getText().toString().trim();
                    getSeachQuestionList(true);
                    return true;
                }
                return false;
            }
        });

        ivResetChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isReset){
                    isReset = false;
                }
                resetAllChoiced();

            }
        });

        // Select-all ticks every loaded question through choiceItem(-1).
        cbChoiceAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isReset){
                    isReset = false;
                }
                choiceItem(-1);

            }
        });


        //搜索题目输入框的取消
        tvQueStionCancleSea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing questionName makes later requests unfiltered before the stashed browse
                // list is restored.
                etQueBankInputSeach.setText("");
                questionName = "";
                setEditShowAndHid(false);
            }
        });

        //头部搜索框搜索功能的点击监听
        tvQueBankInputSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the book and unit panel is open, the first tap only closes it.
                if (rlQueBankBoUniBg.getVisibility() == View.VISIBLE) {
                    setBookUnitChoiceShowAndHide(false);
                    return;
                }
                setEditShowAndHid(true);

            }
        });

        //刷新监听
        srfQueBank.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 with the current book, unit and search filters.
                getSeachQuestionList(true);

            }
        });

        //选择书与单元的透明背景点击监听
        rlQueBankBoUniBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transparent backdrop closes the panel when tapped.
                setBookUnitChoiceShowAndHide(false);
            }
        });

        //头部重选按钮
        ivResetChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every selection; resetAllChoiced does nothing when no question is chosen.
                resetAllChoiced();
            }
        });

        //去试卷点击回调
        tvTestAssemblyScanCours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is posted only when it is not empty, and the screen closes in both
                // cases.
                if (choiceList.size() != 0) {
                    EventBusTestPage eventBusTestPage = new EventBusTestPage();
                    eventBusTestPage.setChoiceList(choiceList);
                    eventBusTestPage.setTestpageTyple(4);
                    EventBus.getDefault().post(eventBusTestPage);
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    /**
     * 设置编辑与交互的显示与隐藏
     */
    private void setEditShowAndHid(boolean isShow) {
        // Search mode and the normal control bar replace each other; the no-data hint is hidden on
        // any switch.
        llQueBankInputBg.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rlQueBankContralBg.setVisibility(isShow ? View.GONE : View.VISIBLE);
        if (llCommonNoData.getVisibility() == View.VISIBLE) {
            llCommonNoData.setVisibility(View.GONE);
        }

        // Focus is allowed only while the search box is visible, so a hidden box cannot take
        // keyboard input.
        etQueBankInputSeach.setFocusable(isShow);
        etQueBankInputSeach.setFocusableInTouchMode(isShow);

        // Opening search stashes the browsed list and its page, then empties infoList so results
        // start from a blank list. Example: browsing page 3 with 30 items, opening gives serchbe
        // 30 items and serchbePageNum 3; cancelling gives infoList 30 items and pageNum 3, so the
        // next load-more asks for page 4.
        if (isShow) {
            // With nothing loaded, the earlier stash in serchbe is left as it was.
            if (infoList.size() != 0) {
                serchbe.clear();
                serchbe.addAll(infoList);
                serchbePageNum = pageNum;
                infoList.clear();
            }

        } else {
            if (infoList.size() != 0) {
                infoList.clear();
            }
            // Search results are dropped and the stashed list comes back, even if a search ran
            // meanwhile.
            infoList.addAll(serchbe);
            pageNum = serchbePageNum;
            // 隐藏键盘
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etQueBankInputSeach.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
        // Creates the adapter on first use, otherwise redraws it from infoList.
        setAdapter();

    }

    /**
     * With isInitData true, the request is for page 1 and the result replaces infoList; with
     * false, the caller has already raised pageNum and the result is appended.
     */
    private void getSeachQuestionList(final boolean isInitData) {
        if (isInitData) {
            pageNum = 1;
        }
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        CourseListParms listParms =new CourseListParms();

        // The "all" placeholders map to empty strings, meaning no filter is sent; the check
        // compares against the same string resource the placeholders are built from.
        if(bankBookItem.getBookNo().equals(getResources().getString(R.string.str_allbook))){
            listParms.setBookNo("");
        }else {
            listParms.setBookNo(bankBookItem.getBookNo());
        }
        if( bankWeekItem.getBookUnit().equals(getResources().getString(R.string.str_allweek))){
            listParms.setBookUnit("");
        }else {
            listParms.setBookUnit(bankWeekItem.getBookUnit());
        }

        listParms.setPageNum(pageNum);
        listParms.setQuestionNumber(questionName);
        requestData.setData(listParms);
        // The common request data wraps the filter parameters and is sent as Gson JSON.
        String js = gson.toJson(requestData);
        request.upLoadData(js, lelConsts.GET_COURSE_LIST, "questionPages",
                new lelCommonRequestCallback<List<CourseInfo>>() {
                    @Override
                    public void onRequsetResultUI() {
                        srfQueBank.setRefreshing(false);
                        LoadingisPlay(false, rlLottieLoading, lottieLoading);
                    }

                    @Override
                    public void onSuccess(List<CourseInfo> mData) throws JSONException {
                        // A null result leaves the list and the paging state unchanged.
                        if (mData == null) {
                            return;
                        }
                        // Page 1 replaces the list; any later page is appended to it.
                        if (infoList.size() != 0 && pageNum == 1) {
                            infoList.clear();
                        }
                        infoList.addAll(mData);
                        // Loaded items are ticked before the adapter draws them.
                        CompareChoiceList();
                        setAdapter();

                        if (infoList.size() == 0) {
                            llCommonNoData.setVisibility(View.VISIBLE);
                            tvCommonNoDataTips.setText(R.string.str_nocommondata);
                        } else {
                            if (llCommonNoData.getVisibility() == View.VISIBLE) {
                                llCommonNoData.setVisibility(View.GONE);
                            }

                            // The threshold equals pageNum times 10, so a full set of 10 per page
                            // is expected. Example: at pageNum 2 with 17 items, 17 is below 20 and
                            // load-more ends; with 20 items it stays enabled for page 3.
                            if (infoList.size() < (pageNum - 1) * 10 + 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }


                    }

                    @Override
                    public void onFailures(Exception exception) {
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        // A failed load-more lowers pageNum again so the next attempt asks for the
                        // same page; initial loads are already at page 1.
                        if (!isInitData) {
                            pageNum--;
                        }
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String error) {
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        if (!isInitData) {
                            pageNum--;
                        }
                        CommStringUtils.requestBackLogShow(context, error);
                    }
                });

    }

    /**
     * 设置对应的题库列表内容条目及其交互事件
     */
    private void setAdapter() {
        // The first call creates the adapter bound to infoList and wires its listeners; later
        // calls only hand it the same list again to redraw.
        if (adapter == null) {
            adapter = new CourseListAdapter(R.layout.course_item, infoList, context, isTestPageInto);
            rvQueBankList.setLayoutManager(new LinearLayoutManager(context));//这里用线性显示 类似于listview
            MyItemDecorationEnd newItem = new MyItemDecorationEnd(context, DividerItemDecoration.VERTICAL);
            newItem.setDrawable(getResources().getDrawable(R.drawable.divier_h9));
            rvQueBankList.addItemDecoration(newItem);
            rvQueBankList.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // pageNum is raised before the request, which appends on success and lowers it
                    // on failure.
                    pageNum++;
                    getSeachQuestionList(false);

                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row tap opens that question's detail by its question number.
                    CourseInfo inf = infoList.get(position);
                    if (inf == null) {
                        return;
                    }
                    SeacherQuestion(inf.getQuestionNumber());
                }
            });

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //选中事件
                    choiceItem(position);

                }
            });
        } else {
            adapter.setNewData(infoList);
        }
    }


    /**
     * 选中与放弃
     * 添加到选中列表中就是选中，从选中列表中删除就是没有选中，
     * 题库列表的选中状态与选中列表保持同步
     *
     * @param position 条目位置；传 -1 时全选
     */
    private void choiceItem(int position) {
        // When as many questions are chosen as are loaded and every loaded one is ticked,
        // choose-all does nothing; a single tap still unticks.
        if (position == -1 && infoList.size() == choiceList.size() && isAllLoadedChoiced()) {
            return;
        }
        // A single tap toggles one question and redraws just that row through setData.
        if (position != -1) {
            CourseInfo inf = infoList.get(position);
            if (inf.isChoice() == true) {
                    inf.setChoice(false);
                // Removal matches by question number, because the chosen entry may be a different
                // object than the loaded one.
                for (int i = 0; i < choiceList.size(); i++) {
                    if (choiceList.get(i).getQuestionNumber().equals(inf.getQuestionNumber())) {
                        choiceList.remove(i);
                    }
                }
            } else {
                inf.setChoice(true);
                // The loaded object itself is added, so its choice flag and the list entry stay
                // the same instance.
                choiceList.add(inf);
            }
            adapter.setData(position, inf);
        } else {

            // Select-all rebuilds choiceList from the loaded items only, so chosen questions not
            // currently loaded are dropped. Example: 3 questions from the intent plus 10 loaded,
            // none matching, gives a selection of 10.
            if (choiceList.size() != 0) {
                choiceList.clear();
            }
            for (int i = 0; i < infoList.size(); i++) {
                CourseInfo inf = infoList.get(i);
                if (inf.isChoice() == false) {
                    inf.setChoice(true);
                }
            }
            choiceList.addAll(infoList);
            setAdapter();

        }
        // The bottom bar shows the count between two string resources and is hidden once the count
        // reaches zero.
        if (choiceList.size() > 0) {
            tvCoicedNumber.setText(getResources().getString(R.string.has_chose) + choiceList.size() + getResources().getString(R.string.str_daoti));
            if (llChoicedAllItem.getVisibility() == View.VISIBLE)
                return;
            llChoicedAllItem.setVisibility(View.VISIBLE);
        } else {
            llChoicedAllItem.setVisibility(View.GONE);
        }


    }

    private boolean isAllLoadedChoiced() {
        // An empty infoList counts as all chosen; with an empty choiceList too, select-all then
        // returns without doing anything.
        for (CourseInfo info : infoList) {
            if (!info.isChoice()) {
                return false;
            }
        }
        return true;
    }

    //对两个列表进行比较，如果有相同的则做标记设置
    private void CompareChoiceList() {
        // Each chosen question ticks its first loaded match; flags are only set here, never
        // cleared.
        for (int i = 0; i < choiceList.size(); i++) {
            CourseInfo inf1 = choiceList.get(i);
            for (int n = 0; n < infoList.size(); n++) {
                CourseInfo inf2 = infoList.get(n);
                if (inf1.getQuestionNumber().equals(inf2.getQuestionNumber())) {
                    inf2.setChoice(true);
                    break;
                }
            }
        }
    }


    /**
     * 重置所选的列表状态，主要是重置每个题目的选中状态——去掉对号
     */
    private void resetAllChoiced() {
        // With nothing chosen there is no tick to remove, so the list is not redrawn.
        if (choiceList == null) {
            return;
        }
        if (choiceList.size() == 0) {
            return;
        }
        choiceList.clear();
        if (llChoicedAllItem.getVisibility() == View.VISIBLE) {
            llChoicedAllItem.setVisibility(View.GONE);
        }
        // Every loaded question is unticked, then the list is redrawn from infoList.
        for (CourseInfo info : infoList) {
            info.setChoice(false);
        }
        setAdapter();

    }


    /**
     * 获取搜题下栏的书与单元
     * 需要把书与单元关联起来，
     */
    private void getBookWeekListName() {
        // Sends only the common request data; the reply lists the books, each carrying its own
        // units that setBookAdapter reads through getBookUnits.
        RequestData data = RequestUpdataParms.requestCommData(context);
        String js = gson.toJson(data);
        request.upLoadData(js, lelConsts.GET_BOOKALL_LIST, "",
                new lelCommonRequestCallback<List<QueBankBook>>() {
                    @Override
                    public void onRequsetResultUI() {

                    }

                    @Override
                    public void onSuccess(List<QueBankBook> mData) throws JSONException {
                        if (mData == null) {
                            return;
                        }
                        if (bankBooks.size() != 0) {
                            bankBooks.clear();
                        }

                        // A fresh placeholder replaces bankBookItem, so the current book choice
                        // goes back to "all books" whenever this reply arrives.
                        bankBookItem = new QueBankBook(getResources().getString(R.string.str_allbook));
                        bankBookItem.setChoiced(true);
                        bankBooks.add(0,bankBookItem);
                        bankBooks.addAll(mData);


                    }

                    @Override
                    public void onFailures(Exception exception) {
                        CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String error) {
                        CommStringUtils.requestBackLogShow(context, error);
                    }
                });
    }

    @OnClick({R.id.ivQueBankBack, R.id.tvQueBankBookSelect, R.id.tvQueBankUnitSelect})
    public void onViewClicked(View view) {
        // Back first closes an open panel and only finishes the activity when the panel is already
        // hidden.
        switch (view.getId()) {
            case R.id.ivQueBankBack:
                if (rlQueBankBoUniBg.getVisibility() == View.VISIBLE) {
                    setBookUnitChoiceShowAndHide(false);
                    return;
                }
               finish();
                break;
            case R.id.tvQueBankBookSelect:
            case R.id.tvQueBankUnitSelect:
                // Either header label toggles the panel; both option lists are redrawn before it
                // is shown.
                if (rlQueBankBoUniBg.getVisibility() == View.VISIBLE) {
                    setBookUnitChoiceShowAndHide(false);
                    return;
                }
                setBookAdapter();
                setWeekAdapter();
                setBookUnitChoiceShowAndHide(true);
                break;
        }
    }

    private void setBookAdapter() {
        // The first call creates the adapter bound to bankBooks; later calls redraw it from the
        // same list.
        if (bookAdapter == null) {
            bookAdapter = new QueBookListAdapter(R.layout.allseache_item, bankBooks);
            rvQueBankBookList.setLayoutManager(new LinearLayoutManager(context));
            rvQueBankBookList.setAdapter(bookAdapter);
            bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Tapping a book marks only that book and shows its units, but does not reload
                    // questions; that happens only when a unit is tapped.
                    bankBookItem = bankBooks.get(position);
                    if (bankBookItem == null) {
                        return;
                    }
                    for (QueBankBook allseache : bankBooks) {
                        allseache.setChoiced(false);
                    }

                    bankBookItem.setChoiced(true);
                    setBookAdapter();

                    // A book without a unit list returns before the unit options are rebuilt.
                    if(bankBookItem.getBookUnits() == null){
                        return;
                    }
                    for(QueBankWeek allseache : bankBookItem.getBookUnits()){
                        allseache.setChoiced(false);
                    }

                    if (bankWeeks.size() != 0) {
                        bankWeeks.clear();
                    }
                    // The unit options are rebuilt with a new "all units" head, which becomes the
                    // current unit, followed by the book's units with their ticks cleared.
                    bankWeekItem = new QueBankWeek(getResources().getString(R.string.str_allweek));
                    bankWeekItem.setChoiced(true);
                    bankWeeks.add(0, bankWeekItem);

                    bankWeeks.addAll(bankBookItem.getBookUnits());
                    setWeekAdapter();


                }
            });
        } else {
            bookAdapter.setNewData(bankBooks);
        }
    }


    private void setWeekAdapter() {
        // The first call creates the adapter bound to bankWeeks; later calls redraw it from the
        // same list.
        if (weekAdapter == null) {
            weekAdapter = new QueWeekListAdapter(R.layout.allseache_item, bankWeeks);
            rvQueBankWeekList.setLayoutManager(new LinearLayoutManager(context));
            rvQueBankWeekList.setAdapter(weekAdapter);
            weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // A unit tap commits the filter: it sets both header labels, marks the unit,
                    // reloads page 1 and hides the panel.
                    bankWeekItem = bankWeeks.get(position);
                    if (bankWeekItem == null) {
                        return;
                    }

                    tvQueBankBookSelect.setText(""+bankBookItem.getBookNo());
                    tvQueBankUnitSelect.setText(""+ bankWeekItem.getBookUnit());
                    for(QueBankWeek allseache : bankWeeks){
                        allseache.setChoiced(false);
                    }

                    bankWeekItem.setChoiced(true);
                    // The request reads bankBookItem and bankWeekItem, so choosing "all units"
                    // sends an empty unit filter.
                    getSeachQuestionList(true);
                    setBookUnitChoiceShowAndHide(false);
                    setWeekAdapter();

                }
            });
        } else {
            weekAdapter.setNewData(bankWeeks);
        }
    }


    /**
     * 每个题目的题目内容点击监听 事件
     */
    private void SeacherQuestion(String QuestionNum) {
        // The loading view stays up until onCloseUi hides it.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        detail.getHomeworkInfomation(context, gson, QuestionNum, request, new GetQuestionDetail.QuestionCallBack() {
            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // A response whose "QuestionOut" is missing or null shows a toast instead of
                // opening the detail screen.
                if (object.isNull("QuestionOut")) {
                    ToastUtils.showShort(context, getResources().getString(R.string.nodataquestion));
                    return;
                }
                Intent intent = new Intent(context, LessonControllerActivity.class);
                // The raw response string is passed on unchanged for LessonControllerActivity to
                // parse.
                intent.putExtra("LessonControllerData", response);
                intent.putExtra("LessonControllerDataBealoon", false);
                startActivity(intent);
                isReset = true;

            }

            @Override
            public void onCloseUi() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 切换书与单元选择栏的显示
     */
    private void setBookUnitChoiceShowAndHide(boolean isShow) {
        // The panel's visibility and the unit label's selected state change together; the book
        // label's state is not changed here.
        if (isShow) {
            rlQueBankBoUniBg.setVisibility(View.VISIBLE);
            tvQueBankUnitSelect.setSelected(true);
        } else {
            rlQueBankBoUniBg.setVisibility(View.GONE);
            tvQueBankUnitSelect.setSelected(false);
        }
    }

}
