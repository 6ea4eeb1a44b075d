/*
 * Serializable feature flags; statementImportServer stays false unless the payload sets it.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceStateFeatures(
    val statementImportServer: Boolean = false,
)
