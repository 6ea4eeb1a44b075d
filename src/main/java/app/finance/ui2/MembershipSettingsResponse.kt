package app.finance.ui2

import kotlinx.serialization.Serializable

/**
 * The church's membership settings (GET/PATCH /api/church/membership-settings): its code, the
 * probation period, which directory fields members see, and whether this user may change them.
 */
@Serializable(with = MembershipSettingsResponseSerializer::class)
data class MembershipSettingsResponse(
    val churchCode: String? = null,
    val membershipProbationMonths: Int? = null,
    val directoryPrivacy: MemberDirectoryPrivacy? = null,
    val canManage: Boolean = false,
)
