package com.welvator.androidbetfredcore.interfaces

import android.view.MotionEvent

/**
 * [WebView] interface establishing a contract between [BetfredWebView] and [WebFragment] for controlling the navigation
 * and state of the [WebView] using the [MotionEvent] back button.
 */
interface WebViewControlListener {
    /**
     * Used with back-button MotionEvents so a custom view is left before page history is walked.
     */
    fun hideCustomView()
    fun toggleCustomView(event: MotionEvent)
    fun webViewIsInCustomView(): Boolean
    /**
     * Checked before webViewNavigateBack so back is not sent with no history.
     */
    fun webViewCanGoBack(): Boolean
    fun webViewNavigateBack()
}
