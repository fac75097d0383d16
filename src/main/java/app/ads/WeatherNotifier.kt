package app.ads

import android.content.Context
import app.notification.NotificationHelper
import app.util2.fromJson
import app.util2.log
import app.util2.toJson
import c.c.a.k.a
import c.c.a.k.b_2
import c.c.a.k.c_2
import c.c.a.k.d_2
import com.brilalio.qr.sensei.tools.bean.LongitudeAndLatitudeBean
import com.brilalio.qr.sensei.tools.bean.NotifyWeatherInfoBean
import com.brilalio.qr.sensei.tools.bean.WeatherApiInformationBean
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动 位置请求 天气请求 并更新天气通知
 */
fun start(context: Context) {

    // 请求经纬度
    CoroutineScope(Dispatchers.Main).launch {
        // Any exception thrown before the notification is shown, including a failed location
        // request, ends here and is only logged, so no notification is posted on that path.
        try {
            val latitudeAndLongitude = async(Dispatchers.IO + Job()) {
                requestString("http://ip-api.com/json", StringResponseType())
            }.await()

            // Stops when the location response serializes to null; nothing after this point runs,
            // so no weather notification is shown.
            if (toJson(latitudeAndLongitude) == null) {
                return@launch
            }
            val bean = fromJson(
                latitudeAndLongitude, LongitudeAndLatitudeBean::class.java
            )

            // Coordinates are cut to whole degrees by toInt(), for example 31.98 becomes 31, so
            // the weather is for a coarser point than the one located.
            val url =
                "http://api.weatherapi.com/v1/current.json?key=YOUR_WEATHERAPI_KEY&q=${bean?.lat?.toInt()},${bean?.lon?.toInt()}"
            // 请求天气
            var weatherBean: WeatherApiInformationBean? = null
            // A weather failure is caught here rather than by the outer handler, so the code still
            // goes on to post the notification with null weather.
            try {
                weatherBean = fromJson(
                    async(Dispatchers.IO + Job()) {
                        requestString(url, WeatherStringResponseType())
                    }.await(), WeatherApiInformationBean::class.java
                )
            } catch (e: Exception) {
                "请求天气接口出错 $e".log()
            }
            // 显示通知
            if (weatherBean != null) {
                val notifyWeatherInfo = NotifyWeatherInfoBean().apply {
                    city = bean?.city.toString()
                    currentTemperature = weatherBean.current.temp_c
                    day = weatherBean.current.is_day
                    // The icon value is scheme-relative, so "http:" is prepended to make it a full
                    // URL.
                    iconCode = "http:".plus(weatherBean.current.condition.icon)
                }
                withContext(Dispatchers.IO) {
                    NotificationHelper.instance.showResidentWeatherNotification(
                        context, notifyWeatherInfo
                    )
                }
            } else {
                withContext(Dispatchers.IO) {
                    NotificationHelper.instance.showResidentWeatherNotification(
                        context, null
                    )
                }
            }
        } catch (t: Exception) {
            ("LatitudeAndLongitude-error:" + t.message).log(cata = "weather")
            "启动天气常驻通知 出错".log(cata = "weather")
        }
    }
}

/**
 * 同步发起 GET 请求，并把响应转换为字符串
 */
private fun CoroutineScope.requestString(url: String, typeToken: c.c.a.j.c_2<String>): String {
    // Checks for cancellation before starting, because the blocking execute call below cannot be
    // interrupted by coroutine cancellation.
    if (!isActive) {
        throw CancellationException()
    }
    val request: a = d_2()
    request.j(url)
    request.i(b_2.GET)
    request.g(coroutineContext[CoroutineExceptionHandler])
    request.k(null)
    c.c.a.b_2.a_4.i()?.a(request)
    c_2.m(request.f(), typeOf<String>())
    // Runs synchronously on the calling thread, which is why callers run it on Dispatchers.IO.
    val response = request.e().newCall(request.a()).execute()
    val converter = request.b()
    try {
        return converter.a(typeToken.b, response) as String
    } catch (e: c.c.a.f.f_2) {
        throw e
    } catch (e: Throwable) {
        throw c.c.a.f.a(response, null, e)
    }
}

private class StringResponseType : c.c.a.j.c_2<String>()
private class WeatherStringResponseType : c.c.a.j.c_2<String>()
