/*
 * Serializable request body pairing an id with an action that defaults to "finalize".
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipFinalizePayload(
    val id: String,
    val action: String = "finalize",
)
