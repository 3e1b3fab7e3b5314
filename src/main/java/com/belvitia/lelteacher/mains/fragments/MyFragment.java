package com.belvitia.lelteacher.mains.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvitia.lelteacher.BuildConfig;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.NoticeListActivity;
import com.belvitia.lelteacher.activity.WebShowActivity;
import com.belvitia.lelteacher.activity.base.AboutFingerActivity;
import com.belvitia.lelteacher.activity.base.PutonFileActivity;
import com.belvitia.lelteacher.activity.home.NetDiaskActivity;
import com.belvitia.lelteacher.activity.login.EditUserInfoActivity;
import com.belvitia.lelteacher.activity.login.UserSetActivity;
import com.belvitia.lelteacher.activity.webview.WebViewActivity;
import com.belvitia.lelteacher.bean.TeacherInfo;
import com.belvitia.lelteacher.bean.eventbus.EventBusMsgs;
import com.belvitia.lelteacher.bean.webInfo;
import com.belvitia.lelteacher.jpush.PushMessageReceiver;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.ApptoolsKt;
import com.belvitia.lelteacher.utils.DataCleanManager;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.cache.ClearCache;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends Fragment {

    @BindView(R.id.tvMyEditUser)
    ImageView tvMyEditUser;
    @BindView(R.id.ivMySet)
    ImageView ivMySet;
    @BindView(R.id.tvTeacherMyNick)
    TextView tvTeacherMyNick;
    @BindView(R.id.tvTeacherPhone)
    TextView tvTeacherPhone;
    @BindView(R.id.tvMyClearCache)
    TextView tvMyClearCache;
    @BindView(R.id.tvMyExit)
    TextView tvMyExit;
    @BindView(R.id.tvTeacherVersion)
    TextView tvTeacherVersion;
    Unbinder unbinder;
    @BindView(R.id.BtMyNews)
    ImageView BtMyNews;

    @BindView(R.id.msgCount)
    TextView msgCount;
    private int newsCount;
    private MsgBroadcastReceiver msgBroadcastReceiver;
    /**
     * Only broadcasts carrying exactly this action string reach the badge receiver, so senders
     * must use the same value.
     */
    public static final String MESSAGE_RECEIVED_COUNT_ACTION = "com.belvitia.lelstudent.MESSAGE_RECEIVED_COUNT_ACTION";

    @BindView(R.id.ivUserPhoto)
    ImageView ivUserPhoto;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvCloudFile)
    TextView tvCloudFile;
    @BindView(R.id.tvRegistAgreement)
    TextView tvRegistAgreement;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvPutOnFile)
    TextView tvPutOnFile;

    /**
     * Both paths are set in setIndata and deleted by ClearCache. They stay null until setIndata
     * has run with user info present.
     */
    private File downFileBook;
    private File downFilePic;
    private TeacherInfo info;



    /**
     * Runs after super so the null written under the fragments key replaces whatever super stored,
     * and restored state brings back no child fragments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //清空保存的Fragment状态，避免重建时恢复
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be bound before the receiver and listeners are set up, because both use the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        //绑定控件
        unbinder = ButterKnife.bind(this, view);
        // The receiver is registered on the host activity once per view creation and unregistered
        // once in onDestroyView.
        initRegisterReceiver();
        setListener();

        tvTeacherVersion.setText(lelConsts.VERSION(getActivity()));
        // The About label is replaced only when BuildConfig.PUBLISHID is non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(BuildConfig.PUBLISHID)) tvAbout.setText(getResources().getText(R.string.str_关于_dige));
        return view;
    }
    //注册广播接收有消息
    private void initRegisterReceiver() {
        msgBroadcastReceiver = new MsgBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MESSAGE_RECEIVED_COUNT_ACTION);
        getActivity().registerReceiver(msgBroadcastReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so profile or badge changes made in other screens show up on
        // return.
        setIndata();
    }

    //给界面赋值
    private void setIndata() {
        info = MyApplication.instance.getPUserInfo();
        // With no user info held, nothing is refreshed: the nickname, phone, badge and download
        // paths keep their previous state.
        if (info == null) return;

        if (!TextUtils.isEmpty(info.getNickName())) {
            tvTeacherMyNick.setText(info.getNickName());
        } else {
            tvTeacherMyNick.setText(" ");
        }

        //电话号码
        if (!TextUtils.isEmpty(info.getContactPhone()) && info.getContactPhone().length() >= 7) {
            // Keeps the first three characters and everything from index 7. For example,
            // "13812345678" becomes "138****5678".
            tvTeacherPhone.setText(info.getContactPhone().substring(0, 3) + "****" + info.getContactPhone().substring(7));
        } else {
            tvTeacherPhone.setText("");
        }

        //消息数字
        newsCount = SharedPrefUtils.getInstance(getActivity().getApplicationContext()).getInt("msgCount", 0);
        // Badge rule: zero or less hides it, 1 to 99 shows the number, and anything above shows
        // "99+" (150 → "99+"). MsgBroadcastReceiver repeats the same rule.
        if (newsCount > 0) {
            msgCount.setVisibility(View.VISIBLE);
            if (newsCount > 99) {
                msgCount.setText(99 + "+");
            } else {
                msgCount.setText(String.valueOf(newsCount));
            }
        } else {
            msgCount.setVisibility(View.GONE);
        }

        // Both folders sit under this app's own directory in external storage's Android/data,
        // named after the package.
        downFileBook = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/LELstudentUnit");
        downFilePic = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + getActivity().getPackageName() + "/LELstudentPic");
    }



    //添加点击监听
    private void setListener() {
        //退出当前用户
        tvMyExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsExit();
            }
        });

        //编辑用户信息
        tvMyEditUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditUserInfoActivity.class);
                startActivity(intent);
            }
        });

        //用户设置
        ivMySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserSetActivity.class);
                startActivity(intent);
            }
        });

        //意见反馈
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String area_tip = SharedPrefUtils.getInstance(getActivity()).getString("AREA_TIP");
                // An empty or "CN" area setting goes to AppUtils.skipRabbitBack and returns. Any
                // other area opens the web feedback page instead.
                if (TextUtils.isEmpty(area_tip) || area_tip.equals("CN")) {
                    AppUtils.skipRabbitBack(getActivity());
                    return;
                }
                webInfo info = new webInfo();
                info.setName(getString(R.string.feedback));
                // The common HTML parameters are appended after the "?" as the page's query
                // string.
                info.setUrl(lelConsts.HEAD_HTML + "wantFeedback/index.html?" + lelConsts.HtmlComParam(getActivity()));
                Intent intent = new Intent(getActivity(), WebShowActivity.class);
                intent.putExtra("WebInfoormation", info);
                startActivity(intent);
            }
        });

        //清除缓存
        tvMyClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearCache();
            }
        });

        //个人云盘
        tvCloudFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NetDiaskActivity.class);
                startActivity(intent);
            }
        });

        //上传文件
        tvPutOnFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PutonFileActivity.class);
                startActivity(intent);
            }
        });

        //用户注册协议
        tvRegistAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoWebView(getString(R.string.service_profile), lelConsts.agreementUrl);
            }
        });
        //隐私政策
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntoWebView(getString(R.string.privacy_profile), lelConsts.privacyUrl);
            }
        });
        //关于我们
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutFingerActivity.class);
                startActivity(intent);
            }
        });
    }

    //退出登录
    private void IsExit() {
        // On confirm, the token, corporations and user info are cleared before EventBusMsgs(-1) is
        // posted. The flag is stored before the login screen is started. The host activity is
        // finished last.
        new CommomDialog(getActivity(), R.style.dialog, getString(R.string.isexitout), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    // The token is set to an empty string, while the other two are set to null.
                    MyApplication.instance.setPUserToken("");
                    MyApplication.instance.setPBsCoporations(null);
                    MyApplication.instance.setPUserInfo(null);
                    EventBus.getDefault().post(new EventBusMsgs(-1));

                    SharedPrefUtils.getInstance(getActivity()).putBoolean("LOGINBACKBYOUT", true);
                    ApptoolsKt.jumpLogin(getActivity(), false);
                    getActivity().finish();
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }
    //用户协议和隐私政策
    private void IntoWebView(String name, String Url){
        webInfo info = new webInfo();
        info.setName(name);
        info.setUrl(Url);
        Intent intent = new Intent(getActivity(), WebShowActivity.class);
        intent.putExtra("WebInfoormation",info);
        startActivity(intent);
    }

    //清除缓存
    private void ClearCache(){
        // The dialog message is empty. Cancel only dismisses it, and nothing is deleted.
        new CommomDialog(getActivity(), R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    // Clears the app caches first, then both download folders computed in
                    // setIndata.
                    DataCleanManager.clearAllCache(getActivity().getApplicationContext());
                    ClearCache.deleteDirWihtFile(downFileBook);
                    ClearCache.deleteDirWihtFile(downFilePic);
                } else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so no view may be touched after this point.
        unbinder.unbind();
        if (msgBroadcastReceiver != null)
            getActivity().unregisterReceiver(msgBroadcastReceiver);
    }


    @OnClick({R.id.BtMyNews , R.id.tvHelp})
    public void onViewClicked(View view) {
        // Handles only BtMyNews and tvHelp. The other clickable views get their listeners in
        // setListener.
        switch (view.getId()) {
            case R.id.BtMyNews://跳转消息界面
                // Opening the notice list resets both the receiver's in-memory count and the
                // stored "msgCount", then hides the badge immediately.
                PushMessageReceiver.count = 0;
                SharedPrefUtils.getInstance(getActivity().getApplicationContext()).putInt("msgCount", 0);
                msgCount.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), NoticeListActivity.class);
                intent.putExtra("TITLE","系统消息");
                startActivity(intent);
                break;
            case R.id.tvHelp://帮助中心
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("url", lelConsts.TEACHER_HELP);
                startActivity(intent2);
                break;
        }
    }

    //广播接收有消息
    public class MsgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count comes from shared preferences, not from the broadcast intent, so the
            // stored value must be updated before sending.
            newsCount = SharedPrefUtils.getInstance(getActivity().getApplicationContext()).getInt("msgCount", 0);
            if (newsCount > 0) {
                msgCount.setVisibility(View.VISIBLE);
                if (newsCount > 99) {
                    msgCount.setText(99 + "+");
                } else {
                    msgCount.setText(String.valueOf(newsCount));
                }
            } else {
                msgCount.setVisibility(View.GONE);
            }
        }
    }

}
