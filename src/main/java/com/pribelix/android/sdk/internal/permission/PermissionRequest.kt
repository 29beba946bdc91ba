/*
 * Holds one queued soft opt-in request; PermissionService sets requestId to the creation time in
 * milliseconds.
 */
package com.pribelix.android.sdk.internal.permission

import android.app.Activity
import android.content.Intent

internal data class PermissionRequest(
    val requestId: Long,
    val permission: Permission,
    val activity: Activity,
    val interstitialIntent: Intent?
)
