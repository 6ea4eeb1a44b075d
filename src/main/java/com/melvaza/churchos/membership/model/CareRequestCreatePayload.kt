/*
 * Body for creating a care request; body is required, while kind falls back to "prayer" and
 * isPrivate to false.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class CareRequestCreatePayload(
    val kind: String = "prayer",
    val body: String,
    val isPrivate: Boolean = false,
)
