/*
 * Holds one uploaded version of a governance document as a serializable value, with file metadata,
 * a URL, a current-version flag and an optional approval status string.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * When decoding, only id, versionLabel, fileName and url must be present; any other missing field
 * takes its declared default.
 */
@Serializable
data class GovernanceDocumentVersion(
    val id: String,
    val versionLabel: String,
    val effectiveDate: String? = null,
    val changeNote: String? = null,
    val fileName: String,
    val contentType: String? = null,
    val size: Long? = null,
    val createdAt: String? = null,
    val uploadedByName: String? = null,
    val url: String,
    val isCurrent: Boolean = false,
    /** "pending_approval" until a leader approves or rejects the version. */
    val status: String? = null,
)
