/*
 * Holds one moderation report as a serializable data class, linking the reported content with its
 * reporter, its author and, once resolved, its resolver.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

/**
 * The resolvedAt and resolvedBy fields default to null, so data without them still decodes.
 */
@Serializable
data class OneModerationReport(
    val id: String,
    val targetType: String,
    val targetId: String,
    val postId: String,
    val reason: String,
    val status: String,
    val createdAt: String,
    val resolvedAt: String? = null,
    val reporter: OneModerationPerson,
    val author: OneModerationPerson,
    val resolvedBy: OneModerationPerson? = null,
    val content: OneModerationContent,
)
