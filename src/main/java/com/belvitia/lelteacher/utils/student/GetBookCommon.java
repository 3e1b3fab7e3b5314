/*
 * Opens a book chosen from the student's list. getBookDetail first runs a permission prompt and
 * then passes control to common, which dispatches on the book's apiUrl. Types 3, 4 and 6 start an
 * activity at once. Types 0 and 5 request a NewBookFun, and types 1, 2 and 7 request a
 * NewBookFunOnLine, which is returned through getCompeletSuccess. The caller then passes that
 * result and the same MyBook to IntoCompleteActivity, which chooses the screen. getCompelete marks
 * the end of the loading phase on each shown path: after a request, after a direct launch, after a
 * failed permission check, and after any exception in common.
 */
package com.belvitia.lelteacher.utils.student;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.activity.spark.SparkEnterActivity;
import com.belvitia.lelteacher.activity.student.book.BookFunModuleActivity;
import com.belvitia.lelteacher.activity.student.book.BookFunNewActivity;
import com.belvitia.lelteacher.activity.student.book.BookFunOnLineActivity;
import com.belvitia.lelteacher.activity.student.book.DisneyActivity;
import com.belvitia.lelteacher.activity.student.book.GreenmanBookActivity;
import com.belvitia.lelteacher.activity.student.book.OpwActivity;
import com.belvitia.lelteacher.activity.student.book.PhonicsMonsterActivity;
import com.belvitia.lelteacher.activity.student.book.PicBookActivity;
import com.belvitia.lelteacher.bean.student.MyBook;
import com.belvitia.lelteacher.bean.student.NewBookFun;
import com.belvitia.lelteacher.bean.student.NewBookFunOnLine;
import com.belvitia.lelteacher.mains.MyApplication;
import com.belvitia.lelteacher.request.OnPermissionListener;
import com.belvitia.lelteacher.request.lelCommonRequest;
import com.belvitia.lelteacher.request.lelCommonRequestCallback;
import com.belvitia.lelteacher.utils.ExtKt;
import com.belvitia.lelteacher.utils.PermissionInfo;
import com.belvitia.lelteacher.utils.StringTUtils;
import com.belvitia.lelteacher.utils.ToastUtils;
import com.belvitia.lelteacher.utils.activityresult.GetCheckPermission;
import com.belvitia.lelteacher.utils.lelConsts;

import java.util.Arrays;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of books.
 */
public class GetBookCommon {
    public GetBookCommon() {
    }

    public void getBookDetail(final MyBook mBook, final Context context, lelCommonRequest commonRequest, OnGetBookInfoCallBack callBack) {
        // The cast requires context to be an AppCompatActivity. Any other Context throws here
        // before a dialog appears.
        AppCompatActivity ativity = (AppCompatActivity) context;
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};
        ExtKt.isShowDialog(ativity, permissions, ativity.getString(R.string.permissiontip1), new OnPermissionListener() {
            @Override
            public void onPermissionApply(Boolean isGranted) {
                if (isGranted) {
                    GetCheckPermission getCheckPermission = new GetCheckPermission();
                    getCheckPermission.setListener(new GetCheckPermission.onCheckPermission() {
                        @Override
                        public void isAllow(PermissionInfo info) {
                            // A failed check only ends loading, and the book is not opened.
                            if (info.getSuccess()) {
                                common(mBook, context, commonRequest, callBack);
                            } else {
                                callBack.getCompelete();
                            }
                        }
                    });
                    getCheckPermission.checkPermission(ativity, false, permissions);
                } else {
                    // When the dialog reports that permission was not granted, the book still
                    // opens without a further check.
                    common(mBook, context, commonRequest, callBack);
                }
            }
        });

    }

    private void common(final MyBook mBook, final Context context, lelCommonRequest commonRequest, final OnGetBookInfoCallBack callBack){
        try {
            final long bookId = mBook.getBookId();
            final String finalTokenData = MyApplication.instance.getPUserToken();
            // The full comma-separated list is stored before ipUrl is replaced by a single random
            // entry. Reversing these steps would leave ipUrls with only one address. A null ipUrl
            // throws here and ends in the catch below.
            mBook.setIpUrls(Arrays.asList(mBook.getIpUrl().split(",")));
            mBook.setIpUrl(setBookGif(mBook.getIpUrl()));
            mBook.setIpIconUrl(setBookGif(mBook.getIpIconUrl()));
            // These three types need no request. Each one starts its activity, ends loading and
            // returns. For type 3, the token is attached only when it is non-empty.
            if (mBook.getApiUrl() == 3) {
                NewBookFunOnLine mBookFunOnLine = new NewBookFunOnLine();
                mBookFunOnLine.setSellType(mBook.getSellType());
                mBookFunOnLine.setBook(mBook);
                if (!TextUtils.isEmpty(finalTokenData)) {
                    mBookFunOnLine.setToken(finalTokenData);
                }
                Intent intent = new Intent(context, GreenmanBookActivity.class);
                intent.putExtra("BookFunOrNewOnLineData", mBookFunOnLine);
                context.startActivity(intent);
                callBack.getCompelete();
                return;
            }
            if (mBook.getApiUrl() == 4) {
                Intent sparkIntent = new Intent(context, SparkEnterActivity.class);
                sparkIntent.putExtra("SparkBookData", mBook);
                context.startActivity(sparkIntent);
                callBack.getCompelete();
                return;
            }
            if (mBook.getApiUrl() == 6) {
                Intent mintent = new Intent(context, PicBookActivity.class);
                mintent.putExtra("PictBookData", mBook);
                context.startActivity(mintent);
                callBack.getCompelete();
                return;
            }
            // All remaining types post bookId, the user token and device "phone" under "data".
            JSONObject jsonObject = StringTUtils.OuterParametersToken(context);
            JSONObject jo = new JSONObject();
            jo.put("bookId", bookId);
            jo.put("token", finalTokenData);
            jo.put("device", "phone");
            jsonObject.put("data", jo);
            String url = "";
            if (mBook.getApiUrl() == 0 || mBook.getApiUrl() == 5) {
                url = lelConsts.GET_BOOK_DETAILS;
                commonRequest.upLoadData(jsonObject.toString(), url, "", new lelCommonRequestCallback<NewBookFun>() {
                    @Override
                    public void onRequsetResultUI() {
                        // Loading ends through onRequsetResultUI, separately from the success and
                        // error callbacks.
                        callBack.getCompelete();
                    }

                    @Override
                    public void onSuccess(NewBookFun data) throws JSONException {
                        // A null body only shows a toast, and getCompeletSuccess is not called.
                        if (data == null) {
                            ToastUtils.showShort(context, "数据有误， 请稍后再试！");
                        } else {
                            // Attaches the original book, with its ipUrl already resolved to one
                            // entry, to the response.
                            data.setBook(mBook);
                            callBack.getCompeletSuccess(data);
                        }
                    }

                    @Override
                    public void onFailures(Exception failures) {
                        StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String error) {
                        StringTUtils.requestBackLogShow(context, error);
                    }
                });
            } else {
                if (mBook.getApiUrl() == 1) {
                    // Type 1 uses the details endpoint, while types 2 and 7 share the unit
                    // endpoint.
                    url = lelConsts.GET_BOOK_DETAILSNEW;
                } else if (mBook.getApiUrl() == 2 || mBook.getApiUrl() == 7) {
                    url = lelConsts.GET_BOOK_UNIT;
                }
                commonRequest.upLoadData(jsonObject.toString(), url, "", new lelCommonRequestCallback<NewBookFunOnLine>() {
                    @Override
                    public void onRequsetResultUI() {
                        callBack.getCompelete();
                    }

                    @Override
                    public void onSuccess(NewBookFunOnLine data) throws JSONException {
                        if (data == null) {
                            ToastUtils.showShort(context, "数据有误， 请稍后再试！");
                        } else {
                            data.setBook(mBook);
                            if (!TextUtils.isEmpty(finalTokenData)) {
                                data.setToken(finalTokenData);
                            }
                            callBack.getCompeletSuccess(data);
                        }
                    }

                    @Override
                    public void onFailures(Exception failures) {
                        StringTUtils.requestBackLogShow(context, "RESULTTIMEOUT");
                    }

                    @Override
                    public void onError(String error) {
                        StringTUtils.requestBackLogShow(context, error);
                    }
                });
            }
        } catch (Exception e){
            e.printStackTrace();
            callBack.getCompelete();
        }
    }

    /**
     * data must be the object that getCompeletSuccess delivered for this same book. For apiUrl 0
     * and 5 the cast expects a NewBookFun, and for the other types a NewBookFunOnLine. The book's
     * sellType is copied onto the data before the activity starts.
     */
    public void IntoCompleteActivity(Context context, MyBook mBook, Object data) {
        if (context == null) {
            return;
        }
        if (mBook.getApiUrl() == 0) {
            NewBookFun info = (NewBookFun) data;
            Intent mIntent;
            // A haveUnit of -1 opens the module screen. Any other value opens BookFunNewActivity.
            if (info.getHaveUnit() == -1) {
                mIntent = new Intent(context, BookFunModuleActivity.class);
            } else {
                mIntent = new Intent(context, BookFunNewActivity.class);
            }
            info.setSellType(mBook.getSellType());
            mIntent.putExtra("BookFunOrNewData", info);

            context.startActivity(mIntent);
        } else {
            if (mBook.getApiUrl() == 5) {
                NewBookFun info = (NewBookFun) data;
                Intent mIntent = new Intent(context, OpwActivity.class);
                info.setSellType(mBook.getSellType());
                mIntent.putExtra("BookFunOrNewData", info);

                context.startActivity(mIntent);
            } else {
                NewBookFunOnLine info = (NewBookFunOnLine) data;
                Intent mIntent = null;
                // apiUrl 1, 2 and 7 each map to their own activity, and all three share the
                // "BookFunOrNewOnLineData" extra key.
                if (mBook.getApiUrl() == 1) {
                    mIntent = new Intent(context, BookFunOnLineActivity.class);
                } else if (mBook.getApiUrl() == 2) {
                    mIntent = new Intent(context, PhonicsMonsterActivity.class);
                } else if (mBook.getApiUrl() == 7) {
                    mIntent = new Intent(context, DisneyActivity.class);
                }
                info.setSellType(mBook.getSellType());
                mIntent.putExtra("BookFunOrNewOnLineData", info);
                context.startActivity(mIntent);
            }
        }
    }

    // 多个地址以逗号分隔时随机取其中一个
    private String setBookGif(String b) {
        // A null, empty or comma-free string is returned unchanged. For example, "a,b,c" gives
        // count 3 and nextInt(3) in the range 0..2. The % count leaves that index unchanged, so
        // "a", "b" or "c" is returned. split drops trailing empty pieces, so "a,b," yields only
        // "a" or "b".
        if (!TextUtils.isEmpty(b) && b.contains(",")) {
            String[] s = b.split(",");
            if (s != null) {
                Random random = new Random();
                int count = s.length;
                int position = (random.nextInt(count)) % count;
                b = s[position];
            }
        }
        return b;
    }

    /**
     * getCompeletSuccess receives either a NewBookFun or a NewBookFunOnLine, depending on apiUrl.
     * getCompelete signals that loading has ended, whatever the outcome.
     */
    public interface OnGetBookInfoCallBack {
        void getCompeletSuccess(Object data);

        void getCompelete();
    }
}
