/*
 * diskIO() always returns the same single-thread executor, so its tasks run one at a time in
 * submission order.
 */
package com.welvator.androidbetfredcore.tools

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Background executors shared by the app; diskIO runs database work one task at a time, off the
 * main thread.
 */
class AppExecutors {
    private val diskIO: Executor = Executors.newSingleThreadExecutor()

    fun diskIO(): Executor = diskIO
}
