/*
 * Serializable wrapper for suggestions; if the suggestions field is absent, it decodes as an empty
 * list.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentSuggestResponse(
    val suggestions: List<DirectPaymentSuggestion> = emptyList()
)
