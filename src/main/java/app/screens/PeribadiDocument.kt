package app.screens

import kotlinx.serialization.Serializable

/**
 * Metadata of a stored document: its name, MIME type, size and SHA-256 digest.
 */
@Serializable
public data class PeribadiDocument(
    val id: String = VaultUtils.newId(),
    val name: String,
    val mime: String,
    val size: Int,
    val sha256: String,
    val createdAt: String
)
