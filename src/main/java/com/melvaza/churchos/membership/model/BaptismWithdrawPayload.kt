/*
 * Serializable body holding only the application id, which is required because it has no default.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class BaptismWithdrawPayload(
    val applicationId: String,
)
