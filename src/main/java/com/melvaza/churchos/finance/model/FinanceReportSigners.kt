/*
 * Pairs a finance report's preparer and verifier signers, either of which may be null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceReportSigners(
    val preparer: FinanceReportSigner? = null,
    val verifier: FinanceReportSigner? = null
)
