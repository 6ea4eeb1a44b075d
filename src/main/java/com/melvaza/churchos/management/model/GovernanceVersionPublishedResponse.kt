/*
 * Serializable result carrying an optional version id, decoded as null when the field is absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceVersionPublishedResponse(val versionId: String? = null)
