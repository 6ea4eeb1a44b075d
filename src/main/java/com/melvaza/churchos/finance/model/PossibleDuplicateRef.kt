/*
 * Serializable reference to a possibly duplicated record; type defaults to "claim" and status may
 * be null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PossibleDuplicateRef(
    val id: String = "",
    val type: String = "claim",
    val status: String? = null
)
