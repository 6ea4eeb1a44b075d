package com.melvaza.churchos.domain.model

import androidx.compose.ui.graphics.vector.ImageVector

/** A solution workspace with its own tab bar. */
data class SolutionDefinition(
    val id: String,
    val title: String,
    val shortName: String,
    val category: String,
    val pillarMotto: String,
    val description: String,
    val icon: ImageVector,
    val colorHex: Long,
    val tabs: List<SolutionTab>,
)
