/*
 * Mutable holder of the weather shown in a notification; tempMax and tempMin are deprecated and
 * stay at their 0 default.
 */
package com.brilalio.qr.sensei.tools.bean

import java.io.Serializable

class NotifyWeatherInfoBean: androidx.databinding.BaseObservable(), Serializable {
    var city = ""
    var currentTemperature: Float = 0F//当前气温
    @Deprecated(
        message = "不再使用,不再提供值"
    )
    var tempMax: Int = 0//摄氏度
    @Deprecated(
        message = "不再使用,不再提供值"
    )
    var tempMin: Int = 0//摄氏度
    var iconCode = ""
    var isDay: Int = 0
}
