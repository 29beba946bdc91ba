package com.welvator.androidbetfredcore.interfaces

/**
 * Interface establishing a contract between [MainActivity] and [BetfredMediator] for transmitting events between the
 * two.
 */
interface MediatorEventCallback {
    /**
     * Calls go from the mediator to the activity; the view, login and navigation steps run on the
     * activity side.
     */
    fun updateMigrationState()
    fun showWebView()
    fun toggleFullScreen(fullScreen: Boolean)
    /**
     * A null flag is accepted, so implementations must handle an unknown notification state.
     */
    fun toggleNotifications(isNotificationOn: Boolean?)
    fun showRateMyAppPopup()
    fun beginBioMetricAuth()
    fun callAutoLogin()
    fun handleBiometricAuth()
    fun clearHistory()
    fun enableGps()
    fun subscribeToMediatorEvents()
    fun loadUrlWithBetfredHeaders(url: String)
    /**
     * isLoggedIn may be null when the login state is not known.
     */
    fun openInbox(isLoggedIn: Boolean?)
    fun checkForDeepLinkAfterRegistration()
    fun callFirstTimeBiometricDialog()
}
