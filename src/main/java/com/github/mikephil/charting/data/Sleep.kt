package com.github.mikephil.charting.data

/**
 * Holds entries under one data label; total records the overall time.
 */
data class Sleep(
    var data:String,
    var total:Float,//总时间
    var items:MutableList<SleepItem>
)
