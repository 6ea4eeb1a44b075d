package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * BJ-Finance 회계코드 마스터.
 *
 * 평면 구조: `codes`의 각 항목이 `code` → 이름을 가지며, 선택적으로 `category`를 붙인다.
 * `categories`는 대분류 목록이다. `free` 플래그가 없으면 기본값 `true`로 취급한다.
 */
@Serializable
data class BjFinanceCodes(
    val year: Int? = null,
    val codes: List<Code> = emptyList(),
    val categories: List<String> = emptyList(),
    val free: Boolean = true,
) {
    /**
     * Only code is required when decoding; a missing name decodes as empty and a missing category
     * stays null.
     */
    @Serializable
    data class Code(
        val code: String,
        val name: String = "",
        val category: String? = null,
    )
}
