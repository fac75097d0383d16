package com.brilalio.qr.sensei.bean

import java.io.Serializable

/**
 * 扫描历史实体类
 */
class ScanningHistoryBean:androidx.databinding.BaseObservable(), Serializable {

    /**
     * 扫描内容
     */
    var scanContent:String = ""

    /**
     * 扫描的时间，毫秒单位
     */
    var scanTimeMillis:Long = 0
}
