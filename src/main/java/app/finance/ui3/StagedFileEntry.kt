/*
 * Holds one staged receipt, keyed by a number, with its status, optional token and optional error.
 */
package app.finance.ui3

import app.finance.api.StatementFile

data class StagedFileEntry(
    val key: Long,
    val receipt: StatementFile,
    val status: StagedFileStatus,
    val token: String?,
    val error: String?,
)
