/*
 * Serializable pair of a unit id and name; both fields must be present to decode.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventPicUnit(
    val organizationUnitId: String,
    val unitName: String,
)
