/*
 * Holds one member's directory entry as a serializable record whose optional fields default to
 * null, active status, non-staff and empty lists, and derives initials from the name.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberDirectoryCard(
    val id: String,
    val name: String,
    val email: String? = null,
    val phone: String? = null,
    val photoUrl: String? = null,
    val membershipId: String? = null,
    val status: String? = "active",
    val isStaff: Boolean? = false,
    val staffPosition: String? = null,
    val role: String? = null,
    val joinDate: String? = null,
    val cellGroups: List<String>? = emptyList(),
    val ministries: List<String>? = emptyList(),
    val username: String? = null,
    val admin: MemberDirectoryAdmin? = null
) {
    /**
     * Has no backing field, so it is recomputed on each read and left out of the serialized form.
     */
    val initials: String
        get() {
            val parts = name.split(" ").filter { it.isNotBlank() }
            // Blank pieces from repeated spaces are dropped first, so "mary  ann lee" gives "MA".
            return if (parts.size >= 2) {
                (parts[0].take(1) + parts[1].take(1)).uppercase()
            } else {
                // A single word gives its first two letters ("john" gives "JO"); an empty name
                // gives "".
                name.take(2).uppercase()
            }
        }
}
