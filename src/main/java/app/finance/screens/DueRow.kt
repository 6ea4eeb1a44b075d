package app.finance.screens

import app.finance.model.RecurringRecord

/** One due date of a recurring bill or income that isn't marked paid or received yet. */
data class DueRow(@JvmField val item: RecurringRecord, @JvmField val date: Long)
