/*
 * A serializable response whose state defaults to "pending" and whose other two fields default to
 * null.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class JoinStatusResponse(
    val state: String = "pending",
    val memberStatus: String? = null,
    val churchName: String? = null,
)
