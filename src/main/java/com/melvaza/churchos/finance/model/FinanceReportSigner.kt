package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * 서명자 한 사람 (작성자 or 검토자).
 *
 * - `name`: 서명자 성명. 없으면 빈 문자열.
 * - `signedAt`: 서명 시각 문자열. `null` 이면 미서명.
 */
@Serializable
data class FinanceReportSigner(
    val name: String = "",
    val signedAt: String? = null
)
