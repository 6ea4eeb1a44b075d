/*
 * Serializable reading summary; missing fields decode to empty strings or a null summary.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class DailyReadingInfo(
    val reference: String = "",
    val title: String = "",
    val summary: String? = null,
)
