/*
 * Pulls the "deeplink" value out of an in-app button press.
 */
package com.welvator.androidbetfredcore.tools

import com.optimove.android.optimobile.InAppDeepLinkHandlerInterface
import com.welvator.androidbetfredcore.extensions.EMPTY

object DeeplinkDataExtractor {

    fun extractDeepLinkURL(buttonPress: InAppDeepLinkHandlerInterface.InAppButtonPress?): String {
        val hasDeep = buttonPress?.deepLinkData?.has("deeplink") ?: false

        // A null press, null data or a missing key all give String.EMPTY instead of throwing.
        return  if (hasDeep) buttonPress?.deepLinkData?.getString("deeplink") ?: "" else String.EMPTY
    }
}
