/*
 * Fetches the organisation list for the current user and hands it to the caller and to an
 * application-wide cache. getCoporationList serialises the common request parameters with Gson and
 * posts them to COPORATION_LIST. A non-empty result goes to the callback and is then stored in
 * MyApplication.instance; failures only show a message.
 */
package com.belvitia.lelteacher.utils.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.belvitia.lelteacher.bean.BsCoporation;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.RequestData;
import com.belvitia.lelteacher.request.RequestUpdataParms;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.CommStringUtils;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.List;

import org.json.JSONException;

/**
 * 机构
 */
public class BsCoporationGet {
    private Context context;
    /**
     * Gson used for the latest request; it is kept between calls.
     */
    private Gson gson;

    public BsCoporationGet(Context context) {
        this.context = context;
    }

    public void getCoporationList(lelCommonRequest request, Gson gson,final OnBsCorporInterface callback){
        RequestData data = RequestUpdataParms.requestCommData(context);
        // A null gson argument gets a fresh instance on each call; otherwise the caller's instance
        // is used and kept.
        if (gson == null) {
            this.gson = new Gson();
        } else {
            this.gson = gson;
        }
        request.upLoadData(this.gson.toJson(data), lelConsts.COPORATION_LIST,
                "bsCorporationUserList", new lelCommonRequestCallback<List<BsCoporation>>() {
            @Override
            public void onRequsetResultUI() {
                callback.onCompleter();
            }

            @Override
            public void onSuccess(List<BsCoporation> result)
                    throws JSONException {
                // For a null or empty list neither onSuccess nor the cache update runs, so a list
                // cached by an earlier call stays in place.
                if (result != null && result.size() != 0) {
                    callback.onSuccess(result);
                    MyApplication.instance.setPBsCoporations(result);
                }
            }

            @Override
            public void onFailures(Exception e) {
                // Neither failure path calls onSuccess or touches the cached list.
                CommStringUtils.requestBackLogShow(context,"RESULTTIMEOUT");
            }

            @Override
            public void onError(String error) {
                CommStringUtils.requestBackLogShow(context,error);
            }
        });
    }
    public interface OnBsCorporInterface{
        public void onCompleter();
        public void onSuccess(List<BsCoporation> coporationList);
    }
}
