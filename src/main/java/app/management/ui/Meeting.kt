package app.management.ui

import kotlinx.serialization.Serializable

// ── AGMs ─────────────────────────────────────────────────────────────────────
@Serializable
data class Meeting(
    val title: String, val scheduledAt: String? = null, val location: String? = null,
)
