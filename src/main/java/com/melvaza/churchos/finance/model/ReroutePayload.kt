/*
 * Serializable record of three required strings: type, id and reason.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ReroutePayload(
    val type: String,
    val id: String,
    val reason: String,
)
