package com.caldevia.convoy.v3.flux

import kotlinx.serialization.Serializable

/**
 * The JSON error body of the backend, e.g. {"message": "unknown token"}.
 */
@Serializable
data class ErrorResponse(val message: String? = null)
