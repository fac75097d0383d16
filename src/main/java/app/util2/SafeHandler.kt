/*
 * Forwards each message to the wrapped handler, swallowing any Throwable it throws.
 */
package app.util2

import android.os.Handler
import android.os.Message

class SafeHandler(private val mHandler: Handler) : Handler() {
    override fun handleMessage(msg: Message) {
        try {
            mHandler.handleMessage(msg)
        } catch (e: Throwable) {
        }
    }
}
