/*
 * Carries serializable counts of pending rota invites and upcoming duties, missing profile entries
 * and an optional publishedSurat; defaults let absent keys decode.
 */
package dashboard.model

import kotlinx.serialization.Serializable

@Serializable
data class HomeNudges(
    val pendingRotaInvites: Int = 0,
    val upcomingDuties: Int = 0,
    val profileMissing: List<String> = emptyList(),
    val publishedSurat: PublishedSurat? = null,
)
