package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * 성도의 돌봄 요청 레코드.
 */
@Serializable
data class CareRequestRecord(
    val id: String,
    val kind: String = "other",
    val kindLabel: String = "",
    val body: String = "",
    val isPrivate: Boolean = false,
    val status: String = "open",
    val answeredAt: String? = null,
    val createdAt: String = "",
    val memberId: String = "",
    val memberName: String = "",
)
