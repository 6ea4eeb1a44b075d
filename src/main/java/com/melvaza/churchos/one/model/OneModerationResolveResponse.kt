/*
 * Serializable moderation-resolve result; missing ok or hidden fields decode as false.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneModerationResolveResponse(
    val ok: Boolean = false,
    val hidden: Boolean = false,
)
