/*
 * Shows a class's practice or homework in three swipeable pages, each a PracticeDyFragment whose
 * arguments carry a type tag ("-1", "0" or "1") and the current class. The class comes from the
 * launching intent. In single mode the class selector is locked. Otherwise the selector opens
 * ChoseClassActivity, and the returned class replaces classesInfo and makes every fragment reload.
 * The three tab labels and the ViewPager stay in step through initBtnSelect. The shared field
 * classesInfo is read by the pager adapter when it creates pages, by the add-homework button and
 * by refresh, so each of them sees whichever class was set last.
 */
package com.belvitia.lelteacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.home.AddWorkActivity;
import com.belvitia.lelteacher.activity.home.ChoseClassActivity;
import com.belvitia.lelteacher.adapter.HomeworkListAdapter;
import com.belvitia.lelteacher.adapter.classes.ClassesInfo;
import com.belvitia.lelteacher.bean.HomeworkInfo;
import com.belvitia.lelteacher.mains.childfragment.PracticeDyFragment;
import com.belvitia.lelteacher.request.OnPermissionListener;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ClassListParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ExtKt;
import com.belvitia.lelteacher.utils.activityresult.GetCheckPermission;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HworkMangeActivity extends BaseBroadActivity {

    @BindView(R.id.ivHomeworkBack)
    ImageView ivHomeworkBack;

    @BindView(R.id.tvPracticeManager)
    TextView tvPracticeManager;

    @BindView(R.id.tvAddHomeWork)
    TextView tvAddHomeWork;

    @BindView(R.id.rlHomeworkBarNotId)
    RelativeLayout rlHomeworkBarNotId;

    @BindView(R.id.tvSchClassSelector)
    TextView tvSchClassSelector;

    @BindView(R.id.tvSendStr)
    TextView tvSendStr;

    @BindView(R.id.tvSendNum)
    TextView tvSendNum;

    @BindView(R.id.tvBout)
    TextView tvBout;

    @BindView(R.id.tvCommitStr)
    TextView tvCommitStr;

    @BindView(R.id.tvCommitNum)
    TextView tvCommitNum;

    @BindView(R.id.tvBoutTwo)
    TextView tvBoutTwo;

    @BindView(R.id.tvPracticeAll)
    TextView tvPracticeAll;

    @BindView(R.id.tvPracticeUn)
    TextView tvPracticeUn;

    @BindView(R.id.tvPracticeComplete)
    TextView tvPracticeComplete;

    @BindView(R.id.llPracticeTab)
    LinearLayout llPracticeTab;

    @BindView(R.id.vpPracticeContain)
    ViewPager vpPracticeContain;

    /**
     * Set in onCreate before init runs, because initPop passes it to the popup's constructor.
     */
    private Context context;
    private HomeworkListAdapter adapter;
    /**
     * Replaced in instantiateItem with the instances the pager really shows, so refresh reaches
     * live fragments rather than discarded ones.
     */
    private PracticeDyFragment practiceDyFragmentAll ,practiceDyFragmentUN ,practiceDyFragmentComplete;
    private List<HomeworkInfo> infoList;
    /**
     * pageNum is the page sent by getSchoolClass. It is reset to 1 when that method is called with
     * clean set to true.
     */
    private int page, pageNum;
    /**
     * fragmentList and frgmentTagName are parallel lists. Index 0 holds the all page with tag
     * "-1", index 1 holds tag "0" and index 2 holds tag "1". getItem depends on that alignment.
     */
    private List<Fragment> fragmentList;
    private PracticePagerAdapter fpagerAdapter;
    private List<String> frgmentTagName;
    /**
     * The popup is built over this same list, and showClass hands it to the popup again before
     * showing it.
     */
    private List<ClassesInfo> classesInfoList ;
    private choicePopWindow<ClassesInfo> classPopWindow;
    private boolean isSingle = true ;
    /**
     * Can come from the intent extra, a popup choice or the ChoseClassActivity result. It stays
     * null in multi mode until a class is chosen.
     */
    public ClassesInfo classesInfo ;
    private lelCommonRequest request;
    /**
     * Request code for ChoseClassActivity. onActivityResult checks for the matching literal 1.
     */
    private final static int REQWORKMANGE = 1;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwork_mange);
        ButterKnife.bind(this);
        request = lelCommonRequest.getInstance();
        context = this;
        // init must run before initView and initClassInfo: it creates the lists that initListView
        // fills, and it reads the classesInfo that initClassInfo displays.
        init();
        initView();
        initClassInfo();
        setListener();

    }

    private void init() {
        fragmentList = new ArrayList<>();
        frgmentTagName = new ArrayList<String>();
        classesInfoList = new ArrayList<>();
        initPop();
        request = lelCommonRequest.getInstance();
        // The extra key here is "ClassesInfo" with a capital C. It differs from the lowercase key
        // used for results and for AddWorkActivity. When isSingle is absent it defaults to true,
        // and initClassInfo then dereferences classesInfo, so single-mode callers must supply it.
        classesInfo = (ClassesInfo) getIntent().getSerializableExtra("ClassesInfo");
        isSingle = getIntent().getBooleanExtra("isSingle", true);

    }

    private void initView() {
        initListView();
    }

    /**
     * Rebuilds all three pages from scratch. It runs at start-up and again after each popup
     * selection.
     */
    private void initListView() {
        fragmentList.clear();
        frgmentTagName.clear();
        practiceDyFragmentAll = new PracticeDyFragment();
        practiceDyFragmentUN = new PracticeDyFragment();
        practiceDyFragmentComplete = new PracticeDyFragment();
        fragmentList.add(practiceDyFragmentAll);
        frgmentTagName.add("-1");
        fragmentList.add(practiceDyFragmentUN);
        frgmentTagName.add("0");
        fragmentList.add(practiceDyFragmentComplete);
        frgmentTagName.add("1");

        fpagerAdapter = new PracticePagerAdapter(getSupportFragmentManager());
        // With 3 fragments the limit is 2, so every page stays alive while the user swipes and
        // none is torn down and recreated.
        vpPracticeContain.setOffscreenPageLimit(fragmentList.size() - 1);
        vpPracticeContain.setAdapter(fpagerAdapter);
        // The pager starts on item 0, so the "all" tab is highlighted to match.
        initBtnSelect(0);

    }

    private void initPop() {
        // On a pick, every entry is marked "-1" and only the chosen one "1", so exactly one class
        // is flagged as chosen. The pages are then rebuilt for the new class, and the class is
        // stored in the application object.
        classPopWindow = new choicePopWindow<>(context, classesInfoList, (parent, view, position, id) -> {
            classPopWindow.dismiss();
            classesInfo = classesInfoList.get(position);
            for (ClassesInfo info:classesInfoList){
                info.setIsChoiced("-1");
            }
            tvSchClassSelector.setText("" + classesInfo.getClassName());
            classesInfo.setIsChoiced("1");
            initView();
            mApplication.setPClassInfo(classesInfo);

        });
        classPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the selector's selected state when the popup closes, whether or not an
                // item was picked.
                tvSchClassSelector.setSelected(false);

            }
        });
    }

    private void initClassInfo() {

        // Single mode disables the selector and strips its compound drawables, so it reads as a
        // plain label showing the fixed class name.
        if (isSingle){
            tvSchClassSelector.setClickable(false);
            tvSchClassSelector.setEnabled(false);
            tvSchClassSelector.setCompoundDrawables(null,null,null,null);
            tvSchClassSelector.setText(classesInfo.getClassName());
        }else {
            tvSchClassSelector.setText(R.string.please_chose_class);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if ( classesInfo == null){
        }
    }

    private void setListener() {
        tvSchClassSelector.setOnClickListener(view -> {
            // In single mode initClassInfo disabled the view, and a disabled view does not deliver
            // clicks, so this only fires in multi mode.
            startActivityForResult(new Intent(context, ChoseClassActivity.class), REQWORKMANGE);
        });
        vpPracticeContain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab clicks call setCurrentItem, which ends up here too, so the highlight follows
                // both swipes and taps.
                initBtnSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvPracticeAll.setOnClickListener(view -> {
            vpPracticeContain.setCurrentItem(0);
        });
        tvPracticeUn.setOnClickListener(view -> {
            vpPracticeContain.setCurrentItem(1);
        });
        tvPracticeComplete.setOnClickListener(view -> {
            vpPracticeContain.setCurrentItem(2);
        });
        ivHomeworkBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AddWorkActivity.class);
                intent.putExtra("isSingle", isSingle);
                // Passes the current class, which may still be null in multi mode if none has been
                // chosen.
                intent.putExtra("classesInfo", classesInfo);
                startActivity(intent);

            }
        });
    }

    /**
     * Loads the class list into the popup. When clean is true, pageNum goes back to 1, and the
     * success handler then replaces the list instead of appending to it.
     */
    private void getSchoolClass(boolean clean) {
        if (clean)pageNum = 1;
        RequestData data = RequestUpdataParms.requestCommData(context);
        ClassListParms parms = new ClassListParms();
        parms.setCorporationGuid(classesInfo.getCorporationGuid());
        // The request always uses class type 2 and the corporation of the current class, so
        // classesInfo must be non-null here.
        parms.setClassType(2);
        parms.setPageNum(pageNum);
        data.setData(parms);
        String json = new Gson().toJson(data);
        lottieLoading.playAnimation();
        // The loading overlay stays visible until onRequsetResultUI hides it.
        rlLottieLoading.setVisibility(View.VISIBLE);
        request.upLoadData(json, lelConsts.GET_MYCLASS_LIST, "bsClassUserList", new lelCommonRequestCallback<List<ClassesInfo>>() {

            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(List<ClassesInfo> classesInfos) throws JSONException {
                if (classesInfos != null) {

                    // Page 1 replaces the current entries and later pages append. A null result
                    // leaves the list untouched and shows nothing.
                    if (classesInfoList.size() != 0 && pageNum == 1) {
                        classesInfoList.clear();
                    }
                    classesInfoList.addAll(classesInfos);
                    if (classesInfoList.size() != 0) {

                        showClass();
                    }
                }

            }

            @Override
            public void onFailures(Exception e) {
                // Both failure paths mark a load-more failure only when an adapter exists. Then a
                // failure shows the fixed key "RESULTTIMEOUT" and an error shows the server
                // message.
                if (adapter != null)
                    adapter.loadMoreFail();
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String erromessage) {
                if (adapter != null)
                    adapter.loadMoreFail();
                CommStringUtils.requestBackLogShow(context, erromessage);

            }
        });
    }

    private void showClass() {
        classPopWindow.setData(classesInfoList);
        // Shows the popup at the bottom of the window, using the selector as its anchor view.
        classPopWindow.showAtLocation(tvSchClassSelector, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Clears every selected tab first, then selects the one for position. A position outside 0 to
     * 2 leaves no tab highlighted.
     */
    private void initBtnSelect(int position) {

        if (tvPracticeAll.isSelected()) SetSelectAndSize(tvPracticeAll, false);
        if (tvPracticeUn.isSelected()) SetSelectAndSize(tvPracticeUn, false);
        if (tvPracticeComplete.isSelected()) SetSelectAndSize(tvPracticeComplete, false);
        if (position == 0) {
            SetSelectAndSize(tvPracticeAll, true);
        } else if (position == 1) {
            SetSelectAndSize(tvPracticeUn, true);
        } else if (position == 2) {
            SetSelectAndSize(tvPracticeComplete, true);
        }
    }

    private void SetSelectAndSize(TextView tx, boolean select) {
        tx.setSelected(select);
        if (select) {
            // The dimension is read in pixels and set with COMPLEX_UNIT_PX, so it is not scaled a
            // second time. Selected tabs use dp_14 and the rest use dp_12.
            tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_14));
        } else {
            tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_12));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1 with result code 4. The data intent must then carry a
        // "classesInfo" extra, or the name lookup fails.
        if (requestCode == 1 && resultCode == 4) {
            classesInfo = (ClassesInfo) data.getSerializableExtra("classesInfo");
            // classesInfo is replaced even when the name is empty. The label and the fragments are
            // refreshed only when the name is non-empty.
            if (!TextUtils.isEmpty(classesInfo.getClassName())) {
                tvSchClassSelector.setText(classesInfo.getClassName());
                refresh();
            }
        }
    }
    private void refresh() {
        // Each fragment receives the new class and the flag true. The null checks skip any page
        // not yet created.
        if (practiceDyFragmentAll != null)
            practiceDyFragmentAll.getPracticeData(classesInfo, true);
        if (practiceDyFragmentUN != null)
            practiceDyFragmentUN.getPracticeData(classesInfo, true);
        if (practiceDyFragmentComplete != null)
            practiceDyFragmentComplete.getPracticeData(classesInfo, true);
    }
    private void getMustPermission() {
        // Shows an explanation dialog for storage and camera permissions, and requests them
        // through GetCheckPermission only if the user agreed.
        ExtKt.isShowDialog(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                , getString(R.string.permissiontip2), new OnPermissionListener() {
                    @Override
                    public void onPermissionApply(Boolean aBoolean) {
                        if (aBoolean) {
                            GetCheckPermission checkPermission = new GetCheckPermission();
                            checkPermission.checkPermission(HworkMangeActivity.this, true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        }
                    }

                });

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
    /**
     * Supplies the three pre-built fragments, attaching each one's type tag and the current class
     * as arguments when the pager first asks for it.
     */
    private class PracticePagerAdapter extends FragmentPagerAdapter {


        public PracticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String tags = frgmentTagName.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("FragmentType", tags);
            bundle.putSerializable("classesInfo", classesInfo);
            // The arguments capture classesInfo as it is at creation time. Later class changes
            // reach the fragment through refresh, not through these arguments.
            fragmentList.get(position).setArguments(bundle);
            return fragmentList.get(position);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may hand back a fragment it kept or restored without calling
            // getItem. The list and fields are therefore overwritten with whatever instance is
            // really attached.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            if (position == 0) practiceDyFragmentAll = (PracticeDyFragment) fragment;
            else if (position == 1) practiceDyFragmentUN = (PracticeDyFragment) fragment;
            else if (position == 2) practiceDyFragmentComplete = (PracticeDyFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 3 here, because initListView adds exactly three fragments.
            return fragmentList.size();
        }

    }

}
