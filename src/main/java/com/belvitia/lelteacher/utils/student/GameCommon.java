/*
 * Supports the game screens. It plays sound effects and looping background music through
 * MediaPlayers owned by the caller, and it sends game results, rank queries and school-info
 * queries through the shared request object while a Lottie loading overlay is shown. It also
 * builds a school share card, combines it with a chosen bitmap, and then either saves the result
 * as a PNG or sends it to WeChat. A card must first be added to addView by CreatSchoolInformation,
 * using a ShowSchoolInfo from getCorporationInformationSchool or CreatSchoolInfomation. Only after
 * that can showInformationToWechart take a snapshot of addView. The rank adapter is the one piece
 * of state that lasts across calls.
 */
package com.belvitia.lelteacher.utils.student;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.adapter.student.GameRankAdapter;
import com.belvitia.lelteacher.bean.game.GameBallCompInfo;
import com.belvitia.lelteacher.bean.game.GameRegion;
import com.belvitia.lelteacher.bean.game.ShowSchoolInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCommon {
    /**
     * Holds the application context, so this helper keeps no Activity alive. It is used for
     * assets, layout inflation, toasts and Glide.
     */
    private Context context;
    private lelCommonRequest commonRequest;
    /**
     * Stays null until the first rank response that has a list. After that it is reused, so later
     * calls only swap in new data.
     */
    private GameRankAdapter rankAdapter;
    /**
     * Created once in the constructor and used only by sharePicture to send share requests.
     */
    private IWXAPI api;

    public GameCommon(Context context, lelCommonRequest request) {
        this.context = context.getApplicationContext();
        this.commonRequest = request;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
    }

    /**
     * @描述： 音效的本地和网络播放
     */
    public void playAudio(String audioName, MediaPlayer mediaPlayer, boolean internet) {
        // With no player given (the screen has released it), nothing plays and no player is
        // created.
        if (mediaPlayer == null) {
            return;
        }
        try {
            // Puts the player back to the idle state, so setDataSource is accepted even when the
            // player has played before.
            mediaPlayer.reset();
            if (internet) {
                // When internet is true, audioName is passed to the player as it stands. Otherwise
                // it is opened as an asset name.
                mediaPlayer.setDataSource(audioName);
            } else {
                AssetFileDescriptor afd = context.getAssets().openFd(audioName);
                try {
                    // The offset and length select the asset's bytes inside the packaged file. The
                    // descriptor can be closed once the player has taken the data source.
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            }
            // This method never calls start. Sound plays only if the caller's player starts itself
            // after it finishes preparing.
            mediaPlayer.prepareAsync();//准备播放
        } catch (IllegalStateException | IOException e) {
            // Failures are only printed, and the caller receives no signal.
            e.printStackTrace();
        }
    }

    /**
     * @描述： 音效的循环播放
     */
    public void playAudioBackgound(String audioName, MediaPlayer m) {
        if (m == null) {
            return;
        }
        try {
            if (m.isPlaying()) {
                m.stop();
            }
            // Reset runs after stop, so a looping track that is already playing can be replaced by
            // a new asset.
            m.reset();
            AssetFileDescriptor afd = context.getAssets().openFd(audioName);

            try {
                m.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            // A synchronous prepare blocks until the asset is ready, which makes the start call
            // right after it valid.
            m.prepare();//准备播放
            m.setLooping(true);
            m.start();
            // Sets the left and right channels to 0.2 of full volume.
            m.setVolume((float) 0.2, (float) 0.2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the overlay, then posts comeFrom 1, the corporation, the game type, an empty score and
     * useTime = time. The overlay is hidden in onRequsetResultUI. A success passes the parsed
     * GameBallCompInfo to UploadResult. A transport failure passes a fixed network message, and a
     * server error passes its own text.
     */
    public void UploadInformation(String gameType, RelativeLayout rlLottieLoading, LottieAnimationView lottieAnimationView
            , String corporationGuid, int time, final UploadInfoCallBack callBack) {
        try {
            lottieAnimationView.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            // The game fields are nested under the "data" key of the object built by
            // OuterParametersToken.
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject jo = new JSONObject();
            jo.put("comeFrom", 1);
            jo.put("corporationGuid", corporationGuid);
            jo.put("gameType", gameType);
            jo.put("score", "");
            jo.put("useTime", time);
            jsonObject.put("data", jo);
            commonRequest.upLoadData(jsonObject.toString(), lelConsts.UPLOAD_GAMEINFO, "", new lelCommonRequestCallback<GameBallCompInfo>() {
                @Override
                public void onRequsetResultUI() {
                    lottieAnimationView.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(GameBallCompInfo data) throws JSONException {
                    callBack.UploadResult(data);
                }

                @Override
                public void onFailures(Exception failures) {
                    callBack.UploadErrorResult("网络异常，请检查网络后重试！");
                }

                @Override
                public void onError(String error) {
                    callBack.UploadErrorResult(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the outcome of UploadInformation. UploadErrorResult always receives text ready to
     * show to the user.
     */
    public interface UploadInfoCallBack {
        void UploadResult(GameBallCompInfo gameBallCompInfo);

        void UploadErrorResult(String error);
    }

    /**
     * @描述： 获取排名
     */
    public void getGameRank(String url, String corporationGuid, TextView tvCurrentRankingNmb, RecyclerView recyclerView) {
        try {
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject jo = new JSONObject();
            jo.put("corporationGuid", corporationGuid);
            jo.put("gameType", url);
            jsonObject.put("data", jo);
            commonRequest.upLoadData(jsonObject.toString(), lelConsts.GETRANK, "", new lelCommonRequestCallback<GameRegion>() {
                @Override
                public void onRequsetResultUI() {
                }

                @Override
                public void onSuccess(GameRegion data) throws JSONException {
                    if (data == null) {
                        return;
                    }
                    tvCurrentRankingNmb.setText(data.getMyCurrentRanking() + "");
                    if (data.getGameRank() != null) {
                        // The recyclerView argument is used only on the first call that has a
                        // list. Later calls just replace the adapter's data.
                        if (rankAdapter == null) {
                            rankAdapter = new GameRankAdapter(R.layout.gamerankinfo_item, data.getGameRank());
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(rankAdapter);
                        } else {
                            rankAdapter.setNewData(data.getGameRank());
                        }
                    }
                }

                @Override
                public void onFailures(Exception failures) {
                    // A transport failure is reported under the "RESULTTIMEOUT" key. A server
                    // error is passed on as its own message.
                    StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    StringTUtils.requestBackLogShow(context, error);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like UploadInformation, but it sends only corporationGuid and passes
     * "corporationInformationOut" as the third argument. The overlay is hidden in
     * onRequsetResultUI.
     */
    public void getCorporationInformationSchool(RelativeLayout rlLottieLoading, LottieAnimationView lottieAnimationView,
                                                String corporationGuid, final GetSchoolInfoCallBack callBack) {
        try {
            lottieAnimationView.playAnimation();
            rlLottieLoading.setVisibility(View.VISIBLE);
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject jo = new JSONObject();
            jo.put("corporationGuid", corporationGuid);
            jsonObject.put("data", jo);
            commonRequest.upLoadData(jsonObject.toString(), lelConsts.GETSHOWInfo, "corporationInformationOut", new lelCommonRequestCallback<ShowSchoolInfo>() {
                @Override
                public void onRequsetResultUI() {
                    lottieAnimationView.cancelAnimation();
                    rlLottieLoading.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ShowSchoolInfo data) throws JSONException {
                    callBack.schoolInfoResult(data);
                }

                @Override
                public void onFailures(Exception failures) {
                    // A failure sends the key "RESULTTIMEOUT" to the callback, not a readable
                    // sentence.
                    callBack.schoolInfoErrorResult("RESULTTIMEOUT");
                }

                @Override
                public void onError(String error) {
                    callBack.schoolInfoErrorResult(error);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @描述： 生成学校描述图片
     */
    public void CreatSchoolInformation(Activity mactivity, ShowSchoolInfo mShowSchoolInfo, String name, LinearLayout addView, RelativeLayout rlCreatBg) {
        // The full display size of the activity becomes the bounds used when measuring the card
        // off screen.
        DisplayMetrics dm = new DisplayMetrics();
        mactivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int heigh = dm.heightPixels;

        View view = LayoutInflater.from(context)
                .inflate(R.layout.share_dialog_bottom, null, false);
        // Stops with a toast before any field is touched, so nothing is added to addView.
        if (view == null) {
            ToastUtils.showShort(context, "系统数据出错，请重新获取重试！");
            return;
        }
        ImageView viewSchoolShowImage = view.findViewById(R.id.ivViewSchoolLog);
        ImageView viewSchoolShowCode = view.findViewById(R.id.ivViewSchoolCode);
        TextView viewSchoolShowName = view.findViewById(R.id.tvViewSchoolName);
        TextView viewSchoolShowPhone = view.findViewById(R.id.tvViewSchoolPhone);
        TextView viewSchoolShowAddree = view.findViewById(R.id.tvViewSchoolAddree);
        TextView viewSchoolShowIntvite = view.findViewById(R.id.tvViewSchoolShowIntvite);
        // Each child view is null-checked, so a layout without one of these ids still produces a
        // card.
        if (viewSchoolShowImage != null) {
            Glide.with(context.getApplicationContext())
                    .load(mShowSchoolInfo.getCorpCorn())
                    .placeholder(R.mipmap.icon_t)
                    .error(R.mipmap.icon_t)
                    .into(viewSchoolShowImage);
        }
        if (viewSchoolShowCode != null) {
            Glide.with(context.getApplicationContext())
                    .load(mShowSchoolInfo.getWxCard())
                    .into(viewSchoolShowCode);
        }
        // An empty name, phone or address leaves the layout's default text in place.
        if (viewSchoolShowName != null && !TextUtils.isEmpty(mShowSchoolInfo.getCorporationName())) {
            viewSchoolShowName.setText(mShowSchoolInfo.getCorporationName());
        }
        if (viewSchoolShowPhone != null && !TextUtils.isEmpty(mShowSchoolInfo.getPhone())) {
            viewSchoolShowPhone.setText(mShowSchoolInfo.getPhone());
        }
        if (viewSchoolShowAddree != null && !TextUtils.isEmpty(mShowSchoolInfo.getAddress())) {
            viewSchoolShowAddree.setText(mShowSchoolInfo.getAddress());
        }
        if (viewSchoolShowIntvite != null) {
            // A null corporation name is treated as empty, so the span indices below can still be
            // computed.
            String corpName = mShowSchoolInfo.getCorporationName() == null ? "" : mShowSchoolInfo.getCorporationName();
            String str = name + "在#" + corpName + "#学习，快来体验下吧!";
            SpannableString spStr = new SpannableString(str);
            // The span covers the corporation name and both '#' marks. For example, with name
            // "Amy" (3) and corpName "ABC" (3), the string is "Amy在#ABC#…", and the span runs from
            // 3+1=4 up to 3+3+3=9 (exclusive), which is "#ABC#".
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#fffa3f")), name.length() + 1, name.length() + corpName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewSchoolShowIntvite.setText(spStr);
        }
        view.layout(0, 0, width, heigh);
        // Measures at the exact screen width with a height of at most the screen height. The
        // layout call after it then gives the card its real size, which is what a later bitmap
        // snapshot of addView depends on.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredtHeight = View.MeasureSpec.makeMeasureSpec(heigh, View.MeasureSpec.AT_MOST);
        view.measure(measuredWidth, measuredtHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view != null) {
            addView.addView(view);
            rlCreatBg.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(context, "创建分享图片失败！");
        }
    }

    /**
     * @描述： 合成并保存分享图片
     */
    public void showInformationToWechart(int forword, LinearLayout addView, Bitmap bitmapChoose, RelativeLayout rlCreatBg) {
        Bitmap bitmap_1 = ImgTransUtil.getViewBitmap(addView);
        if (bitmapChoose == null || bitmap_1 == null) {
            ToastUtils.showShort(context, "创建分享图片失败！");
            return;
        }
        Bitmap target;
        target = ImgTransUtil.addBitmap(bitmapChoose, bitmap_1);
        if (target == null) {
            ToastUtils.showShort(context, "创建分享图片失败！");
            return;
        }
        if (forword != 1 && forword != 2) {
            try {
                // An empty path and an IOException both end in the same "save failed" toast.
                String storePath = saveBitmapBackPath(target);
                if (TextUtils.isEmpty(storePath)) {
                    ToastUtils.showShort(context, "保存失败");
                } else {
                    ToastUtils.showShort(context, "保存成功！\n" + storePath);
                }
            } catch (IOException e) {
                ToastUtils.showShort(context, "保存失败");
                e.printStackTrace();
            }
        } else sharePicture(target, forword == 1);
        rlCreatBg.setVisibility(View.GONE);
    }

    /**
     * @描述： 保存分享图片
     */
    public void showInformationToWecharts(int forword, Bitmap bitmapChoose, RelativeLayout rlCreatBg) {
        if (bitmapChoose == null) {
            ToastUtils.showShort(context, "创建分享图片失败！");
            return;
        }
        Bitmap target = bitmapChoose;
        if (forword != 1 && forword != 2) {
            try {
                String storePath = saveBitmapBackPath(target);
                if (TextUtils.isEmpty(storePath)) {
                    ToastUtils.showShort(context, "保存失败");
                } else {
                    ToastUtils.showShort(context, "保存成功！\n" + storePath);
                }
            } catch (IOException e) {
                ToastUtils.showShort(context, "保存失败");
                e.printStackTrace();
            }
        }
        rlCreatBg.setVisibility(View.GONE);
    }

    /**
     * @描述： 分享图片到微信
     */
    private void sharePicture(Bitmap bitmap, boolean isFriend) {
        // The full bitmap becomes the image object. The thumbnail is a filtered copy at the same
        // width and height, compressed into bytes by ImgTransUtil.compressBitmapToByte.
        WXImageObject imageObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        msg.thumbData = ImgTransUtil.compressBitmapToByte(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the current time in milliseconds, so shares made at different
        // milliseconds carry different transactions.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //分享给好友
        if (isFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {//分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

    /**
     * @描述： 假分享数据
     */
    public ShowSchoolInfo CreatSchoolInfomation() {
        ShowSchoolInfo info = new ShowSchoolInfo();
        info.setAddress("");
        info.setCity("");
        info.setCorpCorn("");
        info.setCorpCornSmall("");
        info.setCorporationGuid("");
        info.setCorporationName("FingerABC");
        info.setPhone("");
        info.setWxCard("");
        info.setWxCardSmall("");
        return info;
    }

    public interface GetSchoolInfoCallBack {
        void schoolInfoResult(ShowSchoolInfo info);

        void schoolInfoErrorResult(String error);
    }

    /**
     * Writes the bitmap as a PNG into the public Pictures directory under ShareLongPicture/.temp/
     * and returns the file's absolute path. The stream is closed in finally even if compress
     * throws. The IOException from creating or opening the file goes to the caller.
     */
    private String saveBitmapBackPath(Bitmap bitmap) throws IOException {
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "ShareLongPicture/" + ".temp/";
        File folder = new File(savePath);
        if (!folder.exists()) {  //如果该文件夹不存在，则进行创建
            try {
                // mkdirs also creates any missing parent directories, such as ShareLongPicture
                // itself.
                folder.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The name depends only on the millisecond. Two saves in the same millisecond would write
        // to the same file, and FileOutputStream truncates it before writing.
        String fileName = "temp_LongPictureShare_" + System.currentTimeMillis() + ".png";
        File file = new File(savePath + fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return file.getAbsolutePath();
    }
}
