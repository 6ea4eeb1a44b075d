/*
 * Holds a file's recognized text plus the proposal fields parsed from it. Any field that is not
 * found stays null.
 */
package prilalio

data class ExtractionResult(
    val rawText: String,
    val title: String?,
    val summary: String?,
    val objectives: String?,
    val startDate: String?,
    val endDate: String?,
    val location: String?,
    val expectedParticipants: Int?,
    val budgetEstimate: Double?
)
