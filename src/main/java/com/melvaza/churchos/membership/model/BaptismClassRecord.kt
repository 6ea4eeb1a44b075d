/*
 * Holds one baptism class as a serializable value whose optional details default to null and
 * counts to zero.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, title, classDate or location is missing, while an absent status becomes
 * "open".
 */
@Serializable
data class BaptismClassRecord(
    val id: String,
    val title: String,
    val description: String? = null,
    val classDate: String,
    val baptismDate: String? = null,
    val location: String,
    val instructorPastor: String? = null,
    val maxCapacity: Int = 0,
    val status: String = "open",
    val applicantCount: Int = 0
)
