/*
 * Holds one sermon's fields as a serializable record, where only title and serviceDate are
 * required and the rest fall back to null, an empty list or "draft".
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, input may omit any property that has a default, such as status
 * becoming "draft".
 */
@Serializable
data class SermonUpsertPayload(
    val eventId: String? = null,
    val title: String,
    val preacherMemberId: String? = null,
    val preacherName: String? = null,
    val serviceDate: String,
    val mainReference: String? = null,
    val additionalReferences: List<String> = emptyList(),
    val summary: String? = null,
    val outline: String? = null,
    val reflectionQuestions: String? = null,
    val mediaUrl: String? = null,
    val resourceUrl: String? = null,
    val status: String = "draft"
)
