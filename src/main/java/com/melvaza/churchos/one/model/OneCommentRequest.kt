/*
 * Serializable payload carrying only the text body of a comment.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneCommentRequest(val body: String)
