/*
 * Serializable payload whose only field is an action string.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable data class RecurringTemplateAction(val action: String)
