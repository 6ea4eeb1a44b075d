package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Ministry unit — 사역 조직 단위.
 *
 * `unitType` 은 유형 문자열, `unitTypeLabel` 은 그 유형의 표시용 라벨이다.
 * `id`, `name` 외의 필드는 응답에 없으면 기본값(null/0/빈 목록)으로 채워진다.
 */
@Serializable
data class MinistryUnit(
    val id: String,
    val name: String,
    val unitType: String? = null,
    val unitTypeLabel: String? = null,
    val parentUnitId: String? = null,
    val depth: Int = 0,
    val childIds: List<String> = emptyList(),
    val memberCount: Int = 0,
)
