/*
 * Serializable data holding an action string, plus an optional note and override reason, both
 * defaulting to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ClaimDecisionPayload(
    val action: String,
    val note: String? = null,
    val eventProposalOverrideReason: String? = null
)
