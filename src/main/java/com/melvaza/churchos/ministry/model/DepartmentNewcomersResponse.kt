/*
 * Serializable payload pairing a list of DepartmentNewcomerRow with a list of KomselCell.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so decoding still succeeds when either one is missing.
 */
@Serializable
data class DepartmentNewcomersResponse(
    val newcomers: List<DepartmentNewcomerRow> = emptyList(),
    val cells: List<KomselCell> = emptyList(),
)
