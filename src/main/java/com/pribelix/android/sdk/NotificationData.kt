/*
 * Holds the shared string keys and action codes, so code that builds notification intents and code
 * that reads them back agree on names. The class has no state and exposes only constants through
 * its companion object.
 */
package com.pribelix.android.sdk

class NotificationData {
    companion object {
        /**
         * String constants for action button callback functions
         */
        const val ACTION_NOTIFICATION_FIRST = "1"
        const val ACTION_NOTIFICATION_SECOND = "2"
        const val ACTION_NOTIFICATION_THIRD = "3"

        /**
         * String constants for getting values from a received notification's extras.
         */
        const val OL_NOTI_DATA_EXTRAS_POS = "OL_NOTI_DATA_EXTRAS"
        const val OL_NOTI_DATA_EXTRAS_NEG = "OL_NOTI_DATA_EXTRAS"
        const val EXTRA_NOTIFICATION_ID = "notification_id"
        const val EXTRA_NOTIFICATION_ACTION = "NOTIFICATION_ACTION"

        /**
         * String constants for Intent extras.
         */
        const val EXTRA_OL_EVENT = "ol_event_1"
        const val EXTRA_OL_EVENT_2 = "ol_event_2"
        const val EXTRA_OL_EVENT_3 = "ol_event_3"

        /**
         * Like the event and app keys, the deep-link URL keys come as a set of three whose values
         * end in _1, _2 and _3. The first constant's name has no number, but its value still ends
         * in _1.
         */
        const val EXTRA_DEEP_LINK_URL = "ol_deeplink_url_1"
        const val EXTRA_DEEP_LINK_URL_2 = "ol_deeplink_url_2"
        const val EXTRA_DEEP_LINK_URL_3 = "ol_deeplink_url_3"

        const val EXTRA_DEEP_LINK_APP = "ol_deeplink_app_1"
        const val EXTRA_DEEP_LINK_APP_2 = "ol_deeplink_app_2"
        const val EXTRA_DEEP_LINK_APP_3 = "ol_deeplink_app_3"

        const val EXTRA_VIDEO_STREAM_ID = "ol_stream_id"

        /**
         * Private extra keys.
         */
        internal const val EXTRA_NOTIFICATION_CALLBACK = "NOTIFICATION_CALLBACK"
    }
}
