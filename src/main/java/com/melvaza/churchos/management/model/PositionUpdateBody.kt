/*
 * Serializable body of permission updates; grants has no default, so decoding fails when it is
 * absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionUpdateBody(
    val grants: List<PermissionUpdate>,
)
