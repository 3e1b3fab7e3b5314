/*
 * Holds one sentence of a story track: its Chinese and English text, its time span in seconds, the
 * learner's recording with its scores, and UI flags for choosing, playing and selecting. Every
 * field is mutable and has a default, so an instance can be built empty and filled in step by
 * step.
 */
package com.belvitia.lelteacher.bean.student

import android.text.SpannableString
import com.belvitia.lelteacher.entity.spark.SelectInterface
import java.io.Serializable

/**
 * The score starts at -1, which sets it apart from a real score of 0. The selected property
 * overrides the one in SelectInterface, so code written against that interface can read and set
 * this item's selection.
 */
data class StoryChildList(var cnName: String? = null,  // 中文
                          var enName: String? = null,  // 英文
                          var endSecond: Int = 0,  //结束秒数
                          var startSecond: Int = 0,  //开始秒数
                          var score: Int = -1,  //得分
                          var isChoiced: Boolean = false,// 是否加入跟读
                          var isPlayVoice: Boolean = false,// 是否正在播放录音
                          var voiceTime: Int = 0,// 录音时长
                          var indexSecond: Int = 0,// 位置
                          var spannableString: SpannableString? = null,
                          var voicePath: String? = null,// 单句跟读录音地址
                          var playVoiceProgress: Int = 0,// 录音播放进度
                          var precise: Int = 0,// 准确度
                          var fluent: Int = 0,// 流利度
                          var comp: Int = 0,// 完整度
                          var audioUrl: String? = null,// 录音地址
                          var lyricUrl: String? = null,// 歌词
                          var isPlay: Boolean = false,// 播放
                          var order: Int = 0,// 顺序
                          override var selected: Boolean = false) : Serializable, SelectInterface
