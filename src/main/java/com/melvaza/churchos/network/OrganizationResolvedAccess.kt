/*
 * Deserialized resolved access within an organization; every field has a default, so any may be
 * absent from input.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationResolvedAccess(
    val isChurchAdminRole: Boolean = false,
    val roleAssignments: List<RoleAssignment>? = null,
    val grants: List<PermissionGrant>? = null,
    val units: List<AccessUnit>? = null,
)
