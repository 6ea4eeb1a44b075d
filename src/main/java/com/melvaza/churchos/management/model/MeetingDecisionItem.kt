package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * 의사결정 기록 (회의 내 개별 결정 사항)
 */
@Serializable
data class MeetingDecisionItem(
    val id: String,
    val decisionNumber: Int = 1,
    val text: String,
    val recordedByName: String? = null,
    val createdAt: String? = null,
)
