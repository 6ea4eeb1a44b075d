/*
 * Serializable mapping choice with statement metadata, bank label and a template flag;
 * ColumnMapping aliases it.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class ServerMappingChoice(val mapping: Map<String, String>, val metadata: ServerStatementMetadata, val bankLabel: String, val saveAsTemplate: Boolean)

typealias ColumnMapping = ServerMappingChoice
