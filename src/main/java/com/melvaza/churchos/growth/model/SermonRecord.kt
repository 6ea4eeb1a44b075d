/*
 * Holds one sermon's details as an immutable value that kotlinx.serialization can encode and
 * decode, with only id, title and serviceDate required.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from decoded input, so status falls back to "published"
 * and additionalReferences to an empty list.
 */
@Serializable
data class SermonRecord(
    val id: String,
    val archivedAt: String? = null,
    val eventId: String? = null,
    val title: String,
    val preacherMemberId: String? = null,
    val preacherName: String? = null,
    val preacherDisplayName: String? = null,
    val serviceDate: String,
    val mainReference: String? = null,
    val additionalReferences: List<String> = emptyList(),
    val summary: String? = null,
    val outline: String? = null,
    val reflectionQuestions: String? = null,
    val mediaUrl: String? = null,
    val resourceUrl: String? = null,
    val status: String = "published"
)
