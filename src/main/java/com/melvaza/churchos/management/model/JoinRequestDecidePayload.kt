/*
 * Serializable body with a required decision string; decoding fails if the field is missing.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinRequestDecidePayload(val decision: String)
