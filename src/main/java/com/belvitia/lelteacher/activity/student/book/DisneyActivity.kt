/*
 * Shows a book's units as a horizontal strip of overlapping items over a background scaled to the
 * screen height, and plays background audio. A tapped unit's modules open in a side panel that
 * slides in from the right. setActivity reads the book from the intent, and initData builds the
 * unit list. A unit tap calls getChlidInformation, which fetches the modules and passes them to
 * setChildAdapter to fill and show the panel. A module tap calls getQueryData, and isCompareInto
 * completes the returned QueryTemplateOut and passes it to OnLineIntoActivity. The shared fields
 * child, phmList and isClickBack carry the chosen unit, its modules and the repeat-tap guard
 * between these steps.
 */
package com.belvitia.lelteacher.activity.student.book

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.belvitia.lelstudent.adapter.book.DisneyChildAdapter
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.activity.student.common.JurisdictionActivity
import com.belvitia.lelteacher.activity.student.common.ProjectionScreenActivity
import com.belvitia.lelteacher.adapter.book.DisneyAdapter
import com.belvitia.lelteacher.bean.student.MyBook
import com.belvitia.lelteacher.bean.student.NewBookFunOLChild
import com.belvitia.lelteacher.bean.student.NewBookFunOnLine
import com.belvitia.lelteacher.bean.student.PhmUnitModule
import com.belvitia.lelteacher.bean.student.QueryTemplateOut
import com.belvitia.lelteacher.request.lelCommonRequestCallback
import com.belvitia.lelteacher.utils.AppUtils
import com.belvitia.lelteacher.utils.addBgAudio
import com.belvitia.lelteacher.utils.getRequest
import com.belvitia.lelteacher.utils.StringTUtils
import com.belvitia.lelteacher.utils.ToastUtils
import com.belvitia.lelteacher.utils.lelConsts
import com.belvitia.lelteacher.utils.online.BookIntoLimit
import com.belvitia.lelteacher.utils.spark.WindowUtil
import com.belvitia.lelteacher.utils.student.OnLineIntoActivity

import kotlinx.android.synthetic.main.activity_disney.*

import org.json.JSONException
import org.json.JSONObject

class DisneyActivity : BasisActivity() {

    /**
     * Created in setAdapter, so it must not be read before initData has run.
     */
    lateinit var phmAdapter: DisneyAdapter
    var mBook: MyBook? = null
    /**
     * Holds the units from the intent data; each entry gets its layout type in initData, and the
     * indexes of unit taps refer to it.
     */
    var childList: List<NewBookFunOLChild> = ArrayList()
    /**
     * Holds the token from the intent data; getChlidInformation sends it with each module-list
     * request.
     */
    var tokenS: String = ""
    /**
     * Set to the real window width in setBookTheme.
     */
    var width: Int = 0
    /**
     * Set in setBookTheme to the background's width after scaling it to the window height.
     */
    var widthSvBg: Int = 0
    var intoUtils: OnLineIntoActivity? = null
    /**
     * Set once the projection screen has been opened, so that onDestroy knows to stop and unbind
     * the casting SDK.
     */
    var isShowTv = false
    /**
     * Holds the unit tapped last; set before its modules are requested, and read again in
     * isCompareInto for unitId.
     */
    lateinit var child: NewBookFunOLChild
    /**
     * Replaced on each successful module-list response; the panel's click listener indexes into
     * whichever list is current.
     */
    var phmList: List<PhmUnitModule> = ArrayList()
    var indexChild: Int = 0
    var indexParant: Int = 0
    private var disChildAdapter: DisneyChildAdapter? = null
    var showAnimation: TranslateAnimation? = null
    var hideAnimation: TranslateAnimation? = null
    /**
     * Blocks further module taps while a template request or entry is in progress.
     */
    var isClickBack = false
    override fun setActivity() {
        ivDisneyBack.setOnClickListener(this)
        ivDisneySHelp.setOnClickListener(this)
        ivDisneySBtn.setOnClickListener(this)
        ivDisneyChildClose.setOnClickListener(this)
        // The nullable cast gives null when the extra is absent. In that case, and when the book
        // is null, initData and setListener never run.
        val mNewBook = intent.getSerializableExtra("BookFunOrNewOnLineData") as NewBookFunOnLine?
        mNewBook?.book?.let {
            mBook = it
            initData(mNewBook)
            setListener()
        }

    }

    private fun initData(mNewBook: NewBookFunOnLine) {
        setBookTheme(mBook)
        mBook?.let {
            if (!it.bookName.isNullOrBlank()) {
                tvDisneyName.text = it.bookName
            }
            // fontColor is expected as hex digits without '#', for example "1A2B3C" becomes
            // "#1A2B3C". Color.parseColor throws IllegalArgumentException for text it cannot
            // parse.
            if (!mNewBook.fontColor.isNullOrEmpty()) {
                tvDisneyName.setTextColor(Color.parseColor("#" + mNewBook.fontColor))
            }
            childList = mNewBook.unitList
            tokenS = mNewBook.token
            // Only one OnLineIntoActivity is created per screen; isCompareInto reuses it for every
            // module launch.
            intoUtils = OnLineIntoActivity(mContext!!)
            // Alternate the item layout type between even and odd units
            childList.let {
                val size: Int = it.size
                for (i in 0 until size) {
                    // For example, units 0, 2 and 4 get type 1, and units 1 and 3 get type 2.
                    if (i % 2 == 0) {
                        childList[i].type = 1
                    } else {
                        childList[i].type = 2
                    }
                }
            }
            // The adapter is built only after every type is set, so the first bind already sees
            // them.
            setAdapter()
            addBgAudio(this@DisneyActivity, "disneybg.mp3")
        }

    }

    private fun setAdapter() {
        val layoutManager = LinearLayoutManager(this@DisneyActivity)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvDisneyList.layoutManager = layoutManager
        rvDisneyList.isNestedScrollingEnabled = false
        phmAdapter = DisneyAdapter(childList)
        rvDisneyList.adapter = phmAdapter

        rvDisneyList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Overlap every item after the first with its predecessor
                if (parent.getChildAdapterPosition(view) != 0) {
                    // The first item keeps a left offset of 0, and each later item is drawn 65 dp
                    // over the one before it.
                    outRect.left =
                        -AppUtils.dpToPx(mContext, 65f)
                }
            }
        })

        phmAdapter.setOnItemChildClickListener { adapter, view, position ->
            child = childList[position]
            // A status of 0 marks a unit that cannot be opened yet, so only a toast is shown and
            // no request is made.
            if (child.status == 0) {
                ToastUtils.showShort(
                    mContext!!,
                    getString(R.string.phonics_monster_msg_do_last_unit)
                )
            } else {
                indexParant = position
                getChlidInformation()
            }
        }

    }

    private fun setListener() {
        // Both animations must exist before listeners are attached; the listeners then switch the
        // backdrop on after the slide-in and hide the panel after the slide-out.
        ShowChlidAnimation()
        HideChlidAnimation()
        showAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                tvDisneyAllBg.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        hideAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                rlDisneyChildBg.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })

    }

    override fun onClick(v: View, vid: Int) {
        when (vid) {
            R.id.ivDisneyBack -> {
                onBackPressed()
            }
            R.id.ivDisneySHelp -> {
                startActivity(Intent(mContext, JurisdictionActivity::class.java))
            }
            R.id.ivDisneySBtn -> {
                startActivity(Intent(mContext, ProjectionScreenActivity::class.java))
                // The flag is set right after the start request, whether or not casting then takes
                // place.
                isShowTv = true
            }
            R.id.ivDisneyChildClose -> {
                // The slide-out runs first, and the panel is hidden when it ends. The backdrop
                // disappears at once.
                rlDisneyChildBg.startAnimation(hideAnimation)
                tvDisneyAllBg.visibility = View.GONE
            }
        }
    }

    private fun getChlidInformation() {
        try {
            // Loading is shown before the JSON is built, so the catch below must dismiss it as
            // well.
            showLoading()
            // The outer parameter object comes from StringTUtils, and this unit's values are
            // nested under its "data" key.
            val jsonParms = StringTUtils.OuterParametersToken(mContext!!)
            val dataParms = JSONObject()
            dataParms.put("unitId", child.unitId)
            dataParms.put("token", "${tokenS}")
            dataParms.put("device", "pad")
            jsonParms.put("data", dataParms)

            getRequest(this)
                .upLoadData(
                    jsonParms.toString(),
                    lelConsts.GET_BOOKPHMCHILDMoudle,
                    "moduleList",
                    object : lelCommonRequestCallback<List<PhmUnitModule>>() {
                        override fun onSuccess(msg: List<PhmUnitModule>?) {
                            msg?.let {
                                phmList = msg
                                // An empty list leaves the panel and its adapter untouched and
                                // only shows a toast.
                                if (phmList.isEmpty()) {
                                    ToastUtils.showShort(mContext!!, getString(R.string.msg_empty_unit))
                                    return
                                }
                                setChildAdapter()

                            } ?: ToastUtils.showShort(mContext!!, getString(R.string.msg_get_data_error))
                        }

                        override fun onFailures(e: Exception) {
                            // A transport failure is reported through the same helper as server
                            // errors, with the fixed key "RESULTTIMEOUT".
                            StringTUtils.requestBackLogShow(mContext!!, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            StringTUtils.requestBackLogShow(mContext!!, msg)
                        }

                        override fun onRequsetResultUI() {
                            // The loading indicator is dismissed here, separately from the success
                            // and error paths.
                            dismissLoading()
                        }

                    })
        } catch (e: JSONException) {
            e.printStackTrace()
            dismissLoading()
        }
    }

    private fun setChildAdapter() {
        // The panel's adapter and listener are created on the first successful load only; later
        // loads just swap in the new list.
        if (disChildAdapter == null) {
            disChildAdapter = DisneyChildAdapter(R.layout.disneychild_item, phmList)
            rvDisneyChildList.layoutManager = LinearLayoutManager(mContext)
            rvDisneyChildList.adapter = disChildAdapter
            disChildAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val module = phmList[position]
                indexChild = position
                // A free value of 0 hands the book to BookIntoLimit and sends no request.
                // isClickBack is left unchanged.
                if (module.free == 0) {
                    BookIntoLimit(mContext!!).CheckBookLimit(mBook)
                    return@OnItemClickListener
                }
                if (isClickBack) {
                    return@OnItemClickListener
                }
                // Set before the request so that a second tap during the round trip is ignored.
                isClickBack = true
                getQueryData(module, position)
            })
        } else {
            disChildAdapter?.setNewData(phmList)
        }
        rlDisneyChildBg.visibility = View.VISIBLE
        rlDisneyChildBg.startAnimation(showAnimation)
    }

    private fun getQueryData(out: PhmUnitModule, position: Int) {
        try {
            showLoading()
            val jsonParms = StringTUtils.OuterParametersToken(mContext!!)
            val dataParms = JSONObject()
            dataParms.put("moduleCode", out.lessonModuleCode)
            // mBook is non-null here because the panel can only be reached after setActivity found
            // a book.
            dataParms.put("bookId", mBook!!.bookId)
            jsonParms.put("data", dataParms)

            getRequest(this)
                .upLoadData(
                    jsonParms.toString(),
                    lelConsts.GET_QUERYDATA,
                    "templateOut",
                    object : lelCommonRequestCallback<QueryTemplateOut>() {
                        override fun onSuccess(msg: QueryTemplateOut?) {
                            msg?.let {
                                isCompareInto(msg, out, position)
                            } ?: run {
                                // Each path that ends the request without a launch clears the
                                // guard so the module can be tapped again.
                                isClickBack = false
                                ToastUtils.showShort(mContext!!, getString(R.string.msg_get_data_error))
                            }
                        }

                        override fun onFailures(e: Exception) {
                            isClickBack = false
                            StringTUtils.requestBackLogShow(mContext!!, "RESULTTIMEOUT")
                        }

                        override fun onError(msg: String) {
                            isClickBack = false
                            StringTUtils.requestBackLogShow(mContext!!, msg)
                        }

                        override fun onRequsetResultUI() {
                            // This also clears the guard. The launch callback in isCompareInto can
                            // set it again from isDown.
                            isClickBack = false
                            dismissLoading()
                        }

                    })
        } catch (e: JSONException) {
            e.printStackTrace()
            dismissLoading()
        }
    }

    private fun isCompareInto(queryDateOut: QueryTemplateOut, out: PhmUnitModule, position: Int) {
        // This strips spaces, commas, colons and exclamation marks from the book name. For
        // example, "Toy Story: Go!" with module code "M1" gives "ToyStoryGo_M1". A name made only
        // of those characters falls back to "Default", with no module code. A null bookName also
        // falls back to "Default".
        var bookNameP = mBook!!.bookName.orEmpty().replace(" ", "")
            .replace(",", "")
            .replace(":", "")
            .replace("!", "")
        if (!TextUtils.isEmpty(bookNameP)) {
            bookNameP = "${bookNameP}_${out.lessonModuleCode}"
        } else {
            bookNameP = "Default"
        }
        // keyPath is built only from the cleaned book name and the module code.
        queryDateOut.keyPath = bookNameP
        queryDateOut.moduleCode = out.lessonModuleCode
        queryDateOut.coverImg = out.icon
        // Module fields are copied onto the template result so that the launched screen gets the
        // module's code, cover, status and the book.
        queryDateOut.staus = out.status
        queryDateOut.boolI = mBook!!.bookId
        queryDateOut.book = mBook
        // The server's moduleId is kept when present; otherwise the module code fills in.
        if (TextUtils.isEmpty(queryDateOut.moduleId)) {
            queryDateOut.moduleId = out.lessonModuleCode
        }
        queryDateOut.unitId = child.unitId
        // For example, cnName "A" and enName "B" give the title "A B".
        queryDateOut.queryTempTitle = "${out.cnName} ${out.enName}"
        queryDateOut.isPhonicsM = true

        // These five template codes attach the on-screen progress bar, text and container to the
        // launcher before entry; any other code is launched without them.
        when (queryDateOut.templateCode) {
            "T013" -> {
                intoUtils!!.setDownloadUI(
                    downProgressBar,
                    tvProgress,
                    rlProgressAll
                )
            }
            "T025" -> {
                intoUtils!!.setDownloadUI(
                    downProgressBar,
                    tvProgress,
                    rlProgressAll
                )

            }
            "T026" -> {
                intoUtils!!.setDownloadUI(
                    downProgressBar,
                    tvProgress,
                    rlProgressAll
                )

            }

            "T030" -> {
                intoUtils!!.setDownloadUI(
                    downProgressBar,
                    tvProgress,
                    rlProgressAll
                )
            }
            "T036" -> {
                intoUtils!!.setDownloadUI(
                    downProgressBar,
                    tvProgress,
                    rlProgressAll
                )
            }
        }
        intoUtils!!.IntoActivityByTemplateCode(queryDateOut, object : OnLineIntoActivity.CallBackUi {
            override fun callBackUiListener(isDown: Boolean) {
                // When isDown is true the guard is cleared and taps are accepted again; when it is
                // false further taps stay blocked.
                isClickBack = !isDown
            }

        })
    }

    override fun addLottieLoading(): Boolean {
        return true  //表示启用功能;
    }

    /**
     * The panel slides in from one full width of itself to the right, to its place, over 700 ms;
     * there is no vertical movement.
     */
    private fun ShowChlidAnimation(): TranslateAnimation? {
        showAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        showAnimation!!.duration = 700
        return showAnimation
    }

    /**
     * This reverses the slide-in, moving the panel from its place to one full width to the right
     * over 700 ms.
     */
    private fun HideChlidAnimation(): TranslateAnimation? {
        hideAnimation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        hideAnimation!!.duration = 700
        return hideAnimation
    }

    private fun setBookTheme(book: MyBook?) {
        book?.let {
            val themType = book.themType
            // The real window size is used here, not a size that leaves out the system bars.
            width = WindowUtil.getRealWindowWidth(mContext!!)
            val height = WindowUtil.getRealWindowHeight(mContext!!)

            // Read only the bitmap bounds to get the background's aspect ratio
            val options = BitmapFactory.Options()
            // With bounds-only decoding no bitmap is allocated; only outWidth and outHeight are
            // filled in.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(getResources(), R.drawable.disney_bg, options)
            val owidth = options.outWidth
            val oheight = options.outHeight
            // Scaling by the ratio keeps the image's shape at full screen height. For example, a
            // 2000x1000 image on a screen 800 px high gets a width of 1600.
            val trueRatio = owidth.toFloat() / oheight.toFloat()
            val layoutParams = ivDisneyBg.layoutParams
            layoutParams.apply {
                this.width = (height.toFloat() * trueRatio).toInt()
                this.height = height
            }
            ivDisneyBg.layoutParams = layoutParams
            ivDisneyBg.setImageResource(R.drawable.disney_bg)
            widthSvBg = layoutParams.width
        }
    }

    override fun setlayoutResID(): Int {
        return R.layout.activity_disney
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only screens that opened the projection page stop playback and unbind the casting SDK.
        if (isShowTv) {
            LelinkSourceSDK.getInstance().stopPlay()
            LelinkSourceSDK.getInstance().unBindSdk()
        }
    }
}
