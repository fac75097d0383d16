/*
 * Deprecated holder of an older weather response: coordinates, a list of conditions, main
 * readings, wind, clouds and sunrise/sunset, with times in UTC seconds.
 */
package com.brilalio.qr.sensei.tools.bean

import java.io.Serializable

@Deprecated(
    message = "弃用"
)
class WeatherInformationBean: androidx.databinding.BaseObservable(), Serializable {

    val coord = Coord()
    /**
     * May be empty, so readers must not assume a first element.
     */
    val weather = mutableListOf<WeatherClass>()
    val base = ""
    val main = MainClass()
    val visibility :Long = 0//能见度
    val wind = WindClass()
    val clouds = CloudsClass()
    val dt :Long = 0//实际数据的计算时间，使用UTC，单位：s
    val sys = SysClass()
    /**
     * Added to dt it gives local time; for example 28800 is 28800 / 3600 = 8 hours ahead of UTC.
     */
    val timezone :Long = 0//与UTC的偏移，单位：s
    val id :Long = 0//当前地区的对应id
    val name = ""
    val cod :Long = 0

    class Coord {
        /**
         * Coordinates are Strings here, unlike the Float lat/lon in the other beans.
         */
        val lon = ""
        val lat = ""
    }
    class WeatherClass {
        val id = ""
        val main = ""
        val description = ""
        val icon = ""
    }
    class MainClass {
        val temp : Float = 0.toFloat()//摄氏度
        val feels_like : Float = 0.toFloat()//“体感温度”
        val temp_min : Float = 0.toFloat()
        val temp_max : Float = 0.toFloat()
        val pressure :Long = 0//气压，hpa
        val humidity :Long = 0//湿度
        val sea_level :Long = 0//平均海平面气压
        val grnd_level :Long  = 0//地面压力
    }

    class WindClass {
        val speed : Float = 0.toFloat()//单位m/s
        val deg :Long = 0//风向角度
        val gust : Float = 0.toFloat()//风的阵风，单位m/s
    }

    class CloudsClass {
        val all :Long = 0//云量，单位 %
    }

    class SysClass {
        val country = ""
        /**
         * Sunrise and sunset are UTC, so add timezone for local display.
         */
        val sunrise :Long = 0//日出时间，UTC
        val sunset :Long = 0//日落时间，UTC
    }
}
