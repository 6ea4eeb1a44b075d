/*
 * Holds a serializable rule for a record that repeats on a schedule. Kind and frequency are stored
 * as raw strings and turned into enum values only when read, with a fixed fallback for unknown
 * text.
 */
package app.finance.model

import java.util.UUID

import kotlinx.serialization.Serializable

/**
 * A rule for a record that repeats on a schedule.
 */
@Serializable
data class RecurringRecord(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val kind: String,
    val amountMinor: Long,
    val category: String,
    val subcategory: String? = null,
    val accountId: String? = null,
    val toAccountId: String? = null,
    val frequency: String,
    val startDate: Long,
    val endDate: Long? = null,
    val lastHandledDate: Long? = null,
    val autoPost: Boolean = false,
    val remind: Boolean = true,
    val active: Boolean = true,
    val updatedAt: Long = System.currentTimeMillis(),
) {
    /**
     * Takes the required fields in a different order, with amount after frequency, and leaves
     * every optional field at its default.
     */
    constructor(
        title: String,
        kind: String,
        category: String,
        frequency: String,
        amountMinor: Long,
        startDate: Long,
    ) : this(
        id = UUID.randomUUID().toString(),
        title = title,
        kind = kind,
        amountMinor = amountMinor,
        category = category,
        frequency = frequency,
        startDate = startDate,
    )

    /**
     * The valueOf lookup is case-sensitive, and any unmatched string yields MONTHLY instead of
     * throwing.
     */
    fun parseFrequency(): CategoryKind =
        runCatching { CategoryKind.valueOf(frequency) }.getOrDefault(CategoryKind.MONTHLY)

    /**
     * Unmatched kind text falls back to EXPENSE in the same way.
     */
    fun parseKind(): TransactionKind =
        runCatching { TransactionKind.valueOf(kind) }.getOrDefault(TransactionKind.EXPENSE)
}

typealias PFRecurring = RecurringRecord
