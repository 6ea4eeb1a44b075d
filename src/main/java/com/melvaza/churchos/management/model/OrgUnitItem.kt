/*
 * Models one organizational unit as a serializable record whose children field holds the same
 * type, so a whole hierarchy can be carried as one tree.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded input: status then becomes "active", the counts
 * zero and children empty.
 */
@Serializable
data class OrgUnitItem(
    val id: String,
    val name: String,
    val nameMs: String? = null,
    val parentUnitId: String? = null,
    val unitType: String? = null,
    val budgetAmount: Double? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val status: String = "active",
    val sortOrder: Int = 0,
    val logoKey: String? = null,
    val aliases: String? = null,
    val leaderName: String? = null,
    val leaderCount: Int = 0,
    val memberCount: Int = 0,
    val children: List<OrgUnitItem> = emptyList(),
)
