/*
 * Hilt qualifier that separates the encrypted SharedPreferences binding from the default one.
 */
package com.welvator.androidbetfredcore.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EncryptedPref
