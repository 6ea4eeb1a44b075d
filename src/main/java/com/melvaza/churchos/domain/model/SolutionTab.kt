package com.melvaza.churchos.domain.model

import graphics.IconImage

/**
 * colorHex is Long because 0xFF0B6B7A exceeds Int's range.
 */
data class SolutionTab(
    val id: String,
    val label: String,
    val icon: IconImage,
    val colorHex: Long = 0xFF0B6B7A
)
