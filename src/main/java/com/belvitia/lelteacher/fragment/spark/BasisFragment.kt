/*
 * Abstract base fragment that stores the host as an AppCompatActivity during attach, passes
 * non-null arguments to getParameter in onCreate, inflates the layout id returned by setLayoutId,
 * and routes every click to a two-argument handler that also receives the view's id. The order is
 * fixed by the fragment lifecycle: attach comes before onCreate, and onCreate comes before
 * onCreateView.
 */
package com.belvitia.lelteacher.fragment.spark

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belvitia.lelteacher.mains.MyApplication

abstract class BasisFragment : Fragment(), View.OnClickListener {

    lateinit var mContext: Context
    lateinit var mActivity: AppCompatActivity
    /**
     * Resolved on first access from mActivity, so reading it before onAttach throws because
     * mActivity is still uninitialized.
     */
    val mApplication by lazy { mActivity.application as MyApplication }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { getParameter(it) }
    }

    //    读取传入的 arguments，仅在其不为空时调用
    abstract fun getParameter(bundle: Bundle)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false)
    }

    abstract fun setLayoutId(): Int

    override fun onClick(v: View) {
        onClick(v, v.id)
    }


    abstract fun onClick(v: View, vid:Int)

}
