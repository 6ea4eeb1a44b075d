package com.melvaza.churchos.domain.model

import U0.f_2

/** A solution workspace with its own tab bar. */
data class SolutionDefinition(
    val id: String,
    val title: String,
    val shortName: String,
    val category: String,
    val pillarMotto: String,
    val description: String,
    val icon: f_2,
    val colorHex: Long,
    val tabs: List<SolutionTab>,
)
