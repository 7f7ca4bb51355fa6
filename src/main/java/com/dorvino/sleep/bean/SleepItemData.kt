/*
 * Holds one entry: a data string, a timestamp, an integer status and a duration.
 */
package com.dorvino.sleep.bean

data class SleepItemData(
    val  data:String,
    var timeStamp:Long,
    var status:Int,
    var duration:Float //持续时间
)
