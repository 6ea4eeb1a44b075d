/*
 * Holds the metadata and location of one photo attached to a report.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with null defaults may be absent, but id, kind, fileName and url are
 * required.
 */
@Serializable
data class ReportPhotoAttachment(
    val id: String,
    val kind: String,
    val fileName: String,
    val contentType: String? = null,
    val size: Int? = null,
    val caption: String? = null,
    val url: String,
    val uploadedAt: String? = null,
    val version: Int? = null,
    val supersedesAttachmentId: String? = null,
)
