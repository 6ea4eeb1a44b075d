package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

// 내 담당 항목 한 행. kind 기본값은 "personal".
@Serializable
data class MyDutyItem(
    val kind: String = "personal",
    val slotId: String = "",
    val assignmentId: String? = null,
    val status: String? = null,
    val date: String = "",
    val time: String? = null,
    val roleLabel: String = "",
    val unitName: String = "",
    val eventTitle: String = "",
    val specialServiceLabel: String? = null,
    val cellGroupId: String? = null,
    val cellGroupName: String? = null,
    val isGroupLeader: Boolean = false,
)
