/*
 * Wraps the budget document fetch in a suspend lambda, so callers decide when it runs.
 */
package app.management.ui

import kotlinx.serialization.json.JsonObject

private fun loadDocumentContent(
    service: ChurchAssetsApi,
    documentId: String,
    kind: String,
    strings: JsonObject,
) = suspend { service.fetchBudgetDocument(documentId, kind, strings) }
