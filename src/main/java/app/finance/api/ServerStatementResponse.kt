/*
 * Models a statement response for kotlinx.serialization; every property is nullable with a null
 * default, so a body carrying any subset of these keys still decodes, absent keys staying null.
 */
package app.finance.api

import kotlinx.serialization.Serializable

/**
 * Of all the properties, only duplicates goes through a custom serializer rather than the
 * generated one.
 */
@Serializable
data class ServerStatementResponse(
    val status: String? = null,
    val fileName: String? = null,
    val via: String? = null,
    val statement: ServerParsedStatement? = null,
    val summary: ServerStatementSummary? = null,
    @Serializable(with = ServerStatementDuplicatesSerializer::class)
    val duplicates: ServerStatementDuplicates? = null,
    val table: ServerDetectedTable? = null,
    val metadata: ServerStatementMetadata? = null,
    val suggested: ServerMappingSuggestion? = null,
    val saved: Boolean? = null,
    val code: String? = null,
    val message: String? = null,
    val error: String? = null,
)
