/*
 * Serializable record of one asset history entry; every field except action has a default, so
 * payloads that omit those keys still decode.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChurchAssetHistoryEvent(
    val action: String,
    val at: String = "",
    val actorName: String? = null,
    val move: Move? = null,
    val reason: String? = null,
) {
    override fun toString(): String =
        "ChurchAssetHistoryEvent(action=$action, at=$at, actorName=$actorName, move=$move, reason=$reason)"
}
