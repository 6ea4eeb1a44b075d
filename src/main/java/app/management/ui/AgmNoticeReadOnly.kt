/*
 * Serializable holder for a meeting, which may be absent, and its agenda items, which default to
 * an empty list.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class AgmNoticeReadOnly(
    val meeting: Meeting? = null,
    val agendaItems: List<AgendaItem> = emptyList(),
)
