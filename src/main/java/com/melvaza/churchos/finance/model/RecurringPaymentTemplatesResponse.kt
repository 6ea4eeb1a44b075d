/*
 * Serializable wrapper for a template list, which decodes as empty when the field is absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class RecurringPaymentTemplatesResponse(
    val templates: List<RecurringPaymentTemplate> = emptyList(),
)
