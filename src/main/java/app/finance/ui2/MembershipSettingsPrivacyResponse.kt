/*
 * Holds the directory privacy setting from a membership settings response, read through
 * MemberDirectoryPrivacySerializer and null when absent. Equality, hash code and text form all
 * depend only on that one field.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
class MembershipSettingsPrivacyResponse(
    val directoryPrivacy: @Serializable(with = MemberDirectoryPrivacySerializer::class) MemberDirectoryPrivacy? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipSettingsPrivacyResponse) return false
        if (directoryPrivacy != other.directoryPrivacy) return false

        return true
    }

    override fun hashCode(): Int {
        val result = directoryPrivacy?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "MembershipSettingsPrivacyResponse(directoryPrivacy=$directoryPrivacy)"
    }
}
