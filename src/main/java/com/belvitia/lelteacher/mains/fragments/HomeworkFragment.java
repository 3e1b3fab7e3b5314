/*
 * Shows a paged, pull-to-refresh list of curriculum items for the corporation stored in
 * MyApplication, and lets admins rename, delete or create items. It extends the platform Fragment
 * rather than BaseFragment, and setData builds its own Gson and request helper. When no
 * corporation is set, those stay null: onResume shows a no-data tip and pull-to-refresh only stops
 * the spinner. onResume and refresh reset to page 1 and call getHomeworkList, whose success
 * handler merges the page into list and binds the adapter, and load-more moves to the next page.
 * Rename and delete post the item and then update the row or reload the list.
 */
package com.belvitia.lelteacher.mains.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.CreatHwActivity;
import com.belvitia.lelteacher.activity.HwDetailActivity;
import com.belvitia.lelteacher.adapter.HwFragmentAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.HwFragment;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.HwListParms;
import com.belvitia.lelteacher.request.requestbean.HwUplaodParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.MyItemDecoration;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;
import com.belvitia.lelteacher.utils.view.dialog.CommomImgDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HomeworkFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.srfHomework)
    SwipeRefreshLayout srfHomework;
    @BindView(R.id.rvHomweokItem)
    RecyclerView rvHomweokItem;
    @BindView(R.id.tvCreatHomeWork)
    TextView tvCreatHomeWork;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.llCommonNoData)
    LinearLayout llCommonNoData;
    @BindView(R.id.tvCommonNoDataTips)
    TextView tvCommonNoDataTips;
    private Context context;
    private Gson gson;
    private HwFragmentAdapter hwFragmentAdapter;
    private lelCommonRequest request;
    /**
     * Holds the 1-based number of the last requested page. Load-more raises it, resume, refresh
     * and delete reset it to 1, and a failed load steps it back.
     */
    private int page;
    private BsCoporation coporation;
    /**
     * Copied from the corporation; 0 selects the non-admin path everywhere, where rename, delete
     * and create show a dialog instead. It stays 0 when there is no corporation.
     */
    private int isAdmin;

    /**
     * Backing list shared with the adapter. It is created only when a corporation exists.
     */
    private List<HwFragment> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        setData();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a corporation, setData set nothing up, so the tip is shown instead of sending a
        // request.
        if (coporation == null) {
            if (llCommonNoData.getVisibility() == View.GONE) {
                tvCommonNoDataTips.setText("目前还没有相关的课程信息！");
                llCommonNoData.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Every resume, including a return from CreatHwActivity or HwDetailActivity, reloads from
        // the first page.
        page = 1;
        srfHomework.setRefreshing(true);
        getHomeworkList();
    }

    private void setData() {
        coporation = MyApplication.instance.getPCoporationBean();
        // Returning early leaves list, request and gson null. Both load entry points check
        // coporation before using them.
        if (coporation == null)
            return;
        isAdmin = coporation.getIsAdmin();
        list = new ArrayList<>();
        request = lelCommonRequest.getInstance();
        gson = new Gson();
    }

    private void setListener() {
        srfHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (coporation == null) {
                    // Stops the swipe spinner here because no request will run to clear it.
                    srfHomework.setRefreshing(false);
                    return;
                }
                page = 1;
                getHomeworkList();
            }
        });
        tvCreatHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreatHomework();
            }
        });
    }

    private void getHomeworkList() {
        // The loading overlay is shown here and hidden again in onRequsetResultUI.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The common request envelope from RequestUpdataParms wraps HwListParms, which carries the
        // corporation guid and page number, before Gson serialises it.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        HwListParms parms = new HwListParms();
        parms.setCorporationGuid(coporation.getCorporationGuid());
        parms.setPageNum(page);
        requestData.setData(parms);
        String json = gson.toJson(requestData);
        request.upLoadData(json, lelConsts.GET_HW_LIST, "curriculumSetupInfoOuts", new lelCommonRequestCallback<List<HwFragment>>() {
            @Override
            public void onRequsetResultUI() {
                // ButterKnife nulls the view fields on unbind, so a response that arrives after
                // the view is destroyed is ignored.
                if (srfHomework == null)
                    return;
                srfHomework.setRefreshing(false);
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<HwFragment> hwFragments) throws JSONException {
                if (llCommonNoData == null)
                    return;
                // A null payload leaves both the list and the screen unchanged.
                if (hwFragments != null) {
                    // Page 1 replaces the list (after resume, refresh or delete). Later pages
                    // append to it.
                    if (list.size() != 0 && page == 1)
                        list.clear();
                    list.addAll(hwFragments);
                    setHomeworkAdapter();
                    if (list.size() != 0) {
                        if (llCommonNoData.getVisibility() == View.VISIBLE)
                            llCommonNoData.setVisibility(View.GONE);
                        // Treats a full page as 10 items. On page 2 the threshold is 20, so 17
                        // items ends load-more while 20 allows another request. An empty second
                        // page leaves 10, which is below 20, and also ends it.
                        if (list.size() < (page -1) * 10 + 10) {
                            hwFragmentAdapter.loadMoreEnd();
                        } else {
                            hwFragmentAdapter.loadMoreComplete();
                        }
                    }else {
                        // Reached when the list is still empty after adding this page.
                        tvCommonNoDataTips.setText("目前还没有相关的课程信息！");
                        llCommonNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // The adapter is still null if the very first load fails, hence the check.
                if (hwFragmentAdapter != null)
                    hwFragmentAdapter.loadMoreFail();
                // Steps page back so the next load-more asks for the same page again. Page 1 is
                // never lowered.
                if (page > 1)
                    page--;
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String result) {
                if (hwFragmentAdapter != null)
                    hwFragmentAdapter.loadMoreFail();
                if (page > 1)
                    page--;
                CommStringUtils.requestBackLogShow(context, result);
            }
        });
    }

    private void setHomeworkAdapter() {
        // The adapter and RecyclerView are set up only once. Later results just hand the same list
        // back through setNewData.
        if (hwFragmentAdapter == null) {
            hwFragmentAdapter = new HwFragmentAdapter(R.layout.hw_item, list, context);
            rvHomweokItem.setLayoutManager(new LinearLayoutManager(context));
            MyItemDecoration divider = new MyItemDecoration(context, 1);
            divider.setDrawable(getResources().getDrawable(R.drawable.divier_h9));
            rvHomweokItem.addItemDecoration(divider);
            rvHomweokItem.setAdapter(hwFragmentAdapter);
        } else {
            hwFragmentAdapter.setNewData(list);
        }
        hwFragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more does nothing while a refresh is running, so a page-1 reload and a page
                // increment never overlap.
                if (srfHomework.isRefreshing())
                    return;
                page++;
                getHomeworkList();
            }
        });
        hwFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly because the adapter was built on that same list.
                if (list == null)
                    return;
                HwFragment hwFragment = list.get(position);
                // Non-admins (isAdmin 0) get a dialog with an empty message and an empty close
                // handler. Admins switch the row into edit mode.
                if (view.getId() == R.id.ivHwName) {
                    if (isAdmin == 0) {
                        CommomImgDialog commomDialog = new CommomImgDialog(context, R.style.dialog,
                                "", new CommomImgDialog.OnDialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {

                            }
                        });
                        commomDialog.show();
                    } else {
                        ChangeHWNameUi(hwFragment, position);
                    }
                } else if (view.getId() == R.id.ivEditHwNameBtn) {
                    // The confirm button on a row in edit mode sends the typed name.
                    UpLoadHwChangedName(position, hwFragment);
                } else if (view.getId() == R.id.ivEditWeek) {
                    EditHw(hwFragment);
                } else if (view.getId() == R.id.ivDeletWeek) {
                    if (isAdmin == 0) {
                        CommomImgDialog commomDialog = new CommomImgDialog(context, R.style.dialog,
                                "", new CommomImgDialog.OnDialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {

                            }
                        });
                        commomDialog.show();
                    } else {
                        // Delete runs only after the user confirms; the dialog is dismissed either
                        // way.
                        CommomDialog commomDialog = new CommomDialog(context, R.style.dialog,
                                "是否移除此课程体系？",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            DeleteHw(position, hwFragment);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                        commomDialog.show();
                    }
                }
            }
        });
    }

    private void ChangeHWNameUi(HwFragment hwFragment, int position) {
        if (hwFragment == null)
            return;
        // Marks the item as being edited and rebinds only this row through setData.
        hwFragment.setEdit(true);
        hwFragmentAdapter.setData(position, hwFragment);
    }

    private void UpLoadHwChangedName(final int position, final HwFragment hwFragment) {
        // Reads the row's own EditText. getViewByPosition gives null when that row is not laid
        // out, and the rename is then dropped.
        EditText editText = (EditText) hwFragmentAdapter.getViewByPosition(rvHomweokItem, position, R.id.etHwName);
        if (editText == null)
            return;
        String hwName = editText.getText().toString().trim();
        if (TextUtils.isEmpty(hwName)) {
            ToastUtils.showShort(context, "请填写课程体系名称");
            return;
        }
        // The new name is stored on the item before posting, and that id and name go into
        // HwUplaodParms.
        hwFragment.setCurriculumName(hwName);
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        HwUplaodParms parms = new HwUplaodParms();
        parms.setCurriculumId(hwFragment.getCurriculumId());
        parms.setCurriculumName(hwFragment.getCurriculumName());
        requestData.setData(parms);
        String json = gson.toJson(requestData);
        request.upLoadData(json, lelConsts.GET_UPDATAHW_LIST, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                if (lottieLoading == null)
                    return;
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                // On success the row leaves edit mode. On failure it stays editable, so the name
                // can be sent again.
                hwFragment.setEdit(false);
                hwFragmentAdapter.setData(position, hwFragment);
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String result) {
                CommStringUtils.requestBackLogShow(context, result);
            }
        });
    }

    private void EditHw(HwFragment hwFragment) {
        Intent intent = new Intent(context, HwDetailActivity.class);
        // HwFragment is passed whole as an extra, which requires it to be Serializable or
        // Parcelable.
        intent.putExtra("HwDetailIntoData", hwFragment);
        startActivity(intent);
    }

    /**
     * Posts the same id-and-name payload a rename uses, but to GET_DELETEHW_LIST.
     */
    private void DeleteHw(int position, HwFragment hwFragment) {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        HwUplaodParms parms = new HwUplaodParms();
        parms.setCurriculumId(hwFragment.getCurriculumId());
        parms.setCurriculumName(hwFragment.getCurriculumName());
        requestData.setData(parms);
        String json = gson.toJson(requestData);
        request.upLoadData(json, lelConsts.GET_DELETEHW_LIST, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                // Same unbind guard as in the list load.
                if (lottieLoading == null)
                    return;
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                // Removes the row at once and shows the tip if nothing remains, then reloads page
                // 1 with the refresh spinner showing.
                hwFragmentAdapter.remove(position);
                if (list.size() == 0 && llCommonNoData != null)
                    llCommonNoData.setVisibility(View.VISIBLE);
                srfHomework.setRefreshing(true);
                page = 1;
                getHomeworkList();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String result) {
                CommStringUtils.requestBackLogShow(context, result);
            }
        });
    }

    private void CreatHomework() {
        // Non-admins get the admin-only notice. Admins open CreatHwActivity, and the list reloads
        // in onResume when they come back.
        if (isAdmin == 0) {
            CommomImgDialog commomDialog = new CommomImgDialog(context, R.style.dialog,
                    "该按钮只有学校管理员能够使用", new CommomImgDialog.OnDialogCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {

                }
            });
            commomDialog.show();
        } else {
            Intent intent = new Intent(context, CreatHwActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks that arrive later depend on the null checks above.
        unbinder.unbind();
    }
}
