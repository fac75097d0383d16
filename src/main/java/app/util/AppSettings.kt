/*
 * Holds persisted app settings in one observable singleton backed by MmkvStore. Each property is
 * read from the store once, when the object is initialised, with a fallback when the store returns
 * null. After that, reads come from memory. Setters update the field, write the same key back to
 * the store and call notifyPropertyChanged with an integer id, so data-binding observers refresh.
 * starTime and endTime have no custom setters, so assigning them changes only the in-memory value.
 */
package app.util

import app.storage.MmkvStore
import java.io.Serializable

// Persisted settings; each setter stores the value and notifies data binding of the change
object AppSettings : androidx.databinding.BaseObservable(), Serializable {

    /**
     * Returns the object itself, giving callers an instance-style access path.
     */
    val instance get() = this

     /**
      * The "?: ''" guards against the store returning null, so the property is never null.
      */
     var scanContent: String = MmkvStore.get("scanContent", "") ?: ""
        set(value) {
            field = value
            MmkvStore.put("scanContent", value)
            notifyPropertyChanged(24)
        }


    var isFirstInstallApp: Boolean = MmkvStore.get("firstInstallApp", false) ?: false
    set(value) {
        field = value
        MmkvStore.put("firstInstallApp", value)
        notifyPropertyChanged(14)
    }


    var isFirstGoApp: Boolean = MmkvStore.get("firstGoApp", false) ?: false
    set(value) {
        field = value
        MmkvStore.put("firstGoApp", value)
        notifyPropertyChanged(13)
    }


    var recommendTodayString: String = MmkvStore.get("recommendTodayString", "") ?: ""
    set(value) {
        field = value
        MmkvStore.put("recommendTodayString", value)
        notifyPropertyChanged(23)
    }

    var millisNextEarlyMorning : Long = MmkvStore.get("millisNextEarlyMorning",0L) ?: 0L
    set(value) {
        field = value
        MmkvStore.put("millisNextEarlyMorning",value)
        notifyPropertyChanged(21)
    }


    /**
     * The stored key differs from the property name; it must stay as written for values already
     * saved under it to be read.
     */
    var millisNextEarlyMorningElevenClock : Long = MmkvStore.get("getMillisNextEarlyMorningElevenClock",0L) ?: 0L
    set(value){
        field = value
        MmkvStore.put("getMillisNextEarlyMorningElevenClock",value)
        notifyPropertyChanged(15)
    }


    //如果自己推送已经发送
    var hasItBeenPushed : Boolean = MmkvStore.get("hasItBeenPushed",false) ?: false
    set(value) {
        field = value
        MmkvStore.put("hasItBeenPushed",value)
        notifyPropertyChanged(16)
    }

    /**
     * The defaults come from getTomorrowMorning10Millis and getTomorrowMorning11Millis and are
     * computed at initialisation time. Neither property has a setter, so new values are neither
     * stored nor announced.
     */
    var starTime : Long = MmkvStore.get("starTime",getTomorrowMorning10Millis()) ?: getTomorrowMorning10Millis()
    var endTime : Long = MmkvStore.get("endTime",getTomorrowMorning11Millis()) ?: getTomorrowMorning11Millis()

    //当前第二天又无广告播放
    var isAdDidoNotPlayTheNextDay: Boolean = MmkvStore.get("adDidoNotPlayTheNextDay",false) ?: false
    set(value) {
        field = value
        MmkvStore.put("adDidoNotPlayTheNextDay",value)
        notifyPropertyChanged(3)
    }

    //当前第二天无广告播放有的开始时间
    var adDidoNotPlayTheNextDayTime : String = MmkvStore.get("adDidoNotPlayTheNextDayTime","") ?: ""
        set(value) {
        field = value
        MmkvStore.put("adDidoNotPlayTheNextDayTime",value)
        notifyPropertyChanged(4)
    }


    //控制广告显示时间
    var adAppOpenRequestTime : String = MmkvStore.get("adAppOpenRequestTime", "") ?: ""
    set(value) {
        field = value
        MmkvStore.put("adAppOpenRequestTime",value)
        notifyPropertyChanged(2)
    }

    var isCheckNewUser: Boolean = MmkvStore.get("checkNewUser",false) ?: false
    set(value) {
        field = value
        MmkvStore.put("checkNewUser",value)
        notifyPropertyChanged(6)
    }

    //弹窗上次展示的时间
    var checkLastPopUpTime : String = MmkvStore.get("checkLastPopUpTime","") ?: ""
    set(value) {
        field = value
        MmkvStore.put("checkLastPopUpTime",value)
        notifyPropertyChanged(5)
    }

    //弹窗下次展示的时间
    var checkNextPopUpTime : String = MmkvStore.get("checkNextPopUpTime","") ?: ""
    set(value) {
        field = value
        MmkvStore.put("checkNextPopUpTime",value)
        notifyPropertyChanged(7)
    }

    //同一天弹窗的时间
    var checkPopUpOnTheSameDayTime : String = MmkvStore.get("checkPopUpOnTheSameDayTime","") ?: ""
    set(value) {
        field = value
        MmkvStore.put("checkPopUpOnTheSameDayTime",value)
        notifyPropertyChanged(8)
    }

    //最新升级的版本号
    var lastUpdatedVersion : String = MmkvStore.get("lastUpdatedVersion" , "") ?: ""
    set(value) {
        field = value
        MmkvStore.put("lastUpdatedVersion",value)
        notifyPropertyChanged(20)
    }

    //fcm 是否运行
    var isFcmIsRunning : Boolean = MmkvStore.get("fcmIsRunning", false) ?: false
    set(value) {
        field = value
        MmkvStore.put("fcmIsRunning",value)
        notifyPropertyChanged(11)
    }
    var fcmToken : String = MmkvStore.get("fcmToken", "") ?: ""
    set(value) {
        field = value
        MmkvStore.put("fcmToken",value)
        notifyPropertyChanged(12)
    }
}
