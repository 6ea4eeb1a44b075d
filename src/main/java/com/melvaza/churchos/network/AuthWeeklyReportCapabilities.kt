/*
 * Holds four weekly-report permission flags that deserialize to false when absent from the data.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class AuthWeeklyReportCapabilities(
    val view: Boolean = false,
    val create: Boolean = false,
    val edit: Boolean = false,
    val save: Boolean = false
)
