/*
 * Serializable prayer entry where only id is required; body, status, answer time and creator
 * fields decode as null when absent.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerPrayerRecord(
    val id: String,
    val body: String? = null,
    val status: String? = null,
    val answeredAt: String? = null,
    val createdByName: String? = null,
    val createdAt: String? = null
)
