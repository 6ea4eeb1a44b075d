/*
 * Sealed result of an API call: Success carries the decoded value, and the other three cases are
 * typed Nothing, so each fits any APIResult<T>.
 */
package com.melvaza.churchos.network

/** Result type for API calls. */
sealed class APIResult<out T> {
    data class Success<T>(val data: T) : APIResult<T>()
    data class Error(
        val message: String,
        val code: Int? = null,
        val errorCode: String? = null,
        val body: String? = null,
    ) : APIResult<Nothing>()
    data object Unauthorized : APIResult<Nothing>()
    data object NetworkError : APIResult<Nothing>()
}
