/*
 * Fetches the caller's coarse location, then the current weather for it, and shows a resident
 * weather notification. A Main-thread coroutine runs both blocking requests on IO and waits for
 * each in turn. If the weather request or its parsing fails, the notification is shown with null
 * instead. Any other failure is only logged.
 */
package app.ads

import android.content.Context
import app.notification.NotificationHelper
import app.util2.fromJson
import app.util2.log
import app.util2.toJson
import com.brilalio.qr.sensei.tools.bean.LongitudeAndLatitudeBean
import com.brilalio.qr.sensei.tools.bean.NotifyWeatherInfoBean
import com.brilalio.qr.sensei.tools.bean.WeatherApiInformationBean
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Base address of the location service (coarse location of the caller); runs and tests may point it elsewhere. */
var locationServiceUrl = "http://ip-api.com/json"

/** Base address of the weather service (current weather for q=lat,lon); runs and tests may point it elsewhere. */
var weatherServiceUrl = "http://api.weatherapi.com/v1/current.json"

/**
 * One client is shared by every request in this file.
 */
private val okHttpClient = OkHttpClient()

/**
 * 启动 位置请求 天气请求 并更新天气通知
 */
fun start(context: Context) {

    // 请求经纬度
    CoroutineScope(Dispatchers.Main).launch {
        try {
            // The separate Job means a failed request does not cancel the launching coroutine; its
            // exception is rethrown by await and caught below.
            val latitudeAndLongitude = async(Dispatchers.IO + Job()) {
                requestString(locationServiceUrl, StringResponseType())
            }.await()

            // When toJson gives null for the location response, the coroutine stops without
            // touching the notification.
            if (latitudeAndLongitude.toJson() == null) {
                return@launch
            }
            val bean = latitudeAndLongitude.fromJson(
                LongitudeAndLatitudeBean::class.java
            )

            // Coordinates are truncated toward zero, e.g. lat 39.9 and lon 116.4 give q=39,116. A
            // null bean puts "null" in both places.
            val url =
                "$weatherServiceUrl?key=YOUR_WEATHERAPI_KEY&q=${bean?.lat?.toInt()},${bean?.lon?.toInt()}"
            // 请求天气
            var weatherBean: WeatherApiInformationBean? = null
            // Catching here sends weather failures to the null notification rather than to the
            // outer handler.
            try {
                weatherBean = async(Dispatchers.IO + Job()) {
                    requestString(url, WeatherStringResponseType())
                }.await().fromJson(WeatherApiInformationBean::class.java)
            } catch (e: Exception) {
                "请求天气接口出错 $e".log()
            }
            // 显示通知
            if (weatherBean != null) {
                val notifyWeatherInfo = NotifyWeatherInfoBean().apply {
                    // If bean or its city is null, toString makes the city the text "null".
                    city = bean?.city.toString()
                    currentTemperature = weatherBean.current.temp_c
                    isDay = weatherBean.current.isDay
                    iconCode = "http:".plus(weatherBean.current.condition.icon)
                }
                withContext(Dispatchers.IO) {
                    NotificationHelper.showResidentWeatherNotification(
                        context, notifyWeatherInfo
                    )
                }
            } else {
                // With no weather data, the helper is still called, with null.
                withContext(Dispatchers.IO) {
                    NotificationHelper.showResidentWeatherNotification(
                        context, null
                    )
                }
            }
        } catch (t: Exception) {
            ("LatitudeAndLongitude-error:" + t.message).log(tag = "weather")
            "启动天气常驻通知 出错".log(tag = "weather")
        }
    }
}

/**
 * 同步发起 GET 请求，并把响应转换为字符串
 */
private fun CoroutineScope.requestString(url: String, typeToken: TypeToken<String>): String {
    // Checking first lets a cancelled scope skip the network call entirely.
    if (!isActive) {
        throw CancellationException()
    }
    val request = Request.Builder().url(url).get().build()
    // execute blocks the calling thread, so callers run this on Dispatchers.IO.
    val response = okHttpClient.newCall(request).execute()
    response.use {
        // Only a successful response converts to the token's type (the body as a String).
        if (it.isSuccessful && typeToken.rawType == String::class.java) return it.body!!.string()
        // A non-2xx reply, e.g. 403, throws an IOException naming the code and URL.
        throw IOException("Cannot convert response ${it.code} of $url to ${typeToken.type}")
    }
}

/**
 * Both token types wrap String, so both pass the rawType check in requestString.
 */
private class StringResponseType : TypeToken<String>()
private class WeatherStringResponseType : TypeToken<String>()
