/*
 * Wraps one shared OkHttp client in a lazily created singleton that sends JSON posts, GETs,
 * multipart file uploads and file downloads, all asynchronously. Every JSON-post and upload
 * response is read on an OkHttp worker thread and checked for a top-level integer "code", where 0
 * means success. The payload is then handed on as a string, as a Gson-parsed object of the
 * callback's typle, or as an error string. Apart from a download's network failure, results reach
 * callers only through the Handler-posting helpers, so listener methods run on the UI thread.
 * Callers obtain the object through getInstance; requests carrying a tag can later be dropped with
 * cancelAllTag.
 */
package com.belvitia.lelteacher.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvitia.lelteacher.utils.LogUtil;
import com.belvitia.lelteacher.utils.lelConsts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lelCommonRequest {
    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * constructed object.
     */
    private static volatile lelCommonRequest mCommonRequest;
    /**
     * Static but assigned only by the private constructor, so it is set once getInstance has run;
     * every request method and cancelAllTag share this one client and its dispatcher.
     */
    private static OkHttpClient mConnection;
    /**
     * Bound to the main Looper; the callbackOn* and callbackFiles* helpers post through it so
     * listener code runs on the UI thread.
     */
    private Handler mHandler;
    private Gson gson;


    private lelCommonRequest() {
        // Connect, read and write each time out after 20 seconds; for downloads the read timeout
        // applies to each socket read, not to the whole transfer.
        mConnection =
                new OkHttpClient.Builder()
                        .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
                        .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                        .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                        .build();
        mHandler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * keeps two threads racing on first use from building two instances.
     */
    public static lelCommonRequest getInstance() {
        if (mCommonRequest == null) {
            synchronized (lelCommonRequest.class) {
                if (mCommonRequest == null) {
                    return mCommonRequest = new lelCommonRequest();
                }
            }
        }
        return mCommonRequest;
    }


    //请求数据

    /**
     * 上传数据,将服务器 result 下的某数据(类)返回
     *
     * @param requestJson
     * @param url
     * @param jsonTyple   key的名字
     * @param callback
     */
    public void upLoadData(final String requestJson, String url, final String jsonTyple, final lelCommonRequestCallback callback) {
        // jsonTyple names the key inside result to parse; pass an empty string to parse result
        // itself, and never null, because it is compared with equals on the worker thread.
        Request request = buildRequest(url, requestJson);
        requestData(request, jsonTyple, callback);
    }

    /**
     * 上传数据
     *
     * @param requestJson
     * @param url
     * @param callback
     */
    public void upLoadData(final String requestJson, String url, final lelCommonRequestCallback callback, String AA) {
        // Uses the requestData overload that passes the whole decoded response, code and msg
        // included, to onSuccess rather than only the result part.
        Request request = buildRequest(url, requestJson);
        requestData(request, callback, "Common");
    }

    /**
     * @param requestJson
     * @param url
     * @param callback
     */
    public void upLoadData(final String requestJson, String url, final lelCommonRequestCallback callback) {
        Log.e("http", "____________________________________________");
        Log.e("http", url);
        Log.e("http", requestJson);
        Log.e("http", "____________________________________________");
        Request request = buildRequest(url, requestJson);
        // Uses the overload whose success carries only the marker string RESULTSUCCESS, so
        // onSuccess receives no server data.
        requestData(request, callback);
    }

    /**
     * 上传数据,将服务器 result 下的某数据(类)返回
     *
     * @param requestJson
     * @param url
     * @param jsonTyple   key的名字
     * @param callback
     */
    public void upLoadData(final String requestJson, String url, final String jsonTyple, final Object tag, final lelCommonRequestCallback callback) {
        // Same as the untagged variant except that the request carries tag, letting
        // cancelAllTag(tag) cancel it while it is queued or running.
        Request request = buildRequest(url, requestJson, tag);
        requestData(request, jsonTyple, callback);
    }

    /**
     * 上传数据 GET
     *
     * @param url
     * @param jsonTyple
     * @param callback
     */
    public void upLoadDataGet(String url, final String jsonTyple, final lelCommonRequestCallback callback) {
        // The GET body is parsed as a whole, without the code/result envelope the POST paths
        // expect.
        Request request = buildRequestGet(url);
        requestDataGet(request, jsonTyple, callback);
    }


    /**
     * post请求
     *
     * @param url
     * @param requestJson
     */
    private Request buildRequest(String url, String requestJson) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Every POST built by the two buildRequest methods carries this same fixed Referer header.
        builder.addHeader("Referer", "oss.lesson-files.example");
        builder.post(buildRequestBodyJson(requestJson));
        return builder.build();
    }

    /**
     * post请求
     *
     * @param url
     * @param requestJson
     */
    private Request buildRequest(String url, String requestJson, Object tag) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Referer", "oss.lesson-files.example");
        // The tag is what cancelAllTag compares against with equals.
        builder.tag(tag);
        builder.post(buildRequestBodyJson(requestJson));
        return builder.build();
    }

    private RequestBody buildRequestBodyJson(String requestJson) {
        // The media type comes from lelConsts.JSON; requestJson is sent as given, without being
        // parsed first.
        return RequestBody.create(lelConsts.JSON, requestJson);
    }


    /**
     * GET请求
     *
     * @param url
     */
    private Request buildRequestGet(String url) {
        // No headers are set, so GET requests go out without the Referer that the POST builders
        // add.
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        return builder.build();
    }

    /**
     * 请求数据的结果:成功 失败 ,解析
     *
     * @param request
     */
    private void requestData(Request request, final String jsonTyple, final lelCommonRequestCallback callback) {
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, which is
        // why each outcome is forwarded through the Handler helpers.
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure whose text contains "closed" is dropped: neither onFailures nor
                // onRequsetResultUI is called for it. Every other IOException goes to
                // callbackOnFailure.
                if (e.toString().contains("closed")) {

                } else {
                    callbackOnFailure(callback, e);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx statuses are read; any other status closes the response and reports
                // RESULTTIMEOUT.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read a second time below.
                    String result = response.body().string();
                    LogUtil.e("http", "response>>>" + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        // getInt throws JSONException when code is missing or not numeric, which
                        // lands in the catch and reports RESULTTIMEOUT.
                        int code = json.getInt("code");
                        if (code == 0) {

                            // When the callback expects String, the raw text under result is
                            // returned and jsonTyple plays no part.
                            if (callback.typle == String.class) {
                                //根据当前的请求返回一个success
                                String data1 = json.getString("result");
                                callbackOnSuccess(data1, callback);
                            } else {
                                //只有请求成功后才能回调success
                                if (jsonTyple.equals("")) {
                                    // Example: for {"code":0,"result":{"id":1}} with an empty
                                    // jsonTyple, the text {"id":1} is parsed into typle.
                                    String data1 = json.getString("result");
                                    Object data = gson.fromJson(data1, callback.typle);
                                    callbackOnSuccess(data, callback);
                                } else {
                                    //只有请求成功后才能回调success
                                    JSONObject datae1 = json.getJSONObject("result");
                                    String data1 = datae1.getString(jsonTyple);
                                    Object data = gson.fromJson(data1, callback.typle);
                                    callbackOnSuccess(data, callback);
                                }
                            }

                        } else if (code == -6006) {
                            // These four codes are reported as their own digits, so -6006 becomes
                            // the string "-6006" and callers can branch on it; any other non-zero
                            // code reports the server's msg.
                            callbackOnError(callback, "-6006");
                        } else if (code == -2) {
                            callbackOnError(callback, "-2");
                        } else if (code == -7930) {
                            callbackOnError(callback, "-7930");
                        } else if (code == -7972) {
                            callbackOnError(callback, "-7972");
                        } else {
                            // A missing msg throws JSONException and becomes RESULTTIMEOUT
                            // instead.
                            String msg = json.getString("msg");
                            callbackOnError(callback, msg);
                        }

                    } catch (JSONException | com.google.gson.JsonParseException e) {
                        e.printStackTrace();
                        callbackOnError(callback, "RESULTTIMEOUT");
                    }
                } else {
                    // The body was never consumed on this path, so closing it here releases the
                    // connection.
                    response.close();
                    callbackOnError(callback, "RESULTTIMEOUT");
                }

            }
        });

    }

    /**
     * Success passes the whole decoded response map to onSuccess; only code -6006 gets its own
     * error string.
     */
    private void requestData(Request request, final lelCommonRequestCallback callback, String type) {
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e.toString().contains("closed")) {

                } else {
                    callbackOnFailure(callback, e);
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    try {
                        // Gson fills the fastjson JSONObject as a plain map, so values arrive as
                        // Gson's generic types, numbers as Double, and getInteger converts code
                        // back to an int.
                        com.alibaba.fastjson.JSONObject json = new Gson().fromJson(result, com.alibaba.fastjson.JSONObject.class);
                        // When code is absent getInteger yields null and unboxing it throws
                        // NullPointerException, which the RuntimeException catch below handles.
                        int code = json.getInteger("code");

                        if (code == 0) {
                            //只有请求成功后才能回调success
                            callbackOnSuccess(json, callback);
                        } else if (code == -6006) {
                            callbackOnError(callback, "-6006");
                        } else {
                            String msg = json.getString("msg");
                            callbackOnError(callback, msg);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        callbackOnError(callback, "RESULTTIMEOUT");
                    }
                } else {
                    response.close();
                    callbackOnError(callback, "RESULTTIMEOUT");
                }

            }
        });

    }

    private void requestData(Request request, final lelCommonRequestCallback callback) {
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike the other overloads, every network failure is reported here, including
                // those whose text contains "closed".
                callbackOnFailure(callback, e);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    LogUtil.e("http", "result[无返回值]>>>" + result);
                    try {
                        JSONObject data = new JSONObject(result);
                        int code = data.getInt("code");
                        if (code == 0) {
                            //只有请求成功后才能回调success
                            callbackOnSuccess("RESULTSUCCESS", callback);
                        } else {
                            String msg = data.getString("msg");
                            callbackOnError(callback, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackOnError(callback, "RESULTTIMEOUT");
                    }
                } else {
                    response.close();
                    callbackOnError(callback, "RESULTTIMEOUT");
                }

            }
        });

    }

    /**
     * The body is treated as the payload itself; no code field is checked and no error string is
     * produced for it.
     */
    private void requestDataGet(Request request, final String jsonTyple, final lelCommonRequestCallback callback) {
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e.toString().contains("closed")) {

                } else {
                    callbackOnFailure(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    // A String callback receives the whole body unchanged.
                    if (callback.typle == String.class) {
                        //根据当前的请求返回一个success
                        callbackOnSuccess(result, callback);
                    } else {
                        //只有请求成功后才能回调success
                        if (jsonTyple.equals("")) {
                            Object data = gson.fromJson(result, callback.typle);
                            callbackOnSuccess(data, callback);
                        } else {
                            //只有请求成功后才能回调success
                            Object data = gson.fromJson(result, callback.typle);
                            callbackOnSuccess(data, callback);
                        }
                    }

                } else {
                    // On a non-2xx status the response is closed and nothing is posted, so neither
                    // onError nor onRequsetResultUI runs for it.
                    response.close();
                }

            }
        });

    }


    /**
     * Runs onSuccess and then onRequsetResultUI on the main thread; an exception from onSuccess is
     * printed, skips onRequsetResultUI and does not reach the Looper.
     */
    private void callbackOnSuccess(final Object result, final lelCommonRequestCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(result);
                    callback.onRequsetResultUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Listener calls here sit outside any try/catch, so an exception from onFailures or
     * onRequsetResultUI propagates on the main thread.
     */
    private void callbackOnFailure(final lelCommonRequestCallback callback, final Exception exception) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailures(exception);
                callback.onRequsetResultUI();
            }
        });
    }

    /**
     * error is a server msg, one of the listed code strings, or RESULTTIMEOUT; onRequsetResultUI
     * runs after onError.
     */
    private void callbackOnError(final lelCommonRequestCallback callback, final String error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
                callback.onRequsetResultUI();
            }
        });
    }


    /**
     * 取消标签对象的请求
     *
     * @param tag
     */
    public void cancelAllTag(Object tag) {
        // Both the dispatcher's waiting queue and its in-flight calls are scanned, since a tagged
        // call may sit in either; matching uses the tag's own equals.
        if (mConnection != null) {
            for (Call call : mConnection.dispatcher().queuedCalls()) {
                Object callTag = call.request().tag();
                if (callTag != null && callTag.equals(tag))
                    call.cancel();
            }
            for (Call call : mConnection.dispatcher().runningCalls()) {
                if (call.request().tag() != null && call.request().tag().equals(tag))
                    call.cancel();
            }
        }
    }

    /**
     * 上传图片
     */
    public void upLoadPicture(String url, List<String> mFiles, String contentType, final lelCommonRequestCallback callback) {
        // Auth fields and the optional contentType are sent as plain text parts ahead of the
        // files; HashMap iteration decides their order within the body.
        HashMap<String, String> map = new HashMap<>();
        map.put("authCode", "YOUR_AUTH_CODE");
        map.put("authKey", "YOUR_AUTH_KEY");
        // TextUtils.isEmpty treats null and "" alike, so contentType is sent only when it has
        // text.
        if (!TextUtils.isEmpty(contentType))
            map.put("contentType", contentType);

        final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, map.get(key));
        }
        // Each path becomes its own part, all under the name files and labelled with the file's
        // own name; an empty list sends only the text fields. File contents are read when the body
        // is written, so an unreadable path fails inside the call and arrives through onFailure.
        for (String mSelectPath : mFiles) {
            File file = new File(mSelectPath);
            builder.addFormDataPart("files", file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        // 生成请求Body
        RequestBody requestBody = builder.build();
        // 生成请求
        Request request = new Request.Builder().url(url).post(requestBody).build();
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackOnFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On code 0, result is parsed into typle; if result is missing, getString throws
                // and the catch reports RESULTTIMEOUT.
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String resultImage = response.body().string();
                    try {
                        JSONObject data = new JSONObject(resultImage);
                        int code = data.getInt("code");
                        if (code == 0) {
                            String result = data.getString("result");
                            if (result != null) {
                                Object Data = gson.fromJson(result, callback.typle);
                                callbackOnSuccess(Data, callback);
                            }
                        } else {
                            String msg = data.getString("msg");
                            callbackOnError(callback, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackOnError(callback, "RESULTTIMEOUT");
                    }
                } else {
                    response.close();
                    callbackOnError(callback, "RESULTTIMEOUT");
                }
            }
        });
    }




    /*****************************************************文件传输********************************************************************************/

    /**
     * 上传文件
     *
     * @param type     类型
     * @param FilePath 文件源路径
     */
    public void upLoadFiles(int type, String FilePath, final lelCommonRequestCallback callback) {
        // Posts a single file to the fixed lelConsts.UPLOAD_FILES_PATH; type is sent as decimal
        // text, so 3 becomes "3".
        HashMap<String, String> map = new HashMap<>(3);
        map.put("authCode", "YOUR_FILES_AUTH_CODE");
        map.put("authKey", "YOUR_AUTH_KEY");
        map.put("type", String.valueOf(type));

        final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, map.get(key));
        }
        File file = new File(FilePath);
        builder.addFormDataPart("files", file.getName(), RequestBody.create(FILE_TYPE, file));
        // 生成请求Body
        RequestBody requestBody = builder.build();
        // 生成请求
        Request request = new Request.Builder().url(lelConsts.UPLOAD_FILES_PATH).post(requestBody).build();
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackOnFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String resultImage = response.body().string();
                    try {
                        JSONObject data = new JSONObject(resultImage);
                        int code = data.getInt("code");
                        if (code == 0) {
                            // result is read as an array and only its first element is returned,
                            // as a String; an empty array makes getString(0) throw, and a
                            // non-array result makes getJSONArray throw, both ending in
                            // RESULTTIMEOUT.
                            JSONArray jsonArray = data.getJSONArray("result");
                            if (jsonArray != null) {
                                String result = jsonArray.getString(0);
                                callbackOnSuccess(result, callback);
                            }
                        } else {
                            String msg = data.getString("msg");
                            callbackOnError(callback, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackOnError(callback, "RESULTTIMEOUT");
                    }
                } else {
                    response.close();
                    callbackOnError(callback, "RESULTTIMEOUT");
                }
            }
        });
    }

    /**
     * 上传元盘文件列表
     *
     * @param FilePath  文件源路径
     * @param uploadUrl 链接
     * @param accountId 账户id
     * @param callback  回调
     */
    public void setFileInfoUploadDisk(String FilePath, String uploadUrl, String accountId, final lelCommonRequestCallback callback) {
        // Only accountId is set here; upLoadFileSharing adds the auth fields to this same map.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("accountId", accountId);
        upLoadFileSharing(FilePath, uploadUrl, map, callback);
    }

    /**
     * 上传班级文件列表
     * @param FilePath  文件源路径
     * @param uploadUrl 相关通讯
     * @param classGuid 班级ID
     * @param teacherGuid   账户ID
     * @param callback  回调
     */
    public void setFileInfoUpload(String FilePath, String uploadUrl, String classGuid, String teacherGuid, final lelCommonRequestCallback callback) {
        // classGuid and teacherGuid become form fields; the auth fields are added afterwards by
        // upLoadFileSharing.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("classGuid", classGuid);
        map.put("teacherGuid", teacherGuid);
        upLoadFileSharing(FilePath, uploadUrl, map, callback);
    }

    /**
     * 上传班级文件列表
     * @param FilePath  文件源路径
     * @param uploadUrl 相关通讯
     * @param teacherGuid   账户ID
     * @param callback  回调
     */
    public void setFileInfoUpload(String FilePath, String uploadUrl, String teacherGuid, final lelCommonRequestCallback callback) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("teacherGuid", teacherGuid);
        // Only teacherGuid is set before delegating, so this overload sends no classGuid part.
        upLoadFileSharing(FilePath, uploadUrl, map, callback);
    }
    /**
     * map is raw and is written to: the auth fields go into the caller's own map, and each key and
     * value is cast to String, so a non-String entry throws ClassCastException on the calling
     * thread before any request is sent. A String callback gets result as text; others get it
     * parsed by Gson into typle.
     */
    public void upLoadFileSharing(String FilePath, String uploadUrl, HashMap map, final lelCommonRequestCallback callback) {
        map.put("authCode", "YOUR_AUTH_CODE");
        map.put("authKey", "YOUR_AUTH_KEY");
        final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object key : map.keySet()) {
            builder.addFormDataPart((String) key, (String) map.get(key));
        }
        File file = new File(FilePath);
        builder.addFormDataPart("files", file.getName(), RequestBody.create(FILE_TYPE, file));
        // 生成请求Body
        RequestBody requestBody = builder.build();
        // 生成请求
        Request request = new Request.Builder().url(uploadUrl).post(requestBody).build();
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackOnFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String resultImage = response.body().string();
                    try {
                        JSONObject data = new JSONObject(resultImage);
                        int code = data.getInt("code");
                        if (code == 0) {
                            String result = data.getString("result");
                            if (callback.typle == String.class) {
                                //根据当前的请求返回一个success
                                callbackOnSuccess(result, callback);
                            } else {
                                Object Data = gson.fromJson(result, callback.typle);
                                callbackOnSuccess(Data, callback);
                            }
                        } else {
                            String msg = data.getString("msg");
                            callbackOnError(callback, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackOnError(callback, "RESULTTIMEOUT");
                    }
                } else {
                    response.close();
                    callbackOnError(callback, "RESULTTIMEOUT");
                }
            }
        });
    }


    /********************************************************下载文件************************************************************************/

    /**
     * 下载文件
     */
    public void download(final Context mContext, final String url, final String saveDir, final String Filename, final OnDownloadListener listener) {
        try {
            // Tagging with mContext lets cancelAllTag(mContext) stop this download while it is
            // queued or running.
            Request request = new Request.Builder().url(url).tag(mContext).addHeader("Referer", "oss.lesson-files.example").build();
            mConnection.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // This runs on the OkHttp worker thread, not through mHandler, so the listener
                    // has to cope with being called off the main thread here.
                    listener.onDownloadFailed(e);
                    LogUtil.e("xiazaiwenjian", "下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    File saveDirFile = new File(saveDir);
                    // The directory is created before the status is checked, so it exists even
                    // when the download then fails.
                    if (!saveDirFile.exists()) {
                        saveDirFile.mkdirs();
                    }
                    File file = new File(saveDirFile, Filename);
                    try {
                        is = response.body().byteStream();
                        // A non-2xx status becomes an IOException naming the code, such as "HTTP
                        // 404", and is reported through callbackFilesError.
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code());
                        long total = response.body().contentLength();
                        // FileOutputStream truncates an existing file of that name, so a previous
                        // download there is replaced.
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percent done, posted once per chunk of up to 2048 bytes: with total
                            // 4096, after the first full chunk sum is 2048, giving 0.5 × 100 = 50.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            callbackFilesLaoding(progress, listener);
                        }
                        fos.flush();
                        // 下载完成
                        callbackFilesSuccess(file, listener);
                    } catch (Exception e) {
                        callbackFilesError(e, listener);
                    } finally {
                        // Each stream closes in its own try so a failure on one still closes the
                        // other; a close error is reported as well, which can arrive after a
                        // success was already posted.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                            callbackFilesError(e, listener);
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            callbackFilesError(e, listener);
                        }
                    }
                }

            });
        } catch (Exception e) {
            // Catches errors raised while building the request, such as a malformed URL, and
            // reports them through the Handler.
            callbackFilesError(e, listener);
        }
    }


    /**
     * 下载文件
     */
    public void download(final String url, final String saveDir, final String Filename, final OnDownloadListener listener) {
        // Same flow as the Context overload but untagged, so cancelAllTag cannot single this
        // download out.
        try {
            Request request = new Request.Builder().url(url).addHeader("Referer", "oss.lesson-files.example").build();
            mConnection.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Called directly on the OkHttp worker thread, like the Context overload's
                    // failure path.
                    listener.onDownloadFailed(e);
                    LogUtil.e("xiazaiwenjian", "下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    File saveDirFile = new File(saveDir);
                    // Missing parent directories are created before the status check, as in the
                    // other overload.
                    if (!saveDirFile.exists()) {
                        saveDirFile.mkdirs();
                    }
                    File file = new File(saveDirFile, Filename);
                    try {
                        is = response.body().byteStream();
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code());
                        long total = response.body().contentLength();
                        fos = new FileOutputStream(file);
                        long sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Example: with total 10000 and sum 2048, 0.2048 × 100 is 20.48, which
                            // the int cast truncates to 20.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            callbackFilesLaoding(progress, listener);
                        }
                        fos.flush();
                        // 下载完成
                        callbackFilesSuccess(file, listener);
                    } catch (Exception e) {
                        callbackFilesError(e, listener);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                            callbackFilesError(e, listener);
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            callbackFilesError(e, listener);
                        }
                    }
                }

            });
        } catch (Exception e) {
            callbackFilesError(e, listener);
        }
    }

    /**
     * Posts completion to the main thread with the File that was written.
     */
    private void callbackFilesSuccess(final File filepath, final OnDownloadListener callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadSuccess(filepath);
            }
        });
    }

    /**
     * Shared by status, stream and close failures, so a listener may receive several failure calls
     * for one download.
     */
    private void callbackFilesError(final Exception exception, final OnDownloadListener callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadFailed(exception);
            }
        });
    }

    /**
     * Posts every chunk's percentage, so the main thread receives one message per read, repeated
     * values included.
     */
    private void callbackFilesLaoding(final int progress, final OnDownloadListener callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloading(progress);
            }
        });
    }


    /****************************************************基本信息传输************************************************************/

    public void upLoadInfo(String url, List<String> mFiles, final lelCommonRequestCallback callback) {
        // Same multipart layout and response handling as upLoadPicture, but without the optional
        // contentType field.
        HashMap<String, String> map = new HashMap<>();
        map.put("authCode", "YOUR_AUTH_CODE");
        map.put("authKey", "YOUR_AUTH_KEY");

        final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, map.get(key));
        }
        for (String mSelectPath : mFiles) {
            File file = new File(mSelectPath);
            // Each path is added as a files part; an empty list sends only the two auth fields.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(FILE_TYPE, file));
        }
        // 生成请求Body
        RequestBody requestBody = builder.build();
        // 生成请求
        Request request = new Request.Builder().url(url).post(requestBody).build();
        mConnection.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackOnFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    String resultImage = response.body().string();
                    try {
                        JSONObject data = new JSONObject(resultImage);
                        int code = data.getInt("code");
                        if (code == 0) {
                            // On code 0 the text under result is parsed by Gson into the
                            // callback's typle.
                            String result = data.getString("result");
                            if (result != null) {
                                Object Data = gson.fromJson(result, callback.typle);
                                callbackOnSuccess(Data, callback);
                            }
                        } else {
                            String msg = data.getString("msg");
                            callbackOnError(callback, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackOnError(callback, "RESULTTIMEOUT");
                    }
                } else {
                    response.close();
                    callbackOnError(callback, "RESULTTIMEOUT");
                }
            }
        });
    }


}
