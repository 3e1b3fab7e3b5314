/*
 * Draws a circular audio progress indicator and drives it from an AudioPlayCommon player. A click
 * replays the player's most recent URL. Once the player reports it is prepared, a main-thread
 * handler polls the playback position every 100 ms and writes it into progress, whose setter
 * schedules a redraw. onDraw paints an outer ring, an inner disc, a progress arc or pie, and
 * optionally a centred percentage. Player callbacks, stopAndReset and the lifecycle hooks zero
 * progress or cancel polling.
 */
package com.belvitia.lelteacher.view.mprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.utils.AudioPlayCommon
import com.belvitia.lelteacher.utils.AudioPlayInterface

class NewRoundProgressBar : View,LifecycleObserver {
    val paint = Paint()
    /**
     * Negative values throw. A value above max is stored without a redraw, so the view keeps its
     * last drawn state. Values in 0..max are stored and postInvalidate redraws from any thread.
     */
    var progress=50
        @Synchronized
        get() {
            return field
        }
        @Synchronized
        set(value) {
            if (value < 0) {
                throw IllegalArgumentException("progress must more than 0")
            }
            if (value > this.max) {
                field = value
            }
            if (value <= this.max) {
                field=value
                postInvalidate()
            }
        }
    /**
     * Divisor for both the arc sweep and the percentage; the setter rejects negatives but accepts
     * zero.
     */
    var max:Int=0
    @Synchronized
    get() {
        return field
    }
    @Synchronized
    set(value) {
        if (value < 0){
            throw IllegalArgumentException("max must more than 0")
        }
        field=value
    }
    var roundColor =0
    var roundProgressColor=0
    var textColor=0
    var textSize:Float=0f
    var roundWidth:Float=0f
    /**
     * Set only from attributes in the constructor, so it cannot change afterwards.
     */
    private val innerRoundColor:Int
    var style:Int=0
    var isDisplayText:Boolean=false
    val playCommon=AudioPlayCommon(context)
    companion object {
        // STROKE shares the value 0 with PROGRESS_CIRCLE, so style 0 always takes the ring branch
        // in onDraw, and only 1 draws a filled pie.
        private const val PROGRESS_CIRCLE = 0//圆环
        private const val STROKE = 0//空心
        private const val FILL = 1//实心
    }

    constructor(context: Context):this(context,null)

    constructor(context: Context,attrSet:AttributeSet?):this(context,attrSet,0)

    constructor(context: Context,attrSet:AttributeSet?,defStyleAttr:Int):super(context,attrSet,defStyleAttr){
        val typeArray=context.obtainStyledAttributes(attrSet,R.styleable.NewRoundProgressBar)
        roundColor=typeArray.getColor(R.styleable.NewRoundProgressBar_nrpb_roundColor,Color.GREEN)
        roundProgressColor=typeArray.getColor(R.styleable.NewRoundProgressBar_nrpb_roundProgressColor,Color.RED)
        innerRoundColor=typeArray.getColor(R.styleable.NewRoundProgressBar_nrpb_innerRoundColor,Color.GRAY)
        roundWidth=typeArray.getDimension(R.styleable.NewRoundProgressBar_nrpb_roundWidth, 5f)
        textColor=typeArray.getColor(R.styleable.NewRoundProgressBar_nrpb_textColor,Color.RED)
        textSize=typeArray.getDimension(R.styleable.NewRoundProgressBar_nrpb_textSize,15f)
        // max is read before progress, so the progress setter compares against the attribute value
        // rather than the initial 0.
        max=typeArray.getInteger(R.styleable.NewRoundProgressBar_nrpb_max,100)
        progress=typeArray.getInteger(R.styleable.NewRoundProgressBar_nrpb_progress,0)
        style=typeArray.getInt(R.styleable.NewRoundProgressBar_nrpb_style,0)
        isDisplayText=typeArray.getBoolean(R.styleable.NewRoundProgressBar_nrpb_isDisplayText,false)
        typeArray.recycle()
        // On prepared, a tick still queued from earlier playback is cancelled and progress zeroed
        // before a single fresh tick starts, so only one polling chain runs.
        playCommon.setOnAudioPlayInterface(object :AudioPlayInterface{
            override fun setPlayOnCompletion() {
                mHandler.removeMessages(0)
                progress = 0
            }

            override fun setPlayOnPrepared() {
                if (mHandler.hasMessages(0)) {
                    progress = 0
                    mHandler.removeMessages(0)
                }
                mHandler.sendEmptyMessage(0)
            }
        })
        setOnClickListener { playMedia() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centre=width/2//获取圆心的x坐标
        val centreY=height/2//获取圆心的y坐标
        // The radius uses the width only and is inset by half the stroke so the ring stays inside
        // the view: width 100 and roundWidth 10 give centre 50 and radius 45, so the stroke spans
        // 40 to 50.
        val radius=(centre-roundWidth/2).toInt()//圆环的半径
        paint.color=roundColor//设置圆环的颜色
        paint.style=Paint.Style.STROKE//设置空心
        paint.strokeWidth=roundWidth//设置圆环的宽度
        paint.isAntiAlias=true//消除锯齿
        canvas.drawCircle(centre.toFloat(),centreY.toFloat(),radius.toFloat(),paint)//画出圆环

        //画圆形背景
        paint.color=innerRoundColor
        paint.style=Paint.Style.FILL
        paint.isAntiAlias=true
        // The disc ends at the ring's inner edge, radius 40 in the example above.
        canvas.drawCircle(centre.toFloat(),centreY.toFloat(),radius-roundWidth/2,paint)

        //画圆弧，画圆圈进度条
        paint.strokeWidth=roundWidth//设置圆环的宽度
        paint.color=roundProgressColor//设置进度的颜色
        oval.left=(centre-radius).toFloat()//左边界x
        oval.top=(centreY-radius).toFloat()//上边界y
        oval.right=(centre+radius).toFloat()//右边界x
        oval.bottom=(centreY+radius).toFloat()//下边界y
        // The sweep starts at 12 o'clock and uses integer math: progress 25 of max 100 gives
        // 25*360/100 = 90 degrees, a quarter turn clockwise.
        when(style){
            PROGRESS_CIRCLE ->{
                paint.style=Paint.Style.STROKE
                canvas.drawArc(
                    oval,
                    -90f,
                    (this.progress * 360 / this.max).toFloat(),
                    false,
                    paint
                )//画出圆弧表示进度,-90表示起点
            }
            FILL ->{
                paint.style=Paint.Style.FILL
                // With zero progress no pie is drawn at all.
                if (progress!=0){
                    canvas.drawArc(
                        oval,
                        -90f,
                        (this.progress * 360 / this.max).toFloat(),
                        true,
                        paint
                    )//画出圆弧表示进度,-90表示起点
                }
            }
        }
        // Float division happens before truncation: progress 33 of max 200 gives 16.5, shown as
        // 16%. The text is drawn only for style 0.
        val percent=((progress/max.toFloat())*100).toInt()
        if (isDisplayText&&style==0){
            if (percent>=0){
                paint.strokeWidth=0f
                paint.color=textColor
                paint.textSize=textSize
                paint.typeface=Typeface.DEFAULT_BOLD
                val percentWidth=paint.measureText("$percent%")
                paint.style=Paint.Style.FILL
                // x centres the measured text width, and y adds half the text size to the centre
                // to roughly centre the baseline.
                canvas.drawText(
                    "$percent%",
                    centre-percentWidth/2,
                    centreY+textSize/2,
                    paint
                )
            }
        }
    }
    /**
     * A single rectangle reused for the arc bounds and refilled on each onDraw.
     */
    val oval=RectF()

    /**
     * 每隔100毫秒进行一次更新进度条
     */
    private val mHandler=object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // Returning without rescheduling ends the polling chain once the player is not
                    // playing.
                    if (!playCommon.isMediaPlaying()) {
                        return
                    }
                    // Scaled to 0..max: 3000 of 12000 gives a quarter of max, which fills a
                    // quarter of the ring.
                    val current = (playCommon.getMediaCurrentTime() * max
                            / playCommon.getMediaDurationTime())
                    progress=current
                    // Each tick queues the next, so one message 0 stays pending while playback
                    // runs.
                    sendEmptyMessageDelayed(0, 100L)
                }
            }
        }
    }

    /**
     * 播放音频方法
     *@param audioUrl 音频路径
     *@param isLocation 是否是本地资源路径
     */
    fun playMedia(audioUrl:String=playCommon.recentPlayUrl, isLocation:Boolean=false) {
        // An empty URL does nothing.
        if (audioUrl.length > 0) {
            playCommon.PlayMedia(audioUrl, isLocation)
        }
    }

    /**
     * 销毁控件操作
     */
    fun release() {
        playCommon.DestroyUtils()
        // Drops any queued tick so the handler stops polling the destroyed player.
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0)
        }
    }

    /**
     * 停止播放，使控件复位
     */
    fun stopAndReset() {
        playCommon.setMediaPlayStopAnyWay()
        playCommon.setMediaPlayRest()
        // Zeroing progress after stopping the player leaves the ring empty.
        progress=0
    }

    /**
     * Runs only after this view is added as an observer of a Lifecycle; pausing stops playback and
     * empties the ring.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        stopAndReset()
    }

    /**
     * Destroying the lifecycle releases the player and stops polling.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        release()
    }
}
