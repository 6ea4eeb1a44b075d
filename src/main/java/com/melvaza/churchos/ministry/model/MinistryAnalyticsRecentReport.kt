/*
 * Holds one recent-report entry for analytics; a missing unitName decodes as null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class MinistryAnalyticsRecentReport(
    val id: String,
    val title: String,
    val status: String,
    val unitName: String? = null
)
