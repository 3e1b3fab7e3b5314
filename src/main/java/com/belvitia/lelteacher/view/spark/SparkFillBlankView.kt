/*
 * Shows a question as one TextView in which each answer range becomes a clickable blank; tapping a
 * blank opens a one-line input dialog whose text goes to fillAnswer(). setData() stores the text,
 * ranges and right answers and resets one user answer per range. showText() rebuilds the whole
 * spanned text from these each time an answer changes. fillAnswer() calls getNewAnser(true) on
 * every fill, then result() with 1 or 0, -1 for an empty answer, or -2 when the blank has no right
 * answer.
 */
package com.belvitia.lelteacher.view.spark

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvitia.lelteacher.fragment.lessonfragment.fillblank.AnswerRange

/**
 * 星火填空题：显示题目文字，文字中的每个空（AnswerRange 标出的位置）可点击，点击后输入答案，
 * 答案填进空里（带下划线），并与该空的正确答案比较，通过 FillblananswerInter.result 回报：
 * 1 答对，0 答错；题目的空比答案多（无法判分）时回报 -2。
 * Blanks are numbered in text order; position is the blank's index.
 */
class SparkFillBlankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    interface FillblananswerInter {
        fun getNewAnser(isMyAnswe: Boolean)
        fun result(subResult: Int, position: Int)
    }

    private val textView: TextView = TextView(context)
    private var content: String = ""
    private var ranges: List<AnswerRange> = emptyList()
    /**
     * May be null or shorter than ranges; fillAnswer() reports -2 for blanks it does not cover.
     */
    private var rightAnswers: List<String?>? = null
    /**
     * Has one entry per range after setData(); null means the blank shows its original text.
     */
    private val userAnswers = ArrayList<String?>()
    private var inter: FillblananswerInter? = null

    init {
        textView.textSize = 18f
        textView.setTextColor(Color.parseColor("#333333"))
        textView.setLineSpacing(0f, 1.4f)
        // A ClickableSpan only receives taps when the text has a link movement method; the
        // transparent highlight hides the press colour on a blank.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * @param text the question text, blanks included
     * @param answerRanges where each blank sits in text (start inclusive, end exclusive)
     * @param answers the right answer of each blank, in order
     */
    fun setData(text: String?, answerRanges: List<AnswerRange>?, answers: List<String?>?) {
        content = text ?: ""
        ranges = answerRanges ?: emptyList()
        rightAnswers = answers
        userAnswers.clear()
        for (i in ranges.indices) userAnswers.add(null)
        showText()
    }

    fun setFillblananswerInter(inter: FillblananswerInter?) {
        this.inter = inter
    }

    /** The answers typed so far, one per blank (null where nothing is filled in). */
    fun getAnswerList(): List<String?> = ArrayList(userAnswers)

    private fun showText() {
        val builder = SpannableStringBuilder()
        var last = 0
        for ((index, range) in ranges.withIndex()) {
            // Ranges are clamped to run in order without overlap: each start lies between the
            // previous blank's end and the text's end, and each end between its start and the
            // text's end; e.g. on a 20-character text, ranges (5, 8) and (6, 25) become (5, 8) and
            // (8, 20).
            val start = range.start.coerceIn(last, content.length)
            val end = range.end.coerceIn(start, content.length)
            builder.append(content, last, start)
            val answer = userAnswers[index]
            // An unfilled blank keeps its original characters from the text; a filled one shows
            // the answer with a space on each side.
            val shown = if (answer.isNullOrEmpty()) content.substring(start, end) else " $answer "
            val spanStart = builder.length
            builder.append(shown)
            val spanEnd = builder.length
            // Spans use builder offsets, which differ from content offsets once an answer of
            // another length replaces an earlier blank.
            builder.setSpan(BlankSpan(index, !answer.isNullOrEmpty()), spanStart, spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (!answer.isNullOrEmpty()) {
                builder.setSpan(UnderlineSpan(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            last = end
        }
        if (last < content.length) builder.append(content, last, content.length)
        textView.text = builder
    }

    private inner class BlankSpan(val position: Int, val filled: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            showInput(position)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = if (filled) Color.parseColor("#fe6a41") else Color.parseColor("#2fa8e1")
            // The link underline is turned off, so only filled blanks, which get a separate
            // UnderlineSpan, are underlined.
            ds.isUnderlineText = false
        }
    }

    private fun showInput(position: Int) {
        val editText = EditText(context)
        editText.setSingleLine()
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Starts with the blank's current answer, with the cursor at its end.
        editText.setText(userAnswers.getOrNull(position) ?: "")
        editText.setSelection(editText.text.length)
        // The title is the blank's number counting from 1.
        AlertDialog.Builder(context)
                .setTitle("${position + 1}")
                .setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // The typed text is trimmed here, so an entry of only spaces arrives empty and
                    // clears the blank.
                    fillAnswer(position, editText.text.toString().trim())
                }
                .show()
    }

    /** Puts answer into blank position and reports whether it is right. */
    fun fillAnswer(position: Int, answer: String) {
        // Positions outside the blanks set by setData() are ignored without any callback.
        if (position < 0 || position >= userAnswers.size) return
        userAnswers[position] = if (answer.isEmpty()) null else answer
        showText()
        inter?.getNewAnser(true)
        val answers = rightAnswers
        // The missing-answer check comes first, so an empty answer to a blank with no right answer
        // reports -2, not -1.
        if (answers == null || position >= answers.size || answers[position] == null) {
            inter?.result(-2, position)
            return
        }
        if (answer.isEmpty()) {
            inter?.result(-1, position)
            return
        }
        // Compares the answer with the trimmed right answer, exactly and case-sensitively: a right
        // answer of " Apple " matches "Apple" but not "apple". The answer itself is trimmed only
        // when it comes from the dialog.
        inter?.result(if (answer == answers[position]!!.trim()) 1 else 0, position)
    }
}
