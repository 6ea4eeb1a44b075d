/*
 * Serializable reply pairing an ok flag with reading-plan progress.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Absent fields decode as ok true and an empty, unstarted progress.
 */
@Serializable
data class CalmeVikProgressResponse(
    val ok: Boolean = true,
    val progress: CalmeVikProgress = CalmeVikProgress(),
)
