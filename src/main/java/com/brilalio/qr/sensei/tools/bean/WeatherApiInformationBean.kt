/*
 * Holds a weather response split into location and current conditions. The property names keep the
 * response's snake_case keys, so renaming a property changes which key it maps to; metric and
 * imperial values come in pairs.
 */
package com.brilalio.qr.sensei.tools.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WeatherApiInformationBean: androidx.databinding.BaseObservable(), Serializable {
    val location = LocationClass()
    val current = CurrentClass()

    class LocationClass{
        val name = ""
        val region = ""
        val country = ""
        val lat : Float = 0F
        val lon : Float = 0F
        val tz_id = ""
        // Local time of the location as epoch seconds, beside its text form in localtime.
        val localtime_epoch:Long = 0L
        val localtime = ""
    }

    class CurrentClass{
        val last_updated_epoch: Long = 0L
        val last_updated = ""
        val temp_c : Float = 0F//摄氏度
        val temp_f : Float = 0F//华氏度
        /**
         * The is_day key maps to isDay here, and is_day() below returns the same value.
         */
        @SerializedName("is_day")
        val isDay : Int = 0
        val condition = ConditionClass()
        val wind_mph : Float = 0.toFloat()//英里/小时
        val wind_kph : Float = 0.toFloat()//千米/小时
        val wind_degree :Int = 0//风向的角度
        val wind_dir = ""//风向
        val pressure_mb : Float = 0.toFloat()//气压，单位：毫巴
        val pressure_in : Float = 0.toFloat()//气压，单位：英寸
        val precip_mm : Float = 0.toFloat()//降雨，单位：毫米
        val precip_in : Float = 0.toFloat()//降雨，单位：英寸
        val humidity : Int = 0//湿度
        val cloud : Int =0//云量
        val feelslike_c : Float = 0F//摄氏度的“体感温度”
        val feelslike_f : Float = 0F//华氏度的“体感温度”
        val vis_km : Float = 0.toFloat()//能见度，单位；公里
        val vis_miles : Float = 0.toFloat()//能见度，单位；英里
        val uv : Float = 0.toFloat()//紫外线指数
        val gust_mph : Float = 0.toFloat()//阵风速度，单位：英里/小时
        val gust_kph : Float = 0.toFloat()//阵风速度，单位：千米/小时

        fun is_day() = isDay

        class ConditionClass {
            val text = ""
            val icon = ""
            /**
             * code is kept as a String, not a number.
             */
            val code = ""
        }
    }


}
