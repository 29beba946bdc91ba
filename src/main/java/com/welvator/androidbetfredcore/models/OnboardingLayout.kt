/*
 * Describes one onboarding screen as Android resource IDs; only image, message and positiveText
 * must be given, and the rest have defaults.
 */
package com.welvator.androidbetfredcore.models

import com.welvator.androidbetfredcore.R

data class OnboardingLayout(val backgroundColor: Int = R.color.betfred_dark_blue,
                            val image: Int,
                            val title : Int? = null,
                            val message: Int,
                            val positiveText: Int,
                            val negativeText: Int? = null)
