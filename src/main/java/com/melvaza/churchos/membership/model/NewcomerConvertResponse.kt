/*
 * Holds the single id string returned when a newcomer is converted, serializable through
 * kotlinx.serialization.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerConvertResponse(
    val id: String,
)
