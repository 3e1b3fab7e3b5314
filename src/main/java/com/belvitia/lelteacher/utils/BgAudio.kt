/*
 * Attaches background audio to an activity. Each helper creates an AudioPlayBackground, sets its
 * recentPlayUrl to a file name, and registers it as an observer of the activity's lifecycle. The
 * file name is either picked at random from a fixed list of eight or passed in by the caller. The
 * same instance is returned so the caller can keep controlling it.
 */
package com.belvitia.lelteacher.utils

import androidx.appcompat.app.AppCompatActivity

import com.belvitia.lelteacher.utils.student.AudioPlayBackground

import kotlin.random.Random

/**
 * 设置背景音乐
 */
private val bgAudios = arrayOf(
    "gameflip_audio_bg.mp3",
    "bookinnerphonics_bg.mp3",
    "bookinnerphonicscar_bg.mp3",
    "backgroundcent.mp3",
    "froggercrossbg.mp3",
    "picturemixwordsbg.mp3",
    "game_bg1.mp3",
    "game_bg2.mp3"
)

/**
 * 从数组里随机选择
 */
fun getRandomBgAudio() = bgAudios.random(Random.Default)

/**
 * 随机选择一个背景音乐 Lifecycle监听声明周期
 */
fun AppCompatActivity.addRandomBgAudio(): AudioPlayBackground {
    val audio = AudioPlayBackground(this)
    // Each call draws independently from the list, so two screens can get the same name.
    audio.recentPlayUrl = getRandomBgAudio()
    //Lifecycle监听声明周期
    lifecycle.addObserver(audio)
    return audio
}

/**
 * 设置指定的背景音乐 Lifecycle监听声明周期
 */
fun AppCompatActivity.addBgAudio(bg: String): AudioPlayBackground {
    val audio = AudioPlayBackground(this)
    audio.recentPlayUrl = bg
    //Lifecycle监听生命周期
    lifecycle.addObserver(audio)
    return audio
}

/**
 * 同上，以参数形式传入页面：addBgAudio(activity, bg)
 */
@JvmName("addBgAudioFor")
fun addBgAudio(activity: AppCompatActivity, bg: String): AudioPlayBackground = activity.addBgAudio(bg)
