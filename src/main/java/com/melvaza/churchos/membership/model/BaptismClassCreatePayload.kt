/*
 * Serializable input for creating a baptism class; only title, classDate, location and maxCapacity
 * lack defaults.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class BaptismClassCreatePayload(
    val title: String,
    val description: String? = null,
    val classDate: String,
    val baptismDate: String? = null,
    val location: String,
    val instructorPastor: String? = null,
    val maxCapacity: Int
)
