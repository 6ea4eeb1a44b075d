/*
 * Turns claim and approval-step status codes into translated labels. A code with no case of its
 * own goes to tr with only its first letter upper-cased in the root locale, so "on_hold" becomes
 * "On_hold".
 */
package app.finance.ui3

import androidx.compose.runtime.Composable
import app.ui.tr
import java.util.Locale

@Composable
fun claimStatusLabel(status: String): String =
    tr(
        when (status) {
            "pending" -> "Pending"
            "approved" -> "Approved"
            "rejected" -> "Rejected"
            "returned" -> "Returned for changes"
            "paid" -> "Paid"
            "cancelled" -> "Cancelled"
            else -> status.replaceFirstChar { it.uppercase(Locale.ROOT) }
        }
    )

/**
 * Unlike claimStatusLabel, pending reads as awaiting a decision here, and skipped and superseded
 * have their own labels.
 */
@Composable
internal fun stepStatusLabel(status: String): String =
    tr(
        when (status) {
            "pending" -> "Awaiting decision"
            "approved" -> "Approved"
            "rejected" -> "Rejected"
            "returned" -> "Returned for changes"
            "skipped" -> "Skipped"
            // A decision that did not survive a return-for-changes.
            "superseded" -> "Not decided (returned)"
            else -> status.replaceFirstChar { it.uppercase(Locale.ROOT) }
        }
    )
