/*
 * Hosts the four main tabs in one frame container. Each tab's fragment is created on its first
 * selection and afterwards only hidden and shown, so every tab keeps its state. On creation the
 * activity binds views, registers for bus events, starts a version check, clears any fragments the
 * manager restored, and shows the tab given by the "selector" extra. It then loads the stored user
 * info and tags the device for push messages with the upper-case MD5 of the teacher's guid. Tab
 * clicks are refused and the login screen opened when no token or user info is present, and a
 * type-9 bus event only records a tab, which the next onResume switches to.
 */
package com.belvitia.lelteacher.mains;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.mains.fragments.ClassesFragment;
import com.belvitia.lelteacher.mains.fragments.MyFragment;
import com.belvitia.lelteacher.mains.fragments.SchoolsFragment;
import com.belvitia.lelteacher.mains.fragments.TeachFragment;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.CommonCheckVerson;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class HomeActivity extends BaseBroadActivity {

    /**
     * The four tab buttons; their selected state marks which tab is showing, and all four route
     * clicks to onViewClicked.
     */
    @BindView(R.id.tvTeachBtn)
    TextView tvTeachBtn;
    @BindView(R.id.tvClassBtn)
    TextView tvClassBtn;
    @BindView(R.id.tvSchoolBtn)
    TextView tvSchoolBtn;
    @BindView(R.id.tvMyBtn)
    TextView tvMyBtn;

    @BindView(R.id.vpFragmentContain)
    FrameLayout vpFragmentContain;
    private Context context;
    public lelCommonRequest request;
    private TeachFragment teachFragment;
    private ClassesFragment classFragment;
    private SchoolsFragment schoolFragment;
    private MyFragment myFragment;
    /**
     * Tab index taken from the launching intent's "selector" extra, 0 when absent.
     */
    private int selectorNum;
    /**
     * Holds the transaction of the current switch so resetSelectShow can add its hide steps to it;
     * a new one is begun on every call to setShowFragment.
     */
    private FragmentTransaction transaction;
    public Gson gson;
    /**
     * Set in init after the first tab is shown; stays null when the application holds no user
     * info, which makes every tab click send the user to login.
     */
    public TeacherInfo info;
    public static boolean isForeground = false;

    /**
     * Tab index asked for by a bus event and not yet shown; -1 means none. Every setShowFragment
     * call clears it, whatever tab it shows.
     */
    private int pendingTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events arrive for the activity's whole
        // life, including while paused; tab requests are stored and applied in onResume.
        EventBus.getDefault().register(this);
        context = this;
        init();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(EventBusMsgs event) {
        // Only type 9 with message "0" to "3" is used; any other message leaves pendingTab
        // unchanged. For example, message "2" sets pendingTab to 2, and the next onResume shows
        // tab 2.
        if (event.getMsgTyple() == 9) {
            switch (event.getMsg()) {
                case "0":
                    pendingTab = 0;
                    break;
                case "1":
                    pendingTab = 1;
                    break;
                case "2":
                    pendingTab = 2;
                    break;
                case "3":
                    pendingTab = 3;
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //切换到事件指定的界面
        if (pendingTab >= 0) {
            setShowFragment(pendingTab);
        }
    }

    private void init() {
        request = lelCommonRequest.getInstance();
        gson = new Gson();
        CommonCheckVerson checkVerson = new CommonCheckVerson(context, request);
        checkVerson.GetVersion();
        selectorNum = getIntent().getIntExtra("selector", 0);
        // Tabs restored after a turn were created before this screen's request and user info were
        // set, so they are removed and made again.
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            // commitNow applies each removal at once, so the fragment list is empty before
            // setShowFragment adds fresh tabs.
            getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }
        setShowFragment(selectorNum);


        // When no user info is stored, no push tag is set and info stays null.
        info = mApplication.getPUserInfo();
        if (info != null) {
            String teacherGuid = info.getTeacherGuid();
            // The tag set holds this single upper-case MD5 value, and 1 is passed as the call's
            // sequence number.
            String teacherGuidMd5 = AppUtils.md5(teacherGuid).toUpperCase();
            //极光设置标签
            Set<String> tag = new LinkedHashSet<>();
            tag.add(teacherGuidMd5);
            JPushInterface.setTags(context, 1, tag);
            Log.e("JPushInterfaceAlias", "" + teacherGuidMd5);
        }
    }



    @OnClick({R.id.tvTeachBtn, R.id.tvClassBtn, R.id.tvSchoolBtn, R.id.tvMyBtn})
    public void onViewClicked(View view) {
        // Returns before any switch when no token or user info is present, leaving the current tab
        // shown.
        if (IntoLoginByNotoken()) return;
        switch (view.getId()) {
            case R.id.tvTeachBtn:
                setShowFragment(0);
                break;
            case R.id.tvClassBtn:
                setShowFragment(1);
                break;
            case R.id.tvSchoolBtn:
                setShowFragment(2);
                break;
            case R.id.tvMyBtn:
                setShowFragment(3);
                break;
        }
    }


    //设置将要显示的界面-隐藏其他界面
    private void setShowFragment(int selectorType) {
        // Every switch builds one transaction. First all created tabs are hidden, then the chosen
        // one is added on first use or shown again, and a single commit applies it all. Example:
        // on the teach tab, tapping the class button hides teachFragment, then creates and adds
        // classFragment; a later tap only shows the kept instance. An index outside 0 to 3
        // deselects every button and hides every tab.
        transaction = getSupportFragmentManager().beginTransaction();  //获取事务
        resetSelectShow(); //重置选中


        if (selectorType == 0) {//教授
            tvTeachBtn.setSelected(true);
            if (teachFragment == null) {
                teachFragment = new TeachFragment();
                transaction.add(R.id.vpFragmentContain, teachFragment);

            } else {
                transaction.show(teachFragment);
            }
        } else if (selectorType == 1) { //班级
            tvClassBtn.setSelected(true);
            if (classFragment == null) {
                classFragment = new ClassesFragment();
                transaction.add(R.id.vpFragmentContain, classFragment);
            } else {
                transaction.show(classFragment);
            }
        } else if (selectorType == 2) { //校园
            tvSchoolBtn.setSelected(true);
            if (schoolFragment == null) {
                schoolFragment = new SchoolsFragment();
                transaction.add(R.id.vpFragmentContain, schoolFragment);
            } else {
                transaction.show(schoolFragment);
            }
        } else if (selectorType == 3) { //我的
            tvMyBtn.setSelected(true);
            if (myFragment == null) {
                myFragment = new MyFragment();
                transaction.add(R.id.vpFragmentContain, myFragment);
            } else {
                transaction.show(myFragment);
            }
        }

        // commit is asynchronous, so the change appears once the main thread runs the transaction.
        transaction.commit();
        pendingTab = -1;
    }

    //恢复默认
    private void resetSelectShow() {
        tvTeachBtn.setSelected(false);
        tvClassBtn.setSelected(false);
        tvSchoolBtn.setSelected(false);
        tvMyBtn.setSelected(false);

        // setShowFragment, the only caller, assigns transaction just before calling this. Tabs not
        // yet created are skipped.
        if (transaction == null) return;
        if (teachFragment != null) transaction.hide(teachFragment);
        if (classFragment != null) transaction.hide(classFragment);
        if (schoolFragment != null) transaction.hide(schoolFragment);
        if (myFragment != null) transaction.hide(myFragment);
    }


    //如果无toke则跳转到登录界面
    public boolean IntoLoginByNotoken() {
        // Both the stored token and the user info read in init must be present; otherwise it opens
        // login and returns true so callers stop.
        if (TextUtils.isEmpty(mApplication.getPUserToken()) || this.info == null) {
            ApptoolsKt.jumpLogin(context, false);
            return true;
        } else
            return false;
    }

    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;

    public void playAnimation(boolean isPlay) {
        // Forwards isPlay together with this screen's loading layout and Lottie view to the
        // inherited LoadingisPlay.
        LoadingisPlay(isPlay, this.rlLottieLoading, this.lottieLoading);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }


}
