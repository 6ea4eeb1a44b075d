/*
 * Bundles position items, a permission registry and a canManage flag; absent fields decode to an
 * empty list, PermissionRegistry() and false.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionsResponse(
    val positions: List<PositionItem> = emptyList(),
    val permissionRegistry: PermissionRegistry = PermissionRegistry(),
    val canManage: Boolean = false,
)
