/*
 * Holds one transaction entry as a serializable record where every field has a default, so missing
 * keys never fail decoding; amount falls back to 0.0, kind to "expense" and confidence to "high".
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, each key is optional on decode, and values equal to their defaults
 * are left out on encode unless the Json instance sets encodeDefaults.
 */
@Serializable
data class FinanceSnapshotTransaction(
    val id: String? = null,
    val date: String = "",
    val dateLabel: String? = null,
    val code: String? = null,
    val description: String? = null,
    val details: List<String> = emptyList(),
    val remark: String? = null,
    val category: String? = null,
    val subcategory: String? = null,
    val categorySubcategory: String? = null,
    val specialOfferingReference: String? = null,
    val amount: Double = 0.0,
    val balance: Double? = null,
    val kind: String = "expense",
    val isIncome: Boolean? = null,
    val confidence: String = "high",
    val reviewReason: String? = null,
    val reviewRuleResolved: Boolean? = null,
    val splitSuggested: Boolean = false,
    val splitReason: String? = null,
    val budgetReviewed: Boolean? = null,
    val departmentTag: String? = null,
    val reference: String? = null,
    val sourceFile: String? = null
)
