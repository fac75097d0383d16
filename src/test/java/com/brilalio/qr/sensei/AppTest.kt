package com.brilalio.qr.sensei

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric makes the application again for each test but runs no content provider before its
 * onCreate: a test WorkManager stands in for the one the startup provider makes, and Koin's global
 * context, which outlives the application here, is cleared after each test.
 */
abstract class AppTest {
    val application get() = RuntimeEnvironment.getApplication() as SenseiApplication

    @Before
    fun startWorkManager() {
        // SynchronousExecutor runs enqueued work at once on the calling thread, so tests can read
        // work state without waiting.
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stopKoin() {
        // Koin refuses to start while a global context exists, so the next test's application
        // would fail without this.
        org.koin.core.context.stopKoin()
    }
}
