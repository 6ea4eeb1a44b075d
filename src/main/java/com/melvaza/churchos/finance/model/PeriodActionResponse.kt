/*
 * Serializable reply to a period action: ok defaults to false, lock flags stay null if omitted.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PeriodActionResponse(
    val ok: Boolean = false,
    val periodKey: String,
    val locked: Boolean? = null,
    val wasLocked: Boolean? = null,
)
