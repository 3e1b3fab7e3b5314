/*
 * Shows one fill-in-the-blank question and keeps a per-blank result record for it. onCreate reads
 * the Question from the "FragmentData" argument, and onActivityCreated then calls initView, which
 * needs both that question and the view inflated in onCreateView. initView loads the optional
 * image, finds the blanks, and passes the text, blank ranges and expected answers to
 * SparkFillBlankView. It registers this fragment as that view's callback and fills the inherited
 * detail record with -1 scores. The view then reports each blank through result(), which
 * overwrites that blank's slot.
 */
package com.belvitia.lelteacher.activity.spark.lesson

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.bean.lessonbean.Question
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail
import com.belvitia.lelteacher.entity.FillBlankQ
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.LogUtil
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils
import com.belvitia.lelteacher.view.spark.SparkFillBlankView

import java.util.regex.Matcher
import java.util.regex.Pattern

class QT2201Fragment : BaseFragment(), SparkFillBlankView.FillblananswerInter  {
    private var url = ""
    private var qt: Question?=null
    private var context: Activity? = null
    /**
     * Expected answers taken from the question's completionVo. It stays null when completionVo is
     * absent, and its size sets how many result slots detail gets.
     */
    private var list: List<String?>? = null
    /**
     * The value -1 seeds every score field and every listResult slot before any blank is answered.
     * result() takes a parameter of the same name that hides this field.
     */
    private val subResult = -1
    /**
     * True from a visible hint until the next hidden one, so the end log fires only after a start
     * was logged.
     */
    private var hasStarted = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.e("TAG----", "setUserVisibleHint $isVisibleToUser")
        if (isVisibleToUser) {
            hasStarted = true
            LogUtil.e("TAG----", "开始界面")
            if (qt == null) return
        } else {
            if (hasStarted) {
                hasStarted = false
                LogUtil.e("TAG----", "结束界面")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            qt  = arguments?.getSerializable("FragmentData") as Question?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.qt2201_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context = activity
        setListener()
        initView()
    }

    private fun setListener() {
    }

    private fun initView() {
        if (qt != null) {
            detail = WorkQuestionDetail()
            val questionText = qt!!.questionText
            url = qt!!.imageUrl

            // An empty or null imageUrl hides the image view rather than leaving an empty slot.
            if (!TextUtils.isEmpty(qt!!.imageUrl)) {
                view!!.findViewById<ImageView>(R.id.ivQTFillBlankImageShow).visibility =
                    View.VISIBLE
                Glide.with(context!!.applicationContext)
                    .load(qt!!.imageUrl)
                    .fitCenter()
                    .into(view!!.findViewById<ImageView>(R.id.ivQTFillBlankImageShow))
            } else {
                view!!.findViewById<ImageView>(R.id.ivQTFillBlankImageShow).visibility =
                    View.GONE
            }
            var completionVo: FillBlankQ? = null
            completionVo = qt!!.completionVo
            if (completionVo != null) {
                list = completionVo.answerList
            }
            val s = FragmentChoseUtils.ReplaceStringsSpark(questionText)
            // This local list of blank ranges hides the answer-list field, which is why that field
            // is written as this.list below.
            val list = ArrayList<AnswerRange>()
            // each blank is a run of 10 underscores
            val p: Pattern = Pattern.compile("__________")
            val m: Matcher = p.matcher(s)
            // find() scans s left to right without overlap. If s is "I __________ a __________."
            // the ranges are 2..12 and 15..25, and a run of 20 underscores gives two adjacent
            // ranges.
            while (m.find()) {
                val range = AnswerRange()
                range.start = m.start()
                range.end = m.start() + 10
                list.add(range)
            }
            view!!.findViewById<SparkFillBlankView>(R.id.fbv_content).setData(s, list, this.list)
            view!!.findViewById<SparkFillBlankView>(R.id.fbv_content).setFillblananswerInter(this)
            detail!!.questionNum = qt!!.questionNum
            detail!!.questionTitle = qt!!.questionTitle
            detail!!.questionType = qt!!.questionType
            detail!!.subResult = subResult
            detail!!.listResult = ArrayList()
            // Each expected answer gets one -1 slot. Because ArrayList.set rejects other indices,
            // the position later passed to result() must stay below answerList's size.
            if (this.list != null) {
                for (string: String? in this.list!!) {
                    detail!!.listResult.add(subResult)
                }
            }
            detail!!.wrongAnswer = subResult.toString()
            detail!!.score = subResult
            if (completionVo != null) {
                detail!!.rightAnswerList = completionVo.answerList
            }
        }
    }

    override fun getNewAnser(isMyAnswe: Boolean) {
    }

    /**
     * A subResult of -2 only shows an error toast and leaves the stored slot unchanged. Any other
     * value is stored at position.
     */
    override fun result(subResult: Int, position: Int) {
        if (subResult == -2) {
            if (context != null) {
                //填空题错误
                context!!.toast(context!!.getString(R.string.msg_error_question))
            }
        } else {
            detail!!.listResult.set(position, subResult)
        }
    }
}
