/*
 * Uploads student media to a server, posts the returned web paths with scores or media details to
 * get a share code, then sends a WeChat web-page message with a thumbnail to a chat or the
 * timeline. ShowVideoService leads to getShowInformation and ShowMediaService leads to
 * getShowMeidaInformation; both report through OnLineShareCallBack with a ShareInfoBack that holds
 * the code. The caller then passes that ShareInfoBack to ShareInfomation, which builds the share
 * URL by type, loads a thumbnail with Glide and hands the result to sharePicture. The first loaded
 * thumbnail is kept in showBitmap and reused by later shares on the same instance.
 */
package com.belvitia.lelteacher.utils.student;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.belvitia.lelteacher.bean.BackImageUrl;
import com.belvitia.lelteacher.bean.student.RequestCommData;
import com.belvitia.lelteacher.bean.student.ShareInfoBack;
import com.belvitia.lelteacher.bean.student.ShareInfoData;
import com.belvitia.lelteacher.bean.student.ShareMedia;
import com.belvitia.lelteacher.bean.student.ShareMediaInfo;
import com.belvitia.lelteacher.bean.student.shareInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.lelConsts;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnLineShareUtils {
    private Context context;
    private lelCommonRequest request;
    /**
     * Thumbnail kept after the first successful Glide load; once set, ShareInfomation reuses it
     * without loading, even when a later share points at different media.
     */
    private Bitmap showBitmap;
    private byte[] thumbData;

    public OnLineShareUtils(Context context){
        this.context=context;
        request = lelCommonRequest.getInstance();
    }

    /**
     * Uploads the single video at data.getVideoPath(). On success, the first returned BackImageUrl
     * goes to getShowInformation together with data and typles; upload errors and failures report
     * fixed messages to the callback.
     */
    public void ShowVideoService(final ShareInfoData data, final int typles, final OnLineShareCallBack onLineShareCallBack){
        List<String> mPaths=new ArrayList<>(1);
        mPaths.add(data.getVideoPath());
        request.upLoadInfo(lelConsts.UPLOAD_STORYDUBBSHOW, mPaths, new lelCommonRequestCallback<List<BackImageUrl>>() {

            @Override
            public void onRequsetResultUI() {

            }

            @Override
            public void onError(String msg) {
                StringTUtils.requestBackLogShow(context,"文件上传失败！");
                onLineShareCallBack.onError("文件上传失败！");
            }

            @Override
            public void onSuccess(final List<BackImageUrl> imgList) throws JSONException {
                // Without this check, an empty or null list would make get(0) throw, so it is
                // reported as a data error.
                if ((imgList==null)||(imgList.size()==0)){
                    onLineShareCallBack.onError("数据异常，请稍后重试！");
                    return;
                }
                BackImageUrl backImageUrl = imgList.get(0);
                getShowInformation(backImageUrl,data,typles,onLineShareCallBack);
            }
            @Override
            public void onFailures(Exception e) {
                // Every exception passed to onFailures is reported with the literal
                // "RESULTTIMEOUT", whatever its cause.
                StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                onLineShareCallBack.onError("RESULTTIMEOUT");
            }
        });
    }

    /**
     * Uploads all paths in datas in one request; getShowMeidaInformation then pairs the returned
     * list by index with the ShareMedia entries of info.
     */
    public void ShowMediaService(List<String> datas,final ShareMediaInfo info,final OnLineShareCallBack onLineShareCallBack){
        request.upLoadInfo(lelConsts.UPLOAD_STORYDUBBSHOW, datas, new lelCommonRequestCallback<List<BackImageUrl>>() {

            @Override
            public void onRequsetResultUI() {

            }

            @Override
            public void onError(String msg) {
                StringTUtils.requestBackLogShow(context,"文件上传失败！");
                onLineShareCallBack.onError("文件上传失败！");
            }

            @Override
            public void onSuccess(final List<BackImageUrl> imgList) throws JSONException {
                if ((imgList==null)||(imgList.size()==0)){
                    onLineShareCallBack.onError("数据异常，请稍后重试！");
                    return;
                }
                getShowMeidaInformation(imgList,info,onLineShareCallBack);
            }
            @Override
            public void onFailures(Exception e) {
                StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                onLineShareCallBack.onError("RESULTTIMEOUT");
            }
        });
    }

    /**
     * Writes each uploaded web path into the audio URL of the ShareMedia at the same index, wraps
     * info in the common request envelope and posts it as Gson JSON; the server's shareId becomes
     * the code of the ShareInfoBack passed to onSuccess.
     */
    private void getShowMeidaInformation(List<BackImageUrl> mPath,ShareMediaInfo info,final OnLineShareCallBack onLineShareCallBack){
        RequestCommData requestCommData = StringTUtils.requestCommData(context);
        List<ShareMedia> list = info.getList();
        if (list==null){
            ToastUtils.showShort(context,"数据异常，请稍后重试！");
            onLineShareCallBack.onError("数据异常，请稍后重试！");
            return;
        }
        // The loop is bounded by list, not mPath, so mPath needs at least as many entries: three
        // media entries with two uploaded URLs throw on mPath.get(2).
        for (int i = 0; i <list.size() ; i++) {
            ShareMedia shareMedia = list.get(i);
            BackImageUrl backImageUrl = mPath.get(i);
            shareMedia.setAudioUrl(backImageUrl.getWebPath());
        }
        requestCommData.setData(info);
        String requestCommDatas = new Gson().toJson(requestCommData);
        request.upLoadData(requestCommDatas, lelConsts.SHARESTUDENTMEDIA, "", new lelCommonRequestCallback<String>() {
            @Override
            public void onRequsetResultUI() {
                // The request layer's UI-result hook is passed on as onError with an empty
                // message.
                onLineShareCallBack.onError("");
            }

            @Override
            public void onError(String msg) {
                onLineShareCallBack.onError(msg);
                StringTUtils.requestBackLogShow(context,msg);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // org.json getString throws JSONException when the key is absent; that exception
                // leaves onSuccess through its throws clause.
                String shareId = jsonObject.getString("shareId");
                // Only a non-empty shareId leads to onSuccess; otherwise no callback method is
                // called.
                if (!TextUtils.isEmpty(shareId)){
                    ShareInfoBack shareInfoBack = new ShareInfoBack();
                    shareInfoBack.setCode(shareId);
                    onLineShareCallBack.onSuccess(shareInfoBack);
                }
            }
            @Override
            public void onFailures(Exception e) {
                onLineShareCallBack.onError("RESULTTIMEOUT");
                StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }
        });
    }

    /**
     * Adds the three scores, module code, story type, book, type and upload web path under "data"
     * in the token-bearing outer parameters and posts them to the video-info endpoint. The
     * returned shareCode and the web path form the ShareInfoBack.
     */
    private void getShowInformation(BackImageUrl mPath, ShareInfoData data,int type, final OnLineShareCallBack onLineShareCallBack) {
        try {
            JSONObject parameters = StringTUtils.OuterParametersToken(context);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accuracy", data.getPrecise());
            jsonObject.put("fluency", data.getFluent());
            jsonObject.put("integrity", data.getComp());
            jsonObject.put("moduleCode", data.getModuleCode());
            jsonObject.put("storyType", data.getMode());
            jsonObject.put("bookName", data.getBookName());
            jsonObject.put("bookId", data.getBookId());
            jsonObject.put("type",type);
            jsonObject.put("webPath", mPath.getWebPath());
            parameters.put("data", jsonObject);
            request.upLoadData(parameters.toString(), lelConsts.UPLOADVIDEOINFO, "", new lelCommonRequestCallback<String>() {
                @Override
                public void onRequsetResultUI() {
                    onLineShareCallBack.onError("");
                }

                @Override
                public void onError(String msg) {
                    // Here errors and failures are only logged through requestBackLogShow;
                    // onLineShareCallBack is not called.
                    StringTUtils.requestBackLogShow(context, msg);
                }
                @Override
                public void onSuccess(String result) throws JSONException {
                    JSONObject jsonObject = new JSONObject(result);
                    String shareCode = jsonObject.getString("shareCode");
                    if (!TextUtils.isEmpty(shareCode)) {
                        ShareInfoBack shareInfoBack = new ShareInfoBack();
                        shareInfoBack.setCode(shareCode);
                        shareInfoBack.setMediaPath(mPath.getWebPath());
                        onLineShareCallBack.onSuccess(shareInfoBack);
                    }
                }
                @Override
                public void onFailures(Exception e) {
                    StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the parameters ends here, before any request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Returns with no callback when shareInfoBack is null. Types 1 to 7 each pick one base URL;
     * any other type leaves the share URL empty. The default description joins the student name,
     * book name and title, and types 1 and 7 replace it with fixed wording.
     */
    public void ShareInfomation(final boolean isFriend,final ShareInfoBack shareInfoBack, String studentName,final IWXAPI iwxapi,String title, final int type,final OnLineShareCallBack onLineShareCallBack){
        if (shareInfoBack==null){
            return;
        }
        final shareInfo info = new shareInfo();
        info.setTitle(title);
        info.setDescription(studentName+"宝贝为书本《"+shareInfoBack.getBookName()+"》完成了"+title);
        String shareCode="";
        // Example: type 3 with code "abc" gives SEEANDDOSHARE followed by "?shareCode=abc".
        if (type==1){
            shareCode=lelConsts.STORYDUBBSHARE+"?shareCode="+shareInfoBack.getCode();
            info.setDescription(studentName+"宝贝为书本《"+shareInfoBack.getBookName()+"》完成了故事配音评测");
        }else if(type==2){
            shareCode=lelConsts.KALAOKESHARE+"?shareCode="+shareInfoBack.getCode();
        }else if(type==3){
            shareCode=lelConsts.SEEANDDOSHARE+"?shareCode="+shareInfoBack.getCode();
        }else if(type==4){
            shareCode=lelConsts.KALAOKESHAREAU+"?shareCode="+shareInfoBack.getCode();
        }else if(type==5){
            shareCode=lelConsts.TEACHERWORD+"?shareCode="+shareInfoBack.getCode();
        }else if (type==6){
            shareCode=lelConsts.READWORD+"?shareCode="+shareInfoBack.getCode();
        }else if(type==7){
            shareCode=lelConsts.LEARNSHARE+"?shareCode="+shareInfoBack.getCode();
            info.setDescription(studentName+"小朋友经过努力学习，再进一步！");
        }
        String mUri="";
        // The query asks the media server for a small thumbnail: pictures are resized to 50 by 50,
        // and videos return a still frame as a 50 by 50 JPEG.
        if (shareInfoBack.isPicture()){
            mUri = shareInfoBack.getMediaPath()+"?x-oss-process=image/resize,w_50,h_50";
        }else {
            mUri = shareInfoBack.getMediaPath()+"?x-oss-process=video/snapshot,t_5000,f_jpg,w_50,h_50,m_fast";
        }
        info.setFriend(isFriend);
        info.setShareCode(shareCode);
        // With a cached bitmap the share is sent at once, and onLineShareCallBack is not called on
        // this path.
        if (showBitmap!=null){
            info.setBitmap(showBitmap);
            sharePicture(info,iwxapi);
        }else {
            // A resource id other than -1 means a bundled drawable is used as the thumbnail
            // instead of the remote media frame.
            if (shareInfoBack.getResImage()!=-1){
                Glide.with(context)
                        .load(shareInfoBack.getResImage())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // On a load failure the caller gets onError with an empty message,
                                // and nothing is shared.
                                onLineShareCallBack.onError("");
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // onSuccess(null) fires before the share is sent, to signal that
                                // the thumbnail loaded. Callers must accept a null ShareInfoBack
                                // here.
                                onLineShareCallBack.onSuccess(null);
                                if (resource!=null){
                                    showBitmap=resource;
                                    info.setBitmap(showBitmap);
                                    sharePicture(info,iwxapi);
                                }
                            }
                        });
            }else {
                // centerCrop with override(50, 50) keeps the decoded bitmap at thumbnail size,
                // even if the server ignores the resize query.
                Glide.with(context)
                        .load(mUri)
                        .asBitmap()
                        .centerCrop()
                        .override(50, 50)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                onLineShareCallBack.onError("");
                            }
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                onLineShareCallBack.onSuccess(null);
                                if (resource!=null){
                                    showBitmap=resource;
                                    info.setBitmap(showBitmap);
                                    sharePicture(info,iwxapi);
                                }
                            }
                        });
            }
        }
    }
    /**
     * Sends info as a WeChat web-page message pointing at its share code URL. A chat share uses
     * the title as the message title; a timeline share uses the description for both the title and
     * the body.
     */
    public void sharePicture(shareInfo info,IWXAPI iwxapi){
        try {
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtils.showShort(context,"您的设备未安装微信客户端");
            } else{
                WXWebpageObject wxWebpageObject = new WXWebpageObject();
                wxWebpageObject.webpageUrl = info.getShareCode();
                WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                if (info.isFriend()){
                    msg.title = info.getTitle();
                }else {
                    msg.title = info.getDescription();
                }
                msg.description = info.getDescription();
                // The bitmap is compressed to bytes by ImgTransUtil before it is attached as the
                // message thumbnail.
                msg.thumbData = ImgTransUtil.compressBitmapToByte(info.getBitmap());
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id, so requests sent
                // in different milliseconds get distinct ids.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (info.isFriend()){
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                iwxapi.sendReq(req);
            }
        }catch (RuntimeException e){
            // Any RuntimeException from the install check or the send ends here and shows the same
            // "sharing too often" toast, whatever its cause.
            ToastUtils.showShort(context,"分享过于频繁，请退出后再分享！");
            e.printStackTrace();
        }
    }

    /**
     * onError may receive an empty message. onSuccess receives the share code holder, or null when
     * only a thumbnail finished loading.
     */
    public interface OnLineShareCallBack {
        void onError(String msg);
        void onSuccess(ShareInfoBack shareInfoBack);
    }
}
