/*
 * Serializable data holding a decision action string and an optional note.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A missing note field decodes as null because it has a default.
 */
@Serializable
data class PettyCashDecisionPayload(
    val action: String,
    val note: String? = null
)
