/*
 * Worker that only logs one message and reports success; it does no other work and reads no input
 * data.
 */
package com.brilalio.qr.sensei.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util2.log

class FcmWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        log("Performing long running task in scheduled job","FcmWork")
        return Result.success()
    }
}
