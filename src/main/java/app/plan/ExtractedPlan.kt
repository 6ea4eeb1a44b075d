package app.plan

import com.melvaza.churchos.growth.model.CalmeVikDay

/**
 * The result of extracting a reading plan from imported text.
 * When [requiresReview] is true the content could not be split into
 * day markers.
 */
data class ExtractedPlan(
    val title: String,
    val description: String?,
    val days: List<CalmeVikDay>,
    val requiresReview: Boolean,
)
