/*
 * Hilt fragment-level module that builds the biometric login prompt settings from string
 * resources.
 */
package com.welvator.androidbetfredcore.di.fragment

import android.content.Context

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt

import com.welvator.androidbetfredcore.R

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@InstallIn(FragmentComponent::class)
@Module
object FragmentModule {

    @Provides
    fun provideBiometricPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        // Allowing only BIOMETRIC_STRONG, with no device credential, makes negative button text
        // required; build() throws if that text is not set.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_login_title))
            .setSubtitle(context.getString(R.string.biometric_login_text_body))
            .setNegativeButtonText(context.getString(R.string.biometric_login_negative_button_text))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
    }


}
