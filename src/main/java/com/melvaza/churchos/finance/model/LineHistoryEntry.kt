/*
 * Serializable record of one line change; every field has a default, so absent keys still decode.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class LineHistoryEntry(
    val action: String = "",
    val at: String = "",
    val byName: String? = null,
    val before: LineHistoryCodes? = null,
    val after: LineHistoryCodes? = null,
    val reason: String? = null,
)
