/*
 * Builds the common envelope that requests carry around their data payload. requestCommData fills
 * a RequestData and, when a user token exists, adds it 3DES-encrypted; requestDataNoToken fills a
 * ReqDataNoToken with the same fields but no token. Both record source "ANDROID", the publish id,
 * version name, device model, OS release, system language, app type 1, the stored area and a
 * device id. Callers set the payload afterwards, as GetCodeRequest does with setData.
 */
package com.belvitia.lelteacher.request;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.belvitia.lelteacher.BuildConfig;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.utils.APKVersionCodeUtils;
import com.belvitia.lelteacher.utils.AppUtils;
import com.belvitia.lelteacher.utils.SharedPrefUtils;
import com.belvitia.lelteacher.utils.encryption.Des3Util;

public class RequestUpdataParms {
    /**
     * 公共请求参数
     * @param context
     * @return
     */
    public static RequestData requestCommData(Context context){
        /**
         * 预先将用户信息取出来
         */
        String token = MyApplication.instance.getPUserToken();
        RequestData requestData = new RequestData();                    //顶级容器--包含请求数据data
        requestData.setSource("ANDROID");                              //请求来源
        requestData.setPublishId(BuildConfig.PUBLISHID);               //发布ID
        requestData.setAppVersion(APKVersionCodeUtils.getVerName(context));                  //版本昵称
        requestData.setDeviceTerminal(Build.MODEL);         //设备终端（手机型号）
        requestData.setDeviceVersion(Build.VERSION.RELEASE);              //设备版本（手机系统版本号)
        String language = AppUtils.getSysTemLalanguage();
        requestData.setLanguage(language);                  //语种
        requestData.setAppType(1);                                      //App类型
        // Area comes from shared preferences under "AREA_TIP", whatever was last stored there.
        requestData.setArea(SharedPrefUtils.getInstance(context).getString("AREA_TIP"));
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String UUID;

        // Device id is the IMEI when getDeviceId returns non-null, otherwise ANDROID_ID; any
        // exception, including a SecurityException when phone-state permission is missing, also
        // falls back to ANDROID_ID.
        try {
            if (telephonyManager.getDeviceId()!=null) {   //设备ID(IMEI)
                UUID=telephonyManager.getDeviceId();
            }else {   //获取Andiord_id
                UUID = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UUID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        requestData.setDeviceUUID(UUID);//设备UUID
        // The token is added only when non-empty; if encryption fails the request is still
        // returned, just without a token.
        if(!TextUtils.isEmpty(token)){
            try {
                requestData.setToken(Des3Util.encode(token));                //3des加密后存取的token
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return requestData;
    }


    /**
     * 公共请求参数 不含token
     * @param context
     * @return
     */
    public static ReqDataNoToken requestDataNoToken(Context context){
        // Mirrors requestCommData field for field except the token, so a change to a shared field
        // has to be made in both methods.
        ReqDataNoToken requestData = new ReqDataNoToken();             //顶级容器--包含请求数据data
        requestData.setSource("ANDROID");                              //请求来源
        requestData.setPublishId(BuildConfig.PUBLISHID);               //发布ID
        requestData.setAppVersion(APKVersionCodeUtils.getVerName(context));   //版本昵称
        requestData.setDeviceTerminal(Build.MODEL);                //设备终端（手机型号）
        requestData.setDeviceVersion(Build.VERSION.RELEASE);             //设备版本（手机系统版本号)
        requestData.setAppType(1);                                       //App类型
        String language = AppUtils.getSysTemLalanguage();
        requestData.setLanguage(language);                                //语种
        requestData.setArea(SharedPrefUtils.getInstance(context).getString("AREA_TIP"));
        //设备唯一标示ID
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String UUID;
        // Same device-id choice as in requestCommData: IMEI if available, else ANDROID_ID, with
        // ANDROID_ID also used after any exception.
        try {
            if (telephonyManager.getDeviceId()!=null) {   //设备ID(IMEI)
                UUID= telephonyManager.getDeviceId();
            }else {   //获取Andiord_id
                UUID=android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UUID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        requestData.setDeviceUUID(UUID);

        // Returned as a raw type, so callers assign it to ReqDataNoToken<T> through an unchecked
        // conversion.
        return requestData;
    }

}
