/*
 * Sets up process-wide state for the app. onCreate stores the singleton, creates the
 * tracked-activity list and applies the system locale; the third-party SDKs start only once the
 * "HasReadPrivacy" flag is true. User, company and class data persist through the Preference and
 * ObjectPreference delegates, and convertOldSp moves older JSON strings into them. A list of
 * tracked activities drops netOpearList when it empties. The Room database is built on first use.
 */
package com.belvitia.lelteacher.mains

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.LocaleList

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.room.Room

import cn.jiguang.analytics.android.api.JAnalyticsInterface
import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvitia.lelteacher.adapter.classes.ClassesInfo
import com.belvitia.lelteacher.bean.BsCoporation
import com.belvitia.lelteacher.bean.FileOutInfo
import com.belvitia.lelteacher.bean.TeacherInfo
import com.belvitia.lelteacher.db.AppDatabase
import com.belvitia.lelteacher.utils.LogUtil
import com.belvitia.lelteacher.utils.ObjectPreference
import com.belvitia.lelteacher.utils.Preference
import com.belvitia.lelteacher.utils.SharedPrefUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.ycbjie.webviewlib.utils.X5WebUtils

import java.util.Locale

class MyApplication : MultiDexApplication() {
    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws, since it is lateinit.
         */
        lateinit var instance: MyApplication
        /**
         * Assigned only through initThrid and registerToWX, so it stays uninitialized while the
         * privacy flag is false.
         */
        lateinit var mWXapi : IWXAPI
    }

    var netOpearList: List<FileOutInfo> ?= null
    var netOpearSuccess = false
    var netDiskOpearCopy = false
    /**
     * Reads and writes go to preferences under "teacher_token", with an empty string as the
     * default.
     */
    var pUserToken: String by Preference(this, "teacher_token", "")
    var pUserInfo: TeacherInfo? by ObjectPreference(this, "userInfo")
    var pCoporationBean: BsCoporation? by ObjectPreference(this, "coporationInfo")
    var pClassInfo: ClassesInfo? by ObjectPreference(this, "classInfo")
    var pBsCoporations: List<BsCoporation>? by ObjectPreference(this, "CoporationListCache")

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // This must exist before any add, remove or clear call, since the list is lateinit.
        activities = arrayListOf<Activity>()
        // Until the flag is true, the SDKs stay uninitialized until initThrid is called.
        if (SharedPrefUtils.getInstance(this).getBoolean("HasReadPrivacy",false))
            initThrid()
        setConfiguration()
    }

    fun initThrid(){
        //允许非wifi情况下下载
        QbSdk.setDownloadWithoutWifi(true)
        X5WebUtils.init(this)
        // 初始化异常监听
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)
        //关闭调试日志
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //初始化sdk
        JAnalyticsInterface.init(this)
        //debug模式可能看到日志输出
        JAnalyticsInterface.setDebugMode(true)
        registerToWX();
        // initThrid applies the locale again, so calling it after startup still leaves resources
        // in the system locale.
        setConfiguration()
    }

    //注册到微信
    private fun registerToWX() {
// 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",
                false);
        // 将应用的appId注册到微信
        mWXapi.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * Each read of this property runs the X5 pre-init again; its value is Unit, and both callbacks
     * only log.
     */
    val webX5Init: Unit
        get() {
            val callback: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
                override
                fun onViewInitFinished(arg0: Boolean) { // x5内核初始化完成的回调，为true表示x5内核加载成功
                    LogUtil.e("print", "加载内核是否成功:" + arg0)
                }

                override fun onCoreInitFinished() {
                    LogUtil.e("print", "加载内核是否成功:")
                }
            }
//x5内核初始化接口
            QbSdk.initX5Environment(applicationContext, callback)
        }

    fun setConfiguration() {
        val locale = getSysLocale()
        val configuration = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) configuration.setLocale(locale) else configuration.locale = locale
        val resources = resources
        // Changes the app's Resources in place, so strings loaded afterwards follow the chosen
        // locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun getSysLocale(): Locale {
        // On API 24 and above this takes the first entry of the user's locale list, that is, the
        // top preference; below that it uses the JVM default.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault()[0]
        } else {
            Locale.getDefault()
        }
        return locale
    }

    fun removeNetDiskActivity(activity: Activity?) {
        if (activity == null){
            return
        }
        if(activities.remove(activity)){
            LogUtil.e("ApplicationActivityRemove","---true")
        }else{
            LogUtil.e("ApplicationActivityRemove","---false")
        }
        // Runs even when the activity was not tracked, so removing an untracked activity from an
        // empty list still drops netOpearList.
        if (activities.size==0){
            netOpearList = null
        }
    }

    lateinit var activities: MutableList<Activity>
    fun AddNetDiskActivity(activity: Activity) {
        activities.add(activity)
        LogUtil.e("ApplicationActivityAdd","---true")
    }
    fun clearNetDiskActivity() {
        LogUtil.e("ApplicationActivityClear","---true")
        // Finishes every tracked activity, then empties the list; unlike removeNetDiskActivity,
        // this leaves netOpearList as it is.
        for (activity in activities){
            activity.finish()
        }
        activities.clear()
    }

    /**
    * 获取用户数据库database对象
    */
    val dbInstance: AppDatabase by lazy {
        // Built once, on the first access of dbInstance; allowMainThreadQueries lets DAO calls run
        // on the UI thread.
        Room.databaseBuilder(this, AppDatabase::class.java, "database-name.db")
                .allowMainThreadQueries()
                .build()
    }

    fun convertOldSp(){
        // A local delegate over the older "TeacherInfoCache" key; writing "" back after the copy
        // makes later calls skip the conversion.
        var pOldUserInfo: String by Preference(this, "TeacherInfoCache", "")
        if (pOldUserInfo.isNotBlank()){
            val type = object : TypeToken<TeacherInfo>() {}.type
            pUserInfo = Gson().fromJson<TeacherInfo>(pOldUserInfo,type)
            pOldUserInfo = ""
        }
        var pOldCoporationBean: String by Preference(this, "BsCoporationBean", "")
        // Same pattern for the company record under "BsCoporationBean".
        if (pOldCoporationBean.isNotBlank()){
            val type = object : TypeToken<BsCoporation>() {}.type
            pCoporationBean = Gson().fromJson<BsCoporation>(pOldCoporationBean,type)
            pOldCoporationBean = ""
        }
        var pOldClassInfo: String by Preference(this, "ClassInfoCache", "")
        // Same pattern for the class record under "ClassInfoCache"; a malformed JSON string would
        // make Gson throw here.
        if (pOldClassInfo.isNotBlank()){
            val type = object : TypeToken<ClassesInfo>() {}.type
            pClassInfo = Gson().fromJson<ClassesInfo>(pOldClassInfo,type)
            pOldClassInfo = ""
        }
    }

}
