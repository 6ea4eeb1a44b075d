package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/** 돌봄 요청의 상태 변경 본문. */
@Serializable
data class CareRequestStatusPayload(val status: String)
