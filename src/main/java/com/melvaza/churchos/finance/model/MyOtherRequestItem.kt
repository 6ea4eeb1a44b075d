/*
 * Describes one request item for serialization, with its identity, title, unit and status details.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode, and status falls back to waiting.
 */
@Serializable
data class MyOtherRequestItem(
    val type: String = "",
    val id: String = "",
    val title: String = "",
    val unitName: String? = null,
    val status: String = "waiting",
    val rawStatus: String = "",
    val actionNeeded: Boolean = false,
    val createdAt: String = "",
    val webPath: String? = null,
    val statusLabel: String? = null
)
