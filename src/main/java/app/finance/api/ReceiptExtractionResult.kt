/*
 * Receipt fields kept as unparsed strings, each null when not found, alongside the full raw text.
 */
package app.finance.api

data class ReceiptExtractionResult(
    val merchant: String?,
    val dateText: String?,
    val totalAmountText: String?,
    val currency: String?,
    val taxAmountText: String?,
    val referenceNumber: String?,
    val suggestedCategory: String?,
    val rawText: String,
)
