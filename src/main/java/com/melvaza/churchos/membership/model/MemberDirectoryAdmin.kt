/*
 * Directory-admin flags decoded by kotlinx.serialization; JSON key self maps to ownCard, and
 * missing keys fall back to null or false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberDirectoryAdmin(
    val username: String? = null,
    @SerialName("self")
    val ownCard: Boolean = false,
    val resetSuperAdminOnly: Boolean = false,
    val can: MemberDirectoryAdminCan = MemberDirectoryAdminCan()
) {
    /**
     * Reads the nested flag, so false when can is absent.
     */
    val canResetPassword: Boolean
        get() = can.resetPassword
}
