/*
 * Holds a serializable role template; permissionIds and permissionScopes default to empty, so
 * input lacking them still decodes.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class RegistryRoleTemplate(
    val key: String,
    val label: String,
    val description: String,
    val defaultScope: String,
    val permissionIds: List<String> = emptyList(),
    val permissionScopes: Map<String, String> = emptyMap(),
)
