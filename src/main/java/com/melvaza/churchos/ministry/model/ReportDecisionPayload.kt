/*
 * Serializable decision body: an action string, plus a note that defaults to null when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportDecisionPayload(
    val action: String,
    val note: String? = null,
)
