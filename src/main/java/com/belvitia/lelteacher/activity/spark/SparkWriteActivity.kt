/*
 * Displays one book module's template background under a drawing overlay and lets the user attach
 * a single photo or video to it as an interaction. setActivity reads the book from the launching
 * intent, then getModule loads the module template, whose codes getInteract needs to list the
 * user's own entry and the selected class's entries. A picked file travels through choiceP or
 * choiceVideo, then setVideoTranscoder for video, then UploadMessage, then sendInteract, which
 * reloads the lists on success. Likes, class selection and share requests all arrive through
 * onClick, and shareInfoBack must be set by an iv_share request before the share buttons are
 * usable.
 */
package com.belvitia.lelteacher.activity.spark

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.ImageDetailActivity
import com.belvitia.lelteacher.adapter.spark.SparkClassListAdapter
import com.belvitia.lelteacher.adapter.spark.SparkInteractAdapter
import com.belvitia.lelteacher.bean.student.ShareInfoBack
import com.belvitia.lelteacher.entity.spark.SparkBookPojo
import com.belvitia.lelteacher.entity.spark.SparkClassPojo
import com.belvitia.lelteacher.entity.spark.SparkInteractPojo
import com.belvitia.lelteacher.entity.spark.SparkModulePojo
import com.belvitia.lelteacher.entity.spark.SparkModuleTemplatePojo
import com.belvitia.lelteacher.entity.spark.SparkPersonalInteractPojo
import com.belvitia.lelteacher.request.lelCommonRequest
import com.belvitia.lelteacher.request.lelCommonRequestCallback
import com.belvitia.lelteacher.utils.CustomProgressDialog
import com.belvitia.lelteacher.utils.FileSizeUtil
import com.belvitia.lelteacher.utils.LogUtil
import com.belvitia.lelteacher.utils.StringTUtils
import com.belvitia.lelteacher.utils.lelConsts
import com.belvitia.lelteacher.utils.setVerticalManager
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.cache
import com.belvitia.lelteacher.utils.setMargins
import com.belvitia.lelteacher.utils.silicompressorr.VideoCompress
import com.belvitia.lelteacher.utils.student.MyDrawing
import com.belvitia.lelteacher.utils.student.OnLineShareUtils
import com.belvitia.lelteacher.utils.view.image.GlideEngine
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.constant.Type
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yxp.permission.util.lib.PermissionUtil
import com.yxp.permission.util.lib.callback.PermissionResultCallBack

import kotlinx.android.synthetic.main.activity_spark_write.*

import java.io.File

import org.json.JSONException
import org.json.JSONObject

/**
 * Views registered in setActivity pass this activity as their click listener, and onClick(v, vid)
 * is the override that receives the view and its id; mContext, mActivity and the loading helpers
 * come from BasisActivity.
 */
class SparkWriteActivity : BasisActivity() {

    /**
     * Module returned by getModule, assigned only on a non-null success, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pojo: SparkModulePojo
    /**
     * Stays null until getModule succeeds with a template; until then getInteract and sendInteract
     * put null module and template codes, which JSONObject.put leaves out of the payload.
     */
    var templateOut: SparkModuleTemplatePojo? = null
    /**
     * First item of the intent's dataList; its module code drives getModule and share requests,
     * and its template code picks video or photo mode.
     */
    lateinit var bookPojo: SparkBookPojo

    /**
     * Request code for the app settings screen; onActivityResult matches it to request permissions
     * again.
     */
    private val SETTING_CODE = 1

    /**
     * Current compression job, kept so onDestroy can cancel it while it is still running.
     */
    private var task: VideoCompress.VideoCompressTask? = null

    lateinit var request: lelCommonRequest

    lateinit var utils: OnLineShareUtils

    lateinit var api: IWXAPI

    /**
     * Reused to read a picked video's duration; released in onDestroy.
     */
    lateinit var mmr: MediaMetadataRetriever

    /**
     * Progress dialog shown during video compression; its cancel listener only dismisses the
     * dialog and does not touch task.
     */
    lateinit var mProcessingDialog: CustomProgressDialog

    /**
     * Book id from the intent, sent with every interaction query and post; 0 when the intent has
     * no bookId extra.
     */
    var bookId: Long = 0

    /**
     * Guid of the class chosen in the popup; empty until clickItem sets it, and sent as is by
     * getInteract.
     */
    var classGuid = ""

    /**
     * Two instances of the same adapter class: myAdapter is only ever filled with a single-item
     * list holding the user's own interaction, classAdapter with the class list, and the MY and
     * CLASS flags let addLike find the right one.
     */
    lateinit var myAdapter: SparkInteractAdapter
    lateinit var classAdapter: SparkInteractAdapter

    /**
     * Share data from the last successful iv_share request; the share buttons dereference it with
     * !!, and the share panel is only made visible right after it is assigned.
     */
    var shareInfoBack: ShareInfoBack? = null

    lateinit var rv_class_list: RecyclerView
    lateinit var classListAdapter: SparkClassListAdapter
    lateinit var popupWindow: PopupWindow

    /**
     * Wires clicks and creates the request, share and media helpers, then loads data only when the
     * intent carries a non-empty dataList; without it the screen keeps its layout defaults and no
     * permission request is made.
     */
    override fun setActivity() {
        iv_finish.setOnClickListener(this)
        iv_unit_white.setOnClickListener(this)
        iv_unit_eraser.setOnClickListener(this)
        iv_unit_delete.setOnClickListener(this)
        ll_record_video.setOnClickListener(this)
        ll_record_photo.setOnClickListener(this)
        ll_select_class.setOnClickListener(this)
        tvGameCommonShowWC.setOnClickListener(this)
        ivCommonShowshareFriend.setOnClickListener(this)
        ivCommonShowshareAll.setOnClickListener(this)

        ivCommonShowsaveAll.visibility = View.GONE

        // Single request client used by every server call in this activity.
        request = lelCommonRequest.getInstance()
        mmr = MediaMetadataRetriever()
        utils = OnLineShareUtils(mContext)
        api = WXAPIFactory.createWXAPI(mContext, lelConsts.APP_ID, false)

        mProcessingDialog = CustomProgressDialog(this)
        mProcessingDialog.setOnCancelListener {
            mProcessingDialog.dismiss()
        }

        // Adapters are attached before the early return, so myAdapter and classAdapter exist even
        // when nothing is loaded.
        setRecyclerView()

        val list = intent.getParcelableArrayListExtra<Parcelable>("dataList")
        if (list == null || list.isEmpty()) {
            return
        }
        tv_title.text = intent.getStringExtra("title")
        bookId = intent.getLongExtra("bookId", 0)

        // Only the first element is used, and it is cast to SparkBookPojo, so any other Parcelable
        // type in that position throws ClassCastException.
        bookPojo = list[0] as SparkBookPojo

        // getModule and getClassList are sent back to back and run independently, each showing and
        // dismissing the loading indicator; getInteract starts later from getModule once the
        // template is known.
        getModule(bookPojo.lessonModuleCode)
        getClassList()
        initPopupWindow()

        // Template code T040 shows video recording and gives the background a 56dp bottom margin;
        // every other template shows photo recording with 42dp.
        if (bookPojo.templateCode == "T040") {
            iv_bgImg.setMargins(0, 0, 0, mContext.resources.getDimensionPixelSize(R.dimen.dp_56))
            ll_record_video.visibility = View.VISIBLE
            ll_record_photo.visibility = View.GONE
        } else {
            iv_bgImg.setMargins(0, 0, 0, mContext.resources.getDimensionPixelSize(R.dimen.dp_42))
            ll_record_video.visibility = View.GONE
            ll_record_photo.visibility = View.VISIBLE
        }
        // Requested last, after the data requests have been sent.
        getMustPermission()
    }

    /**
     * Builds the class dropdown once; selectIndex starts at 0 to match the first class that
     * getClassList writes into the label.
     */
    private fun initPopupWindow() {
        val contentView = View.inflate(this, R.layout.popup_spark_class_list, null)

        rv_class_list = contentView.findViewById(R.id.rv_class_list)
        rv_class_list.setVerticalManager(mActivity)
        classListAdapter = SparkClassListAdapter(this, R.layout.item_spark_class_list)
        classListAdapter.selectIndex = 0
        rv_class_list.adapter = classListAdapter

        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Touches outside close the popup; picking a row closes it explicitly in onClick.
        popupWindow.isOutsideTouchable = true
    }

    /**
     * Marks the row in the adapter, shows its name, stores its guid (empty when null) and reloads
     * the interactions for that class.
     */
    private fun clickItem(position: Int) {
        classListAdapter.clickTag(position)
        val pojo:SparkClassPojo = classListAdapter.data[position]

        tv_select_className.text = pojo.className
        classGuid = pojo.classGuid?:""

        getInteract()

    }

    private fun setRecyclerView() {

        rv_interact_my.setVerticalManager(mActivity)
        myAdapter = SparkInteractAdapter(this, R.layout.item_spark_write_class, SparkInteractAdapter.MY)
        rv_interact_my.adapter = myAdapter

        rv_interact_class.setVerticalManager(mActivity)
        classAdapter = SparkInteractAdapter(this, R.layout.item_spark_write_class, SparkInteractAdapter.CLASS)
        rv_interact_class.adapter = classAdapter
    }

    /**
     * Dispatches by view id. v_parent, iv_materialUrl, iv_share and ll_likeNum are not registered
     * in setActivity; those views must carry the tags R.id.position, R.id.pojo and
     * R.id.adapter_type read below, or the casts throw.
     */
    override fun onClick(v: View, vid: Int) {
        when (vid) {
            R.id.iv_finish -> {
                onBackPressed()
            }
            R.id.iv_unit_white -> {
                paintDoo()
            }
            R.id.iv_unit_eraser -> {
                clearDoo()
            }
            R.id.iv_unit_delete -> {
                // Both tools are switched off before clearing, so the canvas is left disabled
                // afterwards.
                closeWhiteEraser()
                handwrite.clear(true)
            }
            R.id.ll_record_video -> {
                choiceVideo()
            }
            R.id.ll_record_photo -> {
                choiceP()
            }
            R.id.ll_select_class -> {
                // The popup opens anchored under the tapped selector.
                popupWindow.showAsDropDown(v)
            }
            // Tapping the row that is already selected only closes the popup, so no reload is
            // sent.
            R.id.v_parent -> {
                val position = v.getTag(R.id.position) as Int
                if (position != classListAdapter.selectIndex) {
                    clickItem(position)
                }
                popupWindow.dismiss()
            }
            R.id.tvGameCommonShowWC -> {
                rlCommonShowWechartBg.visibility = View.GONE
            }
            // The student name comes from the first own interaction or is empty, and both the
            // content text and the numeric type passed on depend on isPicture, set in the iv_share
            // branch.
            R.id.ivCommonShowshareFriend -> {
                val studentName = myAdapter.data.getOrNull(0)?.studentName ?: ""
                val content = if (shareInfoBack!!.isPicture) "互动图片" else "互动视频"
                utils.ShareInfomation(true, shareInfoBack, studentName, api, content,
                        if (shareInfoBack!!.isPicture) 9 else 8,
                        object : OnLineShareUtils.OnLineShareCallBack {
                            override fun onSuccess(result: ShareInfoBack?) {

                            }

                            override fun onError(msg: String) {
                                toast(getString(R.string.msg_share_error))
                            }
                        })

            }
            // Same as the previous branch except that ShareInfomation receives false instead of
            // true as its first argument.
            R.id.ivCommonShowshareAll -> {
                val studentName = myAdapter.data.getOrNull(0)?.studentName ?: ""
                val content = if (shareInfoBack!!.isPicture) "互动图片" else "互动视频"
                utils.ShareInfomation(false, shareInfoBack, studentName, api, content,
                        if (shareInfoBack!!.isPicture) 9 else 8,
                        object : OnLineShareUtils.OnLineShareCallBack {
                            override fun onSuccess(result: ShareInfoBack?) {

                            }

                            override fun onError(msg: String) {
                                toast(getString(R.string.msg_share_error))
                            }
                        })
            }
            // Only the first child material is opened: osType 1 goes to ImageDetailActivity as a
            // one-picture list, osType 2 to SparkVideoActivity, and any other value does nothing.
            R.id.iv_materialUrl -> {
                val dataBean = v.getTag(R.id.pojo) as SparkPersonalInteractPojo
                val childOutList = dataBean.childOutList
                if (childOutList.isNullOrEmpty()) {
                    return
                }
                val pojo = childOutList[0]

                if (pojo.osType == 1) {
                    val intent = Intent(mContext, ImageDetailActivity::class.java)
                    intent.putStringArrayListExtra("pictures", arrayListOf(pojo.materialUrl))
                    intent.putExtra("index", 0)
                    startActivity(intent)
                } else if (pojo.osType == 2) {
                    val intent = Intent(mContext, SparkVideoActivity::class.java)
                    intent.putExtra("videoUrl", pojo.materialUrl)
                    startActivity(intent)
                }
            }
            // Registers the first child material for sharing, sending type 5 for osType 1 and 4
            // otherwise; a non-null result is stored in shareInfoBack and the share panel is
            // shown.
            R.id.iv_share -> {
                val dataBean = v.getTag(R.id.pojo) as SparkPersonalInteractPojo
                val childOutList = dataBean.childOutList
                if (childOutList.isNullOrEmpty()) {
                    return
                }
                val pojo = childOutList[0]
                getShowInformation(bookPojo.lessonModuleCode, if (pojo.osType == 1) 5 else 4, pojo.materialUrl, object : OnLineShareUtils.OnLineShareCallBack {
                    override fun onSuccess(result: ShareInfoBack?) {
                        if (result == null) {
                            return
                        }

                        // Falls back to a fixed label when the intent has no bookName extra.
                        result.bookName = intent.getStringExtra("bookName")?:"书本"
                        result.isPicture = pojo.osType == 1

                        shareInfoBack = result
                        rlCommonShowWechartBg.visibility=View.VISIBLE
                    }

                    override fun onError(msg: String) {

                    }
                })
            }
            // A row already liked locally (isMyLike 1) gets a toast and no request; otherwise
            // addLike updates the row at the tagged position in the adapter named by the tag.
            R.id.ll_likeNum -> {
                val position = v.getTag(R.id.position) as Int
                val dataBean = v.getTag(R.id.pojo) as SparkPersonalInteractPojo
                val adapter = v.getTag(R.id.adapter_type) as Int

                if (dataBean.isMyLike == 1) {
                    toast(getString(R.string.msg_liked))
                    return
                }

                addLike(dataBean.interactId, adapter, position)
            }

        }
    }

    /**
     * Loads the module by code. A non-null templateOut is stored and starts getInteract even when
     * its list is empty; the background image is loaded from the first template item only when the
     * list has one. A null result or null templateOut leaves templateOut null and sends no
     * interaction query.
     */
    private fun getModule(code: String) {
        try {
            showLoading()
            // The payload goes under the data key of the object OuterParametersToken returns, as
            // in every request below.
            val `object` = StringTUtils.OuterParametersToken(mActivity)
            val object1 = JSONObject()
            object1.put("moduleCode", code)
            `object`.put("data", object1)
            request.upLoadData(`object`.toString(), lelConsts.QUERYDATAINFO, "",
                    object : lelCommonRequestCallback<SparkModulePojo>() {
                        override fun onRequsetResultUI() {
                            dismissLoading()
                        }

                        override fun onSuccess(result: SparkModulePojo?) {
                            if (result == null) {
                                return
                            }

                            pojo = result
                            if (result.templateOut != null) {
                                templateOut = result.templateOut!!

                                getInteract()

                                if (templateOut!!.list.isNullOrEmpty()) {
                                    return
                                }

                                Glide.with(mContext).load(templateOut!!.list!![0].bgImg).cache().into(iv_bgImg)
                            }
                        }

                        override fun onFailures(e: Exception) {
                            StringTUtils.requestBackLogShow(mActivity, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mActivity, msg)
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches interactions for the current book, template and classGuid. The own list is replaced
     * only when myOsInteract has child materials, so a response without them leaves any earlier
     * own row in place; the class list is always replaced with whatever classInteractMaterialList
     * holds.
     */
    private fun getInteract() {
        try {
            showLoading()
            val `object` = StringTUtils.OuterParametersToken(mActivity)
            val object1 = JSONObject()
            object1.put("bookId", bookId)
            object1.put("moduleCode", templateOut?.moduleCode)
            object1.put("templateCode", templateOut?.templateCode)
            object1.put("classGuid", classGuid)
            `object`.put("data", object1)
            request.upLoadData(`object`.toString(), lelConsts.GETMYOSINTERACTMATERIAL, "",
                    object : lelCommonRequestCallback<SparkInteractPojo>() {
                        override fun onRequsetResultUI() {
                            dismissLoading()
                        }

                        override fun onSuccess(result: SparkInteractPojo?) {
                            if (result == null) {
                                return
                            }
                            if (result.myOsInteract != null) {
                                val myOsInteract = result.myOsInteract
                                val childOutList = myOsInteract!!.childOutList
                                if (!childOutList.isNullOrEmpty()) {
                                    myAdapter.setNewData(arrayListOf(result.myOsInteract!!))
                                }
                            }
                            classAdapter.setNewData(result.classInteractMaterialList)
                        }

                        override fun onFailures(e: Exception) {
                            StringTUtils.requestBackLogShow(mActivity, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mActivity, msg)
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Posts an uploaded file's server path as an interaction. Before the request it calls upLoad
     * on the first template item whenever a template list exists. itemType 2 sends the path as
     * imgUrl and 4 as videoUrl; any other value sends neither.
     */
    private fun sendInteract(realPath: String?, itemType: Int) {
        templateOut?.list?.let {
            it[0].upLoad(mContext, bookId, templateOut!!.moduleCode)
        }
        try {
            showLoading()
            val `object` = StringTUtils.OuterParametersToken(mActivity)
            val object1 = JSONObject()
            object1.put("bookId", bookId)
            object1.put("moduleCode", templateOut?.moduleCode)
            object1.put("templateCode", templateOut?.templateCode)
            when (itemType) {
                2 -> {
                    object1.put("imgUrl", realPath)
                }
                4 -> object1.put("videoUrl", realPath)
            }
            `object`.put("data", object1)
            request.upLoadData(`object`.toString(), lelConsts.ADDOSINTERACTMATERIAL, "status",
                    object : lelCommonRequestCallback<Int>() {
                        override fun onRequsetResultUI() {
                            dismissLoading()
                        }

                        // The status field decides the outcome: 0 shows the msg_uploaded toast, 1
                        // reloads both lists through getInteract, and any other value or null does
                        // nothing.
                        override fun onSuccess(result: Int?) {
                            if (result == 0) {
                                toast(getString(R.string.msg_uploaded))
                            } else if (result == 1) {
                                getInteract()
                            }

                        }

                        override fun onFailures(e: Exception) {
                            StringTUtils.requestBackLogShow(mActivity, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mActivity, msg)
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the user's classes; the selector is made visible only when at least one class comes
     * back, and the label shows the first class to match selectIndex 0. classGuid is not set here,
     * so it stays empty until a row is picked in the popup.
     */
    private fun getClassList() {
        try {
            showLoading()
            val `object` = StringTUtils.OuterParametersToken(mActivity)
            `object`.put("data", JSONObject())
            request.upLoadData(`object`.toString(), lelConsts.GETMYCLASSLIST, "classList",
                    object : lelCommonRequestCallback<ArrayList<SparkClassPojo>>() {
                        override fun onRequsetResultUI() {
                            dismissLoading()
                        }

                        override fun onSuccess(result: ArrayList<SparkClassPojo>?) {
                            if (result.isNullOrEmpty()) {
                                return
                            }

                            ll_select_class.visibility = View.VISIBLE
                            classListAdapter.setNewData(result)
                            val pojo:SparkClassPojo = classListAdapter.data[0]
                            tv_select_className.text = pojo.className
                        }

                        override fun onFailures(e: Exception) {
                            StringTUtils.requestBackLogShow(mActivity, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mActivity, msg)
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a like. Status 0 adds one to likeNum and sets isMyLike on the row at position in the
     * adapter chosen by adapterType, then redraws only that row; a null item skips the update. Any
     * other status shows the already-liked toast.
     */
    private fun addLike(interactId: Long, adapterType: Int, position: Int) {
        try {
            showLoading()
            val `object` = StringTUtils.OuterParametersToken(mActivity)
            val object1 = JSONObject()
            object1.put("interactId", interactId)
            `object`.put("data", object1)
            request.upLoadData(`object`.toString(), lelConsts.ADDOSINTERACTLIKE, "status",
                    object : lelCommonRequestCallback<Int>() {
                        override fun onRequsetResultUI() {
                            dismissLoading()
                        }

                        override fun onSuccess(result: Int?) {
                            if (result == 0) {
                                if (adapterType == SparkInteractAdapter.MY) {
                                    val item = myAdapter.getItem(position)
                                    if (item != null) {
                                        item.likeNum = item.likeNum + 1
                                        item.isMyLike = 1
                                        myAdapter.notifyItemChanged(position)
                                    }
                                } else if (adapterType == SparkInteractAdapter.CLASS) {
                                    val item = classAdapter.getItem(position)
                                    if (item != null) {
                                        item.likeNum = item.likeNum + 1
                                        item.isMyLike = 1
                                        classAdapter.notifyItemChanged(position)
                                    }
                                }
                            } else {
                                toast(getString(R.string.msg_liked))
                            }
                        }

                        override fun onFailures(e: Exception) {
                            StringTUtils.requestBackLogShow(mActivity, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mActivity, msg)
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Registers a media path for sharing and hands callBack a ShareInfoBack carrying the returned
     * shareCode and the path. No loading indicator is shown here. An empty shareCode produces no
     * success callback, and the result hook always reports an empty message to callBack.onError,
     * which the iv_share caller leaves empty.
     */
    private fun getShowInformation(moduleCode: String, type: Int, webPath: String, callBack: OnLineShareUtils.OnLineShareCallBack) {
        try {
            val `object` = StringTUtils.OuterParametersToken(mContext)
            val object1 = JSONObject()
            object1.put("moduleCode", moduleCode)
            object1.put("type", type)
            object1.put("webPath", webPath)
            `object`.put("data", object1)
            request.upLoadData(`object`.toString(), lelConsts.UPLOADVIDEOINFO, "",
                    object : lelCommonRequestCallback<String>() {
                        override fun onRequsetResultUI() {
                            callBack.onError("")
                        }

                        override fun onSuccess(s: String) {
                            val jsonObject = JSONObject(s)
                            val shareCode = jsonObject.getString("shareCode")
                            if (!TextUtils.isEmpty(shareCode)) {
                                val shareInfoBack = ShareInfoBack()
                                shareInfoBack.code = shareCode
                                shareInfoBack.mediaPath = webPath
                                callBack.onSuccess(shareInfoBack)
                            }
                        }

                        override fun onFailures(e: Exception) {
                            StringTUtils.requestBackLogShow(mContext, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mContext, msg)
                        }
                    })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun setlayoutResID(): Int {
        return R.layout.activity_spark_write
    }

    override fun addLottieLoading(): Boolean = true

    /**
     * Drawing tool state: after any call to paintDoo, clearDoo or closeWhiteEraser at most one of
     * these is true, and both false means the canvas is disabled.
     */
    var isCanWrite: Boolean = false
    var isCanClear: Boolean = false

    /**
     * Resets both tool flags and disables the canvas; paintDoo and clearDoo call it before
     * switching mode.
     */
    private fun closeWhiteEraser() {
        isCanWrite = false
        isCanClear = false
        if (handwrite != null) {
            handwrite.isEnabled = false
        }
    }

    /**
     * Toggles drawing: a press while not drawing enables the canvas in DRAW mode and ends eraser
     * mode, the next press disables it. Example: from write false, clear true, the else branch
     * runs and leaves write true, clear false, mode DRAW.
     */
    private fun paintDoo() {
        if (isCanWrite) {
            handwrite.isEnabled = false
        } else {
            closeWhiteEraser()
            handwrite.isEnabled = true
            isCanClear = false
            handwrite.visibility = View.VISIBLE
            handwrite.setMode(MyDrawing.Mode.DRAW)
        }
        isCanWrite = !isCanWrite
    }

    /**
     * Toggles erasing the same way. When leaving eraser mode isEnabled is set from isCanWrite,
     * which is false in that state because entering eraser mode cleared it, so the canvas ends
     * disabled.
     */
    private fun clearDoo() {
        if (isCanClear) {
            handwrite.isEnabled = isCanWrite
        } else {
            closeWhiteEraser()
            handwrite.visibility = View.VISIBLE
            handwrite.isClickable = true
            handwrite.isEnabled = true
            isCanWrite = false
            handwrite.setMode(MyDrawing.Mode.ERASER)
        }
        isCanClear = !isCanClear
    }

    /**
     * Requests external storage read, camera and audio recording together; a rationale or a denial
     * opens the tips dialog, while a grant only logs.
     */
    private fun getMustPermission() {
        PermissionUtil.getInstance()
            .request(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,

                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO), object : PermissionResultCallBack {
                override fun onRationalShow(vararg permissions: String) {
                    val value = StringBuilder()
                    permissions.forEach {
                        // Keeps the text after the last dot, so android.permission.CAMERA is
                        // logged as CAMERA; a name with no dot gives index 0 and is kept whole.
                        val index = it.lastIndexOf(".") + 1
                        val str = it.substring(index)
                        value.append("$str ")
                    }
                    LogUtil.e("MustPermission++++", " onRationalShow ==$value")
                    showTipsDialog()
                }

                override fun onPermissionGranted() {

                }

                override fun onPermissionDenied(vararg permissions: String) {

                    val value = StringBuilder()
                    permissions.forEach {
                        val index = it.lastIndexOf(".") + 1
                        val str = it.substring(index)
                        value.append("$str ")
                    }
                    LogUtil.e("MustPermission++++", " onPermissionDenied ==$value")
                    showTipsDialog()
                }

                override fun onPermissionGranted(vararg permissions: String) {
                    val value = StringBuilder()
                    permissions.forEach {
                        val index = it.lastIndexOf(".") + 1
                        val str = it.substring(index)
                        value.append("$str ")
                    }
                    LogUtil.e("MustPermission++++", " onPermissionGranted ==$value")
                }
            })
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so the user must either leave the
     * screen through the cancel button, which finishes the activity, or go to the settings page.
     */
    private fun showTipsDialog() {
        androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.main_dialog_title))
                .setCancelable(false)
                .setMessage(getString(R.string.main_dialog_msg))
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    finish()
                }
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.cancel()
                    startAppSettings()
                }
                .show()
    }

    /**
     * Opens this app's details page in system settings; returning delivers SETTING_CODE to
     * onActivityResult.
     */
    private fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivityForResult(intent, SETTING_CODE)
    }

    /**
     * Returning from settings requests the permissions again whatever resultCode is, so the same
     * callbacks can lead back to the tips dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SETTING_CODE) {
            getMustPermission()
        }
    }

    /**
     * Checks a picked video before upload. Size is whole MiB by integer division and duration is
     * milliseconds from the file metadata; a null or empty duration returns silently. Over 61000
     * ms or at least 150 MiB is rejected, under 20 MiB is uploaded as is, and the rest is
     * compressed to TRANSCODE_FILE_PATH first. Example: 45000 ms at 80 MiB passes both limits and,
     * being at least 20, is compressed.
     */
    private fun setVideoTranscoder(videoPath: String) {
        val fileMb = File(videoPath).length() / 1024 / 1024

        mmr.setDataSource(videoPath)
        val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        if (duration.isNullOrEmpty()) {
            return
        }
        val duration2 = duration.toInt()
        // Example: a duration of 61000 passes, 61001 is rejected; a 149 MiB file passes, 150 MiB
        // is rejected.
        if ((duration2 > 61 * 1000) || fileMb >= 150) {
            toast(getString(R.string.msg_error_long_video))
        } else {
            if (fileMb < 20) {
                UploadMessage(videoPath, 4)
            } else {
                task = VideoCompress.compressVideoMedium(videoPath, lelConsts.TRANSCODE_FILE_PATH, object : VideoCompress.CompressListener {
                    override fun onStart() {
                        mProcessingDialog.show()
                    }

                    override fun onSuccess() {
                        mProcessingDialog.dismiss()
                        val path: String = lelConsts.TRANSCODE_FILE_PATH
                        // The compressed file is uploaded only when it is at least 1 MiB, since
                        // anything smaller divides down to 0.
                        if (File(path).length() / 1024 / 1024 != 0L)
                            UploadMessage(path, 4)
                    }

                    override fun onFail() {
                        mProcessingDialog.dismiss()
                        Toast.makeText(mContext, getString(R.string.msg_error_compress_video), Toast.LENGTH_SHORT).show()
                    }

                    override fun onProgress(percent: Float) {
                        // The percentage is truncated to an int for the dialog.
                        mProcessingDialog.setProgress(percent.toInt())
                    }
                })
            }
        }
    }

    /**
     * 选择视频
     */
    private fun choiceVideo() {
        // Opens the picker limited to videos with capture enabled and the puzzle and clean menus
        // off; only the first returned path is used, and it goes through setVideoTranscoder.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .filter(*Type.video())
                .setCapture("VIDEO")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(object : SelectCallback() {
                    override fun onResult(photos: java.util.ArrayList<Photo>, paths: java.util.ArrayList<String>, isOriginal: Boolean) {
                        // The picker can return with no selection, in which case nothing happens.
                        if (paths.isNullOrEmpty()) {
                            return
                        }
                        val videoPath = paths[0]
                        if (!TextUtils.isEmpty(videoPath)) {
                            LogUtil.e(mContext::class.java.name, "视频地址：$videoPath")
                            LogUtil.e("KEY_TAG", "======== 当前进程视频大小：${FileSizeUtil.getFileOrFilesSize(videoPath) / 1024}K")

                            setVideoTranscoder(videoPath)
                        } else {
                            toast(getString(R.string.msg_error_video_url))
                        }
                    }
                })
    }

    /**
     * Image counterpart of choiceVideo: the first picked path is uploaded directly as itemType 2,
     * with no size or duration check.
     */
    private fun choiceP() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .filter(*Type.image())
                .setCapture("IMAGE")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(object : SelectCallback() {
                    override fun onResult(photos: java.util.ArrayList<Photo>, paths: java.util.ArrayList<String>, isOriginal: Boolean) {
                        //这里是返回的图片结果，true为原图，false不是原图
                        if (paths.isNullOrEmpty()) {
                            return
                        }
                        val imgPath = paths[0]
                        if (!TextUtils.isEmpty(imgPath)) {
                            LogUtil.e(mContext::class.java.name, "图片地址：$imgPath")
                            UploadMessage(imgPath, 2)
                        } else {
                            toast(getString(R.string.msg_error_img_url))
                        }
                    }
                })
    }

    /**
     * Uploads the local file, reads object.realPath from the JSON response and passes it with the
     * same itemType to sendInteract; an empty or null response does nothing.
     */
    private fun UploadMessage(content: String, itemType: Int) {
        showLoading()
        request.upLoadFiles(itemType, content, object : lelCommonRequestCallback<String>() {
            override fun onRequsetResultUI() {
                dismissLoading()
            }

            override fun onSuccess(reult: String?) {
                if (!TextUtils.isEmpty(reult)) {
                    val string = JSONObject(reult).getJSONObject("object").getString("realPath")
                    sendInteract(string, itemType)
                }
            }

            override fun onFailures(e: Exception) {
                StringTUtils.requestBackLogShow(mContext, "RESULTTIMEOUT")
            }

            override fun onError(msg: String) {
                // The server message is replaced by the fixed upload error text.
                StringTUtils.requestBackLogShow(mContext, getString(R.string.msg_error_upload_file))
            }
        })
    }

    /**
     * Cancels a compression still in RUNNING state and releases the retriever; isInitialized
     * avoids touching mmr if it was never assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (task != null && task!!.status == AsyncTask.Status.RUNNING) task!!.cancel(true)
        if (::mmr.isInitialized) mmr.release()
    }

}
