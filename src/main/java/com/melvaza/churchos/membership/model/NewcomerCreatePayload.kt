/*
 * Holds the details submitted to create a newcomer record, serializable through
 * kotlinx.serialization.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Only fullName is required; every other field defaults to null, except journeyStatus, which
 * defaults to "first_time".
 */
@Serializable
data class NewcomerCreatePayload(
    val fullName: String,
    val phone: String? = null,
    val email: String? = null,
    val nickname: String? = null,
    val gender: String? = null,
    val maritalStatus: String? = null,
    val firstVisitDate: String? = null,
    val serviceAttended: String? = null,
    val heardAbout: String? = null,
    val journeyStatus: String? = "first_time",
)
