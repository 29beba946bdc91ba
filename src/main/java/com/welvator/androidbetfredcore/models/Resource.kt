package com.welvator.androidbetfredcore.models

/**
 * Generic class to hold both model data and error data if required
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val error: ErrorResponse? = null) {
    companion object {
        /**
         * Success never carries a message or an ErrorResponse.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * Error always has a message, and data may still hold stale content for display.
         */
        fun <T> error(msg: String, data: T?, error: ErrorResponse? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg, error)
        }

        /**
         * Loading can carry the previous data while a refresh runs.
         */
        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
