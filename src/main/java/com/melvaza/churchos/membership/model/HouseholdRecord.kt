package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class HouseholdRecord(
    val id: String,
    val name: String,
    val householdCode: String? = null,
    val status: String = "active",
    val homeAddress: String? = null,
    // [count] falls back to this when [memberCount] is not positive.
    val totalMembers: Int = 0,
    val memberCount: Int = 0,
    val headDisplayName: String = "None",
    // Plain-name household head; takes precedence over [headDisplayName]
    // in [head].
    val headName: String? = null,
    // Plain-name second adult (spouse/partner).
    val spouseName: String? = null,
    // Plain-name primary contact.
    val primaryContactName: String? = null
) {
    val count: Int get() = if (memberCount > 0) memberCount else totalMembers
    /**
     * A blank or whitespace-only name shows as "Household " plus the id, so id 42 gives "Household
     * 42".
     */
    val displayName: String get() = name.ifBlank { "Household $id" }
    /**
     * Only a null headName falls back; an empty headName still wins.
     */
    val head: String get() = headName ?: headDisplayName
}
