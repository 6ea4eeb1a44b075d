/*
 * Serializable data model: ApAbm stores only its Years, while the nested Section and SubUnit types
 * are declared here for use elsewhere.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ApAbm(
    val years: Years
) {

    @Serializable
    data class Section(
        val expenseType: String,
        val rows: List<Figures> = listOf(),
        val total: Figures,
    )

    @Serializable
    data class SubUnit(
        val id: String,
        val name: String,
    )

    @Serializable
    data class Years(
        val previous: Int,
        val current: Int,
        val budget: Int,
    )
}
