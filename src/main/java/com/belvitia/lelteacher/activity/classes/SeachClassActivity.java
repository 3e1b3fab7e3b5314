/*
 * Runs a class search for the teacher. When the user presses the keyboard's search action, the
 * trimmed input is stored in className and posted with the request's common data. Each result
 * entry becomes a school header row followed by one row per class, all in the shared lists field.
 * That list feeds a sectioned RecyclerView, and tapping a child view of a class row hands its
 * ClassesInfo to ClassItemInto. The activity is on EventBus from onCreate until onDestroy, and a
 * type-5 message re-runs the last search with the stored className.
 */
package com.belvitia.lelteacher.activity.classes;

import android.content.Context;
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
import com.belvitia.lelteacher.adapter.classes.ClassSeachListAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.MySectionBean;
import com.belvitia.lelteacher.bean.classes.SeachClassInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.classes_utils.ClassItemInto;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 班级 搜索
 */
public class SeachClassActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.ceetSeachClsInput)
    ContainsEmojiEditText ceetSeachClsInput;
    @BindView(R.id.tvSeachClsCancle)
    TextView tvSeachClsCancle;
    @BindView(R.id.rvSeachClsList)
    RecyclerView rvSeachClsList;
    @BindView(R.id.srfSeachClsList)
    SwipeRefreshLayout srfSeachClsList;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    private Context context;
    private Gson gson;
    private lelCommonRequest request;
    /**
     * Flat list of header and class rows. The adapter holds this same instance and the click
     * listener indexes it by position, so both always see the same rows.
     */
    private List<MySectionBean> lists;
    /**
     * Created on the first click, then reused.
     */
    private ClassItemInto into;
    /**
     * Stays null until the first non-empty result arrives.
     */
    private ClassSeachListAdapter adapter;
    /**
     * Last trimmed query. The EventBus refresh reuses it, so a refresh repeats the previous
     * search.
     */
    private String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_class);
        // Must run before setLisistener, because the listeners are attached to the bound views.
        ButterKnife.bind(this);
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
     * Checks the query, builds the request body, shows the loading view and sends the request. On
     * success the result list is rebuilt in place and shown through setAdapter.
     */
    private void getSeachClassList() {
        // Catches both a query that was never set, as when a type-5 event comes before any search,
        // and input that was only whitespace, since it is trimmed before it is stored.
        if (TextUtils.isEmpty(className)) {
            ToastUtils.showShort(context, R.string.str_bunengweikong);
            return;
        }
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        Map<String, Object> map = new HashMap<>(1);
        map.put("className", className);
        requestData.setData(map);
        String body = gson.toJson(requestData);
        // Loading shows here. The callback's onRequsetResultUI hides it again.
        LoadingisPlay(true, rlLottieLoading, lottieLoading);
        request.upLoadData(body, lelConsts.GET_SEACHMYCLASS_LIST, "bsClassUserList", new lelCommonRequestCallback<List<SeachClassInfo>>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false, rlLottieLoading, lottieLoading);
            }

            @Override
            public void onSuccess(List<SeachClassInfo> result) throws JSONException {
                // An empty or null result only shows a toast, and the rows already listed stay on
                // screen.
                if (result == null || result.size() == 0) {
                    ToastUtils.showShort(context, R.string.str_seachempty);
                } else {
                    // Clearing here lets the new result replace the old rows instead of adding to
                    // them.
                    if (lists.size() != 0) {
                        lists.clear();
                    }
                    for (SeachClassInfo cs : result) {
                        if (cs != null) {
                            // Null entries, and entries whose class list is null, add no rows at
                            // all, not even a header. Example: school A with 2 classes plus school
                            // B with a null list gives 3 rows: A's header, then A's two classes.
                            if (cs.getClassName() != null) {
                                MySectionBean mSection = new MySectionBean(true, cs.getSchoolName());
                                lists.add(mSection);
                                List<ClassesInfo> classl = cs.getClassName();
                                for (ClassesInfo classesInfo : classl) {
                                    classesInfo.setSeachInto(true);
                                    mSection = new MySectionBean(classesInfo);
                                    lists.add(mSection);
                                }
                            }
                        }
                    }
                    setAdapter();
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Failures such as timeouts are reported under one fixed key rather than the
                // exception text.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String E) {
                CommStringUtils.requestBackLogShow(context, E);
            }
        });
    }

    private void setLisistener() {
        tvSeachClsCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ceetSeachClsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {   //输入法监听事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false so the default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    className = ceetSeachClsInput.getText().toString().trim();
                    getSeachClassList();
                    return true;
                }
                return false;
            }
        });
    }

    private void setAdapter() {
        // The first call sets up the layout manager, the adapter with its class-row and header
        // layouts, and the click listener. Later calls only pass the same list back through
        // setNewData.
        if (null == adapter) {
            adapter = new ClassSeachListAdapter(R.layout.class_item, R.layout.seachclasstitle_item, lists, context);
            rvSeachClsList.setLayoutManager(new LinearLayoutManager(context));
            rvSeachClsList.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes lists directly. Rows whose t is null are ignored.
                    ClassesInfo t = lists.get(position).t;
                    if (t == null) {
                        return;
                    }

                    if (into == null) {
                        into = new ClassItemInto(context);
                    }
                    into.intoActivity(view, t, true, true);
                }
            });
        } else {
            adapter.setNewData(lists);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs msg) {
        // Type 5 repeats the search with the stored className, so no new input is read.
        if (msg.getMsgTyple() == 5) {   //接口请求列表
            getSeachClassList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
