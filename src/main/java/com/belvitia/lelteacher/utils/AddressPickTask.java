/*
 * Runs as an AsyncTask: onPreExecute shows a progress dialog on the UI thread, doInBackground
 * records the preselected names and parses the city.json asset with Gson into a province list, and
 * onPostExecute closes the dialog and either opens an AddressPicker on that list or reports
 * failure. The selection fields are written during the task and read only in onPostExecute, and
 * hideCounty and the callback are read there too, so setHideCounty and setCallback should be
 * called before execute.
 */
package com.belvitia.lelteacher.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

/**
 * 省市（区）选择：后台读取 assets/city.json 的地区数据，读完后弹出地址选择器。
 * execute(省, 市, 区) 传入默认选中的项（可以只传省、市）。
 * 数据读取失败回调 onAddressInitFailed，选择完成回调 onAddressPicked。
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private static final String AREA_ASSET = "city.json";

    private Activity activity;
    private ProgressDialog dialog;
    private Callback callback;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * 是否隐藏区县，只选省、市
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The last argument makes the dialog cancelable; cancelling only closes it, so the task
        // keeps running and still shows the picker.
        dialog = ProgressDialog.show(activity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            // The argument count decides how much is preselected: execute("A", "B") sets province
            // A and city B and leaves the county empty, while zero or more than three names keep
            // all three empty.
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedCounty = params[2];
                    break;
                default:
                    break;
            }
        }
        ArrayList<Province> data = new ArrayList<>();
        try {
            // Any failure here, a missing asset or malformed JSON, is logged and leaves data empty
            // instead of ending the task.
            String json = ConvertUtils.toString(activity.getAssets().open(AREA_ASSET));
            List<Province> provinces = new Gson().fromJson(json, new TypeToken<ArrayList<Province>>() {
            }.getType());
            if (provinces != null) {
                data.addAll(provinces);
            }
        } catch (Exception e) {
            LogUtil.e("AddressPickTask", "load " + AREA_ASSET + " failed: " + e);
        }
        // Never null; an empty list is the failure signal that onPostExecute checks.
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // When the activity is closing, no picker is shown and the callback is not told.
        if (activity.isFinishing()) {
            return;
        }
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideCounty(hideCounty);
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            // Passed even when null, since the null check below guards only the failure branch.
            picker.setOnAddressPickListener(callback);
            picker.show();
        } else if (callback != null) {
            callback.onAddressInitFailed();
        }
    }

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }
}
