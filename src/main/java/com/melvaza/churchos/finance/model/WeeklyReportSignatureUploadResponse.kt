/*
 * Serializable upload result whose defaults let missing keys decode as false, empty strings, or a
 * null name.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyReportSignatureUploadResponse(
    val ok: Boolean = false,
    val fileKey: String = "",
    val uploadedAt: String = "",
    val uploadedByMemberId: String = "",
    val uploadedByName: String? = null,
)
