/*
 * Runs a screen that creates a new test page or edits one passed in the launching intent, with a
 * name and a range that is either personal (work range 0) or school (work range 1, which needs a
 * chosen corporation). onCreate binds the views, prepares Gson and the shared request object,
 * reads the intent extras to set the mode and the first selection, fetches corporations when the
 * list from mApplication is missing or empty, and then wires the click handlers. Submitting checks
 * the input, wraps AddTestPageParms in the common RequestData, uploads it as JSON, and on success
 * shows the success panel and posts EventBusTestPage events. The single bsCoporations list is
 * shared by the fetch callback, the range toggle and the choice popup, and the chosen entry is
 * marked by setting its flag to "1" and every other entry's flag to "-1".
 */
package com.belvitia.lelteacher.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.bean.TestAssem;
import com.belvitia.lelteacher.bean.eventbus.EventBusTestPage;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.AddTestPageParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.cache.BsCoporationGet;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.CustomEditText;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class AddTestPageActivity extends BaseActivity{

    @BindView(R.id.ivAddTePageBack)
    ImageView ivAddTePageBack;
    @BindView(R.id.tvAddTePageTitle)
    TextView tvAddTePageTitle;
    @BindView(R.id.etAddTePageName)
    CustomEditText etAddTePageName;
    @BindView(R.id.tvAddTePageIsMy)
    TextView tvAddTePageIsMy;
    @BindView(R.id.tvAddTePageIsSchool)
    TextView tvAddTePageIsSchool;
    @BindView(R.id.tvAddTePageCorSelect)
    TextView tvAddTePageCorSelect;
    @BindView(R.id.rlAddTePageShcoolContral)
    RelativeLayout rlAddTePageShcoolContral;
    @BindView(R.id.tvAddTePageCreat)
    TextView tvAddTePageCreat;
    @BindView(R.id.tvAddTePageSuccessTip)
    TextView tvAddTePageSuccessTip;
    @BindView(R.id.tvAddTePageSuccess)
    TextView tvAddTePageSuccess;
    @BindView(R.id.llAddTePageSuccess)
    LinearLayout llAddTePageSuccess;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    /**
     * True for creation and false for editing, read from the "ISCREATCLASS" extra, which defaults
     * to true when absent.
     */
    private boolean isCreatTestPage;
    /**
     * Set to true only when editing a page whose loaded work range is nonzero; it blocks switching
     * back to personal and decides which events are posted after a save.
     */
    private boolean isFirstTesp;
    /**
     * Current range choice; it picks work range 1 or 0 on submit and decides whether a corporation
     * is required.
     */
    private boolean isSchoolTestPage;
    private List<BsCoporation> bsCoporations;
    /**
     * Selected corporation; stays null until one is picked from the popup, filled in when
     * switching to school with a non-empty list, or rebuilt from the edited page.
     */
    private BsCoporation bsCoporation;
    private choicePopWindow<BsCoporation> bsCoporPopWindow;
    /**
     * Page being edited; after a successful save it is replaced by the server's result so the
     * success button can pass it on.
     */
    private TestAssem editTestA;
    private Gson gson;
    private lelCommonRequest request;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_page);
        ButterKnife.bind(this);
        context = this;
        setView();
        initView();
        setListener();
    }
    /**
     * In edit mode with no "TESTPAGEDETAIL_DATA" extra, neither range button is selected and
     * isSchoolTestPage stays false.
     */
    private void initView() {
        isCreatTestPage = getIntent().getBooleanExtra("ISCREATCLASS",true);
        if(isCreatTestPage){
            tvAddTePageIsMy.setSelected(true);
            tvAddTePageIsSchool.setSelected(false);
            isSchoolTestPage = false;
            tvAddTePageTitle.setText(getResources().getString(R.string.create_object));
            tvAddTePageCreat.setText(getResources().getString(R.string.str_creattestpage));
        }else{
            tvAddTePageTitle.setText(getResources().getString(R.string.str_edittestpage));
            tvAddTePageCreat.setText(getResources().getString(R.string.str_edittestpagebtn));
            editTestA = (TestAssem) getIntent().getSerializableExtra("TESTPAGEDETAIL_DATA");
            if(editTestA != null){
                etAddTePageName.setText(editTestA.getWorkName());
                // Range 0 is treated as personal; any other value is treated as school, and the
                // corporation is rebuilt from the page's guid and name as a new object, separate
                // from the entries in bsCoporations.
                if(editTestA.getWorkRange() == 0){
                    isSchoolTestPage = false;
                    isFirstTesp = false;
                    tvAddTePageIsMy.setSelected(true);
                    tvAddTePageIsSchool.setSelected(false);
                }else {
                    tvAddTePageIsMy.setSelected(false);
                    tvAddTePageIsSchool.setSelected(true);
                    isSchoolTestPage = true;
                    isFirstTesp = true;
                    bsCoporation = new BsCoporation();
                    bsCoporation.setCorporationGuid(editTestA.getCorporationGuid());
                    bsCoporation.setCorporationName(editTestA.getCorporationName());
                    bsCoporation.setIsChoiced("1");
                    tvAddTePageCorSelect.setText(bsCoporation.getCorporationName());
                    rlAddTePageShcoolContral.setVisibility( View.VISIBLE);
                }
            }
        }
        // Falls back to a new empty list so that later handlers can call size() without a null
        // check; an empty list also triggers a fetch.
        bsCoporations = mApplication.getPBsCoporations();
        if(bsCoporations == null){
            bsCoporations = new ArrayList<>();
            getCoporationList();
        }else {
            if(bsCoporations.size() == 0){
                getCoporationList();
            }
        }
    }

    /**
     * Example: a name of "  Unit 3 " is sent as "Unit 3", while "   " trims to empty and only
     * shows a toast; in school range a null corporation also stops the request before the loading
     * overlay appears.
     */
    private void addTestPageClassSubmit() {
        String testpageName = etAddTePageName.getText().toString().trim();
        if(TextUtils.isEmpty(testpageName)){
            ToastUtils.showShort(context,getResources().getString(R.string.str_tpnamenoempty));
            return;
        }
        if(isSchoolTestPage){
            if(bsCoporation == null){
                ToastUtils.showShort(context,getResources().getString(R.string.str_classmustchicecopo));
                return;
            }
        }
        LoadingisPlay(true,rlLottieLoading,lottieLoading);
        RequestData requestData  = RequestUpdataParms.requestCommData(context);
        AddTestPageParms addTestPageParms = new AddTestPageParms();
        // Only editing sends the existing question group id; for creation it is left unset on the
        // same SAVEQUESTIONGROUP call.
        if(editTestA != null){
            addTestPageParms.setQuestionGroupId(editTestA.getQuestionGroupId());
        }
        // The corporation guid is sent only with range 1; a personal page sends range 0 and no
        // guid.
        if(isSchoolTestPage){
            addTestPageParms.setCorporationGuid(bsCoporation.getCorporationGuid());
            addTestPageParms.setWorkRange(1);
        }else {
            addTestPageParms.setWorkRange(0);
        }
        addTestPageParms.setWorkName(testpageName);
        requestData.setData(addTestPageParms);
        String data = gson.toJson(requestData);
        // The response is parsed as a TestAssem, and onRequsetResultUI hides the loading overlay
        // that was shown above.
        request.upLoadData(data, lelConsts.SAVEQUESTIONGROUP, "", new lelCommonRequestCallback<TestAssem>() {
            @Override
            public void onRequsetResultUI() {
                LoadingisPlay(false,rlLottieLoading,lottieLoading);
            }

            @Override
            public void onSuccess(TestAssem addedTP) throws JSONException {
                if(addedTP == null){
                    ToastUtils.showShort(context,R.string.str_errordata);
                    return;
                }
                // Kept so the success button can open TestPageDetailActivity with the saved page.
                editTestA = addedTP;
              if(isCreatTestPage){
                  tvAddTePageSuccessTip.setText(R.string.str_succcreat);
              }else {
                  tvAddTePageSuccessTip.setText(R.string.str_succedit);
              }
              llAddTePageSuccess.setVisibility(View.VISIBLE);
              // Creation posts code 2 for school or 1 for personal. Editing posts type 3 carrying
              // the saved page, then 5 if isSeachInto is true, then codes by range: a page now set
              // to school that was not loaded as school posts 2 and 1, one loaded as school posts
              // 2, and a personal one posts 1.
              if(isCreatTestPage){
                  if(isSchoolTestPage){
                      EventBus.getDefault().post(new EventBusTestPage(2));
                  }else {
                      EventBus.getDefault().post(new EventBusTestPage(1));
                  }
              }else {
                  EventBusTestPage postTestP = new EventBusTestPage();
                  postTestP.setTestpage(addedTP);
                  postTestP.setTestpageTyple(3);
                  EventBus.getDefault().post(postTestP);
                  if(addedTP.isSeachInto()){
                      EventBus.getDefault().post(new EventBusTestPage(5));
                  }
                  if(isSchoolTestPage){
                      if(!isFirstTesp){
                          EventBus.getDefault().post(new EventBusTestPage(2));
                          EventBus.getDefault().post(new EventBusTestPage(1));
                      }else {
                          EventBus.getDefault().post(new EventBusTestPage(2));
                      }
                  }else {
                      EventBus.getDefault().post(new EventBusTestPage(1));
                  }
              }
            }
            @Override
            public void onFailures(Exception e) {
                // A failure is reported with the "RESULTTIMEOUT" key, while an error passes the
                // server's code through.
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String errorcode) {
                CommStringUtils.requestBackLogShow(context,errorcode);
            }
        });
    }
    /**
     * Refills bsCoporations in place with clear and addAll instead of reassigning it, so the
     * handlers and the popup keep reading the same list object; onCompleter hides the loading
     * overlay.
     */
    private void getCoporationList() {
        LoadingisPlay(true,rlLottieLoading,lottieLoading);
        new BsCoporationGet(context).getCoporationList(request, gson, new BsCoporationGet.OnBsCorporInterface() {
            @Override
            public void onSuccess(List<BsCoporation> corporations) {
                if(bsCoporations.size() != 0){
                    bsCoporations.clear();
                }
                bsCoporations.addAll(corporations);
            }
            @Override
            public void onCompleter() {
                LoadingisPlay(false,rlLottieLoading,lottieLoading);
            }
        });
    }
    private void setListener() {
        ivAddTePageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After creation, opens the detail screen with the saved page before closing; after
        // editing, it only closes.
        tvAddTePageSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCreatTestPage){
                    Intent intent = new Intent(context,TestPageDetailActivity.class);
                    intent.putExtra("TESTPAGEINTODETAILDATA",editTestA);
                    startActivity(intent);
                }
                finish();
            }
        });
        tvAddTePageCreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTestPageClassSubmit();
            }
        });
        // When editing a page loaded as school, switching to personal is refused with a toast.
        // Otherwise the corporation row is hidden, and bsCoporation is kept but no longer read,
        // because submit only uses it in school range.
        tvAddTePageIsMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isCreatTestPage){
                    if(isFirstTesp){
                        ToastUtils.showShort(context,R.string.str_cannoteditTesp);
                        return;
                    }
                }
                if(!isSchoolTestPage){
                    return;
                }else{
                    isSchoolTestPage = false;
                    tvAddTePageIsSchool.setSelected(false);
                    tvAddTePageIsMy.setSelected(true);
                    rlAddTePageShcoolContral.setVisibility(View.GONE);
                }
            }
        });
        // Switching to school always resets the choice to the first corporation and overwrites any
        // earlier pick. With an empty list it shows the "no corporation" text and leaves
        // bsCoporation unchanged, so a null value makes submit show a toast.
        tvAddTePageIsSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSchoolTestPage){
                    return;
                }
                isSchoolTestPage = true;
                tvAddTePageIsMy.setSelected(false);
                tvAddTePageIsSchool.setSelected(true);
                rlAddTePageShcoolContral.setVisibility(View.VISIBLE);
                if(bsCoporations.size() != 0){
                    for (BsCoporation corp:bsCoporations){
                        corp.setIsChoiced("-1");
                    }
                    bsCoporation = bsCoporations.get(0);
                    tvAddTePageCorSelect.setText(""+bsCoporation.getCorporationName());
                    bsCoporation.setIsChoiced("1");
                }else {
                    tvAddTePageCorSelect.setText(getResources().getString(R.string.str_nojigou));
                }
            }
        });
        // The popup opens only when there is at least one corporation to choose from.
        tvAddTePageCorSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bsCoporations != null){
                    if(bsCoporations.size() != 0){
                        bsCoporPopWindow.setData(bsCoporations);
                        bsCoporPopWindow.showAtLocation(tvAddTePageCorSelect, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
        // The position indexes bsCoporations directly. All flags are reset to "-1" before the
        // picked entry is set to "1", so at most one entry in the list is marked.
        bsCoporPopWindow = new choicePopWindow<>(context,bsCoporations, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bsCoporPopWindow.dismiss();
                bsCoporation = bsCoporations.get(position);
                for (BsCoporation corp:bsCoporations){
                    corp.setIsChoiced("-1");
                }
                bsCoporation.setIsChoiced("1");
                tvAddTePageCorSelect.setText(bsCoporation.getCorporationName());
            }
        });
    }

    /**
     * Creates the Gson serializer and takes the shared request instance; both must exist before
     * initView can trigger a fetch.
     */
    private void setView() {
        gson = new Gson();
        request = lelCommonRequest.getInstance();
    }
}
