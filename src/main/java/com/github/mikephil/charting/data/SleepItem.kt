package com.github.mikephil.charting.data

/**
 * One entry: data is fixed, while timeStamp, status and duration stay mutable.
 */
data class SleepItem(
    val  data:String,
    var timeStamp:Long,
    var status:Int,
    var duration:Float //持续时间
)
