package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** 이번 주 봉사 배정. camelCase. */
@Serializable
data class VolunteerWeekAssignment(
    val id: String,
    val roleLabel: String,
    val eventTitle: String,
    val eventStartAt: String,
    val slotAt: String? = null,
    val unitName: String,
    val status: String = "confirmed",
)
