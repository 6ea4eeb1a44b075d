/*
 * Versioned list of permissions, scope types and role templates; absent fields decode to version 0
 * or empty lists.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PermissionRegistry(
    val version: Int = 0,
    val permissions: List<RegistryPermission> = emptyList(),
    val scopeTypes: List<RegistryScope> = emptyList(),
    val roleTemplates: List<RegistryRoleTemplate> = emptyList()
)
