/*
 * A serializable outcome record; missing fields decode as not ok with no status.
 */
package ministry.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class CompleteResult(
  val ok: Boolean = false,
  val status: String? = null,
)
