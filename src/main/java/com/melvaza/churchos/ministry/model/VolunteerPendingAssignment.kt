package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * 답변 대기 중인 초대 1건.
 */
@Serializable
data class VolunteerPendingAssignment(
    val id: String,
    val slotId: String,
    val status: String = "invited",
    val roleLabel: String,
    val eventTitle: String,
    val eventStartAt: String,
    /** 슬롯 시작 시각. */
    val slotAt: String? = null,
    val unitName: String,
)
