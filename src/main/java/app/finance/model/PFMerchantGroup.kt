/*
 * Holds one merchant key's entry ids, amount total, and categories ordered by frequency.
 */
package app.finance.model

data class PFMerchantGroup(
    val key: String,
    val entryIds: List<String>,
    val totalMinor: Long,
    val categories: List<String>,
)

typealias MerchantGroup = PFMerchantGroup
