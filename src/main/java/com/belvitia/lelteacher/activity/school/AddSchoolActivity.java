/*
 * Lets the user create a school by typing a name and picking a school type and a size band from
 * two pop-up lists, then sends it to the server. initData builds the two option lists, setClick
 * wires the buttons and creates the pop-ups, and each pop-up's item handler stores the chosen
 * entry's code in corporationType or corporationSize. addSchool reads those two fields and the
 * typed name, posts them as JSON to the CREATE_CORPORATION endpoint, and on success posts an
 * EventBus message and closes the screen.
 */
package com.belvitia.lelteacher.activity.school;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.bean.FindCoporation;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.school.ChoseInfo;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;
import com.belvitia.lelteacher.utils.view.popwindow.choicePopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class AddSchoolActivity extends BaseBroadActivity {
    private Context context;
    private choicePopWindow<ChoseInfo> schoolTypePop;
    private choicePopWindow<ChoseInfo> personTypePop;
    private List<ChoseInfo> personTypeList;
    private List<ChoseInfo> schoolTypeList;
    private lelCommonRequest commonRequest;

    /**
     * The last entry picked in each list; both stay null until the user picks from that pop-up.
     */
    private ChoseInfo schoolStr;
    private ChoseInfo personStr;

    /**
     * Codes taken from the picked ChoseInfo's getType(); null if the matching pop-up was never
     * used.
     */
    private String corporationType;
    private String corporationName;
    private String corporationSize;

    @BindView(R.id.ivAddBack)
    ImageView ivAddBack;
    @BindView(R.id.tvAddSchoolTitle)
    TextView tvAddSchoolTitle;
    @BindView(R.id.rlAddBarNotId)
    RelativeLayout rlAddBarNotId;
    @BindView(R.id.etAddName)
    ContainsEmojiEditText etAddName;
    @BindView(R.id.tvSelectorSchoolType)
    TextView tvSelectorSchoolType;
    @BindView(R.id.tvSelectorPerNum)
    TextView tvSelectorPerNum;
    @BindView(R.id.llAddInfo)
    LinearLayout llAddInfo;
    @BindView(R.id.tvAddCreat)
    TextView tvAddCreat;
    @BindView(R.id.llAddTopNotId)
    LinearLayout llAddTopNotId;
    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_school);
        ButterKnife.bind(this);
        context = this;
        initData();
        setClick();
    }

    private void initData() {
        commonRequest = lelCommonRequest.getInstance();
        schoolTypeList = new ArrayList<>();
        personTypeList = new ArrayList<>();
        // Every entry starts with "-1", the same value the item handlers use to mark an entry as
        // not chosen, and carries a code from "1" to "5" in list order.
        schoolTypeList.add(new ChoseInfo(getString(R.string.training_institution), "-1", "1"));
        schoolTypeList.add(new ChoseInfo(getString(R.string.preschool_education), "-1", "2"));
        schoolTypeList.add(new ChoseInfo(getString(R.string.middle_education), "-1", "3"));
        schoolTypeList.add(new ChoseInfo(getString(R.string.higher_education), "-1", "4"));
        schoolTypeList.add(new ChoseInfo(getString(R.string.other_education), "-1", "5"));

        personTypeList.add(new ChoseInfo(getString(R.string.one_fifty), "-1", "1"));
        personTypeList.add(new ChoseInfo(getString(R.string.fiftyone_onehundred), "-1", "2"));
        personTypeList.add(new ChoseInfo(getString(R.string.onehundredone_twohundred), "-1", "3"));
        personTypeList.add(new ChoseInfo(getString(R.string.twohundredone_fivehundred), "-1", "4"));
        personTypeList.add(new ChoseInfo(getString(R.string.more_fivehundred), "-1", "5"));

    }

    private void setClick() {
        ivAddBack.setOnClickListener(v -> finish());

        tvAddCreat.setOnClickListener(v -> {
            // Only the name is checked; type and size may still be unpicked when addSchool runs.
            if (TextUtils.isEmpty(etAddName.getText().toString())) {
                ToastUtils.showShort(context, getString(R.string.school_noname_tips));
                return;
            }

            addSchool();
        });

        // schoolTypePop is assigned further down in this method, but this lambda only runs on a
        // tap after setClick has returned, so the pop-up exists by then.
        tvSelectorSchoolType.setOnClickListener(view -> {
            schoolTypePop.setData(schoolTypeList);
            schoolTypePop.showAtLocation(tvSelectorSchoolType, Gravity.BOTTOM, 0, 0);
            // Marks the field as active while the list is open; both the item handler and the
            // dismiss listener clear it again.
            tvSelectorSchoolType.setSelected(true);
        });

        tvSelectorPerNum.setOnClickListener(view -> {
            personTypePop.setData(personTypeList);
            personTypePop.showAtLocation(tvSelectorPerNum, Gravity.BOTTOM, 0, 0);
            tvSelectorPerNum.setSelected(true);
        });

        schoolTypePop = new choicePopWindow<>(context, schoolTypeList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping position 2 picks the middle_education entry, resets all five
                // flags to "-1", sets that entry's flag to "1", shows its name and stores its code
                // in corporationType.
                schoolTypePop.dismiss();
                schoolStr = schoolTypeList.get(position);
                // The reset before marking the pick keeps exactly one entry flagged "1" after each
                // choice, so the list can show the current selection when it opens again.
                for (ChoseInfo choiceInfo : schoolTypeList) {
                    choiceInfo.setIsChoiced("-1");
                }
                tvSelectorSchoolType.setText("" + schoolStr.getItemName());
                schoolStr.setIsChoiced("1");
                corporationType = schoolStr.getType();
                tvSelectorSchoolType.setSelected(false);
            }
        });
        // Covers closing the pop-up without a pick, for example by tapping outside it, so the
        // field never stays marked.
        schoolTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSelectorSchoolType.setSelected(false);
            }
        });


        personTypePop = new choicePopWindow<>(context, personTypeList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                personTypePop.dismiss();
                // Same steps as the school-type handler, applied to the size list, with the code
                // stored in corporationSize.
                personStr = personTypeList.get(position);
                for (ChoseInfo choiceInfo : personTypeList) {
                    choiceInfo.setIsChoiced("-1");
                }
                tvSelectorPerNum.setText("" + personStr.getItemName());
                personStr.setIsChoiced("1");
                corporationSize = personStr.getType();
                tvSelectorPerNum.setSelected(false);
            }
        });
        personTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSelectorPerNum.setSelected(false);
            }
        });
    }

    private void addSchool() {
        // The overlay is shown before the request starts, and onRequsetResultUI hides it again.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // Starts from the common request envelope built by RequestUpdataParms and sets the new
        // school's fields as its data payload.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        FindCoporation addParms = new FindCoporation();
        addParms.setCorporationType(corporationType);
        addParms.setCorporationName(etAddName.getText().toString());
        addParms.setCorporationSize(corporationSize);
        requestData.setData(addParms);
        // By default Gson leaves null fields out, so an unpicked type or size is left out of the
        // JSON rather than sent as null.
        String jsonParms = new Gson().toJson(requestData);
        commonRequest.upLoadData(jsonParms, lelConsts.CREATE_CORPORATION, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                lottieLoading.cancelAnimation();
                rlLottieLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) throws JSONException {
                ToastUtils.showShort(context, getResources().getString(R.string.create_school_success));
                // Posted on the default bus with type "ADD" and code 6; any subscriber registered
                // for EventBusMsgs receives it before this screen finishes.
                EventBus.getDefault().post(new EventBusMsgs("ADD", 6));
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                // A thrown exception is reported through the fixed key "RESULTTIMEOUT", while
                // onError passes along the string the request layer returned.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String s) {
                CommStringUtils.requestBackLogShow(context, s);
            }
        });
    }
}
