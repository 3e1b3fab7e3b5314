package com.belvitia.lelteacher.utils.view.linelrc_view

//一句歌词类，time为当前歌词的开始时间，endtime为当前歌词的结束时间
data class Lrc(
    var time: Long = 0L,
    var endtime: Long = 0L,
    var text: String? = null
)
