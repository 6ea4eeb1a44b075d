/*
 * Serializable household record with its members; omitted optional fields default to null,
 * "active" or an empty list.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdDetailRecord(
    val id: String,
    val name: String,
    val householdCode: String? = null,
    val status: String = "active",
    val homeAddress: String? = null,
    val notes: String? = null,
    val pastoralNotes: String? = null,
    val members: List<HouseholdMemberRecord> = emptyList()
) {
    fun getDisplayName(): String {
        // A blank or whitespace-only name falls back to the id, so name " " with id "42" shows
        // "Household 42".
        return if (name.isNotBlank()) name else "Household $id"
    }
}
