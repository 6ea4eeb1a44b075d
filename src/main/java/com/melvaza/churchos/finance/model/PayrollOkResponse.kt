/*
 * Serializable response whose nullable ok flag stays null when the field is missing.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PayrollOkResponse(val ok: Boolean? = null)
