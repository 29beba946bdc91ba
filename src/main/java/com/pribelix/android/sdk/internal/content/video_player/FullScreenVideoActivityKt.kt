/*
 * Holds the log tag shared by the video player activity's log calls.
 */
package com.pribelix.android.sdk.internal.content.video_player

val TAG = "FullScreenVideoActivity"
