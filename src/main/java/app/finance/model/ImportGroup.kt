package app.finance.model

/**
 * The entries of one statement import, listed under "Previous imports" to be undone together:
 * [batchId] and [label] are null for imports made before batches were kept.
 */
data class ImportGroup(
    val id: String,
    val batchId: String?,
    val label: String?,
    val time: Long,
    val accountId: String?,
    val entryIds: List<String>,
)
