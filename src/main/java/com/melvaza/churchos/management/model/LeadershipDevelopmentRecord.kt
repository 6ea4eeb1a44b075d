/*
 * Models one leadership development entry for kotlinx serialization.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Fields absent from decoded input take their defaults: null, or "planned" for status.
 */
@Serializable
data class LeadershipDevelopmentRecord(
    val id: String,
    val title: String,
    val kind: String? = null,
    val kindLabel: String? = null,
    val status: String = "planned",
    val notes: String? = null,
    val assigneeMemberId: String? = null,
    val assigneeName: String? = null
)
