/*
 * Links a permission definition id to a scope type; both fields are required when decoded.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PermissionUpdate(
    val permissionDefinitionId: String,
    val scopeType: String
)
