package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded input, and the role flags stay null rather than
 * false when missing.
 */
@Serializable
data class Member(
    val id: String,
    val username: String,
    val name: String,
    val email: String? = null,
    val status: String,
    val mustChangePassword: Boolean = false,
    val photoKey: String? = null,
    val isPlatformAdmin: Boolean? = null,
    val isChurchAdmin: Boolean? = null,
    val isPayrollStaff: Boolean? = null,
    val uiLanguage: String? = null
) {
    /**
     * This has no backing field, so it is not serialized. It only checks that photoKey is non-null
     * and never uses its value: id "42" gives "/api/members/42/photo".
     */
    val photoPath: String?
        get() = photoKey?.let { "/api/members/$id/photo" }
}
