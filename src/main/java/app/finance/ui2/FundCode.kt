/*
 * Holds a fund's code and name; @Serializable lets kotlinx.serialization encode and decode it.
 */
package app.finance.ui2

import kotlinx.serialization.Serializable

@Serializable
data class FundCode(val code: String, val name: String)
