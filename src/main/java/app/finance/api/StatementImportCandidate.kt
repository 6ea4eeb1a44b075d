/*
 * Pairs a statement file name with its raw bytes for import.
 */
package app.finance.api

data class StatementImportCandidate(
    val fileName: String,
    val bytes: ByteArray,
)
