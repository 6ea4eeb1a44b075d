/*
 * Serializable event with required id, title and startAt text; only location may be absent,
 * decoding to null.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneLinkedEvent(
    val id: String,
    val title: String,
    val startAt: String,
    val location: String? = null,
)
