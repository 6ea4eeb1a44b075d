package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * 제안으로 생성할 수 있는 단위.
 *
 * [money]: 계좌 단위 여부. null = 지정 안 함.
 */
@Serializable
data class ProposalCreatableUnit(
    val id: String,
    val name: String = "",
    val unitType: String = "",
    val money: Boolean? = null,
)
