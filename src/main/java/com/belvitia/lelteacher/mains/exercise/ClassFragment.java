/*
 * Shows a paged, pull-to-refresh list of classes inside ChoseClassActivity and returns the class
 * the user taps to that activity as its result. onCreateView binds views and loads the corporation
 * list from the application. It then calls initView, which starts the first page load, and
 * initPop, which prepares the school picker; choosing a school resets to page 1 and reloads.
 * getClassList builds each request from the shared fields type, corporationGuid and pageNum, and
 * its callbacks fill classesInfoList, drive the adapter's load-more state and roll pageNum back on
 * failure. Views may be unbound before a reply arrives, so the callbacks check for that first.
 */
package com.belvitia.lelteacher.mains.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.home.ChoseClassActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.adapter.home.ClassListAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.classes_utils.ClassItemInto;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ClassFragment extends Fragment {

    @BindView(R.id.tvSchClassSelector)
    TextView tvSchClassSelector;//学校切换
    @BindView(R.id.llNoDataTips)
    LinearLayout llNoDataTips;
    @BindView(R.id.llNoCurriculumData)
    LinearLayout llNoCurriculumData;
    @BindView(R.id.rvPaperList)
    RecyclerView rvPaperList;
    @BindView(R.id.srfPaper)
    SwipeRefreshLayout srfPaper;

    Unbinder unbinder;
    private int type = 0;         //0：隐藏学校切换，按 classType=1 查询；其他：按 classType=2 查询
    /**
     * 1-based page index sent with each request; reset to 1 on refresh or school change,
     * incremented by load-more, and decremented again if that load fails.
     */
    private int pageNum;
    /**
     * Either 1 or 2, recomputed from type on every request.
     */
    private int classType;
    private ChoseClassActivity context;
    private ClassFragment mFragment;
    private ClassesInfo classesInfo;
    private lelCommonRequest mRequest;
    private Gson gson;
    private choicePopWindow<BsCoporation> bsCoporPopWindow;//学校选择器
    private List<BsCoporation> bsCoporations;
    private BsCoporation coporation;
    private ClassListAdapter adapter;
    /**
     * Backing list shown by the adapter; initView replaces it with a new empty list.
     */
    private List<ClassesInfo> classesInfoList;

    /**
     * Corporation whose classes are requested; when it is empty, getClassList returns before
     * sending anything.
     */
    private String corporationGuid;
    private static final int RESPCODE = 4;//固定回调值
    private ClassItemInto into;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be ChoseClassActivity; the class info and request object
        // are taken from it rather than created here.
        context = (ChoseClassActivity) getActivity();
        if (getArguments() != null) {
            // Without arguments type stays 0, so the school selector is hidden and classType 1 is
            // queried.
            type = getArguments().getInt("type");
        }
        classesInfo = context.classesInfo;
        mRequest = context.request;
        mFragment = this;
        gson = new Gson();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_classitem, container, false);
        unbinder = ButterKnife.bind(this, v);
        // initView runs before initPop, so the first load already uses the first corporation
        // before the picker marks it as chosen.
        bsCoporations = MyApplication.instance.getPBsCoporations();
        initView();
        initPop();
        setListener();
        return v;
    }

    private void initPop() {
        if (bsCoporations == null) {
            return;
        }
        if (bsCoporations.size() == 0) {
            return;
        }
        // The first corporation starts as the chosen entry, matching the default that initView
        // picked.
        bsCoporations.get(0).setIsChoiced("1");
        bsCoporPopWindow = new choicePopWindow<BsCoporation>(context, bsCoporations, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                bsCoporPopWindow.dismiss();
                coporation = bsCoporations.get(position);
                // Every entry is reset to "-1" so that only the tapped one carries "1".
                for (BsCoporation c : bsCoporations) {
                    c.setIsChoiced("-1");
                }
                tvSchClassSelector.setText(coporation.getCorporationName() + "");
                bsCoporations.get(position).setIsChoiced("1");
                tvSchClassSelector.setSelected(false);

                corporationGuid = coporation.getCorporationGuid();
                // initView starts a fresh list at page 1 for the new corporation; it also replaces
                // the refresh listener set in setListener with its own simpler one.
                initView();
            }
        });
        bsCoporPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSchClassSelector.setSelected(false);
            }
        });
    }

    private void setListener() {
        // This replaces the refresh listener that initView installed just before, because
        // onCreateView calls initView first.
        srfPaper.setOnRefreshListener(() -> {
                bsCoporations = MyApplication.instance.getPBsCoporations();
                if (bsCoporations != null && bsCoporations.size() > 0) {
                    for (BsCoporation c : bsCoporations) {
                        // The label falls back to the first corporation's name whenever some
                        // entry's guid differs from corporationGuid; corporationGuid itself is not
                        // changed here, so the reload below still queries the current one.
                        if (!TextUtils.equals(c.getCorporationGuid(), corporationGuid)) {
                            tvSchClassSelector.setText(bsCoporations.get(0).getCorporationName());
                        }
                    }
                }
                pageNum = 1;
                getClassList();
        });

        tvSchClassSelector.setOnClickListener(v -> {
            if (bsCoporations == null) {
                return;
            }
            if (bsCoporations.size() == 0) {
                return;
            }
            // initPop only builds the window for a non-empty list, which the checks above already
            // ensure.
            if (bsCoporPopWindow == null) {
                initPop();
            }
            bsCoporPopWindow.setData(bsCoporations);
            bsCoporPopWindow.showAtLocation(tvSchClassSelector, Gravity.BOTTOM, 0, 0);
            tvSchClassSelector.setSelected(true);
        });
    }

    private void initView() {
        // A new list object is used here; setAdapter hands it to the existing adapter through
        // setNewData.
        classesInfoList = new ArrayList<>();
        if (coporation == null) {
            if (bsCoporations != null && bsCoporations.size() > 0) {
                coporation = bsCoporations.get(0);
                corporationGuid = coporation.getCorporationGuid();
                tvSchClassSelector.setText(coporation.getCorporationName());
            }
        }
        pageNum = 1;

        if (type == 0) {//切换学校默认
            tvSchClassSelector.setVisibility(View.GONE);
        }
        getClassList();
        srfPaper.setOnRefreshListener(() -> {
            pageNum = 1;
            getClassList();
        });
    }

    private void getClassList() {
        RequestData data = RequestUpdataParms.requestCommData(context);
        ClassListParms parms = new ClassListParms();

        // type 0 queries classType 1 for the picked corporation; any other type queries classType
        // 2 and, when the activity supplied a class, uses that class's corporation instead of the
        // picker's.
        if (type == 0) {
            classType = 1;
        } else {
            classType = 2;
            if (classesInfo != null) {
                corporationGuid = classesInfo.getCorporationGuid();
            }
        }
        // Without a corporation no request is made and no callback will run, so the refresh
        // spinner has to be stopped here.
        if (TextUtils.isEmpty(corporationGuid)) {
            srfPaper.setRefreshing(false);
            return;
        }
        parms.setCorporationGuid(corporationGuid);
        parms.setClassType(classType);
        parms.setPageNum(pageNum);
        data.setData(parms);

        String s = new Gson().toJson(data);
        mFragment.isPlayAnimation(true);
        mFragment.mRequest.upLoadData(s, lelConsts.GET_MYCLASS_LIST, "bsClassUserList", new lelCommonRequestCallback<List<ClassesInfo>>() {

            @Override
            public void onRequsetResultUI() {
                // The fragment may be detached, or its views unbound by onDestroyView, before the
                // reply arrives.
                if (getActivity() == null) {
                    return;
                }
                if(srfPaper==null){
                    return;
                }
                srfPaper.setRefreshing(false);
                mFragment.isPlayAnimation(false);
            }

            @Override
            public void onSuccess(List<ClassesInfo> data) throws JSONException {
                if (getActivity() == null || rvPaperList == null) {
                    return;
                }if (data != null) {
                    // Page 1 replaces earlier results; later pages append to them.
                    if (classesInfoList.size() != 0 && pageNum == 1) {
                        classesInfoList.clear();
                    }
                    classesInfoList.addAll(data);
                    if (classesInfoList.size() != 0) {
                        rvPaperList.setVisibility(View.VISIBLE);
                        llNoCurriculumData.setVisibility(View.GONE);
                        setAdapter();

                        // Pages hold 10 items, so fewer than pageNum × 10 items in total means the
                        // last page came back short. Example: pageNum 2 with 15 items gives 15 <
                        // 20, so load-more ends; pageNum 1 with exactly 10 gives 10 < 10, false,
                        // so one more page is tried.
                        if ((classesInfoList.size()) < (((pageNum - 1) * 10) + 10)) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        rvPaperList.setVisibility(View.GONE);
                        llNoCurriculumData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // Rolling pageNum back makes the next load-more ask for the same page again; page
                // 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String e) {
                if (getActivity() == null) {
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                CommStringUtils.requestBackLogShow(context, e);
            }
        });
    }

    /**
     * Passes the flag straight to the activity's playAni.
     */
    private void isPlayAnimation(boolean param) {
        if (param) {
            context.playAni(true);
        } else {
            context.playAni(false);
        }
    }

    /**
     * The adapter and its listeners are created only once; later calls just push the current list
     * into it.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ClassListAdapter(R.layout.class_item_chose, classesInfoList,context);
            rvPaperList.setLayoutManager(new LinearLayoutManager(context));
            rvPaperList.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Advances to the next page; onFailures and onError undo this if the load
                    // fails.
                    pageNum++;
                    getClassList();
                }
            }, rvPaperList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tvSelect:
                            Intent intent = new Intent();
                            // The tapped class goes back to the activity with result code
                            // RESPCODE, and the activity closes.
                            intent.putExtra("classesInfo", (Serializable) classesInfoList.get(position));
                            context.setResult(RESPCODE, intent);
                            context.finish();
                            break;
                    }
                }
            });
        } else {
            adapter.setNewData(classesInfoList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, which is why the request callbacks check srfPaper
        // and rvPaperList for null.
        unbinder.unbind();
    }
}
