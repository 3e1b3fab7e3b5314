/*
 * Asks the server for the newest app version and offers an update dialog, at most once a day on
 * the automatic path. GetVersion compares today's yyyyMMdd string with the "UPDATAVERSION"
 * preference and calls the private checkUpdata only when they differ; a successful reply is parsed
 * into VersionInfo and shown through ShowDelog. The stored date is written when the check is
 * settled for the day and reset to "" on failure, so the next GetVersion retries. The public
 * checkUpdata sends the same request without the language field and reports to an
 * OnVersionCallBack instead of showing the dialog. timess is set only by GetVersion, so the public
 * path stores whatever GetVersion last set there, or null if it never ran.
 */
package com.belvitia.lelteacher.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvitia.lelteacher.BuildConfig;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.VersionInfo;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonCheckVerson {

    private Context context;
    /**
     * Today's date as yyyyMMdd, written to "UPDATAVERSION" to mark the day's check as done.
     */
    private String timess;
    private lelCommonRequest request;

    public CommonCheckVerson(Context context,lelCommonRequest dataRequest) {

        this.context=context;
        this.request=dataRequest;

    }

    public void GetVersion(){

        timess = TimeUtils.yyyyMMdd(System.currentTimeMillis());

        String UPDATAVERSION = SharedPrefUtils.getInstance(context.getApplicationContext()).getString("UPDATAVERSION");

        // An empty value or any date other than today starts a request; a value equal to today
        // skips the check.
        if (TextUtils.isEmpty(UPDATAVERSION)) {

            checkUpdata();

        } else {

            if (!UPDATAVERSION.equals(timess)) {

                checkUpdata();
            }
        }







    }



    public void ShowDelog(final VersionInfo info){

        final UpdataDialog dialog = new UpdataDialog(context, R.style.dialog, info, new UpdataDialog.OnUpdataDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

                if (confirm) {

                    // A forced update (getForcedUpdate() == 1) keeps the dialog open after
                    // confirming, and with setCancelable(false) the user cannot close it.
                    if (info.getForcedUpdate() != 1){

                        dialog.dismiss();

                    }

                    Uri uri = null;

                    // An empty link falls back to a fixed address, so confirming always sends a
                    // VIEW intent.
                    if(!TextUtils.isEmpty(info.getLinkUrl())){

                        uri = Uri.parse(info.getLinkUrl());

                    }else{

                        uri = Uri.parse("https://www.app-home.example/");
                    }

                    if(uri!=null){

                        Intent intent = new Intent("android.intent.action.VIEW", uri);

                        context.startActivity(intent);
                    }

                }else{

                    dialog.dismiss();

                    // Declining stores today's date, so GetVersion will not show the dialog again
                    // until the date changes.
                    SharedPrefUtils.getInstance(context.getApplicationContext()).putString("UPDATAVERSION", timess);

                }

            }
        });

        dialog.setCancelable(false);

        dialog.show();

    }



    //检查更新

    private void checkUpdata() {

        try {

            JSONObject updataVersionInfo = new JSONObject();

            updataVersionInfo.put("source", "ANDROID");

            updataVersionInfo.put("publishId", BuildConfig.PUBLISHID);

            JSONObject updataVersionObject = new JSONObject();

            // Carries the same fields as the public checkUpdata, plus the language taken from the
            // system setting.
            updataVersionObject.put("appType", 4);

            updataVersionObject.put("appVersion", APKVersionCodeUtils.getVerName(context));

            updataVersionObject.put("language", AppUtils.getSysTemLalanguage());

            updataVersionInfo.put("data", updataVersionObject);

            request.upLoadData(updataVersionInfo.toString(), lelConsts.UPDATA_VERSION, "",new lelCommonRequestCallback<String>() {

                @Override
                public void onSuccess(String s) throws JSONException {

                    JSONObject jsonObject = new JSONObject(s);

                    // The reply must be a JSON object; otherwise new JSONObject throws and
                    // onSuccess ends with a JSONException before Gson runs.
                    VersionInfo info = new Gson().fromJson(jsonObject.toString(), VersionInfo.class);

                    if (info != null) {

                        // A non-forced update marks the day done; a forced one leaves the earlier
                        // stored value, so later GetVersion calls request again and show the
                        // dialog again.
                        if (info.getForcedUpdate() != 1){

                            SharedPrefUtils.getInstance(context.getApplicationContext()).putString("UPDATAVERSION", timess);

                        }

                        ShowDelog(info);

                    }

                }

                @Override
                public void onFailures(Exception e) {

                    // Clearing the date makes the next GetVersion request again.
                    SharedPrefUtils.getInstance(context.getApplicationContext()).putString("UPDATAVERSION", "");

                    CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
                }

                @Override
                public void onError(String msg) {

                    // "-2" returns without a toast and without touching the stored date.
                    if (msg.equals("-2")){

                        return;

                    }

                    SharedPrefUtils.getInstance(context.getApplicationContext()).putString("UPDATAVERSION", "");

                    CommStringUtils.requestBackLogShow(context,msg);

                }

                @Override
                public void onRequsetResultUI() {

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    //检查更新

    public void checkUpdata(final boolean isMyCent, final OnVersionCallBack callBack) {

        try {

            JSONObject updataVersionInfo = new JSONObject();

            updataVersionInfo.put("source", "ANDROID");

            updataVersionInfo.put("publishId", BuildConfig.PUBLISHID);

            JSONObject updataVersionObject = new JSONObject();

            updataVersionObject.put("appType", 4);

            updataVersionObject.put("appVersion", APKVersionCodeUtils.getVerName(context));

            updataVersionInfo.put("data", updataVersionObject);

            // With no request object the method returns before sending, and the callback is never
            // called.
            if (request == null) {

                return;

            }

            request.upLoadData(updataVersionInfo.toString(), lelConsts.UPDATA_VERSION, "",new lelCommonRequestCallback<String>() {

                @Override
                public void onSuccess(String s) throws JSONException {

                    JSONObject jsonObject = new JSONObject(s);

                    VersionInfo info = new Gson().fromJson(jsonObject.toString(), VersionInfo.class);

                    if (info != null) {

                        if (info.getForcedUpdate() != 1){

                            SharedPrefUtils.getInstance(context.getApplicationContext()).putString("UPDATAVERSION", timess);

                        }

                        // The callback runs only when isMyCent is true, so callBack may be null
                        // only when it is false.
                        if(isMyCent){

                            callBack.onVersionSuccess(info);

                        }

                    }

                }

                @Override
                public void onFailures(Exception e) {

                    SharedPrefUtils.getInstance(context.getApplicationContext()).putString("UPDATAVERSION", "");

                    StringTUtils.requestBackLogShow(context,"RESULTTIMEOUT");

                    if(isMyCent){

                        callBack.onVersionError();

                    }
                }

                @Override
                public void onError(String msg) {

                    SharedPrefUtils.getInstance(context.getApplicationContext()).putString("UPDATAVERSION", "");

                    // Unlike the private path, "-2" here clears the stored date and still reports
                    // an error to the callback, just without a toast.
                    if (msg.equals("-2")){

                        if(isMyCent){

                            callBack.onVersionError();

                        }

                        return;

                    }

                    StringTUtils.requestBackLogShow(context,msg);

                    if(isMyCent){

                        callBack.onVersionError();

                    }
                }

                @Override
                public void onRequsetResultUI() {

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




    /**
     * Result hooks for the public checkUpdata; onVersionError carries no detail and is called for
     * failures and server error codes alike.
     */
    public interface OnVersionCallBack {

        void onVersionSuccess(VersionInfo info);

        void onVersionError();

    }



}
