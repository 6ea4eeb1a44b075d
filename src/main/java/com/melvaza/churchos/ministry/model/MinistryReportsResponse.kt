/*
 * Holds a decoded list of ministry report items; an absent reports field decodes as an empty list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class MinistryReportsResponse(
    val reports: List<MinistryReportItem> = emptyList()
)
