/*
 * Serializable petty cash top-up decision holding an action string and an optional bank line key,
 * which decodes as null when omitted.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashTopUpDecision(
    val action: String,
    val bankLineKey: String? = null,
)
