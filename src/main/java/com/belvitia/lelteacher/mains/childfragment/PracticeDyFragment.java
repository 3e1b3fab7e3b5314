/*
 * Shows one class's homework list for one work status in a paged, pull-to-refresh list, and lets
 * the teacher open an item or revoke it after confirming. getPracticeData posts the page number,
 * class guid and status as JSON; its callback replaces or appends rows in the shared lists, which
 * the adapter displays, and writes the counters into views owned by the host activity. pageNum,
 * classId and index are shared between the request callbacks, the load-more listener and the
 * revoke dialog. Data loads only once the views are bound and the fragment is visible, on refresh,
 * on load-more, and on two EventBus events.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.belvitia.lelteacher.activity.CorrectionHwActivity;
import com.belvitia.lelteacher.activity.HworkMangeActivity;
import com.belvitia.lelteacher.activity.ObjectiveActivity;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.adapter.home.SchoolItemAdapter;
import com.belvitia.lelteacher.bean.HomeworkInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusExercise;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.home.PracticeInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class PracticeDyFragment extends Fragment {
	
	@BindView(R.id.rvContent) RecyclerView rvContent;
	@BindView(R.id.srlROOT)	  SwipeRefreshLayout srlROOT;
	@BindView(R.id.llNoDataTips) LinearLayout llNoDataTips;
	
	private SchoolItemAdapter prcItemAdapter;
	
	protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;
	private Context context;
	private List<HomeworkInfo> lists;
	private ClassesInfo classesInfo;  //班级信息
	/**
	 * Holds the last value passed to setUserVisibleHint, so onCreateView can load data if the
	 * fragment became visible before its view existed.
	 */
	private boolean isVisibleView = false;  //判断fragment是否被用户看见
	Unbinder unbinder;

	private Gson gson;
	private lelCommonRequest request ;
	/**
	 * One-based page number: set to 1 on a reset load, raised by load-more, and lowered again when
	 * a load-more request fails.
	 */
	private int pageNum;
	private LottieAnimationView lottieLoading;  //动画加载
	private RelativeLayout rlLottieLoading;  //动画栏
	private String token;  //用户token
	private TextView tvSendNum,tvCommitNum;  //送交数量，提交率
	private HworkMangeActivity activity;
	private int status; //获取作业的状态
	private CommomDialog commomDialog;  //对话框
	/**
	 * Adapter position of the row whose revoke button was tapped, read by the dialog callback once
	 * the user confirms.
	 */
	private int index;  //撤销位置
	private String classId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=getActivity();
		// One dialog instance is reused; confirming revokes whatever row index holds at that
		// moment.
		commomDialog = new CommomDialog(context, R.style.dialog, R.string.str_chexiaoshifoujixu, new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				dialog.dismiss();
				if (confirm){
					revokeWork(index);
				}
			}
		});
		request = lelCommonRequest.getInstance();
		if (getArguments() != null) {
			classesInfo = (ClassesInfo) getArguments().getSerializable("classesInfo");
			// FragmentType must be a numeric string, or parseInt throws; it becomes the workStatus
			// sent with every list request.
			status = Integer.parseInt(getArguments().getString("FragmentType"));
		 }

    }
    

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OnEvent(EventBusExercise event){
		// Message type 1 reloads the list from page 1; other types are ignored.
		if (event.getMsgTyple() == 1){
			getPracticeData(classesInfo,true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_practice_list, container, false);

		unbinder = ButterKnife.bind(this,view);
        isViewInitiated = true;
        // The guard stops a second registration when the view is created again for the same
        // instance; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The host must be an HworkMangeActivity, or this cast throws.
        activity = (HworkMangeActivity) getActivity() ;
        // These views are looked up in the activity's layout, not in the fragment's own view, so
        // the host layout must contain them.
        lottieLoading = getActivity().findViewById(R.id.lottieLoading);
        rlLottieLoading = getActivity().findViewById(R.id.rlLottieLoading);
        tvSendNum = getActivity().findViewById(R.id.tvSendNum);
        tvCommitNum = getActivity().findViewById(R.id.tvCommitNum);
        initView();
		if(isVisibleView){
			getPracticeData(classesInfo,true);
		}
		return view;
	}
	
	private void initView() {
		lists = new ArrayList<>();
		// The token is read once per view; afterwards only the login-change event refreshes it.
		token = MyApplication.instance.getPUserToken() ;
		srlROOT.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
				getPracticeData(classesInfo, true);
            }
        });
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound views and the adapter are null, while lists is kept.
		unbinder.unbind();
		prcItemAdapter = null;
	}
	/**
	 * 获取数据
	 * @param classesInfo
	 *            班级信息
	 * @param resetPage
	 *            是否刷新页码
	 */
	public void getPracticeData(ClassesInfo classesInfo ,final boolean resetPage) {
		// The class is stored before the early returns, so a later refresh or load-more reuses it.
		this.classesInfo = classesInfo ;
		if (srlROOT == null) {
			return;
		}
		//用户没有登陆
		if(TextUtils.isEmpty(token)) {
			setNoDataVisible(true);
			if (lists.size() != 0) {
				lists.clear();
			}
			setPracticeAdapter();
			srlROOT.setRefreshing(false);
			return ;
		}

		if(resetPage) {
			pageNum = 1;
		}

		RequestData requestData = RequestUpdataParms.requestCommData(context);
		Map<String , Object> map= new HashMap<>(1);
		//页码
		map.put("pageNum", pageNum);
		// A null classesInfo keeps the classId from the previous call.
		if(classesInfo != null) {
			//班级guid
			classId = classesInfo.getClassGuid();
		}
		// With no class guid nothing is requested, though pageNum may already have been reset to
		// 1.
		if (TextUtils.isEmpty(classId)){
			srlROOT.setRefreshing(false);
			return;
		}
		map.put("classGuid", classId);
		//状态
		map.put("workStatus", status);

		//添加数据
		requestData.setData(map);
		//转换为Json
		Gson gson = new Gson();
		String requestJson = gson.toJson(requestData);
		// The loading overlay shown here is hidden in onRequsetResultUI.
		lottieLoading.playAnimation();
		rlLottieLoading.setVisibility(View.VISIBLE);

		//请求网络
		request.upLoadData(requestJson, lelConsts.GET_PRACTICELIST, "", new lelCommonRequestCallback<PracticeInfo>() {
			
			@Override
			public void onSuccess(PracticeInfo practiceInfo) throws JSONException {
				// The response can arrive after onDestroyView has cleared the bound views, so it
				// is dropped.
				if (srlROOT == null) {
					return;
				}

				// A null body zeroes both counters and leaves the list and empty tip unchanged.
				if (practiceInfo== null){
					tvCommitNum.setText("0");
					tvSendNum.setText("0");
					return;
				}
				//第一页时清空旧数据
				if (lists.size() != 0 && pageNum == 1) {
					lists.clear();
				}

				lists.addAll(practiceInfo.getHomeworkList());
				//无作业
				if(lists.size() == 0) {
					setNoDataVisible(true);
				}
				// 有作业
				else {

					setNoDataVisible(false);

					setPracticeAdapter(); //设置作业适配器

					// 设置页码加载
				/*
				 * 如果当前条目小于当前条目应该到达的条目, 不显示下一页加载更多按钮, 直接显示全部加载完成即可.
				 */
					if (lists.size() < (pageNum - 1) * 5 + 5) {
						//加载全部
						prcItemAdapter.loadMoreEnd();
					} else {
						//加载完成
						prcItemAdapter.loadMoreComplete();
					}

				}

				//设置提交率数据显示
				if(tvCommitNum != null) {
					// The submit rate is shown as the server sends it.
					tvCommitNum.setText(practiceInfo.getSubmitTheRate());
				}
				//设置送交题目数量显示
				if(tvSendNum != null) {
					tvSendNum.setText(practiceInfo.getCount() + "");
				}

			}

			@Override
			public void onRequsetResultUI() {
				//关闭刷新
				if (srlROOT != null) {
					srlROOT.setRefreshing(false);
				}
				//关闭加载
				lottieLoading.cancelAnimation();
				rlLottieLoading.setVisibility(View.GONE);
			}

			@Override
			public void onFailures(Exception e) {
				// Load-more raised pageNum before the request, so undoing it makes the next
				// attempt ask for the same page; a reset load keeps page 1.
				if (!resetPage) {
					pageNum--;
				}
				if(prcItemAdapter != null) {
					//加载失败
					prcItemAdapter.loadMoreFail();
				}
				//请求超时
				CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
			}
			
			@Override
			public void onError(String msg) {
				if (!resetPage) {
					pageNum--;
				}
				if(prcItemAdapter != null) {
					//加载失败
					prcItemAdapter.loadMoreFail();
				}
				// 暂无记录
				if(msg.equals("-7930")) {
					setNoDataVisible(true);
				}
				else {
					CommStringUtils.requestBackLogShow(context, msg);
				}
				
			}
		});
	}

	/**
	 * 设置适配器
	 */
	private void setPracticeAdapter() {
		// The adapter and its listeners are attached once per view. Later calls pass the same lists object
		// through setNewData.
		if(prcItemAdapter == null){
			prcItemAdapter = new SchoolItemAdapter(R.layout.fragment_practice_item,lists,context);
			//设置布局
			rvContent.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
			rvContent.setAdapter(prcItemAdapter);
			//设置加载更多
			prcItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// The page is raised before the request; onFailures and onError undo it.
					pageNum ++ ;
					getPracticeData(classesInfo,false);
				}
			},rvContent);

			//item点击事件
			prcItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

				}
			});

			prcItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
					switch (view.getId()) {
						case R.id.tvCheck:
							// position indexes lists directly because the adapter was built on
							// this same list object.
							HomeworkInfo homeworkInfo = lists.get(position);
							if (homeworkInfo==null){
								return;
							}
							Intent intent =null;
							// Question type 2 opens the correction screen; every other type opens
							// the objective screen.
							if (homeworkInfo.getQuestionType()==2){
								intent=new Intent(context, CorrectionHwActivity.class);
							}else {
								intent=new Intent(context, ObjectiveActivity.class);
							}
							intent.putExtra("HomeworkInfoToOperation", homeworkInfo);
							// classId is the guid from the latest list request.
							intent.putExtra("ClassGuidToOperation", classId);
							startActivity(intent);
							break;
						case R.id.tvRevoke:
							index =position ;
							commomDialog.show();
							break;
						default:
					}
				}
			});
		}else{
			prcItemAdapter.setNewData(lists);
		}

	}
	/**
	 * 撤销作业
	 * @param position
	 *            作业位置
	 */
	private void revokeWork(final int position) {
		lottieLoading.playAnimation();
		rlLottieLoading.setVisibility(View.VISIBLE);

		RequestData requestData = RequestUpdataParms.requestCommData(context);
		Map<String , Object> map= new HashMap<>(1);

		//班级GUID
		map.put("classGuid", classId);
		//作业Id
		final HomeworkInfo revokedWork = lists.get(position);
		map.put("workId",revokedWork.getWorkId());
		//添加数据
		requestData.setData(map);
		//转换为Json
		Gson gson = new Gson();
		String requestJson = gson.toJson(requestData);
		request.upLoadData(requestJson, lelConsts.REVOKE_HOMEWORK, "", new lelCommonRequestCallback<String>() {

			@Override
			public void onSuccess(String result) throws JSONException {
				// Removes the row captured when the revoke started, if the list still holds it.
				lists.remove(revokedWork);
				if (prcItemAdapter != null) {
					// The whole list is redrawn rather than a single removed row.
					prcItemAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onRequsetResultUI() {
				//关闭刷新
				if (srlROOT != null) {
					srlROOT.setRefreshing(false);
				}
				//关闭加载
				lottieLoading.cancelAnimation();
				rlLottieLoading.setVisibility(View.GONE);
			}

			@Override
			public void onFailures(Exception e) {
				//请求超时
				CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
			}
			
			@Override
			public void onError(String msg) {
				CommStringUtils.requestBackLogShow(context, msg);
			}
		});
	}

	/**
	 * 设置无记录提示框显示
	 * @param visible
	 *            是否可见
	 */
	private void setNoDataVisible(boolean visible) {
		if (llNoDataTips == null) {
			return;
		}
		//无记录提示
		if(visible) {
			llNoDataTips.setVisibility(View.VISIBLE);
		}
		//有记录
		else {
			llNoDataTips.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisibleView = isVisibleToUser ;
		//当前Fragment可见且已初始化时才加载
		if(isVisibleView && lists != null) {
			
			//加载数据
			getPracticeData(classesInfo,true);
		}
	}
	/**
	 * 登录状态变化时重新获取token并刷新数据
	 *
	 * @param event
	 *            消息事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OnEvent(EventBusMsgs event) {
		// Message type -1 rereads the token and reloads from page 1, which empties the list when
		// the user has logged out.
		if(event.getMsgTyple() == -1) {
			LogUtil.e("EXIT_Login","classDyOnEvent");
			token = MyApplication.instance.getPUserToken() ;
			getPracticeData(classesInfo,true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		EventBus.getDefault().unregister(this);
	}
}
