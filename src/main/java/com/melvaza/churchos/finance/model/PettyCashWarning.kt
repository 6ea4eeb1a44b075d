/*
 * Serializable warning pairing a code with a message, both defaulting to empty strings.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashWarning(
    val code: String = "",
    val message: String = ""
)
