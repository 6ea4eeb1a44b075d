/*
 * Carries a detected table, its statement metadata and an optional suggested mapping together as
 * one StatementImportState value.
 */
package app.finance.ui3

import app.finance.api.ServerDetectedTable
import app.finance.api.ServerMappingSuggestion
import app.finance.api.ServerStatementMetadata

data class Mapping(
    val table: ServerDetectedTable,
    val metadata: ServerStatementMetadata,
    val suggested: ServerMappingSuggestion?,
) : StatementImportState
