package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

/** A single permission grant: can you `action` a `module`? */
@Serializable
data class PermissionGrant(
    val module: String,
    val action: String,
    val positionName: String = "",
    val scopeType: String = "",
)
