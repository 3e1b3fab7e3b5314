/*
 * Lets a user mirror the device screen to a receiver through the Lelink source SDK. The receiver
 * can be picked from a browsed list, found by a typed screen code, or found by a QR code scanned
 * in ScanProjectscActivity. onCreate binds the views, then initData binds the SDK, and only a
 * successful bind registers the browse, connect and play listeners and starts browsing. SDK
 * callbacks pass their results to UIHandler as messages or posted runnables, which update the
 * device list and show toasts, and each chosen device ends in startMirror. mSelectInfo is the
 * shared record of the chosen device: it is read to skip duplicate clicks and to highlight a list
 * row, and cleared on failures and on exit.
 */
package com.belvitia.lelteacher.activity.student.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.common.log.LeLog;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IParceResultListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseActivity;
import com.belvitia.lelteacher.activity.divview.StrokeTextView;
import com.belvitia.lelteacher.adapter.student.ProjectionScAdapter;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.MyItemDecoration;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.view.dialog.CommomDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectionScreenActivity extends BaseActivity {

    /**
     * Set to the activity itself in onCreate; used for toasts, preferences and intents, including
     * inside SDK callbacks.
     */
    private Context context;
    private static final String TAG = "ProjectionScreenActivity";
    /**
     * Message codes handled by UIHandler; the search and connect messages carry their payload in
     * obj.
     */
    private static final int MSG_SEARCH_RESULT = 100;
    private static final int MSG_CONNECT_FAILURE = 101;
    private static final int MSG_CONNECT_SUCCESS = 102;
    private static final int MSG_UPDATE = 103;
    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so initData and the
     * listeners must not run before that call.
     */
    @BindView(R.id.tvProjectionScBack)
    ImageView tvProjectionScBack;
    @BindView(R.id.tvprojectionscHelpBtn)
    TextView tvprojectionscHelpBtn;
    @BindView(R.id.tvProjectionScClose)
    ImageView tvProjectionScClose;
    @BindView(R.id.stvProjectionScName)
    StrokeTextView stvProjectionScName;
    @BindView(R.id.etProjectionscCode)
    EditText etProjectionscCode;
    @BindView(R.id.lottie_loading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rl_lottie_loading)
    RelativeLayout rlLottieLoading;
    @BindView(R.id.tvProjectionscSeach)
    TextView tvProjectionscSeach;
    @BindView(R.id.rvProjectionscList)
    RecyclerView rvProjectionscList;
    @BindView(R.id.tvProjectionscLink)
    TextView tvProjectionscLink;
    @BindView(R.id.tvProjectionscScan)
    TextView tvProjectionscScan;
    @BindView(R.id.ivProjectionscProductor)
    ImageView ivProjectionscProductor;
    @BindView(R.id.svProjectionsc)
    ScrollView svProjectionsc;
    @BindView(R.id.ivProjectionScIsVoice)
    ImageView ivProjectionScIsVoice;
    @BindView(R.id.llProjectionScIsVoice)
    LinearLayout llProjectionScIsVoice;
    private UIHandler mUiHandler; //handler
    /**
     * Set only by getPincodeDevice from the trimmed input. startMirror passes it on every start,
     * so a QR or list connection reuses the last typed code, or null if none was typed.
     */
    private String mScreencode; //推屏码信息
    /**
     * The chosen or connected device. startMirror reads it as the target, a list click compares
     * against it to skip reconnecting, and the adapter uses it to mark a row. It is cleared on
     * 211000 errors, connection failures and confirmed exit.
     */
    private LelinkServiceInfo mSelectInfo;
    /**
     * Created by the first non-empty browse result in setAdapter and null until then.
     */
    private ProjectionScAdapter adapters;
    /**
     * Mirror audio switch, loaded from and saved under the preference key isOpenVocieDta.
     * startMirror reads it when it builds the request, so toggling it while mirroring only affects
     * the next start.
     */
    private boolean isOpenVocie;
    private lelCommonRequest commonRequest;
    /**
     * addErrorUpload replaces this whole object with the token parameters before attaching the
     * report under "data".
     */
    private JSONObject objectContent = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projection_screen);
        ButterKnife.bind(this);
        commonRequest = lelCommonRequest.getInstance();
        context = ProjectionScreenActivity.this;
        // initData runs before inSetListener. It creates mUiHandler, which the SDK callbacks and
        // several click paths post to, and it sets the voice icon from the saved preference.
        initData();
        inSetListener();
    }

    @Override
    protected void onDestroy() {
        // Browsing stops and all three SDK listeners are cleared so later SDK events do not reach
        // this finished activity. Pending handler messages and runnables are then dropped for the
        // same reason. Mirroring itself is stopped only from the exit dialog or by a new list
        // selection.
        LelinkSourceSDK.getInstance().stopBrowse();
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
        LelinkSourceSDK.getInstance().setConnectListener(null);
        LelinkSourceSDK.getInstance().setPlayListener(null);
        mUiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //设置触发事件
    private void inSetListener() {

        // Back first closes the help pane if it is showing and restores the close button that the
        // help button hid; only a press with the pane hidden finishes the activity.
        tvProjectionScBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (svProjectionsc.getVisibility() == View.VISIBLE) {
                    svProjectionsc.setVisibility(View.GONE);
                    tvProjectionScClose.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });

        tvprojectionscHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //展示帮助文档
                svProjectionsc.setVisibility(View.VISIBLE);
                // The close button stays hidden while help is shown, so the exit dialog cannot
                // open on top of the help pane.
                tvProjectionScClose.setVisibility(View.GONE);
            }
        });

        ivProjectionscProductor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image inside the help pane hides the pane but leaves the close
                // button hidden; only the back button shows it again.
                svProjectionsc.setVisibility(View.GONE);
            }
        });
        ivProjectionscProductor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false marks the long press as not consumed.
                return false;
            }
        });

        tvProjectionScClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving goes through a confirmation dialog because confirming also stops the
                // running mirror.
                showDialogExit();
            }
        });

        tvProjectionscLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调老乐联pin投屏
                getPincodeDevice();
            }
        });

        tvProjectionscScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调老乐联扫码投屏
                Intent intent = new Intent(context, ScanProjectscActivity.class);
                // Request code 32 is the value onActivityResult checks when it reads the scan
                // result.
                ProjectionScreenActivity.this.startActivityForResult(intent, 32);
            }
        });

        llProjectionScIsVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and the icon, then persists the new value. The receiver only sees
                // the change through the next startMirror call.
                if (isOpenVocie) {//关闭
                    isOpenVocie = false;
                    ivProjectionScIsVoice.setImageResource(R.drawable.oval_so_32abd3);
                } else {
                    isOpenVocie = true;
                    ivProjectionScIsVoice.setImageResource(R.mipmap.projectsc_vchoiced);
                }
                SharedPrefUtils
                        .getInstance(context)
                        .putBoolean("isOpenVocieDta", isOpenVocie); //存值开关
            }
        });

    }

    //基础数据配置
    private void initData() {
        mUiHandler = new UIHandler(this); //获取handler
        // The bind result arrives in onBindCallback. Listeners and browsing are set up only when b
        // is true, so a failed bind browses nothing and only shows a toast. Debug mode is switched
        // on in both outcomes.
        LelinkSourceSDK.getInstance().bindSdk(getApplicationContext(), "YOUR_APP_ID", "YOUR_APP_SECRET", new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean b) {
                LeLog.i("onBindCallback", "---------" + "--->" + b);
                if (b) {
                    initSDKStatusListener();
                } else {
                    ToastUtils.showShort(context, "该机器不支持投屏！");
                }
                LelinkSourceSDK.getInstance().setDebugMode(true);//debug模式
            }
        });


        // Restores the saved audio switch, defaulting to off, and shows the matching icon. The
        // exit dialog resets the saved value to false.
        isOpenVocie = SharedPrefUtils.getInstance(context).getBoolean("isOpenVocieDta", false);
        if (isOpenVocie) {//开
            ivProjectionScIsVoice.setImageResource(R.mipmap.projectsc_vchoiced);
        } else {
            ivProjectionScIsVoice.setImageResource(R.drawable.oval_so_32abd3);
        }

    }

    /**
     * 设置回调监听
     */
    private void initSDKStatusListener() {
        // All three listeners are attached before startBrowse so the first results and connection
        // events are received.
        LelinkSourceSDK.getInstance().setBrowseResultListener(iBrowseListener);
        LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
        LelinkSourceSDK.getInstance().startBrowse();


        // An existing connection, if any, becomes the selection so the list highlights it and a
        // click on it does not reconnect. When several connections exist, the first one wins.
        List<LelinkServiceInfo> infos = LelinkSourceSDK.getInstance().getConnectInfos();
        if (infos != null && infos.size() != 0) {
            mSelectInfo = infos.get(0);
        }
    }

    //搜索监听\回调
    IBrowseListener iBrowseListener = new IBrowseListener() {

        /**
         * 搜索回调，-1 为授权失败
         * @param list 搜索到的服务
         */
        @Override
        public void onBrowse(int eventCode, List<LelinkServiceInfo> list) {
            LeLog.i(TAG, "-------------->" + "list size : " + list.size());

            // On an authorization failure a toast is posted and the method returns, so no search
            // message is sent and the list keeps its previous content.
            if (eventCode == -1) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            if (mUiHandler != null) {
                // Each other result list goes to UIHandler as MSG_SEARCH_RESULT and is shown by
                // setAdapter on the handler's thread.
                mUiHandler.sendMessage(Message.obtain(null, MSG_SEARCH_RESULT, list));
            }
        }

    };

    //播放监听\回调  主要用于投屏之后的交互
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
        // text is a field of this listener, shared across onError calls. When no extra matches, it
        // keeps the message from an earlier call.
        String text = null;

        /**
         * 播放出错
         */
        @Override
        public void onError(int what, int extra) {
            LogUtil.d(TAG, "onError what:" + what + " extra:" + extra);
            // Codes are matched first by what and then by extra, and each match stores a message
            // in text. Only the 211000 group acts on it: it clears the selection and the adapter
            // highlight, then shows text as a toast. Example: what 211000 with extra 211002 stores
            // 镜像权限拒绝, drops mSelectInfo, unmarks the row and shows that toast.
            if (what == 210000) {


                if (extra == 210001) {//	文件不存在
                    text = "文件不存在";
                } else if (extra == 210004) {//im tv不在线
                    text = "IM TV不在线";
                } else if (extra == 210002) {//失败

                } else if (extra == 210003) {//	不支持的媒体类型
                    text = "IM不支持的媒体类型";
                } else {
                    text = "未知";
                }
            } else if (what == 211000) {
                if (extra == 211001) {//不支持镜像
                    text = "不支持镜像";
                } else if (extra == 211002) {//镜像权限拒绝
                    text = "镜像权限拒绝";
                } else if (extra == 211004) {//设备不支持镜像
                    text = "设备不支持镜像";
                    // Besides setting the message, this case sends an error report to the server
                    // through addErrorUpload.
                    addErrorUpload("设备不支持镜像");
                } else if (extra == 211026) {// 请输入投屏码
                    text = "请输入投屏码";
                }

                // Posted so that clearing the selection, refreshing the list and showing the toast
                // run on the handler's thread.
                if (mUiHandler != null) {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mSelectInfo = null;
                            if (adapters != null) {
                                adapters.setLelinkServiceInfo(null);
                                adapters.notifyDataSetChanged();
                            }
                            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } else if (what == 211010) {


                if (extra == 211012) {//获取镜像信息出错
                    text = "获取镜像信息出错";
                } else if (extra == 211011) {//获取镜像端口出错
                    text = "获取镜像端口出错";
                } else if (extra == 211026) {// 请输入投屏码
                    text = "请输入投屏码";
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });


                } else if (extra == 211027) {// 投屏码模式不支持抢占
                    text = "投屏码模式不支持抢占";
                }
            } else if (what == 210010) {

                    if (extra == 210012) {//播放无响应
                        text = "播放无响应";
                    } else if (extra == 211026) {// 请输入投屏码
                        text = "请输入投屏码";
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    } else if (extra == 22100) {//接收端不支持透传
                        text = "老乐联不支持数据透传,请升级接收端的版本！";
                    } else if (extra == 211027) {// 投屏码模式不支持抢占
                        text = "投屏码模式不支持抢占";
                    }
                } else if (what == 210030) {

                    if (extra == 210012) {//退出 播放无响应
                        text = "退出 播放无响应";
                    }
                } else if (what == 210020) {

                    if (extra == 210012) {//暂停无响应
                        text = "暂停无响应";
                    }
                } else if (what == 210040) {

                    if (extra == 210012) {//恢复无响应
                        text = "恢复无响应";
                    }

            } else if (what == 211005) {
                if (extra == 211031) {
                    text = "接收端断开";
                } else if (extra == 211030) {
                    text = "镜像被抢占";
                }
            } else if (what == 211020) {

                if (extra == 211036) {//镜像网络断开
                    text = "镜像网络断开";
                }
            }

        }

        /**
         * 播放完成
         */
        @Override
        public void onCompletion() {

        }

        /**
         * 视频参数信息
         */
        @Override
        public void onInfo(int what, int extra) {

        }

        /**
         * 缓冲信息
         */
        @Override
        public void onLoading() {

        }

        /**
         * 开始播放
         */
        @Override
        public void onStart() {

        }

        /**
         * 暂停播放
         */
        @Override
        public void onPause() {

        }

        // Seek, volume and the other playback events are accepted without any action.
        @Override
        public void onSeekComplete(int currentTime) {

        }

        /**
         * 停止播放
         */
        @Override
        public void onStop() {

        }

        @Override
        public void onVolumeChanged(float percent) {

        }

        /**
         * 更新进度
         * @param duration 视频长度
         * @param position 当前时长
         */
        @Override
        public void onPositionUpdate(long duration, long position) {
        }
    };

    //连接监听/回调
    IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int errorCode) {
            LogUtil.e("ProjectionScreenActivity-IConnectListener-onConnect", errorCode);
            LogUtil.e(TAG, "onConnect:" + lelinkServiceInfo.getName());
            if (mUiHandler != null) {
                // errorCode travels in arg1 and the device in obj; UIHandler reads only obj and
                // makes it the selection.
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_SUCCESS, errorCode, 0, lelinkServiceInfo));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int type, int errorCode) {
            LogUtil.e("ProjectionScreenActivity-IConnectListener-onDisconnect", errorCode);
            LogUtil.e(TAG, "onDisconnect:" + lelinkServiceInfo.getName() + " disConnectType:" + type + " extra:" + errorCode);
            // info stays null for a type or code not listed here. UIHandler ignores a null obj, so
            // such disconnects leave the selection and the UI unchanged.
            String info = null;
            // Type 212000 builds its text only while mUiHandler exists, and an empty device name
            // gives the pin-connection text. Example: type 212010 with errorCode 212014 for a
            // device named A gives "A连接超时", which UIHandler shows after clearing mSelectInfo.
            if (type == 212000) {
                if (mUiHandler != null) {
                    info = TextUtils.isEmpty(lelinkServiceInfo.getName()) ?
                            "pin码连接断开" : lelinkServiceInfo.getName() + "连接断开";
                }
            } else if (type == 212010) {
                if (errorCode == 212011) {
                    info = lelinkServiceInfo.getName() + "连接失败";
                } else if (errorCode == 212012) {
                    info = lelinkServiceInfo.getName() + "等待确认";
                } else if (errorCode == 212013) {
                    info = lelinkServiceInfo.getName() + "连接拒绝";
                } else if (errorCode == 212014) {
                    info = lelinkServiceInfo.getName() + "连接超时";
                } else if (errorCode == 212015) {
                    info = lelinkServiceInfo.getName() + "连接黑名单";
                }
            }
            if (mUiHandler != null) {
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_FAILURE, info));
            }
        }
    };

    //展示搜索信息  并设置点击事件
    private void setAdapter(final List<LelinkServiceInfo> lelinkServiceInfos) {
        // Null or empty results return early, so a previously shown list stays visible instead of
        // being cleared.
        if (lelinkServiceInfos == null) {
            return;
        }
        if (lelinkServiceInfos.size() == 0) {
            return;
        }
        if (tvProjectionscSeach.getVisibility() == View.VISIBLE) {
            tvProjectionscSeach.setVisibility(View.GONE);
        }

        tvProjectionscSeach.setVisibility(View.GONE);
        // The first call builds the adapter, layout manager and divider once; later calls only
        // swap in new data, so dividers do not pile up.
        if (adapters == null) {
            adapters = new ProjectionScAdapter(R.layout.projectionsc_item, lelinkServiceInfos);
            rvProjectionscList.setNestedScrollingEnabled(false);
            rvProjectionscList.setLayoutManager(new LinearLayoutManager(context));
            MyItemDecoration decoration = new MyItemDecoration(context, 1);
            decoration.setDrawable(getResources().getDrawable(R.drawable.yellow_dot_line));
            rvProjectionscList.addItemDecoration(decoration);
            // A device connected before the first list arrived is marked as selected in the new
            // adapter.
            if (mSelectInfo != null) {//已有选中的设备
                adapters.setLelinkServiceInfo(mSelectInfo);
                adapters.notifyDataSetChanged();
            }
            rvProjectionscList.setAdapter(adapters);
        } else {
            adapters.setNewData(lelinkServiceInfos);
        }
        rvProjectionscList.setVisibility(View.VISIBLE);

        // The click listener is replaced on every call and captures this call's list, so position
        // indexes the latest results.
        adapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            /**
             * 点击设备开始投屏，已选中的设备不重复连接
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LelinkServiceInfo info = lelinkServiceInfos.get(position);
                // Clicks on the current device are skipped. Equal non-null uids match; otherwise
                // the ip and the name must both be equal. Example: the selection has a null uid,
                // and clicking a row with the same ip and name returns without reconnecting.
                if (mSelectInfo != null) {
                    if (mSelectInfo.getUid() != null && info.getUid() != null && TextUtils.equals(mSelectInfo.getUid(), info.getUid())) {
                        return;
                    } else if (TextUtils.equals(mSelectInfo.getIp(), info.getIp()) && TextUtils.equals(mSelectInfo.getName(), info.getName())) {
                        return;
                    }
                }
                // Any current mirroring stops before the new device is stored and mirrored.
                LelinkSourceSDK.getInstance().stopPlay(); //如果有正在投屏的先停止
                mSelectInfo = info;
                startMirror();//开始投屏
            }

        });
    }

    //关闭投屏弹框提示
    private void showDialogExit() {
        // Confirming stops mirroring, resets the saved audio switch to off, clears the selection
        // and finishes. Cancelling only dismisses the dialog.
        new CommomDialog(context, R.style.dialog, "确认退出投屏吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    LelinkSourceSDK.getInstance().stopPlay(); //如果有正在投屏的先停止
                    SharedPrefUtils
                            .getInstance(context)
                            .putBoolean("isOpenVocieDta", false); //存值开关
                    mSelectInfo = null;
                    finish();
                }
            }
        }).show();
    }

    //回调返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 32, the scan screen, is handled. A missing intent
        // returns silently, and an empty "ProjectionScreenData" string shows a toast instead of
        // resolving.
        if (resultCode == RESULT_OK && requestCode == 32) {
            //扫码返回数据
            if (data == null) {
                return;
            }
            String result = data.getStringExtra("ProjectionScreenData");//扫码信息
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort(context, "扫码失败，请更换其他方式连接！");
                return;
            }
            getQRCodeDevice(result);
        }
    }

    //错误日志上报
    private void addErrorUpload(String errorData) {

        // The payload is the token parameters from StringTUtils, with data holding the message,
        // errorType 1, the token's deviceTerminal value and an empty remark. A JSONException only
        // prints its stack trace, so no report is sent.
        try {
            //上报错误信息
            JSONObject data = new JSONObject();
            objectContent = StringTUtils.OuterParametersToken(getApplicationContext());
            data.put("errorInfo", "" + errorData);
            data.put("errorType", 1);
            data.put("deviceInfo", objectContent.get("deviceTerminal"));
            data.put("remark", "");
            objectContent.put("data", data);

            // Sent to lelConsts.GET_ERROR. The callbacks only log, show toasts or show the error
            // text, and none of them touches the mirroring state.
            commonRequest.upLoadData(objectContent.toString(), lelConsts.GET_ERROR, new lelCommonRequestCallback<com.alibaba.fastjson.JSONObject>() {
                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject info) throws JSONException {
                    LogUtil.i("投屏错误上报", "上报成功");
                }

                @Override
                public void onFailures(Exception e) {
                    LogUtil.i("投屏错误上报", "onFailures");
                    ToastUtils.showShort(ProjectionScreenActivity.this, "RESULTTIMEOUT");
                }


                @Override
                public void onError(String message) {
                    LogUtil.i("投屏错误上报", message);//上传日志
                    StringTUtils.requestBackLogShow(ProjectionScreenActivity.this, message);//上传错误日志
                }

                @Override
                public void onRequsetResultUI() {

                }
            }, "Common");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void getPincodeDevice() {
        // The input is trimmed, so a code of only spaces counts as empty and is refused with a
        // toast.
        mScreencode = etProjectionscCode.getText().toString().trim();
        if (TextUtils.isEmpty(mScreencode)) {
            ToastUtils.showShort(context, "请输入投屏码！");
            return;
        }

        // The SDK resolves the code into a device. Result code 1 means success; any other code
        // gives the 获取设备失败 toast. Both outcomes are posted to mUiHandler before they touch the UI.
        LelinkSourceSDK.getInstance().addPinCodeToLelinkServiceInfo(mScreencode, new IParceResultListener() {
            @Override
            public void onParceResult(int resultCode, final LelinkServiceInfo info) {
                if (resultCode == 1) {
                    // Stored before posting so startMirror, which runs on the handler thread,
                    // targets this device.
                    mSelectInfo = info;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startMirror();
                        }
                    });
                } else {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "获取设备失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    public void getQRCodeDevice(String QRCode) {
        LogUtil.d(TAG, QRCode);

        // Resolves the code the same way as the PIN path, but only result code 1 is handled; any
        // other code ends without feedback.
        LelinkSourceSDK.getInstance().addQRCodeToLelinkServiceInfo(QRCode, new IParceResultListener() {
            @Override
            public void onParceResult(int resultCode, final LelinkServiceInfo info) {
                LogUtil.d(TAG, "onParceResult: resultCode " + resultCode + "  ,info =" + info);
                if (resultCode == 1) {
                    mSelectInfo = info;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startMirror();
                        }
                    });

                }
            }
        });

    }

    /**
     * 开始投屏
     */
    private void startMirror() {
        // Builds the request from shared state at call time: mSelectInfo as the target,
        // mScreencode and isOpenVocie. The numeric option keys are passed through as the SDK
        // expects them.
        LelinkPlayerInfo playInfo = new LelinkPlayerInfo();
        playInfo.setOption(1048625, false);
        playInfo.setLelinkServiceInfo(mSelectInfo);
        playInfo.setBitRateLevel(4);//设置码率等级，投屏画质
        playInfo.setResolutionLevel(1);//分辨率
        playInfo.setOption(65542, mScreencode);//投屏码
        playInfo.setOption(1048592, true);
        playInfo.setMirrorAudioEnable(isOpenVocie);//是否开启声音
        LelinkSourceSDK.getInstance().startMirror(playInfo);
    }


    /**
     * Created in initData on the main thread, so its messages and the runnables posted to it run
     * on that thread.
     */
    private class UIHandler extends Handler {

        private WeakReference<ProjectionScreenActivity> mReference;

        UIHandler(ProjectionScreenActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            ProjectionScreenActivity activity = mReference.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_CONNECT_FAILURE: //连接失败
                    // A null obj, which comes from an unrecognized disconnect, is ignored and the
                    // selection stays as it was.
                    if (msg.obj != null) {
                        mSelectInfo = null;
                        Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case MSG_CONNECT_SUCCESS:  //连接成功
                    try {
                        // Stores the connected device and highlights it. If adapters is still null
                        // because no browse result has arrived, the exception is caught and the
                        // selection is cleared.
                        if (msg.obj != null) {
                            activity.mSelectInfo = (LelinkServiceInfo) msg.obj;
                            adapters.setLelinkServiceInfo(mSelectInfo);
                            adapters.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        mSelectInfo = null;
                        LogUtil.e(TAG, e.toString());
                    }
                    break;

                case MSG_SEARCH_RESULT: //搜索结果数据
                    try {
                        if (msg.obj != null) {
                            // The cast assumes obj is the list that onBrowse received from the
                            // SDK.
                            List<LelinkServiceInfo> mData = (List<LelinkServiceInfo>) msg.obj;
                            activity.setAdapter(mData);
                        }
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case MSG_UPDATE:
                    // Expects obj to be a non-empty device list and logs the first device's name.
                    List<LelinkServiceInfo> mData = (List<LelinkServiceInfo>) msg.obj;
                    LogUtil.e(context.getClass().getName(), "链接的设备：" + mData.get(0).getName());
                    break;
            }
            // The message is passed on to Handler's default handling after the switch.
            super.handleMessage(msg);
        }
    }

}
