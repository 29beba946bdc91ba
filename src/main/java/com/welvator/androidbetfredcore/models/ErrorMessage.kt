/*
 * Moshi error payload: a title plus message lists keyed by string.
 */
package com.welvator.androidbetfredcore.models

import com.squareup.moshi.Json

data class ErrorMessage constructor(@Json(name = "title") val title: String,
                                    @Json(name = "errors") val errors: Map<String, List<String>>)
