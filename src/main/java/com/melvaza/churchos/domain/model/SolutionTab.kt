/*
 * Immutable value for one tab's id, label, icon and color, compared by value.
 */
package com.melvaza.churchos.domain.model

import androidx.compose.ui.graphics.vector.ImageVector

data class SolutionTab(
    val id: String,
    val label: String,
    val icon: ImageVector,
    val colorHex: Long = 0xFF0B6B7A
)
