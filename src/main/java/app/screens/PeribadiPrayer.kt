/*
 * Serializable prayer record whose id defaults to a fresh VaultUtils id and whose timestamps are
 * strings.
 */
package app.screens

import kotlinx.serialization.Serializable

@Serializable
data class PeribadiPrayer(
    val id: String  = VaultUtils.newId(),
    val text: String,
    val createdAt: String,
    val answeredAt: String? = null,
    val answerNote: String? = null,
    val archived: Boolean = false,
    val sharedAt: String? = null,
)
