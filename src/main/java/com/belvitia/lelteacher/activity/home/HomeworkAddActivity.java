/*
 * Collects an ordered list of homework stem items (text, images, voice recordings and videos) and
 * returns it to the calling screen as the activity result. Text is appended to the shared list
 * `beans` at once. Media goes through `ShowAdapter` to `UploadMessage` and joins the list only
 * after the upload succeeds, with its content replaced by the server paths. `setAdapter` refreshes
 * the RecyclerView from `beans` after each change. The play service is bound and the local
 * broadcast receiver registered in `onCreate`, and both are released in `onDestroy`. `prePostion`
 * tracks which row shows the playing state, so that deleting rows and audio broadcasts can reset
 * it.
 */
package com.belvitia.lelteacher.activity.home;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.BaseBroadActivity;
import com.belvitia.lelteacher.activity.ImageDetailActivity;
import com.belvitia.lelteacher.activity.VideoPlayActivity;
import com.belvitia.lelteacher.adapter.ReleaseHwAdapter;
import com.belvitia.lelteacher.audio.utils.AppCache;
import com.belvitia.lelteacher.audio.utils.PlayService;
import com.belvitia.lelteacher.audio.widget.VoiceRecorderView;
import com.belvitia.lelteacher.bean.MessageInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.request.requestbean.ReleaseClassAllParms;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.CustomProgressDialog;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.TimeUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.belvitia.lelteacher.utils.silicompressorr.VideoCompress;
import com.belvitia.lelteacher.utils.view.edit_text.ContainsEmojiEditText;
import com.belvitia.lelteacher.utils.view.image.GlideEngine;
import com.belvitia.lelteacher.utils.view.image.ImgDetail;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.constant.Type;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkAddActivity extends BaseBroadActivity {

    @BindView(R.id.rvStemContent)
    RecyclerView rvStemContent;
    @BindView(R.id.tvReleaseHw)
    TextView tvReleaseHw;
    @BindView(R.id.llChoiceMedia)
    LinearLayout llChoiceMedia;

    @BindView(R.id.ivReleaseTextAudio)
    ImageView ivReleaseTextAudio;
    @BindView(R.id.etReleaseText)
    ContainsEmojiEditText etReleaseText;
    @BindView(R.id.ivReleaseMedia)
    ImageView ivReleaseMedia;
    @BindView(R.id.tvReleaseAudio)
    TextView tvReleaseAudio;
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorder;
    @BindView(R.id.rlReleaseHwBarNotId)
    RelativeLayout rlReleaseHwBarNotId;

    @BindView(R.id.tvReleaseSendText)
    TextView tvReleaseSendText;
    @BindView(R.id.tvReleasePhoto)
    TextView tvReleasePhoto;
    @BindView(R.id.tvReleaseVideo)
    TextView tvReleaseVideo;

    /**
     * This activity, stored in `onCreate` so the anonymous listeners and callbacks can use it for
     * toasts and intents.
     */
    private Context context;

    /**
     * True while the hold-to-talk button replaces the text field; flipped on each tap of
     * `ivReleaseTextAudio`.
     */
    private boolean isAudio = false;

    private lelCommonRequest request;

    /**
     * Item list shared by every path in this screen: it is handed to the adapter, grown by
     * `ShowAdapter`/`UploadMessage`, and returned by `uploadAllHwInfo`. `ShowAdapter` refuses new
     * items once it holds 10.
     */
    private List<MessageInfo> beans;

    private ReleaseHwAdapter adapter = null;

    /**
     * Counter pre-incremented for each new item, so the first item created here gets 0. Nothing in
     * this class decrements it when rows are deleted, so it is not a list index.
     */
    private int position = -1;
    /**
     * Adapter index of the audio row last started, or -1 when none; `setInitPlayAnim`,
     * `removeItem` and the receiver rely on it.
     */
    private int prePostion = -1;

    @BindView(R.id.lottieLoading)
    LottieAnimationView lottieLoading;
    @BindView(R.id.rlLottieLoading)
    RelativeLayout rlLottieLoading;

    @BindView(R.id.aa_ib_back)
    ImageView ivBack;

    /**
     * One retriever reused for every selected video to read its duration; released in `onDestroy`.
     */
    private MediaMetadataRetriever mmr;

    private VideoCompress.VideoCompressTask task;

    /**
     * 监听器: 实现输入框文本监听
     */
    private TextWatcher watcher;
    /**
     * Shows compression progress for large videos; created in `setListener`, so it must exist
     * before any video is chosen.
     */
    private CustomProgressDialog mProcessingDialog;
    private LocalAddReceiver receiver;
    private PlayServiceConnection playServiceConnection;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Epoch timestamps chosen in `onYearMonthDayPicker`; the end date is compared against the
     * start date.
     */
    private long uploadStart, uploadEnd;
    /**
     * Result code paired with the "MessageInfoList" extra in `setResult`; the caller must check
     * for this code to read the list.
     */
    private static final int RESPCODE = 0x03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_homework);
        ButterKnife.bind(this);
        context = this;
        // `initView` must run before `setListener`, because `setListener` registers `watcher`,
        // which `initView` creates; in the other order it would still be null.
        initView();
        setListener();
    }

    private void initView() {
        // Swaps the bottom-bar buttons from the field length after each edit: any text shows the
        // send button, and an empty field shows the media button again.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int nEdText = etReleaseText.getText().toString().length();
                if (nEdText != 0) {
                    ivReleaseMedia.setVisibility(View.GONE);
                    tvReleaseSendText.setVisibility(View.VISIBLE);
                } else {
                    ivReleaseMedia.setVisibility(View.VISIBLE);
                    tvReleaseSendText.setVisibility(View.GONE);
                }
            }
        };

        request = lelCommonRequest.getInstance();

        mmr = new MediaMetadataRetriever();

        // A caller can pass an existing item list to continue editing; without the extra, the
        // screen starts empty.
        beans = (List<MessageInfo>) getIntent().getSerializableExtra("MessageInfoList");
        if (beans == null) {
            beans = new ArrayList<>();
        }

        setAdapter();
        // Binds the play service and registers the playback-finished receiver; the service only
        // becomes available later, in `onServiceConnected`.
        initPlayAudioData();
    }

    private void setListener() {

        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mProcessingDialog.dismiss();
            }
        });
        etReleaseText.addTextChangedListener(watcher);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReleaseHw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `uploadAllHwInfo` runs synchronously, so the button is enabled again as soon as
                // it returns, for example after the empty-list toast; on success the activity is
                // already finishing.
                tvReleaseHw.setEnabled(false);
                uploadAllHwInfo();
                tvReleaseHw.setEnabled(true);
            }
        });

        ivReleaseTextAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap switches between keyboard input (text field visible) and voice input
                // (hold-to-talk label visible), and updates the icon to match.
                if (isAudio) {
                    isAudio = false;
                    ivReleaseTextAudio.setImageResource(R.mipmap.ico_yuying);
                    etReleaseText.setVisibility(View.VISIBLE);
                    tvReleaseAudio.setVisibility(View.GONE);
                } else {
                    isAudio = true;
                    ivReleaseTextAudio.setImageResource(R.mipmap.ico_jianpan);
                    etReleaseText.setVisibility(View.GONE);
                    tvReleaseAudio.setVisibility(View.VISIBLE);
                }
            }
        });
        tvReleaseSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendText = etReleaseText.getText().toString();
                // A non-empty text is cleared from the field and added as type 1; clearing the
                // field also triggers the watcher, which brings back the media button.
                if (!TextUtils.isEmpty(sendText)) {
                    etReleaseText.setText("");
                    ShowAdapter(sendText, 0, 1);
                } else {
                    ToastUtils.showShort(context, "发送内容不能为空,请输入文字再发送!");
                }
            }
        });

        tvReleaseAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On press, any clip that is playing is stopped and its row's playing flag is
                // cleared before recording starts; the label and background change while the
                // button is held.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (PlayService.isPlaying) {
                        AppCache.getPlayService().stopPlayVoiceAnimation2();
                        setInitPlayAnim();
                    }
                    tvReleaseAudio.setText("松开结束语音");
                    tvReleaseAudio.setBackgroundColor(Color.parseColor("#e1e1e1"));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvReleaseAudio.setText("按住输入语音");
                    tvReleaseAudio.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // Every touch event goes to `voiceRecorder`, whose return value decides whether
                // the touch is consumed. When a recording finishes, an empty path is treated as
                // failure; otherwise the file and its length become a type 3 item.
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {

                        LogUtil.e("voiceFilePath=", voiceFilePath + "  time = " + voiceTimeLength);
                        if (TextUtils.isEmpty(voiceFilePath)) {
                            ToastUtils.showShort(context, "录音失败，请重新再试！");
                        } else {
                            ShowAdapter(voiceFilePath, voiceTimeLength, 3);
                        }
                    }
                });
            }
        });

        ivReleaseMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llChoiceMedia.setVisibility(View.VISIBLE);
            }
        });
        llChoiceMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llChoiceMedia.setVisibility(View.GONE);

            }
        });

        tvReleasePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens asynchronously, so the overlay is hidden at once and the
                // selection arrives later in the picker callback.
                ChoiceP();
                llChoiceMedia.setVisibility(View.GONE);
            }
        });

        tvReleaseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceVideo();
                llChoiceMedia.setVisibility(View.GONE);
            }
        });
    }

    private void uploadAllHwInfo() {
        // Copies the list while stamping each item's sort value with its current index, so the
        // returned order is 0..n-1 as displayed. For example, after a row is deleted from three,
        // the two remaining rows become 0 and 1.
        List<MessageInfo> beanss = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSort(i);
            beanss.add(beans.get(i));
        }
        // An empty list keeps the screen open with a prompt. Otherwise the copy is put under
        // "MessageInfoList" with `RESPCODE`, and the activity finishes.
        if (beanss.size() == 0) {
            ToastUtils.showShort(context, "请输入题干信息");
        } else {
            ReleaseClassAllParms rcap = new ReleaseClassAllParms();
            rcap.setMessageList(beanss);
            Intent intent = new Intent();
            intent.putExtra("MessageInfoList", (Serializable) beanss);
            setResult(RESPCODE, intent);
            finish();
        }
    }

    /**
     * 视频选择回调
     */
    private void ChoiceVideo() {
        // Reads memory information only to log the per-app heap limit in MB before opening the
        // picker.
        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        LogUtil.e("KEY_TAG", "======== 当前进程是堆内存大小："+ ((ActivityManager)getSystemService(ACTIVITY_SERVICE)).getMemoryClass() + "M");

        // Video-only album with a camera button and the puzzle and clean menus off. Only the first
        // selection is used; a missing list, a null entry or an empty path shows the video-path
        // error.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()) //参数说明：上下文，是否显示相机按钮，图片加载引擎
                .filter(Type.video()) // 只加载视频
                .setCapture("VIDEO")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginalImage) {
                        if (photos == null || photos.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_videopatherror);
                        } else {
                            Photo photo = photos.get(0);
                            if (photo == null) {
                                ToastUtils.showShort(context, R.string.str_videopatherror);
                                return;
                            }
                            if (!TextUtils.isEmpty(photo.path)) {
                                LogUtil.e(context.getClass().getName(), "图片地址：" + photo);
                                LogUtil.e("KEY_TAG", "======== 当前进程视频大小："+ photo.size/1024 + "K");
                                setVideoTranscoder(photo);
                            } else {
                                ToastUtils.showShort(context, R.string.str_videopatherror);
                            }
                        }
                    }
                });
    }

    /**
     * 图片选择回调
     */
    private void ChoiceP() {
        // Image-only album. Unlike the video picker, this reads the `paths` list, and the first
        // non-empty path becomes a type 2 item.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()) //参数说明：上下文，是否显示相机按钮，图片加载引擎
                .filter(Type.image()) // 只加载图片
                .setCapture("IMAGE")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginalImage) {
                        if (paths == null || paths.size() == 0) {
                            ToastUtils.showShort(context, R.string.str_imagepatherror);
                        } else {
                            String path = paths.get(0);
                            if (!TextUtils.isEmpty(path)) {
                                LogUtil.e(context.getClass().getName(), "图片地址：" + path);
                                ShowAdapter(path, 0, 2);
                            } else {
                                ToastUtils.showShort(context, R.string.str_imagepatherror);
                            }
                        }
                    }
                });
    }


    /**
     * 图片、音频、视频上传  并有提示动画
     */
    private void UploadMessage(MessageInfo messageInfo) {
        LogUtil.e(context.getClass().getName(), "结束时间：" + System.currentTimeMillis());
        // Shows the loading animation overlay while the file is uploaded; `onRequsetResultUI`
        // hides it again.
        lottieLoading.playAnimation();
        rlLottieLoading.setVisibility(View.VISIBLE);
        // The upload is keyed by the item's type, and the file is taken from `content`, which
        // still holds the local path at this point.
        request.upLoadFiles(messageInfo.getItemType(), messageInfo.getContent(), new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                rlLottieLoading.setVisibility(View.GONE);
                lottieLoading.cancelAnimation();
            }

            @Override
            public void onSuccess(String message) throws JSONException {
                // On a non-empty response, `object.imgRealPath` becomes the icon and
                // `object.realPath` replaces the content, while the local path stays in
                // `localFilePath`. A missing key throws `JSONException` before the item is added.
                if (!TextUtils.isEmpty(message)) {
                    JSONObject obj = new JSONObject(message);
                    JSONObject object = obj.getJSONObject("object");
                    String compressUrl = object.getString("imgRealPath");
                    String realPath = object.getString("realPath");

                    messageInfo.setIcon(compressUrl);
                    messageInfo.setContent(realPath);

                    // The item enters the list only here, so a failed upload leaves no row behind.
                    beans.add(messageInfo);

                    setAdapter();
                }
            }

            @Override
            public void onFailures(Exception ex) {
                // Timeouts and server errors only show a message; the item built in `ShowAdapter`
                // is discarded.
                CommStringUtils.requestBackLogShow(context, "RESULTTIMEOUT");
            }

            @Override
            public void onError(String s) {
                CommStringUtils.requestBackLogShow(context, "文件上传失败！");
            }
        });
    }

    /**
     * 显示Item
     *
     * @param content     文字内容或本地文件路径
     * @param time        音频时长
     * @param contentType 1 文字, 2 图片, 3 音频, 4 视频
     */
    private void ShowAdapter(String content, int time, int contentType) {
        LogUtil.e(context.getClass().getName(), "开始时间2：" + System.currentTimeMillis());
        // The limit is checked against items already in the list: with 9 items the tenth is
        // accepted, and with 10 nothing more is created.
        if (beans.size() >= 10) {
            ToastUtils.showShort(context, "发布信息不能超过10条");
        } else {
            // Adding a voice item clears the playing flag on every existing item, so no row keeps
            // showing playback; for other types the loop changes nothing.
            for (int i = 0; i < beans.size(); i++) {
                if (contentType == 3) {
                    beans.get(i).setPlayAudio(false);
                }
            }

            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setType(contentType);
            // Pre-increment: `position` starts at -1, so the first item created on this screen
            // gets 0.
            messageInfo.setPositon(++position);
            messageInfo.setContent(content);
            LogUtil.e(context.getClass().getName(), "下标至：" + position);
            if (contentType == 2) {
                // With `inJustDecodeBounds`, only the image header is read, giving the width and
                // height without allocating pixels. If decoding fails, Android reports -1 for
                // both, and -1 is what gets stored.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(content, options);
                int rapidHeight = options.outHeight;
                int rapidWidth = options.outWidth;
                LogUtil.e("Test", "Bitmap Height == " + options.outHeight + "\nBitmap Width == " + options.outWidth);
                messageInfo.setWide(rapidWidth);
                messageInfo.setHigh(rapidHeight);
            } else if (contentType == 3) {
                messageInfo.setDuration(time);
            }
            // Every non-text type keeps its local path and is uploaded before it is shown. Text
            // needs no upload, so it is added and displayed at once.
            if (contentType != 1) {
                messageInfo.setLocalFilePath(content);
                UploadMessage(messageInfo);
            } else {
                beans.add(messageInfo);
                setAdapter();
            }
        }
    }

    private void setAdapter() {
        // The first call creates the adapter over `beans` and attaches the layout manager; later
        // calls hand the same list to `setNewData`.
        if (adapter == null) {
            adapter = new ReleaseHwAdapter(beans, context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvStemContent.setLayoutManager(layoutManager);
            rvStemContent.setAdapter(adapter);

        } else {
            adapter.setNewData(beans);
        }

        // Scrolls to the newest row after every refresh; the check avoids scrolling to index -1
        // when the list is empty.
        if (beans.size() != 0) {
            rvStemContent.scrollToPosition(beans.size() - 1);
        }

        // Both click listeners are set again on every call, not only when the adapter is created.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setAdapterListener(view, position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks open content by type: 2 opens the zoom viewer with a one-image list
                // starting at index 0, 3 plays the clip, and 4 opens the video player. Text items
                // (type 1) have no click action. `content` holds the server path after upload.
                MessageInfo item = beans.get(position);
                if (item != null) {
                    switch (item.getType()) {
                        case 2: {
                            ImgDetail bean = new ImgDetail();
                            List<String> imgList = new ArrayList<>(1);
                            imgList.add(item.getContent());
                            bean.setPosition(0);
                            bean.setLocation(false);
                            bean.setImgList(imgList);
                            Intent intent = new Intent(context, ImageDetailActivity.class);
                            intent.putExtra("ImageDetailZoom", bean);
                            startActivity(intent);
                        }
                        break;
                        case 3: {
                            playUpladAudioMedia(position, item);
                        }
                        break;
                        case 4: {
                            Intent intent = new Intent(context, VideoPlayActivity.class);
                            intent.putExtra("VideoPlayDetailBoolean", false);
                            intent.putExtra("VideoPlayDetailPath", item.getContent());
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }
        });
    }

    private void playUpladAudioMedia(int position, MessageInfo messageInfo) {
        // The service is only reachable after the bind has connected, hence the null check;
        // without it, playback is skipped but the row flags are still updated.
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlayVoiceAnimation();
            AppCache.getPlayService().play(messageInfo.getContent());
        }
        // The previous row must be cleared before `prePostion` is overwritten. Tapping the row
        // that is already playing clears it and then marks it again.
        setInitPlayAnim();
        prePostion = position;
        messageInfo.setPlayAudio(true);
        adapter.setData(position, messageInfo);
    }

    private void setInitPlayAnim() {
        // -1 means no row is marked as playing, so there is nothing to clear.
        if (prePostion != -1) {
            MessageInfo info = beans.get(prePostion);
            info.setPlayAudio(false);
            adapter.setData(prePostion, info);
        }
    }

    private void setAdapterListener(View view, int position) {
        // The delete icons of the four row layouts all remove the row. Deleting an audio row first
        // stops a clip that is playing.
        switch (view.getId()) {
            case R.id.ivDeleteContent: {
                removeItem(position);
            }
            break;
            case R.id.ivDeleteImge: {
                removeItem(position);
            }
            break;
            case R.id.ivDeleteVideo: {
                removeItem(position);
            }
            break;
            case R.id.ivDeleteAudio: {
                if (PlayService.isPlaying) {
                    AppCache.getPlayService().stopPlayVoiceAnimation2();
                }
                removeItem(position);
            }
            break;

        }
    }

    private void removeItem(int position) {
        adapter.remove(position);
        // Keeps `prePostion` pointing at the same row after a removal. Removing that row resets it
        // to -1, and removing an earlier row shifts it down; for example, playing index 3 and
        // removing index 1 gives 2.
        if (position == prePostion) {
            prePostion = -1;
        } else if (position < prePostion) {
            prePostion--;
        }
    }


    public void onYearMonthDayPicker(final boolean isStartTime) {

        // Today's date as "yyyyMMdd" is split into year (chars 0-4), month (4-6) and day (6 to
        // end) to preselect the wheel inside the 2000–2100 range.
        String time = TimeUtils.yyyyMMdd(System.currentTimeMillis());
        final int nYear = Integer.parseInt(time.substring(0, 4));
        final int nMonth = Integer.parseInt(time.substring(4, 6));
        final int nDay = Integer.parseInt(time.substring(6, time.length()));

        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.getWindow().getAttributes().width = CommStringUtils.getScreenWidth(context);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2100, 1, 1);
        picker.setRangeStart(2000, 1, 1);
        picker.setSelectedItem(nYear, nMonth, nDay);
        picker.setResetWhileWheel(false);
        picker.setTextSize(16);
        picker.setLabelTextColor(Color.parseColor("#f7bc0f"));
        picker.setLineSpaceMultiplier(2.0f);
        picker.setDividerVisible(false);
        picker.setCanceledOnTouchOutside(true);
        picker.setSubmitText("确定");
        picker.setSubmitTextColor(Color.parseColor("#f7bc0f"));
        picker.setCancelTextColor(Color.parseColor("#f7bc0f"));
        picker.setCycleDisable(true);
        picker.setTextColor(Color.parseColor("#f7bc0f"), Color.parseColor("#333333"));
        picker.setTopLineColor(Color.parseColor("#bebebe"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes and parsed as yyyy-MM-dd. `isStartTime`
                // selects which timestamp is set, and an end date earlier than the start date only
                // shows a warning; the value is kept.
                String time = year + "-" + (month) + "-" + day;
                if (!isStartTime) {
                    uploadEnd = TimeUtils.toTimeStamp(time, "yyyy-MM-dd");
                    if (uploadEnd < uploadStart) {
                        ToastUtils.showShort(context, "结束时间不能小于开始时间！");
                    }
                } else {
                    uploadStart = TimeUtils.toTimeStamp(time, "yyyy-MM-dd");
                }
            }
        });
        picker.show();
    }

    /**
     * 音频播放相关
     */
    private void initPlayAudioData() {

        Intent intent = new Intent();
        intent.setClass(context, PlayService.class);
        playServiceConnection = new PlayServiceConnection();
        // `BIND_AUTO_CREATE` starts the service if needed. `AppCache` receives it asynchronously
        // in `onServiceConnected`, so it can still be null right after this call.
        bindService(intent, playServiceConnection, Context.BIND_AUTO_CREATE);

        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        receiver = new LocalAddReceiver();
        IntentFilter Injfilter = new IntentFilter();
        // Any local broadcast with this action reaches `LocalAddReceiver`, which clears the
        // playing row's flag.
        Injfilter.addAction("com.belvitia.lelteacher.PlayBroadcastReceiver");
        localBroadcastManager.registerReceiver(receiver, Injfilter);

        AppCache.getPlayService();
    }

    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to `PlayService.PlayBinder`, and its service is published through
            // `AppCache` so that the listeners here can reach it.
            PlayService.PlayBinder playBinder = (PlayService.PlayBinder) service;
            AppCache.setPlayService(playBinder.getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    private class LocalAddReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets the playing flag of the last started row, as `setInitPlayAnim` does, but
            // leaves `prePostion` unchanged.
            if (prePostion != -1) {
                MessageInfo info = beans.get(prePostion);
                info.setPlayAudio(false);
                adapter.setData(prePostion, info);
            }
        }
    }

    /**
     * 视频压缩的转换器
     *
     * @param photo 选中的视频
     */
    private void setVideoTranscoder(Photo photo) {
        // Integer division floors the size to whole MB. For example, 20,971,519 bytes gives 19 and
        // is uploaded directly, while 20,971,520 bytes gives 20 and is compressed first.
        long videosize = photo.size / 1024 / 1024;
        mmr.setDataSource(photo.path);
        // The duration is read in milliseconds as a string. If it cannot be read, the method
        // returns without any message.
        String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (TextUtils.isEmpty(dur)) {
            return;
        }
        int videoLenth = Integer.parseInt(dur);
        //只接受时长不超过61秒且小于150M的视频：小于20M直接上传，否则先压缩再上传
        if (videoLenth <= 61000 && videosize < 150) {
            LogUtil.e("计时", "开始时间1：" + System.currentTimeMillis());
            if (videosize < 20) {
                ShowAdapter(photo.path, 0, 4);
            } else {
                // The task is kept in a field so onDestroy can cancel a compression that is still
                // running.
                // Each compression writes to its own file next to the default output path.
                File transcodeFile = new File(lelConsts.TRANSCODE_FILE_PATH);
                final String outPath = new File(transcodeFile.getParent(), System.currentTimeMillis() + "_" + transcodeFile.getName()).getPath();
                task = VideoCompress.compressVideoMedium(photo.path, outPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        mProcessingDialog.show();
                    }

                    @Override
                    public void onSuccess() {
                        // Compressed output that floors to 0 MB (under 1,048,576 bytes) is not
                        // added and produces no message; larger output becomes a type 4 item.
                        mProcessingDialog.dismiss();
                        String object = outPath;
                        File file = new File(object);
                        long size = file.length();
                        long sizeMb = size / 1024 / 1024;
                        if (sizeMb != 0) {
                            ShowAdapter(object, 0, 4);
                        }
                    }

                    @Override
                    public void onFail() {
                        mProcessingDialog.dismiss();
                        Toast.makeText(context, "压缩视频失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(float percent) {
                        // The library reports progress as a float, and the dialog receives it
                        // truncated to a whole number.
                        mProcessingDialog.setProgress((int) percent);
                    }
                });
            }

        } else {
            Toast.makeText(context, "视频超过时长60秒或者视频过大，请重新选择视频！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases everything acquired for this screen: the service binding, the broadcast
        // receiver, a compression still running, and the retriever. An exception from `release` is
        // only logged, so teardown continues.
        unbindService(playServiceConnection);
        if (localBroadcastManager != null && receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        if (mmr != null) {
            try {
                mmr.release();
            } catch (Exception e) {
                LogUtil.e("HomeworkAddActivity", "release retriever: " + e.getMessage());
            }
        }
    }

}
