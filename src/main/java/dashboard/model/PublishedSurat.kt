package dashboard.model

import kotlinx.serialization.Serializable

/** A published surat summary. */
@Serializable
data class PublishedSurat(
    val cycleId: String,
    val planningYear: Int,
)
