package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** 제안 생성 응답. */
@Serializable
data class ProposalCreatedResponse(
    val id: String,
    val status: String? = null,
)
