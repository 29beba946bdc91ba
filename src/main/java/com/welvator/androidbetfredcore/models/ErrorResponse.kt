package com.welvator.androidbetfredcore.models

import com.squareup.moshi.Json

/**
 * Error Response model
 */
class ErrorResponse constructor(@Json(name = "code") code: Int = 0,
                                @Json(name = "message") val errorMessage: ErrorMessage =
                                    ErrorMessage("Unknown Error", mapOf("Unknown Error" to emptyList()))
) : BaseResponse(code)
