/*
 * rootedDeviceDetected checks Build.TAGS for test-keys first and probes ROOT_PATHS only when that
 * check fails; any stops at the first path that exists.
 */
package com.welvator.androidbetfredcore.tools

import android.os.Build
import java.io.File

/**
 * Paths where a su binary or a root manager is found on rooted devices.
 */
private val ROOT_PATHS = arrayOf(
    "/system/app/Superuser.apk",
    "/sbin/su",
    "/system/bin/su",
    "/system/xbin/su",
    "/data/local/xbin/su",
    "/data/local/bin/su",
    "/system/sd/xbin/su",
    "/system/bin/failsafe/su",
    "/data/local/su",
    "/su/bin/su"
)

/**
 * True when the device looks rooted: a build signed with test keys, or a su binary on one of the
 * usual paths. Reads the file system, so it is called off the main thread's critical path.
 */
fun rootedDeviceDetected(): Boolean {
    // A null Build.TAGS gives null from the safe call, and == true turns that into false.
    val testKeys = Build.TAGS?.contains("test-keys") == true
    return testKeys || ROOT_PATHS.any { File(it).exists() }
}
