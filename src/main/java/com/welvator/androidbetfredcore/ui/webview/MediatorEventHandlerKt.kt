/*
 * Holds the string keys used by the mediator handler. The internal ones are names of incoming
 * front-end events, each matched exactly in handleMediator. The public ones are JSON field names
 * read from payloads and the event names and value keys sent to AppsFlyer. Labels such as DEPOSIT
 * get the SGP prefix at send time when the V3 front end is active.
 */
@file:JvmName("MediatorEventHandlerKt")

package com.welvator.androidbetfredcore.ui.webview

internal const val QUICKDEPOSITCOMPLETED = "tracking:quick-deposit-completed"

internal const val SUCCESSFULLOGIN = "log-on:successful-login"

internal const val DEPOSITCOMPLETED = "tracking:deposit-completed"

internal const val USERDEPOSITED = "my-account:user-deposited"

internal const val SESSIONAGEVERIFIED = "session:age-verified-mediator"

internal const val REMOVESPLASHSCREEN = "app:removesplashscreen"

internal const val REMOVESPLASHSCREENV3 = "app:remove-splash-screen"

internal const val LOGGEDOUT = "session:user-has-logged-out"

internal const val EVENTAPPINITIALISED = "app:initialised"

internal const val MODALDISPLAYED = "log-on:modal-displayed"

internal const val SESSIONTIMEDOUT = "session:user-has-timed-out"

internal const val FIXEDODDSSELECTIONSTAKED = "tracking:fixed-odds-selection-staked"

internal const val FIXEDODDSBETSPLACED = "tracking:fixed-odds-bets-placed"

internal const val USERWITHDREW = "my-account:user-withdrew"

internal const val OPENINBOX = "app:open-inbox"

internal const val LOGGEDIN = "log-on:user-logged-in"

internal const val REGISTRATIONCOMPLETED = "registration:completed"

/**
 * Has the same value as SESSIONAGEVERIFIED; the two are matched in different overloads of
 * handleMediator.
 */
internal const val APPROVEREGISTRATION = "session:age-verified-mediator"

internal const val APPSFLYERTRACKLOGIN = "tracking:login-completed"

const val TOTAL_STAKE = "totalStake"

const val TRUE = "true"

const val HAS_LOGGED_IN = "hasLoggedIn"

const val AMOUNT_LINE_LETTER = "amount"

const val CASH_BET_PLACED = "cash bet placed"

const val SPORTS_STAKE = "sports stake"

const val DEPOSIT = "deposit"

const val QUICK_DEPOSIT = "quick Deposit"

const val FREE_BET_PLACED = "free bet placed"

const val USER_WITHDREW = "user withdrew"

const val IS_FREE = "isFree"

/**
 * Differs from AMOUNT_LINE_LETTER only by case; withdrawal payloads use it as the outer key.
 */
const val AMOUNT_CAPITAL_LETTER = "Amount"

internal const val TOGGLENOTIFICATION = "app:send-fe-toggle-status"

const val DATA = "data"

const val LOG_IN = "log in"

const val USER = "user"

const val STAKE = "stake"

const val PLAYER_ID = "playerId"

const val SGP_DEPOSIT = "sgp deposit"

/**
 * Joined to a label with a space, so "cash bet placed" becomes "sgp cash bet placed".
 */
const val SGP = "sgp"

const val REGISTRATION = "registration"

const val SGP_REGISTRATION = "sgp registration"
