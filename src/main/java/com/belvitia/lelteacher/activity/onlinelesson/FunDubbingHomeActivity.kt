/*
 * Shows the dubbing templates passed in the intent, plays the selected template's video and opens
 * the dubbing screen for the chosen one. setActivity reads the QueryTemplateOut extra. Only when
 * its list is non-empty does it set the title, build the player, fill the adapter and select item
 * 0. The adapter holds the selection that clickItem, the completion listener and the start button
 * all read. When a video finishes, the next item is selected and its video starts.
 */
package com.belvitia.lelteacher.activity.onlinelesson

import android.Manifest
import android.content.Intent
import android.view.View
import com.dueeeke.videocontroller.component.ErrorView
import com.dueeeke.videocontroller.component.PrepareView
import com.dueeeke.videoplayer.player.VideoView
import com.belvitia.lelteacher.R
import com.belvitia.lelteacher.activity.spark.BasisActivity
import com.belvitia.lelteacher.adapter.online.FunDubbingHomeAdapter
import com.belvitia.lelteacher.bean.student.QueryTemplateOut
import com.belvitia.lelteacher.bean.student.TemplateOutList
import com.belvitia.lelteacher.utils.getPermission
import com.belvitia.lelteacher.utils.setVerticalManager
import com.belvitia.lelteacher.utils.student.VodControlView
import com.belvitia.lelteacher.utils.toast
import com.belvitia.lelteacher.utils.video_view.ShandardVideoContralls
import com.belvitia.lelteacher.view.lifecycle.LifeExoVideoView
import kotlinx.android.synthetic.main.activity_fun_dubbing_home.*
import kotlinx.coroutines.launch

/*
 * 有趣配音首页
 */
class FunDubbingHomeActivity : BasisActivity() {

    /**
     * Set only when the intent carries a non-empty list; passed on to FunDubbingActivity together
     * with the chosen item.
     */
    lateinit var queryTemplateOut: QueryTemplateOut
    /**
     * Left uninitialized when the extra is missing or empty, which is why the start button checks
     * isInitialized before using it.
     */
    lateinit var adapter: FunDubbingHomeAdapter

    override fun setlayoutResID(): Int {
        return R.layout.activity_fun_dubbing_home
    }

    override fun setActivity() {
        v_finish.setOnClickListener(this)
        to_my_dubbing.setOnClickListener(this)
        tv_start_dubbing.setOnClickListener(this)

        (intent.getSerializableExtra("moduleCode") as QueryTemplateOut?)?.let {
            // A null or empty list shows the error toast and returns before any view setup, so the
            // player and adapter stay unset.
            if (it.list.isNullOrEmpty()) {
                toast(getString(R.string.msg_data_error))
                return
            }
            queryTemplateOut = it
            // Falls back to the default title when the template has none.
            tv_page_title.text = queryTemplateOut.queryTempTitle ?: getString(R.string.story_dubbing_title)
            setVideoPlayer()
            setRecyclerView()
            // Must come after the two setup calls, because clickItem uses both the adapter and the
            // configured video_view.
            clickItem(0)

            // The result of the permission request is not checked here.
            launch {
                getPermission(this@FunDubbingHomeActivity, arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        } ?: toast(getString(R.string.msg_data_error))
    }

    private fun setVideoPlayer() {
        val controller = ShandardVideoContralls(this)
        controller.addControlComponent(PrepareView(this))
        controller.addControlComponent(ErrorView(this))
        controller.addControlComponent(VodControlView(this).apply {
            setLrcBtnShowAndHide(false)
        })
        controller.setCanChangePosition(true)
        video_view.setVideoController(controller)

        video_view.setOnStateChangeListener(object : VideoView.OnStateChangeListener{
            override fun onPlayStateChanged(playState: Int) {
                // Auto-advance wraps around: with 3 items and selectIndex 2, (2 + 1) % 3 = 0
                // selects the first template again.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED){
                    clickItem((adapter.selectIndex +1) % adapter.data.size)
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {
            }
        })

        // Registering video_view as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(video_view)
    }

    private fun setRecyclerView() {
        recyclerView.setVerticalManager(mActivity)
        adapter = FunDubbingHomeAdapter(this, R.layout.item_fun_dubbing_home)
        recyclerView.adapter = adapter
        adapter.addData(queryTemplateOut.list)
    }

    override fun onClick(v: View, vid: Int) {
        when (vid) {
            R.id.v_finish -> onBackPressed()
            R.id.to_my_dubbing -> startActivity(Intent(mContext, FunDubbingMyActivity::class.java))
            R.id.tv_start_dubbing -> {
                // Does nothing when no template list was loaded or no item is selected.
                if (::adapter.isInitialized) adapter.selectSingle?.let {
                    val intent = Intent(mContext, FunDubbingActivity::class.java)
                    intent.putExtra("pojo", it)
                    intent.putExtra("moduleCode", queryTemplateOut)
                    startActivity(intent)
                }
            }
            R.id.v_parent -> {
                // Reads the position tag stored on the tapped item view; tapping the current item
                // is ignored so its video does not restart.
                val index = v.getTag(R.id.position) as Int
                if (index != adapter.selectIndex)
                    clickItem(index)
            }
        }
    }

    /**
     * Marks the item in the adapter, scrolls to it and plays its videoUrl; index must be within
     * adapter.data.
     */
    private fun clickItem(index: Int){
        adapter.clickTag(index)
        recyclerView.smoothScrollToPosition(index)
        video_view.playVideo((adapter.data[index] as TemplateOutList).videoUrl)
    }

}
