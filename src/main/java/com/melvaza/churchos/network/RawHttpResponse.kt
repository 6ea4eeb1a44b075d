/*
 * Plain holder, not marked serializable, for an HTTP status code and its body text.
 */
package com.melvaza.churchos.network

data class RawHttpResponse(
    val status: Int,
    val body: String,
)
