/*
 * Serializable finance settings; fiscalYearStartMonth defaults to 1 when the payload omits it.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceSettingsResponse(
    val fiscalYearStartMonth: Int = 1,
)
