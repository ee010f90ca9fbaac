package com.caldevia.convoy.v3.flux

/**
 * Both error cases are ResultWrapper<Nothing>, so they fit any ResultWrapper<T>.
 */
sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T) : ResultWrapper<T>()
    data class GenericError(val code: Int? = null, val error: ErrorResponse? = null) : /*code: 404, error: { message: "message returned"}*/
    ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>() //no internet connection
}
