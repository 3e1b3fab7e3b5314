/*
 * Stand-in for the retired kotlin-android-extensions plugin (kotlinx.android.synthetic):
 * the views of layout activity_spark_vocabulary that the importing code reads, looked up by id on each access.
 */
package kotlinx.android.synthetic.main.activity_spark_vocabulary

import android.app.Activity
import com.belvitia.lelteacher.R
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvitia.lelteacher.utils.view.RatingBar
import com.belvitia.lelteacher.utils.view.VoiceLineView
import com.belvitia.lelteacher.utils.view.XCRoundProgressBar

/**
 * Reading a view the current layout lacks throws NullPointerException here, where the plugin
 * yields null; the plugin also offered these on Fragment and View receivers, which this does not.
 */
val Activity.rv_vocabulary: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_vocabulary)!!
val Activity.conProgress: XCRoundProgressBar get() = findViewById<XCRoundProgressBar>(R.id.conProgress)!!
val Activity.tvScore: TextView get() = findViewById<TextView>(R.id.tvScore)!!
val Activity.xcpRWcompProgress: XCRoundProgressBar get() = findViewById<XCRoundProgressBar>(R.id.xcpRWcompProgress)!!
val Activity.xcpRWfluentProgress: XCRoundProgressBar get() = findViewById<XCRoundProgressBar>(R.id.xcpRWfluentProgress)!!
val Activity.xcpRWpreciseProgress: XCRoundProgressBar get() = findViewById<XCRoundProgressBar>(R.id.xcpRWpreciseProgress)!!
val Activity.rbStarResult: RatingBar get() = findViewById<RatingBar>(R.id.rbStarResult)!!
val Activity.ivExtOrTry: ImageView get() = findViewById<ImageView>(R.id.ivExtOrTry)!!
val Activity.rlResult: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlResult)!!
val Activity.rlRecording: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlRecording)!!
val Activity.tvRecordingText: TextView get() = findViewById<TextView>(R.id.tvRecordingText)!!
val Activity.line1: VoiceLineView get() = findViewById<VoiceLineView>(R.id.line1)!!
val Activity.line2: VoiceLineView get() = findViewById<VoiceLineView>(R.id.line2)!!
