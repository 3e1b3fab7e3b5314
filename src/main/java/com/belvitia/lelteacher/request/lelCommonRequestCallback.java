/*
 * Base for request callbacks: at construction it reads T from the concrete subclass so the
 * response can be converted to that type, and it declares four hooks for success, network failure,
 * server error code and end of request.
 */
package com.belvitia.lelteacher.request;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

public abstract class lelCommonRequestCallback<T> {
    /**
     * 获取到封装后的Java类型 后期用于转成Java容器Bean
     * 通过子类获取，request请求时新建子类来获取json转的对象
     */
    public  Type typle = getSuperclassTypeParameter(getClass());
    /**
     * Works only when the subclass's direct superclass is parameterized: new
     * lelCommonRequestCallback<String>(){} yields String, while a subclass that extends the raw
     * type throws "Missing type parameter" during construction.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter");
        }
        ParameterizedType parameter = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameter.getActualTypeArguments()[0]);
    }

    /**
     * 请求成功回调
     */
    public abstract void onSuccess(T t) throws JSONException, Exception;

    /**
     * 请求网络失败回调
     * @param ex
     */
    public abstract void onFailures(Exception ex);

    /**
     * 请求返回错误码时回调
     * @param resultStatusCode
     */
    public abstract void onError(String resultStatusCode);

    /**
     * 请求结束后回调
     */
    public abstract void onRequsetResultUI();
}
