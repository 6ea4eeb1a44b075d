/*
 * Bundles five display strings, one for each blocker case named by its fields.
 */
package app.finance.ui3

data class StagedBlockerTexts(
    val failed: String,
    val uploading: String,
    val receiptRequired: String,
    val network: String,
    val sessionEnded: String
)
