/*
 * Observable, serializable holder of a location lookup result (country, region, city, zip,
 * lat/lon, timezone, isp, org, query), each field defaulting to empty or zero.
 */
package com.brilalio.qr.sensei.tools.bean

import java.io.Serializable

class LongitudeAndLatitudeBean : androidx.databinding.BaseObservable(), Serializable {
    val status: String = ""
    val country: String = ""
    val countryCode: String = ""
    val region: String = ""
    val regionName: String = ""
    val city: String = ""
    val zip: String = ""
    val lat: Float = 0.toFloat()//纬度
    val lon: Float = 0.toFloat()//经度
    val timezone: String = ""
    val isp: String = ""
    val org: String = ""
    val query: String = ""
}
