/*
 * Collects extension and helper functions used across the app: toasts, StringBuilder chaining,
 * fragment UI-thread dispatch, text width, RecyclerView layout setup, margins, image requests,
 * dimension and date conversion, letter indexing and a permission prompt. Each RecyclerView helper
 * installs a new layout manager and then applies the same fixed-size, nested-scrolling and
 * animator settings. setLinearLayoutManager does this inline; the grid, staggered and flow helpers
 * go through setRecyclerView. The permission prompt depends on the private checkPermission. The
 * only other shared state is the two fixed letter arrays.
 */
package com.belvitia.lelteacher.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.mains.MyApplication
import com.belvitia.lelteacher.request.OnPermissionListener
import com.belvitia.lelteacher.utils.online.FlowLayoutManager
import com.belvitia.lelteacher.utils.view.image.GlideCircleTransform
import com.belvitia.lelteacher.view.CommomDialogText

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 这里一些关于素的的扩展方法
 */

/**
 * Toast 0-SHORT 1-LONG
 */
fun Context.toast(message: String, length: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, length).show()

/**
 * Toast 长吐司
 */
fun Context.toastL(message: String, length: Int = Toast.LENGTH_LONG) =
    Toast.makeText(this, message, length).show()

//===========================拼接字符串扩展===============================

/**
 * @see appendAll("a", "b", "c")
 * appendAll("a").append("b").append("c")
 */
fun StringBuilder.appendAll(vararg strs: String): StringBuilder {
    // Appends in argument order and returns the same builder, so calls can chain. With no
    // arguments the builder comes back unchanged.
    strs.forEach { append(it) }
    return this
}

/**
 * 重载+操作符 快速append
 * append("a") + "b"
 */
operator fun StringBuilder.plus(str: String?): StringBuilder = this.append(str)

//===========确保该方法在界面主线程中运行==============

/**
 * 确保该kotlinM扩展方法在界面主线程中运行
 */
fun Fragment.runOnUiThread(action: Runnable) {
    // If the fragment is not attached, activity is null and the action is dropped without running
    // or raising an error.
    activity?.runOnUiThread(action)
}

//============================TextView文字================================

/**
 * 获取一段文字的宽度，不传默认获取TextView的text
 */
fun TextView.measureText(text: String = this.text.toString()) =
    this.paint.measureText((text))

//====================================RecyclerView===========================

/**
 * 设置linearLayoutManager布局管理器
 * @param animator 默认 true 使用无抖动的动画，false^不使用动画
 * @param orientation 布局方向
 * @param isNestedScrollingEnabled 默认 true 解决RecyclerView中item焦点拦截
 * @param hasFixedSize true 我们首先假定Adapter的内容改变不会影响RecyclerView自身的尺寸
 */
fun RecyclerView.setLinearLayoutManager(
    context: Context, @RecyclerView.Orientation orientation: Int,
    animator: Boolean = true,
    hasFixedSize : Boolean = true,
    isNestedScrollingEnabled : Boolean = true
): LinearLayoutManager {
    // A fresh manager is built on every call and replaces any manager already set. Its orientation
    // is applied before it is attached.
    val linearLayoutManager = LinearLayoutManager(context)
    linearLayoutManager.orientation = orientation
    layoutManager = linearLayoutManager
    this.setHasFixedSize(hasFixedSize)// true 我们首先假定Adapter的内容改变不会影响RecyclerView自身的尺寸
    this.isNestedScrollingEnabled = isNestedScrollingEnabled//解决RecyclerView中嵌套ScrollView等子view滑动拦截导致不能上下滑动问题
    // With animator false the item animator is removed, so adds, removals and changes show no
    // animation. With true, change animations are turned on explicitly.
    if (animator){
        val defaultItemAnimator = DefaultItemAnimator()
        defaultItemAnimator.supportsChangeAnimations = true
        itemAnimator = defaultItemAnimator
    }else{
        itemAnimator = null
    }
    return linearLayoutManager
}

/**
 * 垂直排列
 */
fun RecyclerView.setVerticalManager(
    context: Context,
    animator: Boolean = true,
    hasFixedSize : Boolean = true,
    isNestedScrollingEnabled : Boolean = true
): LinearLayoutManager {
    // Same as setLinearLayoutManager with the orientation fixed to VERTICAL; the horizontal helper
    // below differs only in passing HORIZONTAL.
    return this.setLinearLayoutManager(context,RecyclerView.VERTICAL,animator,hasFixedSize, isNestedScrollingEnabled)
}

/**
 * 横向排列
 */
fun RecyclerView.setHorizontalManager(
    context: Context,
    animator: Boolean = true,
    hasFixedSize : Boolean = true,
    isNestedScrollingEnabled : Boolean = true
): LinearLayoutManager {
    return this.setLinearLayoutManager(context,RecyclerView.HORIZONTAL,animator,hasFixedSize, isNestedScrollingEnabled)
}

/**
 * 网格布局 spanCount横向多少item数
 */
fun RecyclerView.setGridManager(
    context: Context,
    spanCount: Int,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    animator: Boolean = true,
    hasFixedSize : Boolean = true,
    isNestedScrollingEnabled : Boolean = true
): GridLayoutManager {
    // spanCount is the number of columns when vertical and of rows when horizontal.
    // GridLayoutManager rejects values below 1 with an IllegalArgumentException.
    val linearGridManager = GridLayoutManager(context, spanCount)
    linearGridManager.orientation = orientation
    layoutManager = linearGridManager
    this.setRecyclerView(hasFixedSize, isNestedScrollingEnabled, animator)
    return linearGridManager
}

/**
 * Unlike the grid helper this needs no Context. Both spanCount and orientation go to the
 * constructor, and the shared settings are applied after the manager is attached.
 */
fun RecyclerView.setStaggeredGrid(
    spanCount: Int,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    animator: Boolean = true,
    hasFixedSize : Boolean = true,
    isNestedScrollingEnabled : Boolean = true
): StaggeredGridLayoutManager {
    // 瀑布流布局
    val flatLayoutManage = StaggeredGridLayoutManager(spanCount, orientation)
    layoutManager = flatLayoutManage
    this.setRecyclerView(hasFixedSize, isNestedScrollingEnabled, animator)
    return flatLayoutManage
}

/**
 * Installs a default-constructed FlowLayoutManager; no span count or orientation is passed to it.
 */
fun RecyclerView.setFlowManager(
    animator: Boolean = true,
    hasFixedSize : Boolean = true,
    isNestedScrollingEnabled : Boolean = true
): FlowLayoutManager {
    // 流式布局
    val flatLayoutManage = FlowLayoutManager()
    layoutManager = flatLayoutManage
    this.setRecyclerView(hasFixedSize, isNestedScrollingEnabled, animator)
    return flatLayoutManage
}

/**
 * Shared tail of the grid, staggered and flow helpers. setLinearLayoutManager repeats these steps
 * inline, so a change here does not reach the linear, vertical or horizontal helpers.
 */
private fun RecyclerView.setRecyclerView(
    hasFixedSize: Boolean,
    isNestedScrollingEnabled: Boolean,
    animator: Boolean
) {
    this.setHasFixedSize(hasFixedSize)
    this.isNestedScrollingEnabled = isNestedScrollingEnabled
    if (animator) {
        val defaultItemAnimator = DefaultItemAnimator()
        // Inside this branch animator is always true, so change animations are enabled just as in
        // setLinearLayoutManager.
        defaultItemAnimator.supportsChangeAnimations = animator
        itemAnimator = defaultItemAnimator
    } else {
        itemAnimator = null
    }
}

//==================================View操作==========================================

/**
 * 设置View的边距
 */
fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // Only MarginLayoutParams hold margins. When the params are of another type or still null, the
    // call does nothing. Sides not passed default to 0, so they are reset rather than kept.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        // The params object is edited in place, so requestLayout is needed for the new margins to
        // take effect.
        requestLayout()
    }
}

//==========================Glide操作==========================================

/**
 * 对图片做圆形裁剪
 */
fun DrawableRequestBuilder<String>.roundAsCircle(context: Context): DrawableRequestBuilder<String> {
    // Returns the builder from transform, so it can be chained with cache and further options.
    return transform(GlideCircleTransform(context))
}

/**
 * 使用缓存策略
 */
inline fun DrawableRequestBuilder<String>.cache(cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL): DrawableRequestBuilder<String> {
    return diskCacheStrategy(cacheStrategy)
}

/**
 * 通过本地img控件大小来裁剪加载
 * w h 加载
 */
fun RequestManager.loadFit(url: String, v: View, vararg append: String): DrawableTypeRequest<String> {
    // Width and height are read at call time. Before the view has been laid out both are 0, and
    // the overload below then leaves out the w_ and h_ parameters.
    return loadFit(url, v.width, v.height, *append)
}

/**
 * 通过本地img控件大小来裁剪加载
 */
fun RequestManager.loadFit(url: String?, width: Int, height: Int = width, vararg append: String): DrawableTypeRequest<String> {
    val param = StringBuilder()
    // Every parameter carries a leading comma, so the first one follows resize directly. Sizes of
    // 0 or below are skipped.
    if (width > 0) {
        param.append(",w_$width")
    }
    if (height > 0) {
        param.append(",h_$height")
    }
    append.forEach {
        param.append(",$it")
    }
    // Example: url "a.jpg", width 100, height defaulting to 100 and append "m_fill" give
    // "a.jpg?x-oss-process=image/resize,w_100,h_100,m_fill". With no positive size and nothing
    // appended, the result ends in image/resize.
    val u = "$url?x-oss-process=image/resize$param"
    return load(u)
}

/**
 * dimen到PX
 */
fun Context.px(id: Int) = resources.getDimensionPixelSize(id)


//==========================================String操作============================================

/**
 * long 类型 转时间类型
 */
@JvmOverloads
inline fun Long.toDateString(format : String = "yyyy-MM-dd"): String {
    // The Long is taken as milliseconds since the epoch and formatted in the default locale and
    // time zone, with a new formatter built on each call. Example: 0L gives "1970-01-01" in UTC
    // but "1969-12-31" in zones west of UTC.
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

/**
 * inLineString CharSequence 是否不为null且不为空白
 */
inline fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()


/**
 * inLineString CharSequence 是否不为null且不为空
 */
inline fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * int 转英文字母
 * @param index  0-25
 * @param big 是否要转大写或小写 默认转大写
 */
fun Int.covertLetter(big: Boolean = true) = if (this < 0 || 25 < this) "" else if (big) letterArray[this] else smallLetterArray[this]

// A~Z
private val letterArray = arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
/**
 * Both arrays must keep 26 entries in alphabet order, because covertLetter checks the fixed range
 * 0 to 25 and indexes them directly. Example: 2 gives "C", or "c" with big false, and 26 or -1
 * gives an empty string.
 */
private val smallLetterArray = arrayOf("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z")

//==========================================权限=======================================================

/**
 * 判断是权限，显示权限弹框
 * @receiver activity
 * @param permissionList 权限列表
 * @param content 弹框提示文字
 * @param callback 回调
 */
fun Activity.isShowDialog(permissionList: Array<String>, content: String, callback: OnPermissionListener? = null) {
    // The dialog appears only when at least one permission is missing. When all are held, the
    // callback gets false at once and no dialog is shown.
    if (!checkPermission(permissionList)) {
        CommomDialogText(
            this,
            R.style.dialog,
            true,
            content,
            object : CommomDialogText.OnCloseListener {
                override fun onClick(dialog: Dialog, confirm: Boolean) {
                    // Confirming reports true, meaning the caller should go on to request the
                    // permissions. Closing without confirming calls nothing, and the dialog is
                    // dismissed in both cases.
                    if (confirm) {
                        callback?.onPermissionApply(true)
                    }
                    dialog.dismiss()
                }
            }
        ).apply {
            setPositiveButton(getString(R.string.ok))
            show()
        }

    } else {
        callback?.onPermissionApply(false)
    }
}


/**
 * 判断权限集合
 * permissions 权限数组
 * return true-已经获取权限 false-权限被拒绝
 */
private fun checkPermission(permissionList: Array<String>): Boolean {
    for (permission in permissionList) {
        // Below Android M the check is skipped, so the result is true there. Otherwise the first
        // missing permission returns false. Grants are read through the application instance, not
        // the calling activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MyApplication.instance.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    // An empty list also reaches this line, so it counts as fully granted.
    return true
}
