/*
 * Shows one choice question. The Question arrives in the arguments under "FragmentData", and the
 * first apiChoiceQuestions entry supplies the options and the expected answers. Options get serial
 * numbers from their indices and are handed to ChooseAdapter. Each click on an option row
 * recomputes detail.subResult as 1 for a match or 0 otherwise. The audio player is tied to the
 * view lifecycle and follows the user-visible hint.
 */
package com.belvitia.lelteacher.lesson

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.adapter.online.ChooseAdapter
import com.belvitia.lelteacher.bean.lessonbean.Question
import com.belvitia.lelteacher.fragment.lessonfragment.BaseFragment
import com.belvitia.lelteacher.utils.covertLetter
import com.belvitia.lelteacher.utils.isNotNullOrBlank
import com.belvitia.lelteacher.utils.setVerticalManager
import com.belvitia.lelteacher.utils.lessonutils.FragmentChoseUtils
import kotlinx.android.synthetic.main.choose_fragment.*

/*
选择题页面
 */

class ChooseFragment : BaseFragment() {

    lateinit var qt: Question

    lateinit var adapter: ChooseAdapter
    lateinit var answerList: List<String>
    // Its initial -1 is copied into detail.subResult during setup, so an unanswered question keeps
    // -1 rather than 0 or 1.
    private var subResult = -1

    override fun setLayoutId() = R.layout.choose_fragment

    override fun getParameter(bundle: Bundle) {
        qt = bundle.getSerializable("FragmentData") as Question
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // qt is set only in getParameter, so without arguments nothing is set up.
        if (!::qt.isInitialized) return
        val apiChoiceQuestions = qt.apiChoiceQuestions
        // Any missing list stops setup before the adapter is created, leaving the page without
        // options.
        if (apiChoiceQuestions.isNullOrEmpty()) return
        if (apiChoiceQuestions[0].answerList.isNullOrEmpty()) return
        answerList = apiChoiceQuestions[0].answerList
        val questionBankDetailOutList = apiChoiceQuestions[0].questionBankDetailOutList
        if (questionBankDetailOutList.isNullOrEmpty()) return
        // For three options the labels come from indices 0, 1 and 2 through covertLetter, and
        // onClick compares answerList entries against these labels.
        questionBankDetailOutList.forEachIndexed { index, choose ->
            choose.serial_number = index.covertLetter()
        }
        detail.apply {
            questionNum = qt.questionNum
            questionTitle = qt.questionTitle
            questionType = qt.questionType
            subResult = this@ChooseFragment.subResult
            wrongAnswer = "-1"
            score = -1
        }

        // This must run before addData because it is what creates adapter.
        setRecyclerView()
        adapter.addData(questionBankDetailOutList)
        detail.rightAnswer= qt.apiChoiceQuestions[0].correctAnswer

        viewLifecycleOwner.lifecycle.addObserver(rpb_audio)

        setChoiceData()
    }

    override fun onClick(v: View, vid: Int) {
        when (vid) {
            R.id.v_parent -> {
                val position: Int = v.getTag(R.id.position) as Int
                // Clicking the position that equals adapter.selectIndex changes nothing, including
                // subResult.
                if (position == adapter.selectIndex) return
                adapter.clickTag(position)
                if (!adapter.multSelect) {//单选
                    // A single choice is correct only when the selected label equals the first
                    // expected answer.
                    detail.subResult = if (answerList[0] == adapter.selectSingle?.serial_number)
                        1
                    else 0

                } else {//多选
                    val selectList = adapter.selectList
                    // A different count is wrong at once. Otherwise each expected answer is
                    // compared with the selection at the same index, so order matters: expected
                    // [A, C] against a selection of [A, C] gives 1, and against [C, A] gives 0.
                    if (answerList.size != selectList.size) {
                        detail.subResult = 0
                        return
                    }
                    detail.subResult = 1
                    for ((index, answer) in answerList.withIndex()) {
                        if (answer != selectList[index].serial_number)
                            detail.subResult = 0
                    }

                }

            }
            else -> {
            }
        }
    }

    override fun getNewAnser(isMyAnswe: Boolean) {

    }

    private fun setChoiceData() {
        var questionTitle = qt.questionTitle
        val questionText = qt.questionText
        val audioUrl = qt.audioUrl
        val imageUrl = qt.imageUrl
        if (questionTitle.isNotNullOrBlank()) {
            questionTitle = FragmentChoseUtils.ReplaceStringes(questionTitle)
            tv_questionTitle.text = questionTitle
            tv_questionTitle.visibility = View.VISIBLE
        } else tv_questionTitle.visibility = View.GONE

        if (questionText.isNotNullOrBlank()) {
            val replace = FragmentChoseUtils.ReplaceStringes(questionText)
            tv_questionText.visibility = View.VISIBLE
            tv_questionText.text = replace
        } else tv_questionText.visibility = View.GONE

        rl_audio.visibility = if (audioUrl.isNotNullOrBlank()) View.VISIBLE else View.GONE

        if (imageUrl.isNotNullOrBlank()) {
            iv_img.visibility = View.VISIBLE
            // Appends an image-processing query parameter so the image is fetched resized to the
            // dp_92 height in pixels.
            Glide.with(mActivity)
                .load(imageUrl + "?x-oss-process=image/resize,h_" + mActivity.resources.getDimensionPixelSize(R.dimen.dp_92))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_img)
        } else iv_img.visibility = View.GONE
        ll_img.visibility =
            if (questionTitle.isNullOrBlank() && imageUrl.isNotNullOrBlank()) View.GONE else View.VISIBLE

    }



    private fun setRecyclerView() {
        recyclerView.setVerticalManager(mActivity)
        // More than one expected answer puts the adapter in multiple selection; for example, an
        // answerList of size 2 gives multSelect true.
        val multSelect = answerList.size != 1
        val bgResArray = arrayOf(
            R.drawable.bg_pic_book_choose_select,
            R.drawable.bg_pic_book_choose_unselect
        )
        val colorArray = arrayOf(Color.parseColor("#fffef8"), Color.parseColor("#ff6f0e"))
        adapter = ChooseAdapter(this, R.layout.item_choose, multSelect, bgResArray, colorArray)
        recyclerView.adapter = adapter
    }


    // When the page becomes visible it starts the question audio, and when hidden it stops and
    // resets it; it is skipped while qt is still unset.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (::qt.isInitialized) {
            if (isVisibleToUser)
                rpb_audio.playMedia(qt.audioUrl, false)
            else
                rpb_audio.stopAndReset()
        }
    }

}
