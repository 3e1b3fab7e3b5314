/*
 * Shows a fill-in-the-blank question and grades the typed answer as the user edits it.
 * getParameter takes the Question from the argument bundle. onActivityCreated then fills the title
 * and optional text, seeds detail with the question fields and an ungraded result, and attaches a
 * watcher that rewrites detail.subResult on every edit. If no question was set before
 * onActivityCreated, nothing is shown or graded.
 */
package com.belvitia.lelteacher.lesson

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.bean.lessonbean.Question
import com.belvitia.lelteacher.bean.lessonbean.WorkQuestionDetail
import com.belvitia.lelteacher.entity.FillBlankQ
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment

class FillBlanksFrgment : BaseFragment() {

    override fun setLayoutId(): Int {
        return R.layout.fragment_fill_blanks
    }

    /**
     * When the bundle holds no Question under "FragmentData", qt stays uninitialized and
     * onActivityCreated returns early.
     */
    override fun getParameter(bundle: Bundle) {
        val data = bundle.getSerializable("FragmentData") as Question?
        if (data != null) {
            qt = data
        }
    }

    override fun getNewAnser(isMyAnswe: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Grade of the current input: -1 for no input, 0 for a non-matching answer, 1 for an exact
     * match.
     */
    private var subResult = -1
    lateinit var qt: Question

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!this::qt.isInitialized) {
            return
        }

        view!!.findViewById<TextView>(R.id.tvFillBlankTitle).text = qt?.questionTitle

        // Null or blank text hides the view, so no empty block takes space.
        if (qt?.questionText.isNullOrBlank()) {
            view!!.findViewById<TextView>(R.id.tvFillBlankText).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvFillBlankText).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvFillBlankText).text = qt?.questionText
        }

        val vo = qt!!.completionVo
        detail.questionNum = qt?.questionNum
        detail.questionTitle = qt?.questionTitle
        detail.questionType = qt?.questionType
        detail.subResult = subResult
        // The watcher below never changes wrongAnswer, so it keeps this value.
        detail.wrongAnswer = "-1"

        view!!.findViewById<EditText>(R.id.etFillBlankContent)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text resets the grade to -1, as before any input.
                subResult = -1
                if (s!!.length>0){
                    subResult = 0
                    // The comparison is exact and case-sensitive, with no trimming: with
                    // correctAnswer "cat", typing "cat" gives 1, but "Cat" or "cat " gives 0.
                    if (s.toString() == vo!!.correctAnswer){
                        subResult = 1
                    }
                }
                // Written on each change, so detail holds the grade of the latest text.
                detail.subResult = subResult
            }

        })
    }
}
