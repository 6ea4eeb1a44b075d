/*
 * Serializable reply to a signature delete; a missing ok decodes as false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyReportSignatureDeleteResponse(
    val ok: Boolean = false
)
