/*
 * Builds a duplicate refusal from a response kind, message and optional JSON body, and checks that
 * an acknowledgement reason is an acceptable length.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.json.Json

data class PossibleDuplicateRefusal(
    val message: String,
    val matches: List<DuplicateRequestMatch>
) {
    companion object {
        /** Returns null unless [kind] is "possible_duplicate"; an unreadable body yields no matches. */
        fun from(kind: String?, message: String, bodyJson: String?, json: Json): PossibleDuplicateRefusal? {
            if (kind != "possible_duplicate") return null
            val matches = bodyJson?.let {
                try {
                    // Any decoding exception becomes null, so a malformed body still produces a
                    // refusal with no matches.
                    json.decodeFromString(PossibleDuplicateBody.serializer(), it)
                } catch (e: Exception) {
                    null
                }
            }?.matches ?: emptyList()
            return PossibleDuplicateRefusal(message = message, matches = matches)
        }

        fun reasonIsValid(reason: String): Boolean {
            // The reason is trimmed first, so all-space text fails, and "  ok " counts as 2
            // characters against the inclusive limit.
            val t = reason.trim()
            return t.length in 1..DUPLICATE_ACK_MAX
        }
    }
}
