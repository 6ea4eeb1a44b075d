/*
 * Models a serializable account transaction and derives from its fields whether the row comes from
 * a statement and whether it may be edited.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The writable field maps to the serialized key isWritable.
 */
@Serializable
data class AccountTransaction(
    val id: String,
    val accountId: String,
    val date: String,
    val description: String,
    val kind: String,
    val amount: Double,
    val note: String? = null,
    val sourceType: String = "manual",
    val referenceId: String? = null,
    val recordedByMemberId: String? = null,
    val status: String = "active",
    val reconciledAt: String? = null,
    val createdAt: String = "",
    val category: String? = null,
    val statementId: String? = null,
    val source: String? = null,
    val reconciled: Boolean? = null,
    @SerialName("isWritable")
    val writable: Boolean? = null
) {
    /**
     * A null writable counts as allowed; only an explicit false blocks editing.
     */
    val canEdit: Boolean
        get() = !isStatementRow &&
                sourceType == "manual" &&
                status != "voided" &&
                writable != false

    /**
     * Either field alone marks a statement row, so source "statement" with sourceType "manual"
     * still cannot be edited.
     */
    val isStatementRow: Boolean
        get() = source == "statement" || sourceType == "statement_import"
}
