/*
 * Serializable table of detected columns and string rows; both default to empty lists.
 */
package app.finance.api

import kotlinx.serialization.Serializable

@Serializable
data class ServerDetectedTable(val columns: List<ServerDetectedColumn> = emptyList(), val rows: List<List<String>> = emptyList())
