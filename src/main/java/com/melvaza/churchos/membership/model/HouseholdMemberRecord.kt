package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/** One member of a household, as the household detail lists them. */
@Serializable
data class HouseholdMemberRecord(
    val id: String,
    val memberId: String,
    val name: String = "",
    val role: String = "member",
    val isPrimaryContact: Boolean = false,
    val phone: String? = null,
) {
    /** The name, or the member id when the name is blank. */
    val displayName: String get() = name.ifBlank { memberId }

    /** The first letters of the first two words, or the first two letters of a one-word name. */
    val initials: String get() {
        val parts = displayName.split(" ").filter { it.isNotBlank() }
        val raw = if (parts.size >= 2) parts[0].take(1) + parts[1].take(1) else displayName.take(2)
        return raw.uppercase()
    }
}
