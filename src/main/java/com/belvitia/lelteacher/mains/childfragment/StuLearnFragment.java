/*
 * Shows one student's learning summary inside a LearnBackActivity. Creating the view binds it and
 * at once requests the summary for the activity's current student, and swipe-to-refresh repeats
 * that request. A successful response goes to the activity's statistics and is then rendered: the
 * header text fields first, then three bar lists whose items get bar heights and a max flag from
 * setBarInfo before they reach their adapters. Each adapter is built on the first render after a
 * view is created and afterwards only fed new lists. Tearing down the view unbinds the views,
 * drops the adapters and cancels requests tagged with this fragment.
 */
package com.belvitia.lelteacher.mains.childfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.classes.LearnBackActivity;
import com.belvitia.lelteacher.activity.student.common.WrongListActivity;
import com.belvitia.lelteacher.adapter.classes.StuLearnAdapter;
import com.belvitia.lelteacher.bean.StudentInfo;
import com.belvitia.lelteacher.bean.classes.StuLeaStu;
import com.belvitia.lelteacher.bean.classes.StuLeaStuChild;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 学生学习情况信息fragment
 */
public class StuLearnFragment extends Fragment {
    @BindView(R.id.tvStuLearnBanben)
    TextView tvStuLearnBanben;
    @BindView(R.id.tvStuLearnIsUpdata)
    TextView tvStuLearnIsUpdata;
    @BindView(R.id.tvStuLearnJrsj)
    TextView tvStuLearnJrsj;
    @BindView(R.id.tvStuLearnbookLock)
    TextView tvStuLearnbookLock;
    @BindView(R.id.tvStuLearnAllWork)
    TextView tvStuLearnAllWork;
    @BindView(R.id.tvStuLearnCompWork)
    TextView tvStuLearnCompWork;
    @BindView(R.id.tvStuLearnAccuracy)
    TextView tvStuLearnAccuracy;
    @BindView(R.id.tvStuLearnIntoErrorExce)
    TextView tvStuLearnIntoErrorExce;
    @BindView(R.id.rvStuLearnLeanList)
    RecyclerView rvStuLearnLeanList;
    @BindView(R.id.rvStuLearnPingList)
    RecyclerView rvStuLearnPingList;
    @BindView(R.id.rvStuLearnExceList)
    RecyclerView rvStuLearnExceList;
    @BindView(R.id.srflStuLearn)
    SwipeRefreshLayout srflStuLearn;
    Unbinder unbinder;

    /**
     * Host activity, cast in onCreate; the fragment takes the current student, Gson, the request
     * helper, the loading indicator and the shared statistics from it, so it can only be attached
     * to a LearnBackActivity.
     */
    private LearnBackActivity context;
    private StudentInfo studentItem;
    /**
     * Latest non-null response, replaced on each successful load and read by
     * setStuLearnFragmentData.
     */
    private StuLeaStu stuLeaInfo;
    /**
     * Adapters for the three horizontal lists; each is null until the first render after a view is
     * created and is set back to null in onDestroyView.
     */
    private StuLearnAdapter learAdapter,pingAdapter,comExceAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (LearnBackActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stulearn, container, false);
        // Binding must come before initView, because the request it starts ends in callbacks that
        // touch the bound views.
        unbinder = ButterKnife.bind(this, root);
        initView();
        setListener();
        return root;
    }

    private void setListener(){
        srflStuLearn.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudentLearnBackMianInfo();
            }
        });
        tvStuLearnIntoErrorExce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入错题中心
                Intent intent = new Intent(context,WrongListActivity.class);
                // studentItem is filled in by the load that runs from onCreateView, so it holds
                // the student of the most recent request.
                intent.putExtra("studentInfotoWorngList",studentItem);
                startActivity(intent);
            }
        });
    }


    public void initView() {
        getStudentLearnBackMianInfo();
    }

    /**
     * 获取学生个人学习回看主页面信息
     */
    private void getStudentLearnBackMianInfo() {
        // Without a host activity there is no student or request helper, so nothing is loaded.
        if(context==null)return;
        // Read again on every load, so a refresh follows whichever student the activity holds at
        // that moment.
        studentItem = context.studentItem;
        RequestData busData = RequestUpdataParms.requestCommData(context);
        Map<String, Object> map = new HashMap<String, Object>(2);
        map.put("classGuid", studentItem.getClassGuid());
        map.put("studentGuid", studentItem.getStudentGuid());
        busData.setData(map);
        String json = context.gson.toJson(busData);
        context.isPlayLoading(true);
        // The fragment is passed as the request tag, which lets onDestroyView cancel this call
        // through cancelAllTag.
        context.request.upLoadData(json, lelConsts.STUDENTLEARNBACK_STULEARN, "", StuLearnFragment.this, new lelCommonRequestCallback<StuLeaStu>() {
            @Override
            public void onRequsetResultUI() {
                // Runs when the request finishes; once the fragment is detached its views may be
                // gone, so the spinner and loading state are left alone.
                if(getActivity()==null)return;
                srflStuLearn.setRefreshing(false);
                context.isPlayLoading(false);
            }

            @Override
            public void onSuccess(StuLeaStu result) throws JSONException {
                // A null body keeps whatever was rendered before.
                if(result==null)return;
                stuLeaInfo = result;
                // The activity gets the new result before the fragment renders it.
                context.setStatisticData(stuLeaInfo);
                setStuLearnFragmentData();
            }

            @Override
            public void onFailures(Exception e) {

            }

            @Override
            public void onError(String str) {
                CommStringUtils.requestBackLogShow(context, str);
            }
        });
    }

    private void setStuLearnFragmentData(){
        //版本
        tvStuLearnBanben.setText(stuLeaInfo.getAppVersion());
        //是否升级
        if (stuLeaInfo.getNeedUpdate()==0){
            // needUpdate 0 leaves the text blank, 1 shows str_updatano, and any other value shows
            // str_updata.
            tvStuLearnIsUpdata.setText("");
        }else if (stuLeaInfo.getNeedUpdate()==1){
            tvStuLearnIsUpdata.setText(R.string.str_updatano);
        }else {
            tvStuLearnIsUpdata.setText(R.string.str_updata);
        }
        //加入班级时间
        tvStuLearnJrsj.setText(""+stuLeaInfo.getJoinClassDate());
        //解锁图书
        String resultBook=stuLeaInfo.getBookNum()+"<font color='#323232'>"+getResources().getString(R.string.str_ben)+"</font>";
        // The count keeps the default color and its unit is gray through inline HTML; for example,
        // a book count of 12 shows 12 followed by the gray unit string.
        tvStuLearnbookLock.setText(Html.fromHtml(resultBook));
        //布置作业
        String resultZuoye=stuLeaInfo.getWorkNum()+"<font color='#323232'>"+getResources().getString(R.string.str_ci)+"</font>";
        tvStuLearnAllWork.setText(Html.fromHtml(resultZuoye));
        //完成作业
        String resultDao=stuLeaInfo.getQuestionCount()+"<font color='#323232'>"+getResources().getString(R.string.str_dao)+"</font>";
        tvStuLearnCompWork.setText(Html.fromHtml(resultDao));
        //平均正确率
        String resultAccr=stuLeaInfo.getAccuracy()+"<font color='#323232'>"+"%"+"</font>";
        // Accuracy is shown exactly as received, followed by a gray percent sign; no rounding
        // happens here.
        tvStuLearnAccuracy.setText(Html.fromHtml(resultAccr));

        // Bars are computed before the adapters are set, so each item already carries its height
        // and max flag when it is bound.
        setBarInfo(stuLeaInfo.getStudyLengthList());
        setBarInfo(stuLeaInfo.getAudioCountList());
        setBarInfo(stuLeaInfo.getQuestionCountList());

        //学习时长
        setLearnAdapter(stuLeaInfo.getStudyLengthList());
        //每日一听
        setPingAdapter(stuLeaInfo.getAudioCountList());
        //练习情况
        setComExceAdapter(stuLeaInfo.getQuestionCountList());
    }

    //学习时长列表
    private void setLearnAdapter(List<StuLeaStuChild> list){
        // The adapter is created and attached only on the first load after the view is created.
        // Later loads just swap in the new list.
        if (learAdapter==null){
            //1，row的布局文件 2，数据源 3.上下文
            learAdapter = new StuLearnAdapter(R.layout.stulearn_item,list,context,true);
            LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
            rvStuLearnLeanList.setLayoutManager(manager);
            rvStuLearnLeanList.setAdapter(learAdapter);
        }else {
            // setNewData swaps the list in the existing adapter; the layout manager and attachment
            // from the first load stay in place.
            learAdapter.setNewData(list);
        }
    }

    //每日一听列表
    private void setPingAdapter(List<StuLeaStuChild> list){
        if (pingAdapter==null){
            //1，row的布局文件 2，数据源 3.上下文
            pingAdapter = new StuLearnAdapter(R.layout.stulearn_item,list,context);
            LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
            rvStuLearnPingList.setLayoutManager(manager);
            rvStuLearnPingList.setAdapter(pingAdapter);
        }else {
            pingAdapter.setNewData(list);
        }
    }

    //完成练习列表
    private void setComExceAdapter(List<StuLeaStuChild> list){
        if (comExceAdapter==null){
            //1，row的布局文件 2，数据源 3.上下文
            comExceAdapter = new StuLearnAdapter(R.layout.stulearn_item,list,context);
            LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
            rvStuLearnExceList.setLayoutManager(manager);
            rvStuLearnExceList.setAdapter(comExceAdapter);
        }else {
            comExceAdapter.setNewData(list);
        }
    }

    //按最大值计算柱状条高度并标记最大项
    private void setBarInfo(List<StuLeaStuChild> list){
        // An empty list has nothing to scale, and Collections.max would throw on it, so the method
        // returns early.
        if (list.isEmpty()) return;
        List<Integer> numberList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            numberList.add(list.get(i).getNum());
        }
        // Bars are scaled against the largest count in the list.
        int max = Collections.max(numberList);
        // A max of 0 would divide by zero, so in that case heights and flags keep their old
        // values.
        if (max!=0){
            for (int i=0;i<list.size();i++){
                // Height is num/max*90 truncated to an int, so the largest item gets 90; for
                // counts 30, 45 and 60 the heights are 45, 67 and 90.
                list.get(i).setHeiBar((int)(((float)list.get(i).getNum()/(float)max*90)));
                // Every item equal to the max is flagged, so a tie marks several items, and all
                // other items are reset to false.
                if (list.get(i).getNum()==max){
                    list.get(i).setMax(true);
                }else {
                    list.get(i).setMax(false);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the adapters makes the next render after a new onCreateView build fresh ones
        // and attach them to the new RecyclerViews, instead of feeding adapters tied to the old
        // lists.
        learAdapter = pingAdapter = comExceAdapter = null;
        // Cancels pending requests that were started with this fragment as their tag.
        if (context.request != null)
            context.request.cancelAllTag(this);
    }
}
