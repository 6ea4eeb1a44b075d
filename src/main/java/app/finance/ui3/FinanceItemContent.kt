/*
 * Wraps one lazy-list row in a full-width icon surface. Its text values, render callbacks and
 * highlight flag go to BackupItem unchanged.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.finance.ui2.BackupItem
import app.ui.ArrowUpSurface

@Composable
private fun LazyItemScope.FinanceItemContent(
    title: String,
    titleContent: (String) -> Unit,
    subtitle: String,
    subtitleContent: (String) -> Unit,
    details: String,
    detailsContent: (String) -> Unit,
    amount: String,
    amountContent: (String) -> Unit,
    isHighlighted: Boolean,
    actionContent: (Boolean) -> Unit
) {
    // Full width makes the row span the whole lazy list, whatever its content measures.
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each argument is passed straight through, so this function adds no state or logic of its
        // own.
        BackupItem(
            host = title,
            titleContent = titleContent,
            hostName = subtitle,
            subtitleContent = subtitleContent,
            change = details,
            detailsContent = detailsContent,
            successRate = amount,
            statusContent = amountContent,
            latencyMillis = isHighlighted,
            actionContent = actionContent
        )
    }
}
