/*
 * Callbacks for positive and negative clicks, each given the clicked View.
 */
package com.welvator.androidbetfredcore.interfaces

import android.view.View

interface OnboardingDelegate {
    fun onPositiveClickListener(view: View)
    fun onNegativeClickListener(view: View)
}
