/*
 * Shows a permission and status screen listing five rows: notifications, camera, microphone,
 * volume and storage, each marked on or off. initView reads the notification state and the media
 * volume, then asks for the runtime permissions and flips rows as the grant or deny callbacks
 * arrive. Each change is pushed to the list through setAdapter. Tapping an "off" row opens the
 * app's system settings, and returning from there runs initView again. A version check runs at the
 * same time; it controls the loading overlay and enables the update button, which opens the
 * download link.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.WebShowActivity;
import com.belvitia.lelteacher.bean.VersionInfo;
import com.belvitia.lelteacher.bean.student.JurisdictionEnty;
import com.belvitia.lelteacher.bean.webInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.CommonCheckVerson;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.student.NotificationsUtils;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.List;

public class JurisdictionActivity extends BaseActivity{

    /**
     * Read when the screen opens and on each volume key press to set the volume row.
     */
    private AudioManager audioManager;
    private Animation animation;
    /**
     * Request code used to recognise the return from the system app-details screen.
     */
    private static final int SETTING_CODE = 1;
    /**
     * Set only by a successful version check that returns a non-null result; while null, the
     * update button does nothing.
     */
    private VersionInfo versionInfo;
    @BindView(R.id.ivJurisdictionBack)
    ImageView ivJurisdictionBack;

    @BindView(R.id.ivJurisdictionSuggest)
    TextView ivJurisdictionSuggest;

    @BindView(R.id.rvJurisdiction)
    RecyclerView rvJurisdiction;

    @BindView(R.id.tvJurisdictionVersion)
    TextView tvJurisdictionVersion;

    @BindView(R.id.tvJurisdictionCheckBtn)
    TextView tvJurisdictionCheckBtn;

    @BindView(R.id.ivJSDLoadTip)
    ImageView ivJSDLoadTip;

    @BindView(R.id.rlJSDLoading)
    RelativeLayout rlJSDLoading;

    private Context context;

    private JurisdictionAdapter jsdAdapter;

    /**
     * Rows are addressed by fixed index: 0 notifications, 1 camera, 2 microphone, 3 volume, 4
     * storage; the list must hold at least five entries.
     */
    private List<JurisdictionEnty> jsdList;

    /**
     * Last media-stream volume read.
     */
    private int voce;

    private lelCommonRequest commonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jurisdiction);
        ButterKnife.bind(this);
        context = this;

        // initData must run before initView because initView uses jsdList, audioManager and the
        // rotation animation it creates.
        initData();

        initView();

        setListener();

    }

    private void initData() {

        // The adapter is built from this same list, so later setOpen calls on its entries change
        // what the adapter shows once it is refreshed.
        jsdList = StringTUtils.getListData();

        setAdapter();
        commonRequest = lelCommonRequest.getInstance();
        // A linear interpolator keeps the loading spinner turning at constant speed instead of
        // easing at each cycle.
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     *监听
     */
    private void setListener() {
        ivJurisdictionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivJurisdictionSuggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The stored area code picks the feedback channel: any non-empty value other than
                // "CN" opens the web feedback page, and an empty or "CN" value takes the other
                // path.
                String fromWhere = SharedPrefUtils.getInstance(context).getString("AREA_TIP");

                if(!TextUtils.isEmpty(fromWhere) && !fromWhere.equals("CN")){
                    webInfo info = new webInfo();
                    info.setName(getString(R.string.feedback));
                    // Common query parameters are appended after "?" so the feedback page receives
                    // the app's context values.
                    info.setUrl(lelConsts.HEAD_HTML + "wantFeedback/index.html?" +lelConsts.HtmlComParam(context));

                    Intent web = new Intent(context, WebShowActivity.class);
                    web.putExtra("WebInfoormation",info);
                    startActivity(web);
                }else{
                    AppUtils.skipRabbitBack(context);
                }
            }
        });

        tvJurisdictionCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a version check has stored a result.
                if(versionInfo == null){
                    return;
                }
                ShowDelog();
            }
        });
    }

    /**
     * jurisdiction
     */
    private void initView() {
        // The overlay stays up until one of the version callbacks hides it.
        setLoading(true);
        tvJurisdictionVersion.setText(lelConsts.VERSION(context) + APKVersionCodeUtils.getVerName(this));

        boolean isEnabled = NotificationsUtils.isNotificationEnabled(context);
        // Notification and volume rows are set directly from the current state; the permission
        // rows wait for the request callbacks below.
        jsdList.get(0).setOpen(isEnabled);
        voce = audioManager.getStreamVolume ( AudioManager.STREAM_MUSIC );
        // A media volume of 0 marks the volume row off; any higher level marks it on.
        if(voce == 0){
            jsdList.get(3).setOpen(false);
        }else{
            jsdList.get(3).setOpen(true);
        }
        // WRITE_EXTERNAL_STORAGE is requested too but has no row of its own, so its result changes
        // nothing in the list.
        PermissionUtil.getInstance().request(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResultCallBack() {
            @Override
            public void onPermissionGranted(String... strings) {
                for (String permission : strings) {
                    // Keeps only the text after the last dot, e.g. "android.permission.CAMERA"
                    // becomes "CAMERA", which is then matched to its row.
                    String name = permission.substring(permission.lastIndexOf(".") + 1);
                    if (name.equals("CAMERA")) {
                        jsdList.get(1).setOpen(true);
                    }else if(name.equals("RECORD_AUDIO")){
                        jsdList.get(2).setOpen(true);
                    }else if(name.equals("READ_EXTERNAL_STORAGE")){
                        jsdList.get(4).setOpen(true);
                    }
                }

                // Refreshes the list so the changed rows are redrawn.
                setAdapter();

            }

            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(String... strings) {

                // Mirrors the granted branch: each denied permission turns its row off, using the
                // same name-to-index mapping.
                for (String permission : strings) {

                    String name = permission.substring(permission.lastIndexOf(".") + 1);
                    if (name.equals("CAMERA")) {
                        jsdList.get(1).setOpen(false);
                    }else if(name.equals("RECORD_AUDIO")){
                        jsdList.get(2).setOpen(false);
                    }else if(name.equals("READ_EXTERNAL_STORAGE")){
                        jsdList.get(4).setOpen(false);
                    }
                }

                setAdapter();
            }

            @Override
            public void onRationalShow(String... permission) {

            }
        });

        // Runs the version check alongside the permission request; either callback hides the
        // loading overlay.
        CommonCheckVerson commonCheckVerson = new CommonCheckVerson(context,commonRequest);
        commonCheckVerson.checkUpdata(true, new CommonCheckVerson.OnVersionCallBack() {
            @Override
            public void onVersionSuccess(VersionInfo info) {

                // A null result leaves any earlier versionInfo in place, but the button is still
                // styled for an update.
                if(info!=null){
                    versionInfo = info;
                }

                tvJurisdictionCheckBtn.setTextColor(Color.parseColor("#ff6a10"));
                tvJurisdictionCheckBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvJurisdictionCheckBtn.setText("升级新版本");
                setLoading(false);
            }

            @Override
            public void onVersionError() {
                // On error versionInfo is not cleared, so a value stored by an earlier check keeps
                // the button working.
                tvJurisdictionCheckBtn.setTextColor(Color.parseColor("#241a13"));
                tvJurisdictionCheckBtn.setText("无新版本");
                setLoading(false);
            }
        });

    }

    /**
     * 设置等待动画
     * @param isClearAnimation boolean
     * */
    private void setLoading(boolean isClearAnimation) {
        // After onDestroy the animation is null, so late callbacks return here without touching
        // the views.
        if(animation ==null){
            return;
        }
        // True starts the spin and shows the overlay; false stops the spin and removes the overlay
        // from layout.
        if(isClearAnimation){
            ivJSDLoadTip.startAnimation(animation);
            rlJSDLoading.setVisibility(View.VISIBLE);
        }else{
            ivJSDLoadTip.clearAnimation();
            rlJSDLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        // The first call creates the adapter and sets up the RecyclerView; later calls only hand
        // the same list back so it redraws.
        if(jsdAdapter == null){
            jsdAdapter = new JurisdictionAdapter(R.layout.jurisdiction_item,jsdList);
            rvJurisdiction.setLayoutManager(new LinearLayoutManager(context));
            rvJurisdiction.setNestedScrollingEnabled(false);
            rvJurisdiction.setAdapter(jsdAdapter);

        }else{
            jsdAdapter.setNewData(jsdList);
        }

        // The child-click listener is set again on every call, replacing the previous one.
        jsdAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The volume row cannot be fixed in settings, so it only shows a toast; any other
                // row opens the app's settings page.
                if (position == 3) {
                    ToastUtils.showShort(context, "请按设备声音键 调整音量");
                } else {
                    startAppSettings();
                }
            }
        });
    }


    /**
     * 链接到系统设置
     */
    private void startAppSettings() {
        // Opens this app's system details page, where the user can change its permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings runs initView again, so permissions, notification and volume
        // state, and the version check are all refreshed.
        if (requestCode == SETTING_CODE) {
            initView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the down key can switch row 3 off, and only the up key can switch it on. The volume
        // read here is the level before the system applies this key.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            voce = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(voce <= 1){
                jsdList.get(3).setOpen(false);
                jsdAdapter.setData(3, jsdList.get(3));

            }
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            voce = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(voce != 0 || audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) != 0){
                jsdList.get(3).setOpen(true);
                jsdAdapter.setData(3, jsdList.get(3));
            }
        }

        // The key event is always passed on, so the system still changes the volume.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds one row per entry: title, description and an on/off button.
     */
    private class JurisdictionAdapter extends BaseQuickAdapter<JurisdictionEnty,BaseViewHolder>{

        public JurisdictionAdapter(int layoutResId, @Nullable List<JurisdictionEnty> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JurisdictionEnty item) {
            // A null entry leaves the row's views as they were.
            if(item == null){
                return;
            }

            helper.setText(R.id.tvJurisdictionItemTitle,item.getJsdTitle());
            helper.setText(R.id.tvJurisdictionItemIntradu,item.getJsdInttraductuon());

            TextView btnJsd = helper.getView(R.id.tvJurisdictionItemBtn);

            // An "on" row drops the underline; an "off" row is underlined and gets a click target.
            if(item.isOpen()){
                btnJsd.setText("已开启");
                btnJsd.getPaint().setFlags(0);
                btnJsd.setTextColor(Color.parseColor("#241a13"));
            }else{
                btnJsd.setText("未开启");
                btnJsd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
                btnJsd.setTextColor(Color.parseColor("#ff6a10"));
                // Only rows that are off register a child click, which setAdapter's listener turns
                // into the settings or volume action.
                helper.addOnClickListener(R.id.tvJurisdictionItemBtn);
            }

        }
    }

    /**
     * 更新
     */
    private void ShowDelog() {
        Uri uri = null;
        // An empty link falls back to a fixed home address.
        if (!TextUtils.isEmpty(versionInfo.getLinkUrl())) {
            uri = Uri.parse(versionInfo.getLinkUrl());
        } else {
            uri = Uri.parse("https://www.vendor.example/");
        }
        if (uri != null) {
            // Opens the address with any app that handles a view intent, normally a browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the animation makes later setLoading calls do nothing.
        animation = null;
    }
}
