/*
 * Serializable response pairing one governance document with a management-permission flag.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing canManage field falls back to false.
 */
@Serializable
data class GovernanceDocumentDetailResponse(
    val document: GovernanceDocument,
    val canManage: Boolean = false,
)
