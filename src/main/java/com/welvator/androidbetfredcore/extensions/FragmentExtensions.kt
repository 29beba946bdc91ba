package com.welvator.androidbetfredcore.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Fragment [openUrl] extension function to help with opening custom Uri's on a [Fragment].
 *
 * @param uriString the uri of type [String] to be opened, providing the correct intent is handled
 */
fun Fragment.openUrl(uriString: String) {
    // Throws ActivityNotFoundException when no installed app handles the VIEW intent for this Uri.
    startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
    )
}

/**
 * Fragment [dialNumber] extension function to help with opening custom Uri's on a [Fragment].
 *
 * @param number the phone number to call
 */
fun Fragment.dialNumber(number: String) {
    // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
    // needed.
    try {
        startActivity(
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
        )
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "No activity found to dial the number")
    }
}

/**
 * Fragment [mailTo] extension function to help with opening custom Uri's on a [Fragment].
 *
 * @param email the email address of the intended recipient
 */
fun Fragment.mailTo(email: String) {
    // SENDTO with a mailto Uri limits the chooser to email apps.
    try {
        startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        )
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "No activity found to send the email")
    }
}
