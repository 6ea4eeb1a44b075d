/*
 * Declares the serializable request and response bodies for token exchange, refresh, auth options,
 * access context and active-unit calls. Two top-level functions read an
 * OrganizationResolvedAccess: departmentSeatUnitIds picks assigned unit ids whose unit has a
 * parent, and departmentMoneyTarget counts that list, once role key and access status pass, to
 * choose a DepartmentMoneyTarget.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

// ─── Auth Request/Response ───

@Serializable
data class TokenRequest(
    val code: String,
    val redirectUri: String,
)

@Serializable
data class TokenResponse(
    val sessionToken: String?,
    val expiresAt: String?,
    val userId: String,
    val organizationId: String,
    val organizationStatus: String?,
    val subscriptionStatus: String?,
    val displayName: String?,
    val email: String?,
    val refreshToken: String? = null,
    val accessStatus: String? = null,
    val accessMessage: String? = null,
)

@Serializable
data class RefreshRequest(
    val refreshToken: String,
)

/**
 * Absent flags decode as true, so a response without them leaves both enabled.
 */
@Serializable
data class AuthOptionsResponse(
    val emailPasswordEnabled: Boolean = true,
    val passkeysEnabled: Boolean = true,
    val organizationName: String? = null,
)

@Serializable
data class AuthOptionsRequest(
    val organizationId: String,
)

@Serializable
data class AccessContextResponse(
    val accessStatus: String,
    val accessMessage: String? = null,
    val activeUnit: AccessUnit? = null,
    val units: List<AccessUnit> = emptyList(),
    val role: AccessRole? = null,
    val authorization: AuthorizationEnvelope? = null,
    val roleAssignments: List<RoleAssignment> = emptyList(),
)

@Serializable
data class AuthorizationEnvelope(
    val resolvedAccess: OrganizationResolvedAccess? = null,
)

/** The role the access context names. */
@Serializable
data class AccessRole(
    val key: String? = null,
    val name: String? = null,
)

/**
 * Only role key "no_access" with an access status of active or null reaches the seat count; for
 * example, role "admin" returns None whatever seats exist.
 */
fun departmentMoneyTarget(
    roleKey: String?,
    accessStatus: String?,
    access: OrganizationResolvedAccess?,
): DepartmentMoneyTarget {
    // A missing access status counts as active.
    if (roleKey != "no_access" || (accessStatus ?: "active") != "active") return DepartmentMoneyTarget.None
    val departmentIds = departmentSeatUnitIds(access)
    return when (departmentIds.size) {
        0 -> DepartmentMoneyTarget.None
        // For example, seats [a] give Department(a), while seats [a, b] give Departments, which
        // carries no id.
        1 -> DepartmentMoneyTarget.Department(departmentIds.first())
        else -> DepartmentMoneyTarget.Departments
    }
}

/** Assigned unit ids whose unit has a non-blank parent unit. */
fun departmentSeatUnitIds(access: OrganizationResolvedAccess?): List<String> {
    val units = access?.units.orEmpty()
    val assignments = access?.roleAssignments.orEmpty()
    // Assignments with a null unitId are dropped, ids whose unit is absent from units or has a
    // null or blank parent are filtered out, and repeats collapse in first-seen order: [a, a, b]
    // with only a parented gives [a].
    return assignments.mapNotNull { assignment -> assignment.unitId }
        .filter { unitId ->
            units.any { it.id == unitId && !it.parentUnitId.isNullOrBlank() }
        }
        .distinct()
}

@Serializable
data class ActiveUnitRequest(
    val unitId: String,
)

@Serializable
data class AccessNavigationResponse(
    val deptUnitId: String? = null,
    val ministryUnitId: String? = null,
)

// ─── Authenticated User ───

@Serializable
data class JWTUser(
    val id: String,
    val username: String,
    val displayName: String? = null,
    val role: String,
    val organizationId: String,
    val subscriptionTier: String,
    val onboardingStatus: String? = null,
    val linkedPersonId: String? = null,
    val assignedMinistryIds: List<String> = emptyList(),
) {
    /**
     * These are computed getters without backing fields, so kotlinx.serialization neither writes
     * nor reads them; canonicalPersonId is null when no person is linked.
     */
    val isJwt: Boolean get() = true
    val stableId: String get() = id
    val canonicalPersonId: String? get() = linkedPersonId
}
