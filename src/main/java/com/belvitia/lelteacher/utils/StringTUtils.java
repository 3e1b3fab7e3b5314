/*
 * Static helpers used across the app. They build the common request parameters, which are device
 * fields plus an optionally Des3-encoded user token, as org.json or fastjson objects. They also
 * react to request error markers, Base64-serialise objects into SharedPreferences, copy, list and
 * delete files, format elapsed seconds as "mm : ss", cut bitmaps into tiles, upload read reports,
 * read an unpacked package's config JSON, and check or clean strings. Every parameter builder
 * routes through addDevice, so each request object carries the same device keys. The token-bearing
 * builders read the token from MyApplication.instance, and the class keeps no state of its own.
 */
package com.belvitia.lelteacher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvitia.lelteacher.BuildConfig;
import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.bean.student.ImagePiece;
import com.belvitia.lelteacher.bean.student.JurisdictionEnty;
import com.belvitia.lelteacher.bean.student.QueryTemplateOut;
import com.belvitia.lelteacher.bean.student.RectEntity;
import com.belvitia.lelteacher.bean.student.ReportReadInfo;
import com.belvitia.lelteacher.bean.student.RequestCommData;
import com.belvitia.lelteacher.bean.student.ZipPathInfo;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.utils.encryption.Des3Util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class StringTUtils {


    /**
     * @return {@link JSONObject}
     */
    @Deprecated
    public static JSONObject OuterParametersTokenFast(Context context) throws JSONException {
        // This is the fastjson variant. Device keys go in first, then "token" and "appVersion",
        // but only when a token is stored. addDevice has already written "appVersion", so the
        // second put writes the same value again. If Des3 encoding throws, the "appVersion" put
        // after it is skipped as well, since both share one try.
        String token = MyApplication.instance.getPUserToken();
        JSONObject jsonObject = new JSONObject();
        addDevice(jsonObject, context);
        if (!TextUtils.isEmpty(token)) {
            try {
                jsonObject.put("token", Des3Util.encode(token));
                jsonObject.put("appVersion", APKVersionCodeUtils.getVerName(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Deprecated
    public static RequestCommData requestCommData(Context context) {
        // This fills a RequestCommData bean instead of a JSON map. Language and area both take the
        // system language here, while addDevice reads area from the AREA_TIP preference. Token and
        // timestamp are set only when a token is stored.
        String token = MyApplication.instance.getPUserToken();
        RequestCommData requestCommData = new RequestCommData();
        requestCommData.setSource("ANDROID");
        requestCommData.setPublishId(BuildConfig.PUBLISHID);
        requestCommData.setLanguage(AppUtils.getSysTemLalanguage());
        requestCommData.setArea(AppUtils.getSysTemLalanguage());
        requestCommData.setAppVersion(APKVersionCodeUtils.getVerName(context));
        if (!TextUtils.isEmpty(token)) {

            // 时间戳偏移2分钟
            long time = System.currentTimeMillis() - 1000 * 120;
            try {
                requestCommData.setToken(Des3Util.encode(token));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The timestamp is set outside the try, so a failed token encode still leaves it in
            // place. For a clock reading of 1,000,000 ms it holds "880000", which is 120,000 ms
            // earlier.
            requestCommData.setTimestamp(String.valueOf(time));
        }
        return requestCommData;
    }

    /**
     * @return {@link org.json.JSONObject}
     */
    public static org.json.JSONObject OuterParametersToken(Context context) throws JSONException {
        // This behaves the same as the two-argument overload with encodeToken set to true.
        String token = MyApplication.instance.getPUserToken();
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        addDevice(jsonObject, context);
        if (!TextUtils.isEmpty(token)) {
            try {
                jsonObject.put("token", Des3Util.encode(token));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * encodeToken chooses the token form: true sends the Des3-encoded token, false sends it as
     * stored. An encode failure leaves out the "token" key.
     */
    public static org.json.JSONObject OuterParametersToken(Context context, boolean encodeToken) throws JSONException {
        String token = MyApplication.instance.getPUserToken();
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        addDevice(jsonObject, context);
        if (!TextUtils.isEmpty(token)) {
            if (encodeToken) {
                try {
                    jsonObject.put("token", Des3Util.encode(token));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                jsonObject.put("token", token);
            }

        }
        return jsonObject;
    }


    /**
     * @return {@link org.json.JSONObject}
     */
    public static org.json.JSONObject OuterParameters(Context context) throws JSONException {
        // This is for requests that carry no login: it writes the device keys only, with no
        // "token".
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        addDevice(jsonObject, context);
        return jsonObject;
    }


    /**
     * Both addDevice overloads write the same keys, so change them together. The device id comes
     * from telephony first, then ANDROID_ID, which is also taken when telephony throws, such as
     * for a missing phone-state permission.
     */
    private static void addDevice(org.json.JSONObject jsonObject, Context mContext) throws JSONException {
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "demouserdevice";
        try {
            // Both a null from telephony and an exception from it fall back to ANDROID_ID. If
            // getSystemService gives no TelephonyManager, the call on tm throws and the catch
            // handles it the same way.
            if (tm.getDeviceId() != null) {
                deviceId = tm.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        mContext.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        jsonObject.put("source", "ANDROID");
        jsonObject.put("appType", "1");
        // org.json's put removes the key when the value is null, so a null ANDROID_ID leaves
        // "deviceUUID" out of the object. A missing AREA_TIP preference does the same for "area",
        // if the helper returns null for it.
        jsonObject.put("deviceUUID", deviceId);
        jsonObject.put("deviceTerminal", Build.MODEL);
        jsonObject.put("deviceVersion", Build.VERSION.RELEASE);
        jsonObject.put("appVersion", APKVersionCodeUtils.getVerName(mContext));
        jsonObject.put("publishId", BuildConfig.PUBLISHID);
        jsonObject.put("language", AppUtils.getSysTemLalanguage());
        jsonObject.put("area",
                SharedPrefUtils.getInstance(mContext).getString("AREA_TIP"));

    }

    /**
     * This mirrors the org.json overload above for fastjson's JSONObject. It gathers the device id
     * in the same order and writes the same nine keys.
     */
    private static void addDevice(JSONObject jsonObject, Context mContext) throws JSONException {
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "demouserdevice";
        try {
            if (tm.getDeviceId() != null) {
                deviceId = tm.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        mContext.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        jsonObject.put("source", "ANDROID");
        jsonObject.put("appType", "1");
        jsonObject.put("deviceUUID", deviceId);
        jsonObject.put("deviceTerminal", Build.MODEL);
        jsonObject.put("deviceVersion", Build.VERSION.RELEASE);
        jsonObject.put("appVersion", APKVersionCodeUtils.getVerName(mContext));
        jsonObject.put("publishId", BuildConfig.PUBLISHID);
        jsonObject.put("language", AppUtils.getSysTemLalanguage());
        jsonObject.put("area",
                SharedPrefUtils.getInstance(mContext).getString("AREA_TIP"));

    }

    /**
     * This shows the outcome of a failed request. value is either a marker ("RESULTTIMEOUT" or
     * "-6006") or a message that is shown as is. value must be non-null, because equals is called
     * on it; a null context returns before that point.
     */
    public static void requestBackLogShow(Context context, String value) {
        if (null == context) return;

        if (value.equals("RESULTTIMEOUT")) {

            ToastUtils.showShort(context, "请求超时，请稍后重试...");

        } else if (value.equals("-6006")) {

            // The stored token is cleared before the toast and the jump to login. Any request
            // built after this then carries no "token" key, since the builders above skip it for
            // an empty token.
            MyApplication.instance.setPUserToken("");

            ToastUtils.showShort(context, "您已被登出，您的账号在另一台设备登陆或者您已被移出学校权限！", "ori");

            ApptoolsKt.jumpLogin(context, true);

        } else {
            ToastUtils.showShort(context, value);
        }
    }

    /**
     * object must be Serializable. Otherwise writeObject throws NotSerializableException, which is
     * an IOException, so the error is logged and nothing is stored. commit writes synchronously,
     * so the calling thread waits for the write. Base64.DEFAULT output may contain line breaks,
     * and getCachePrf decodes it with the same flag.
     */
    public static void putCachePrf(String key, Object object, SharedPreferences mSharedPreferences) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            ByteArrayOutputStream byteArrayOutputStream =
                    new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            String productBase64 =
                    new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            editor.putString(key, productBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("SharedPreferences_HUANCUN", e.getMessage());
        }
    }


    /**
     * This reverses putCachePrf, and the caller casts the result. It returns null when the key is
     * absent or empty, or when decoding or deserialising fails. A stored class whose serial form
     * no longer matches raises InvalidClassException, an IOException, and also yields null.
     */
    public static Object getCachePrf(String key, SharedPreferences mSharedPreferences) {


        String productBase64 = mSharedPreferences.getString(key, "");
        Object object = null;
        if (productBase64.length() > 0) {
            try {
                byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);


                ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                ObjectInputStream ois = null;
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
                ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        return object;
    }



    /**
     * The source file is copied into the directory newPath under its own name. The name is
     * appended directly, so newPath must end with a separator: "/a/b.txt" copied to "/c/" writes
     * "/c/b.txt". The method returns false for a missing, non-regular or unreadable source and for
     * any exception during the copy.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);

            if (!oldFile.exists()) {
                return false;
            } else if (!oldFile.isFile()) {
                return false;
            } else if (!oldFile.canRead()) {
                return false;
            }
            File filfile = new File(newPath);
            if (!filfile.exists()) {
                // mkdirs creates newPath itself as a directory, together with any missing parents,
                // so the copy has a folder to land in.
                filfile.mkdirs();
            }
            FileInputStream fileInputStream = new FileInputStream(oldPath);
            FileOutputStream fileOutputStream = null;
            try {
                FileChannel fileRead = fileInputStream.getChannel();

                fileOutputStream = new FileOutputStream(newPath + oldFile.getName());
                FileChannel fileWrite = fileOutputStream.getChannel();
                if (null != fileWrite && null != fileRead) {
                    // 将数据从源头道入
                    fileWrite.transferFrom(fileRead, 0, fileRead.size());
                }
                if (null != fileRead) {
                    fileRead.close();
                }
                if (null != fileWrite) {
                    fileWrite.close();
                }
            } finally {
                // The finally closes both streams even when the transfer throws. A stream's
                // channel closes with it, and closing a second time has no effect, so these calls
                // and the explicit channel closes above overlap.
                if (null != fileOutputStream) {
                    fileOutputStream.close();
                }
                fileInputStream.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * This lists the direct children of unzip_dir/fileName, one level only, and returns an empty
     * list when that path is not a directory. Directories are added as absolute paths and files as
     * paths built from the given strings, so the two forms differ when unzip_dir is relative.
     */
    public static List<String> fileFind(String unzip_dir, String fileName) {
        List<String> filelis = new ArrayList();
        File root = new File(unzip_dir + "/" + fileName);
        if (root.isDirectory()) {
            File[] files = root.listFiles();

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    filelis.add(files[i].getAbsolutePath());
                } else {
                    filelis.add(files[i].getPath());
                    System.out.println("文件：" + files[i].getPath());
                }
            }
        }
        return filelis;
    }

    /**
     * filePath is expected to be a directory. It is removed only when empty, together with a
     * sibling named filePath + ".zip". For "/x/book", both "/x/book" and "/x/book.zip" go, while a
     * directory with any entry is left untouched.
     */
    public static void fileDeleteNOComFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length == 0) {
                file.delete();
                File fileZIP = new File(filePath + ".zip");
                if (fileZIP.exists()) {
                    fileZIP.delete();
                }
            }
        }
    }


    /**
     * The metrics of the default display are read through the application context, not through an
     * activity.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * The seconds become a Date at that offset from the epoch, and only its minute and second
     * fields are printed. In a time zone with a whole-hour offset, 75 gives "01 : 15", and because
     * hours drop out, 3,675 also gives "01 : 15".
     */
    public static String TimeToData(int seconds) {

        return new SimpleDateFormat("mm : ss").format(new Date(seconds * 1000));

    }

    /**
     * Any exception from building or checking the path counts as absent, such as the
     * NullPointerException new File throws for a null name.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * The delete goes depth first: files go through delFile and subdirectories recurse. The first
     * failure stops the loop and returns false, which leaves the remaining entries and the
     * directory itself in place. A missing path, or one that is not a directory, returns false at
     * once.
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // java.io.File drops a trailing separator, so this change only affects the logged
            // path.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            LogUtil.e("deleteDirectory", "删除目录失败：" + filePath + "不存在！");
            return false;
        }
        // An empty directory skips the loop with flag still true and is deleted directly.
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = delFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else if (files[i].isDirectory()) {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }

        //删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + filePath + "成功！");
            return true;
        } else {

            return false;
        }
    }

    /**
     * 新建目录
     * @param folderPath 目录
     */
    public static void creatFile(String folderPath) {


        // mkdirs also creates any missing parent directories. Nothing happens when anything, file
        // or directory, already exists at the path.
        File file = new File(folderPath);
        //如果文件夹不存在
        if (!file.exists()) {

            //创建文件夹
            file.mkdirs();
        }

    }


    /**
     * This returns true for an empty name and for a path that does not exist, so "already gone"
     * counts as success. It returns false only when File.delete fails, for example on a non-empty
     * directory.
     */
    public static boolean delFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) return true;
        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static void setGameResult(Chronometer chronometer, TextView timeResultTxt) {
        //结束时间
        int s = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
        if (s < 60 && s >= 10) {
            timeResultTxt.setText("00 : " + s);
        } else if (s < 10) {
            timeResultTxt.setText("00 : 0" + s);
        } else if (s >= 60) {
            int fen = s / 60;
            int mi = s % 60;
            if (fen < 10) {
                //分钟
                if (mi < 10) {
                    timeResultTxt.setText("0" + fen + " : 0" + mi);
                } else {
                    timeResultTxt.setText("0" + fen + " : " + mi);
                }
            } else {
                if (mi < 10) {
                    timeResultTxt.setText(fen + " : 0" + mi);
                } else {
                    timeResultTxt.setText(fen + " : " + mi);
                }
            }
        }
        chronometer.stop();
    }

    public static String setGameResult(Chronometer chronometer) {
        // This uses the same formatting as the TextView overload but returns the text. The "00 :
        // 00" start value is always replaced, because the three branches together cover every int.
        String str = "00 : 00";
        //结束时间
        int s = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
        if (s < 60 && s >= 10) {
            str = "00 : " + s;
        } else if (s < 10) {
            str = "00 : 0" + s;
        } else if (s >= 60) {
            int fen = s / 60;
            int mi = s % 60;
            if (fen < 10) {
                //分钟
                if (mi < 10) {
                    str = "0" + fen + " : 0" + mi;
                } else {
                    str = "0" + fen + " : " + mi;
                }
            } else {
                if (mi < 10) {
                    str = fen + " : 0" + mi;
                } else {
                    str = fen + " : " + mi;
                }
            }
        }
        chronometer.stop();
        return str;
    }

    /**
     * This applies the same "mm : ss" rules to a given seconds count, with no chronometer involved
     * and nothing stopped.
     */
    public static void setGameResult(int s, TextView timeResultTxt) {
        //结束时间
        if (s < 60 && s >= 10) {
            timeResultTxt.setText("00 : " + s);
        } else if (s < 10) {
            timeResultTxt.setText("00 : 0" + s);
        } else if (s >= 60) {
            int fen = s / 60;
            int mi = s % 60;
            if (fen < 10) {
                //分钟
                if (mi < 10) {
                    timeResultTxt.setText("0" + fen + " : 0" + mi);
                } else {
                    timeResultTxt.setText("0" + fen + " : " + mi);
                }
            } else {
                if (mi < 10) {
                    timeResultTxt.setText(fen + " : 0" + mi);
                } else {
                    timeResultTxt.setText(fen + " : " + mi);
                }
            }

        }
    }


    /**
     * The bitmap is cut into a grid of yPiece rows by xPiece columns in row-major order, where a
     * piece at row i and column j gets index j + i * xPiece. Piece sizes use integer division, so
     * remainder pixels at the right and bottom are left out. For example, a 1003-wide image in 4
     * columns gives 250-pixel pieces and drops 3 pixel columns. A zero piece count throws
     * ArithmeticException, and a piece size of 0 makes createBitmap throw.
     */
    public static List<ImagePiece> splitImage(Bitmap originalImage, int xPiece, int yPiece) {
        List<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiece * yPiece);
        // 每份的宽
        int pieceWidth = originalImage.getWidth() / xPiece;
        // 每份的高
        int pieceHeight = originalImage.getHeight() / yPiece;
        ImagePiece imagePiece = null;
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                imagePiece = new ImagePiece();
                imagePiece.setIndex(j + i * xPiece);

                int xValue = j * pieceWidth;
                int yValue = i * pieceHeight;
                imagePiece.setBitmap(Bitmap.createBitmap(originalImage, xValue, yValue, pieceWidth, pieceHeight));
                pieces.add(imagePiece);
            }
        }
        return pieces;
    }

    /**
     * A unitId of -1 uses the module-only upload, while any other value also passes getBoolI and
     * the unit id. On success, both callbacks set the template's status to 1 and store true under
     * REPORT_READ_UPDAPA. A JSONException while building parameters skips the upload.
     */
    public static void ReportReadInformation(final QueryTemplateOut queryTemplateOut, final Context activity) {

        ReportReadInfo re = new ReportReadInfo();

        org.json.JSONObject jsonObject = null;
        try {
            jsonObject = StringTUtils.OuterParametersToken(activity);

            if (queryTemplateOut.getUnitId() == -1) {//阅读量
                re.ReportReadInfoUpLoad(jsonObject, queryTemplateOut.getModuleCode(), new ReportReadInfo.ReportReadInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        queryTemplateOut.setStaus(1);
                        SharedPrefUtils.getInstance(activity).putBoolean("REPORT_READ_UPDAPA", true);
                    }
                });

            } else {
                re.ReportReadInfoUpLoad(jsonObject, queryTemplateOut.getModuleCode(), queryTemplateOut.getBoolI(), queryTemplateOut.getUnitId(), new ReportReadInfo.ReportReadInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        queryTemplateOut.setStaus(1);
                        SharedPrefUtils.getInstance(activity).putBoolean("REPORT_READ_UPDAPA", true);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * url is treated as an unpacked package folder. The code takes the first subdirectory in
     * listFiles order, which is unsorted, reads zipConfig.json from it as GBK text, and returns
     * that text with the subdirectory path. A folder that cannot be listed shows the errorzip
     * toast and returns null.
     */
    public static ZipPathInfo OpenZipAndJsonGey(Context context, String url) {
        if (TextUtils.isEmpty(url)) return null;

        File recordingFilesAll = new File(url);


        File[] files = recordingFilesAll.listFiles();

        if (null == files) {
            ToastUtils.showShort(context, context.getResources().getString(R.string.errorzip));
            return null;
        }
        // If no subdirectory exists, jsonPath stays empty, the open fails and is only logged, and
        // the result holds an empty JSON string and the original url.
        int i = 0, len = files.length;
        String jsonPath = "";
        for (; i < len; i++) {
            if (files[i].isDirectory()) {
                url = files[i].getAbsolutePath();

                LogUtil.e("filePath---", url);

                jsonPath = url + "/zipConfig.json";

                break;
            }
        }

        StringBuffer result = new StringBuffer();
        FileInputStream inputStream = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputStream = new FileInputStream(jsonPath);
            inputReader = new InputStreamReader(inputStream, "GBK");
            bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine strips line terminators, so the file is joined into one line. JSON still
            // parses the same unless a string value spans lines.
            while ((line = bufReader.readLine()) != null) {


                result.append(line);
            }
            LogUtil.e("JSONSTR", String.valueOf(result));

            inputReader.close();
            inputStream.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the reader and stream beneath it. This covers
            // the error paths where the closes inside the try were skipped.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }

        ZipPathInfo zipPathInfo = new ZipPathInfo();
        zipPathInfo.setJson(String.valueOf(result));
        zipPathInfo.setPath(url);

        return zipPathInfo;

    }

    /**
     * 密码格式判断 6-20 数字加字母
     */
    public static boolean PwdFormat(String pwdStr) {

        //密码 6-20 数字和字母混合，区分大小写
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        // The two lookaheads reject all-digit and all-letter input, and the class allows only
        // ASCII letters and digits. So "abc123" passes, while "abcdef", "123456" and "abc12!"
        // fail. A null pwdStr throws from matcher.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(pwdStr);
        return matcher.matches();
    }

    /**
     * @return {@link RectEntity}
     */
    public static RectEntity rectDoo(int textuereW, String typestr, double typeBor) {

        // A "{a,b,c,d}" string is parsed into left, top, right and bottom fractions, all scaled by
        // textuereW * typeBor and truncated by the int casts. For example, "{0.25,0.5,0.75,1}"
        // with width 800 and typeBor 0.5 has a scale of 400, which gives left 100, top 200, right
        // 300 and bottom 400. Fewer than four parts throw ArrayIndexOutOfBoundsException, and a
        // non-number throws NumberFormatException.
        typestr = typestr.replace("{", "").replace("}", "");

        String[] stAy = typestr.split(",");

        double d1 = Double.parseDouble(stAy[0]);
        double d2 = Double.parseDouble(stAy[1]);
        double d3 = Double.parseDouble(stAy[2]);
        double d4 = Double.parseDouble(stAy[3]);
        double widthAllDoo = textuereW * typeBor;

        RectEntity rectEntity = new RectEntity();
        rectEntity.setLeft((int) (d1 * widthAllDoo));
        rectEntity.setRight((int) (d3 * widthAllDoo));
        rectEntity.setTop((int) (d2 * widthAllDoo));
        rectEntity.setBottom((int) (d4 * widthAllDoo));

        return rectEntity;
    }

    public static List<JurisdictionEnty> getListData() {
        // Each call builds a new list of five permission entries with types 1 to 5 in order. Each
        // entry has a title and a description, and open is set to false.
        List<JurisdictionEnty> list = new ArrayList<>();
        JurisdictionEnty jurisdictionEnty = new JurisdictionEnty();
        jurisdictionEnty.setJurisdictionTyple(1);
        jurisdictionEnty.setJsdTitle("接收应用通知");
        jurisdictionEnty.setJsdInttraductuon("开启可接收班级公告等消息通知");
        jurisdictionEnty.setOpen(false);
        list.add(jurisdictionEnty);

        jurisdictionEnty = new JurisdictionEnty();
        jurisdictionEnty.setJurisdictionTyple(2);
        jurisdictionEnty.setJsdTitle("开启摄像头");
        jurisdictionEnty.setJsdInttraductuon(" 开启可扫码解锁电子书等功能");
        jurisdictionEnty.setOpen(false);
        list.add(jurisdictionEnty);

        jurisdictionEnty = new JurisdictionEnty();
        jurisdictionEnty.setJurisdictionTyple(3);
        jurisdictionEnty.setJsdTitle("开启麦克风");
        jurisdictionEnty.setJsdInttraductuon("开启可跟读电子书，趣配音等功能");
        jurisdictionEnty.setOpen(false);
        list.add(jurisdictionEnty);

        jurisdictionEnty = new JurisdictionEnty();
        jurisdictionEnty.setJurisdictionTyple(4);
        jurisdictionEnty.setJsdTitle("开启声音");
        jurisdictionEnty.setJsdInttraductuon("开启设备声音收听磨耳朵等音频");
        jurisdictionEnty.setOpen(false);
        list.add(jurisdictionEnty);

        jurisdictionEnty = new JurisdictionEnty();
        jurisdictionEnty.setJurisdictionTyple(5);
        jurisdictionEnty.setJsdTitle("开启手机存储");
        jurisdictionEnty.setJsdInttraductuon("开启可下载保存电子书本等内容");
        jurisdictionEnty.setOpen(false);
        list.add(jurisdictionEnty);

        return list;
    }

    /**
     * 转utf-8编码
     */
    public static String urlEnodeUTF8(String text) {
        // If encoding throws, the input is returned unchanged, so a null text comes back as null.
        // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
        String result  = text;

        try {
            result  = URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public  static String replaceLetter(String text){
        String replceStr = "";

        if(TextUtils.isEmpty(text)){

            return replceStr;

        }

        // This strips each of . - _ / = : from the text, so "a.b-c_d/e=f:g" gives "abcdefg". The
        // dot is escaped because replaceAll takes a regex, and null or empty input gives "".
        return text.replaceAll("\\.","")

                .replaceAll("-","").replaceAll("_","").replaceAll("/","").replaceAll("=","").replaceAll(":","");
    }
    public  static String replaceBookNameLetter(String text){
        String replceStr = "";

        if(TextUtils.isEmpty(text)){

            return replceStr;

        }

        // This removes a different set from replaceLetter: spaces and "!" go, while underscores
        // stay. For example, "My Book_1!" gives "MyBook_1".
        return text.replaceAll("\\.","").replaceAll(" ","")

                .replaceAll("-","").replaceAll("/","").replaceAll("=","").replaceAll("!","").replaceAll(":","");
    }

    /**
    * 通过传入的file对象去获取该目录下所有的文件
    * */
    public static List<File> getFile(File file){
        // This is a recursive walk that returns every regular file under the given folder at any
        // depth, in listFiles order within each folder; directories themselves are not added. When
        // listFiles returns null, as it does for a plain file or an unreadable folder, that branch
        // ends with nothing added.
        List<File> list = new ArrayList<File>();//存放获取的文件
        File[] files = file.listFiles();// 将所有文件存入list中
        if(files != null){
            int count = files.length;// 文件个数
            for(int i=0;i<count;i++){
                // Anything that is not a regular file recurses, including entries that are neither
                // file nor directory. listFiles gives null for those, so they add nothing.
                if(!files[i].isFile()){
                    list.addAll(getFile(files[i]));
                }else {
                    list.add(files[i]);
                }
            }

        }

        return list;
    }

}
