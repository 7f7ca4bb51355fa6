/*
 * Mutable holder grouping a list of SleepItemData entries with a data string and a total.
 */
package com.dorvino.sleep.bean

data class SleepData(
    var data:String,
    var total:Float,//总时间
    var items:MutableList<SleepItemData>
)
