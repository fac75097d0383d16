/*
 * Ties a network callback to an optional Dialog, which is dismissed when the call completes or the
 * lifecycle owner is destroyed.
 */
package com.drake.net.callback

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.drake.net.interfaces.NetCallback
import okhttp3.Call

abstract class DialogCallback<T> : NetCallback<T>(), LifecycleObserver {
    var dialog: Dialog? = null

    override fun onComplete(call: Call, e: Throwable?) {
        dismiss()
        super.onComplete(call, e)
    }

    /**
     * Safe to call twice, because it dismisses only while the dialog is showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dismiss() { if (this.dialog?.isShowing == true) this.dialog?.dismiss() }
}
