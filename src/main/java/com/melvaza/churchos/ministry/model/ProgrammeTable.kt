/*
 * Serializable grid of programme columns and days, each defaulting to an empty list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgrammeTable(
    val columns: List<ProgrammeColumn> = emptyList(),
    val days: List<ProgrammeDay> = emptyList(),
)
