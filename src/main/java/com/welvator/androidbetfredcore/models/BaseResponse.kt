/*
 * Base response type whose numeric code Moshi reads from JSON "code".
 */
package com.welvator.androidbetfredcore.models

import com.squareup.moshi.Json

abstract class BaseResponse(@Json(name = "code") val code: Int)
