/*
 * Reports whether strong biometric authentication can be used right now.
 */
package com.welvator.androidbetfredcore.tools

import android.content.Context
import androidx.biometric.BiometricManager

class BiometricStatusChecker(private val context: Context) {

    fun weCanUseBiometricAuth(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Any other status, such as no hardware or nothing enrolled, gives false.
        return (biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS)
    }
}
