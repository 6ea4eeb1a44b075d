/*
 * Wraps a list of moderation reports; if the reports field is missing, it decodes as an empty
 * list.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneModerationReportsResponse(
    val reports: List<OneModerationReport> = emptyList(),
)
