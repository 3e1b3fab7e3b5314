/*
 * Shows the paged list of curriculum systems for the BsCoporation passed in the intent, and lets
 * admins create, rename and delete entries. onCreate reads the intent extra and wires the
 * listeners. onResume, pull-to-refresh and a finished delete reset page to 1 and call
 * getHomeworkList, while the adapter's load-more hook advances page before calling it. Each
 * response merges into the shared list, which setHomeworkAdapter hands to the adapter, and row
 * clicks lead to rename, edit or delete requests. Every request shows the Lottie overlay and hides
 * it in onRequsetResultUI, which returns early once onDestroy has cleared the ButterKnife
 * bindings.
 */
package com.belvitia.lelteacher.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.CreatHwActivity;
import com.belvitia.lelteacher.activity.HwDetailActivity;
import com.belvitia.lelteacher.adapter.HwFragmentAdapter;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.HwFragment;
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

public class CurriculumSchoolActivity extends BaseActivity {
    Unbinder unbinder;
    @BindView(R.id.tvCreatHomeWork)
    TextView tvCreatHomeWork;
    @BindView(R.id.rlHomeworkBarNotId)
    RelativeLayout rlHomeworkBarNotId;
    @BindView(R.id.rvHomweokItem)
    RecyclerView rvHomweokItem;
    @BindView(R.id.srfHomework)
    SwipeRefreshLayout srfHomework;
    @BindView(R.id.tvCommonNoDataTips)
    TextView tvCommonNoDataTips;
    @BindView(R.id.llCommonNoData)
    LinearLayout llCommonNoData;

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * The activity itself, kept so the anonymous callbacks can build dialogs, intents, toasts and
     * request envelopes.
     */
    private Context context;

    /**
     * Client from lelCommonRequest.getInstance(); it and gson stay null when no BsCoporation extra
     * arrived.
     */
    private lelCommonRequest request;
    private Gson gson;
    /**
     * Corporation from the "BsCoporation" extra; when null, onResume only shows the no-data tip
     * and loads nothing.
     */
    private BsCoporation coporation;
    /**
     * 1-based page number sent as pageNum. It is reset to 1 on resume, on pull-to-refresh and after
     * a delete, and incremented by load-more.
     */
    private int page;
    /**
     * Backing list for the adapter; a page-1 response replaces its contents and later pages
     * append, so its size is the number of loaded rows.
     */
    private List<HwFragment> list;
    private HwFragmentAdapter hwFragmentAdapter;
    /**
     * Copied from the corporation; 0 makes create, rename and delete show a dialog instead of
     * acting, and any other value allows them.
     */
    private int isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_curriculum);
        // Binding has to follow setContentView so the views exist; it fills the fields that
        // setData and setListener use.
        unbinder = ButterKnife.bind(this);
        context=this;

        setData();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a corporation there is nothing to request, so the tip is shown once and no load
        // starts.
        if (coporation==null){
            if (llCommonNoData.getVisibility()==View.GONE){
                tvCommonNoDataTips.setText("目前还没有相关的课程信息！");
                llCommonNoData.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Every resume reloads from page 1, which also picks up rows added or edited in the
        // screens this one starts; the spinner is turned on by hand because setRefreshing does not
        // fire onRefresh.
        page=1;
        srfHomework.setRefreshing(true);
        getHomeworkList();
    }
    private void setData(){
        // getSerializableExtra returns null when the extra is absent; the early return then leaves
        // list, request and gson unset.
        coporation= (BsCoporation) this.getIntent().getSerializableExtra("BsCoporation");
        if (coporation==null)
            return;
        isAdmin=coporation.getIsAdmin();
        list=new ArrayList<>();
        request=lelCommonRequest.getInstance();
        gson=new Gson();

    }
    private void setListener(){
        ivBack.setOnClickListener(v -> finish());
        // Pull-to-refresh restarts at page 1; the page-1 branch in onSuccess then drops the old
        // rows.
        srfHomework.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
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

    /**
     * 获取课程体系列表
     */
    private void getHomeworkList() {
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        // Wraps the corporation guid and the current page in the common request envelope and sends
        // it as Gson JSON; the callbacks below handle the result.
        RequestData data= RequestUpdataParms.requestCommData(context);
        HwListParms dataParms=new HwListParms();
        dataParms.setCorporationGuid(coporation.getCorporationGuid());
        dataParms.setPageNum(page);

        data.setData(dataParms);

        String jsonData=gson.toJson(data);

        request.upLoadData(jsonData, lelConsts.GET_HW_LIST, "curriculumSetupInfoOuts", new lelCommonRequestCallback<List<HwFragment>>() {
            @Override
            public void onRequsetResultUI() {
                // Returns once unbind has nulled the views, as when the response arrives after
                // onDestroy.
                if (srfHomework==null)
                    return;
                srfHomework.setRefreshing(false);

                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<HwFragment> hwFragments) throws JSONException {
                // A null result changes nothing. An empty result on page 1 clears the rows and
                // shows the tip.
                if (hwFragments!=null){
                    // Only a page-1 response replaces the old rows; later pages append.
                    if (list.size()!=0&&page==1){
                        list.clear();
                    }
                    list.addAll(hwFragments);
                    setHomeworkAdapter();
                    if (list.size()!=0){
                        if (llCommonNoData.getVisibility()==View.VISIBLE){
                            llCommonNoData.setVisibility(View.GONE);
                        }
                        // Treats ten rows as a full page, so a short page ends load-more. For
                        // example, page 2 with 17 rows in total gives 17 < 20 and calls
                        // loadMoreEnd; with 20 rows it calls loadMoreComplete and the next scroll
                        // asks for page 3.
                        if (list.size() < (page - 1) * 10 + 10) {
                            //数据全部加载完毕
                            hwFragmentAdapter.loadMoreEnd();
                        } else {
                            //成功获取更多数据
                            hwFragmentAdapter.loadMoreComplete();
                        }
                    }else{
                        tvCommonNoDataTips.setText("目前还没有相关的课程信息！");
                        llCommonNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Marks the load-more footer as failed and steps page back, so the next load-more
                // asks for the same page again; page 1 is never lowered.
                if (hwFragmentAdapter!=null)
                    hwFragmentAdapter.loadMoreFail();
                if (page>1)
                    page--;
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                // Same recovery as onFailures, but the server message is shown instead of the
                // timeout key.
                if (hwFragmentAdapter!=null)
                    hwFragmentAdapter.loadMoreFail();
                if (page>1)
                    page--;
                CommStringUtils.requestBackLogShow(context,msg);
            }
        });
    }
    private void CreatHomework(){
        // Non-admins only get a notice dialog; admins open CreatHwActivity with the corporation
        // and WebViewData set to false.
        if (isAdmin==0){
            new CommomImgDialog(context, R.style.dialog, "该按钮只有学校管理员能够使用", new CommomImgDialog.OnDialogCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                }
            }).show();

        }else{
            Intent intent=new Intent(context, CreatHwActivity.class);
            intent.putExtra("WebViewData",false);
            intent.putExtra("BsCoporation",coporation);
            startActivity(intent);
        }
    }
    private void setHomeworkAdapter(){

        // The first call builds the adapter, layout manager and divider; later calls only hand the
        // list back through setNewData, so the divider is not added a second time.
        if (hwFragmentAdapter==null){
            hwFragmentAdapter =new HwFragmentAdapter(R.layout.hw_item,list,context);
            rvHomweokItem.setLayoutManager(new LinearLayoutManager(context));
            MyItemDecoration divider = new MyItemDecoration(context, DividerItemDecoration.VERTICAL);
            divider.setDrawable(getResources().getDrawable(R.drawable.divier_h9));
            rvHomweokItem.addItemDecoration(divider);
            rvHomweokItem.setAdapter(hwFragmentAdapter);
        }else{
            hwFragmentAdapter.setNewData(list);
        }
        //设置加载更多
        hwFragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is skipped while a pull-to-refresh runs, so a page-1 reload and a
                // next-page request never overlap and page is not advanced while it is being
                // reset.
                if (srfHomework.isRefreshing())
                    return;
                //重新刷新数据，从接口读取数据
                page += 1;
                getHomeworkList();
            }
        });
        hwFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (list==null)
                    return;
                // position indexes list directly, and the id of the clicked child view picks the
                // action.
                HwFragment hwFragment= list.get(position);
                // The name icon switches the row into edit mode, for admins only.
                if (view.getId()==R.id.ivHwName){
                    if (isAdmin==0){
                        new CommomImgDialog(context, R.style.dialog, "", new CommomImgDialog.OnDialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                            }
                        }).show();

                    }else{
                        ChangeHWNameUi(hwFragment,position);
                    }

                }else if (view.getId()==R.id.ivEditHwNameBtn){
                    // Saves the typed name from the row's EditText; this branch has no admin
                    // check.
                    UpLoadHwChangedName(position,hwFragment);

                }else if (view.getId()==R.id.ivEditWeek){
                    // Opening the detail screen has no admin check either.
                    EditHw(hwFragment);

                }else if (view.getId()==R.id.ivDeletWeek){
                    if (isAdmin==0){
                        new CommomImgDialog(context, R.style.dialog, "", new CommomImgDialog.OnDialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                            }
                        }).show();

                    }else{
                        // Deletion needs confirmation; the dialog is dismissed whichever button
                        // was pressed.
                        new CommomDialog(context, R.style.dialog, "是否移除此课程体系？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm){
                                    DeleteHw(position,hwFragment);
                                }
                                dialog.dismiss();
                            }
                        }).show();
                    }

                }
            }
        });
    }
    /**
     * 更改课程体系名字UI
     */
    private void ChangeHWNameUi(HwFragment hwFragment,int position){
        if (hwFragment==null)
            return;
        // Flags the row as editing and passes it back through setData at the same position, so the
        // adapter rebinds that row.
        hwFragment.setEdit(true);
        hwFragmentAdapter.setData(position,hwFragment);
    }
    /**
     * 修改课程体系名字并上传
     */
    private void UpLoadHwChangedName(int position,HwFragment hwFragment){
        //后期测试 可能获取不到
        EditText text=(EditText) hwFragmentAdapter.getViewByPosition(rvHomweokItem,position,R.id.etHwName);
        if (text==null)
            return;
        String name=text.getText().toString().trim();
        // Whitespace-only input trims to empty, so it gets the toast and no request.
        if (TextUtils.isEmpty(name)){
            ToastUtils.showShort(context,"请填写课程体系名称");
            return;
        }
        // The new name goes into the item before the request, and the request reads it back from
        // the item.
        hwFragment.setCurriculumName(name);

        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData data= RequestUpdataParms.requestCommData(context);
        HwUplaodParms dataParms=new HwUplaodParms();
        dataParms.setCurriculumId(hwFragment.getCurriculumId());
        dataParms.setCurriculumName(hwFragment.getCurriculumName());

        data.setData(dataParms);

        String jsonData=gson.toJson(data);

        request.upLoadData(jsonData, lelConsts.GET_UPDATAHW_LIST, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                if (lottieLoading==null)
                    return;
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String hwFragments) throws JSONException {
                // Edit mode ends only on success; after a failure the row stays editable with the
                // typed name.
                hwFragment.setEdit(false);
                hwFragmentAdapter.setData(position,hwFragment);

            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                CommStringUtils.requestBackLogShow(context,msg);
            }
        });
    }
    /**
     * 编辑课程体系
     */
    private void EditHw(HwFragment hwFragment){
        // Passes the row object to the detail screen; the list reloads in onResume on return.
        Intent intent=new Intent(context,HwDetailActivity.class);
        intent.putExtra("HwDetailIntoData", hwFragment);
        startActivity(intent);
    }
    /**
     * 删除课程体系
     */
    private void DeleteHw(int position,HwFragment hwFragment){
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        RequestData data= RequestUpdataParms.requestCommData(context);
        HwUplaodParms dataParms=new HwUplaodParms();
        dataParms.setCurriculumId(hwFragment.getCurriculumId());
        dataParms.setCurriculumName(hwFragment.getCurriculumName());

        data.setData(dataParms);

        String jsonData=gson.toJson(data);

        request.upLoadData(jsonData, lelConsts.GET_DELETEHW_LIST, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                if (lottieLoading==null)
                    return;
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String hwFragments) throws JSONException {
                // Removes the row at once, shows the tip if list is empty, then reloads page 1 so
                // the rows after the deleted one are fetched again.
                hwFragmentAdapter.remove(position);
                if (list.size()==0){
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
                srfHomework.setRefreshing(true);
                page=1;
                getHomeworkList();
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String msg) {
                CommStringUtils.requestBackLogShow(context,msg);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views; request callbacks still pending check lottieLoading or
        // srfHomework for null before touching the UI.
        unbinder.unbind();
    }
}
