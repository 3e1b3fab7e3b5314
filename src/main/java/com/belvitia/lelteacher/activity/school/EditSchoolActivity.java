/*
 * Lets the user edit a school's profile. It fills the form from a SchoolInfo passed in the intent,
 * lets the user pick a province and city, and uploads a logo and a QR-code image. Each image
 * upload runs on its own and stores the server's answer in logoImg or wecharImg. Saving then
 * copies those paths, the picked city in pCity and the trimmed text fields into the same
 * schoolInfo, wraps it in the common request envelope as JSON and posts it. A successful save sets
 * a shared-preferences flag, posts an EventBus message and closes the screen.
 */
package com.belvitia.lelteacher.activity.school;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.bean.BackImageUrl;
import com.belvitia.lelteacher.bean.SchoolInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.AddressPickTask;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * name：EditSchoolActivity
 * 编辑学校信息
 */
public class EditSchoolActivity extends BaseBroadActivity {

    /**
     * Holds the activity itself; it is set in onCreate before initData, because
     * ShowSchoolInformation and the request callbacks use it.
     */
    private Context context;
    /**
     * Request helper from getInstance(), used for both the image upload and the save call.
     */
    private lelCommonRequest request;

    @BindView(R.id.etEditSchName)
    EditText etEditSchName;
    @BindView(R.id.tvEditSchCity)
    TextView tvEditSchCity;
    @BindView(R.id.etEditSchAddress)
    EditText etEditSchAddress;
    @BindView(R.id.etEditSchPhoneNmb)
    EditText etEditSchPhoneNmb;
    @BindView(R.id.etEditSchPerson)
    EditText etEditSchPerson;
    @BindView(R.id.etEditSchEmail)
    EditText etEditSchEmail;
    @BindView(R.id.ivEditSchLogo)
    ImageView ivEditSchLogo;
    @BindView(R.id.ivEditSchWecharImg)
    ImageView ivEditSchWecharImg;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.rlfocusableInTouchMode)
    RelativeLayout rlfocusableInTouchMode;
    @BindView(R.id.tvEditSchSave)
    TextView tvEditSchSave;
    @BindView(R.id.ivEditSchBack)
    ImageView ivEditSchBack;

    // 学校信息对象
    private SchoolInfo schoolInfo;
    // pickcity
    private String pCity;

    private boolean isGuideData;

    /**
     * Server answer from the last logo upload. Its web and thumbnail paths are copied into
     * schoolInfo only when the user saves, so an upload without a save changes nothing on the
     * school.
     */
    private BackImageUrl logoImg;
    /**
     * Same role as logoImg, for the QR-code image.
     */
    private BackImageUrl wecharImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school);
        // Views must be bound before initData and setListener, since both fill or read the bound
        // fields.
        ButterKnife.bind(this);
        // Set before initData because ShowSchoolInformation loads images through
        // context.getApplicationContext().
        this.context = this;

        initData();
        setListener();
    }

    private void initData() {
        // The field values are filled in only when the intent carries a
        // SchoolInfo under "EditSchoolData".
        request = lelCommonRequest.getInstance();
        schoolInfo = (SchoolInfo) getIntent().getSerializableExtra("EditSchoolData");
        // Without the extra, a blank SchoolInfo is created so saving still has an object to fill,
        // and the form keeps its layout defaults.
        if (schoolInfo == null) {
            schoolInfo = new SchoolInfo();
            return;
        }

        ShowSchoolInformation();
    }

    private void setListener() {
        //返回
        ivEditSchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // city
        tvEditSchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceCity();
            }
        });
        // 校徽
        ivEditSchLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves focus to a plain layout so no EditText keeps focus while the photo picker
                // is open.
                ResetFocusable();
                ChoiceImg(true);
            }
        });
        // 微信二维码
        ivEditSchWecharImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetFocusable();
                ChoiceImg(false);
            }
        });
        // 保存
        tvEditSchSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until validation fails or the request callback
                // re-enables it, so a second tap is ignored while a save is running.
                tvEditSchSave.setEnabled(false);
                SaveEditSchoolInformation();
            }
        });
    }

    private void ResetFocusable() {
        rlfocusableInTouchMode.setFocusableInTouchMode(true);
        rlfocusableInTouchMode.setFocusable(true);
        rlfocusableInTouchMode.requestFocus();
    }

    /**
     * 省市选择
     */
    private void ChoiceCity() {
        AddressPickTask task = new AddressPickTask(this);
        // Only province and city are offered; the county passed to onAddressPicked is not used.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showShort(context, "数据初始化失败，请稍后重试！");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                LogUtil.e("EditSchoolActivity",province.getAreaName()+" "+city.getAreaName());
                // Stored as "province,city", for example "Guangdong,Shenzhen". This is the same
                // form that ChoiceCity later splits at the first comma and that the save copies
                // into schoolInfo.
                pCity = province.getAreaName() + "," + city.getAreaName();
                tvEditSchCity.setText(pCity);
            }
        });
        String city = schoolInfo.getCity();
        // With no saved city the picker opens on Beijing with no city preselected. Otherwise the
        // saved value is split at its first comma: "Guangdong,Shenzhen" gives province "Guangdong"
        // and city "Shenzhen".
        if (TextUtils.isEmpty(city)) {
            task.execute("北京市", "");
        } else {
            // 城市保存为 "省,市"
            task.execute(city.substring(0, city.indexOf(",")), city.substring(city.indexOf(",") + 1));
        }
    }

    /**
     * 照片选择
     */
    private void ChoiceImg(final boolean isLogo) {
        // Opens an album that shows only images, with cropping and capture enabled and the puzzle
        // and clean menus hidden.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .filter(Type.image())//过滤只显示图片
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .isCrop(true)
                .setCapture("IMAGE")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // Only the first selected path is used. A null list, an empty list and an
                        // empty path all show the same image-path error toast.
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                            return;
                        }
                        String path = paths.get(0);
                        if (!TextUtils.isEmpty(path)) {
                            LogUtil.e(context.getClass().getName(), "图片地址：" + path);
                            // isLogo is passed through unchanged, so the upload result lands in
                            // logoImg or wecharImg.
                            if (isLogo) {
                                UpoladImage(path, true);
                            } else {
                                UpoladImage(path, false);
                            }
                        } else {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                        }
                    }
                });
    }

    /**
     * 保存编辑后的学校信息
     */
    private void SaveEditSchoolInformation() {
        // The name is the only required field. An empty trimmed name re-enables the save button
        // here, because no request callback will run to do it.
        String trim = etEditSchName.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShort(context, "学校名称不能为空！");
            tvEditSchSave.setEnabled(true);
            return;
        }
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);

        // schoolInfo is changed in place, so after a failed save these edits stay in the object
        // for the next attempt.
        schoolInfo.setCorporationName(trim);
        // An upload that returned no web path leaves the school's existing logo unchanged; the
        // same rule holds for the QR-code image below.
        if (logoImg != null && !TextUtils.isEmpty(logoImg.getWebPath())) {
            schoolInfo.setCorpCorn(logoImg.getWebPath());
            schoolInfo.setCorpCornSmall(logoImg.getThumbnailPath());
        }
        if (wecharImg != null && !TextUtils.isEmpty(wecharImg.getWebPath())) {
            schoolInfo.setWxCard(wecharImg.getWebPath());
            schoolInfo.setWxCardSmall(wecharImg.getThumbnailPath());
        }
        // The city is overwritten only when the user picked one on this screen; otherwise the
        // value from the intent is kept.
        if (!TextUtils.isEmpty(pCity))
            schoolInfo.setCity(pCity);

        // Unlike the city and images, these four fields are always written, so clearing a field
        // sends an empty string.
        String address = etEditSchAddress.getText().toString().trim();
        schoolInfo.setAddress(address);
        String phoneNmb = etEditSchPhoneNmb.getText().toString().trim();
        schoolInfo.setPhone(phoneNmb);
        String schPerson = etEditSchPerson.getText().toString().trim();
        schoolInfo.setPrincipal(schPerson);
        String schEmail = etEditSchEmail.getText().toString().trim();
        schoolInfo.setEmail(schEmail);

        // The school object becomes the data part of the common request envelope, and the whole
        // envelope is then serialized with Gson.
        RequestData requestData = RequestUpdataParms.requestCommData(context);
        requestData.setData(schoolInfo);
        String json = new Gson().toJson(requestData);
        request.upLoadData(json, lelConsts.EDITSCHOOLINFORMATION, "", new lelCommonRequestCallback<String>() {
            // Re-enables the save button and hides the loading overlay; the success, failure and
            // error callbacks do neither themselves.
            @Override
            public void onRequsetResultUI() {
                tvEditSchSave.setEnabled(true);
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // Records that the school info was edited, then posts an EventBus message with
                // "EDIT" and 6 before closing the screen.
                SharedPrefUtils.getInstance(context).putBoolean("ISEDIT_SCHOOLINFO", true);
                ToastUtils.showShort(context, "保存成功！");
                EventBus.getDefault().post(new EventBusMsgs("EDIT", 6));
                finish();
            }

            @Override
            public void onFailures(Exception e) {
                // Failures show the message looked up for "RESULTTIMEOUT", while onError shows
                // whatever message the server returned.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String bactMsg) {
                CommStringUtils.requestBackLogShow(context, bactMsg);
            }
        });
    }

    /**
     * 展示学校信息
     */
    private void ShowSchoolInformation() {
        // Null or empty values are written as "", so every field shows either the stored value or
        // nothing.
        if (!TextUtils.isEmpty(schoolInfo.getCorporationName())) {
            etEditSchName.setText(schoolInfo.getCorporationName());
        } else {
            etEditSchName.setText("");
        }
        if (!TextUtils.isEmpty(schoolInfo.getCity())) {
            tvEditSchCity.setText(schoolInfo.getCity());
        } else {
            tvEditSchCity.setText("");
        }
        if (!TextUtils.isEmpty(schoolInfo.getAddress())) {
            etEditSchAddress.setText(schoolInfo.getAddress());
        } else {
            etEditSchAddress.setText("");
        }
        if (!TextUtils.isEmpty(schoolInfo.getPhone())) {
            etEditSchPhoneNmb.setText(schoolInfo.getPhone());
        } else {
            etEditSchPhoneNmb.setText("");
        }
        if (!TextUtils.isEmpty(schoolInfo.getPrincipal())) {
            etEditSchPerson.setText(schoolInfo.getPrincipal());
        } else {
            etEditSchPerson.setText("");
        }
        if (!TextUtils.isEmpty(schoolInfo.getEmail())) {
            etEditSchEmail.setText(schoolInfo.getEmail());
        } else {
            etEditSchEmail.setText("");
        }
        // The placeholder image is shown while loading and also when the load fails.
        Glide.with(context.getApplicationContext()).load(schoolInfo.getCorpCorn())
                .placeholder(R.mipmap.uploadzanwei).error(R.mipmap.uploadzanwei).into(ivEditSchLogo);
        Glide.with(context.getApplicationContext()).load(schoolInfo.getWxCard())
                .placeholder(R.mipmap.uploadzanwei).error(R.mipmap.uploadzanwei).into(ivEditSchWecharImg);
    }

    /**
     * 上传图片
     */
    private void UpoladImage(final String photoPath, final boolean isLogo) {
        // The same loading overlay as saving is shown, and onRequsetResultUI hides it again.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The upload call takes a list, so the single path is wrapped in one.
        List<String> paths = new ArrayList<>();
        paths.add(photoPath);
        request.upLoadPicture(lelConsts.UPLOAD_IMAGE_PATH, paths, "", new lelCommonRequestCallback<List<BackImageUrl>>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(List<BackImageUrl> data) {
                // The message is posted before the response is checked, so it goes out even when
                // data is null.
                EventBus.getDefault().post(new EventBusMsgs("UPLOAD", 6));
                if (data == null) return;
                if (isLogo) {
                    // Only the first returned entry is kept, and the preview shows the local file
                    // rather than the uploaded copy.
                    logoImg = data.get(0);
                    if (logoImg == null) return;
                    Glide.with(context.getApplicationContext())
                            .load(new File(photoPath)).into(ivEditSchLogo);
                } else {
                    wecharImg = data.get(0);
                    Glide.with(context.getApplicationContext())
                            .load(new File(photoPath)).into(ivEditSchWecharImg);
                }
            }

            @Override
            public void onFailures(Exception e) {
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String bactMsg) {
                CommStringUtils.requestBackLogShow(context, "图片上传失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
