/*
 * Holds one sermon note's fields as a read-only value that kotlinx.serialization can encode and
 * decode.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * When decoding, reference, note and sermonId are required, and any other missing field becomes
 * null.
 */
@Serializable
data class SermonNoteUpsertPayload(
    val reference: String, val note: String,
    val sermonDate: String? = null, val preacher: String? = null,
    val sermonId: String,
    val keyTakeaway: String? = null, val reflection: String? = null,
    val personalApplication: String? = null,
)
