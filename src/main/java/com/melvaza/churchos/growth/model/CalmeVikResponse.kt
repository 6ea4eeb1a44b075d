/*
 * Serializable response carrying a list of plan entries, a list of reading progress items and a
 * canManage flag.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Fields missing from the JSON decode as empty lists or false.
 */
@Serializable
data class CalmeVikResponse(
    val plan: List<CalmeVikEntry> = emptyList(),
    val progress: List<ReadingProgressItem> = emptyList(),
    val canManage: Boolean = false
)
