@file:JvmName("FinanceComposables")

package app.finance.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.model.PFSnapshot
import app.finance.model.GoalProgress
import app.finance.model.PFContribution
import app.finance.model.PFExporter
import app.finance.model.PFGoal
import app.finance.update.LedgerRepository
import app.ui.localized
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import java.time.LocalDate

/** A small all-caps heading above a list of the personal finance screens. */
@Composable
fun UppercaseLabel(text: String) {
    Text(text.uppercase(), style = TextStyles.overlineStyle, color = ColorTokens.inkSoft)
}

/** The line shown inside a card while its list is empty. */
@Composable
fun EmptyHomeContent(text: String) {
    Text(localized(text), Modifier.padding(16.dp), style = TextStyles.footnoteStyle, color = ColorTokens.inkSoft)
}

/**
 * A date typed as yyyy-MM-dd. The millis change only when the text is a valid date, so a half
 * typed date keeps the last valid one.
 */
@Composable
fun DateField(millis: Long, onMillisChange: (Long) -> Unit) {
    var text by remember(millis) { mutableStateOf(DateUtils.toLocalDate(millis).toString()) }
    OutlinedTextField(
        value = text,
        onValueChange = { typed ->
            text = typed
            runCatching { LocalDate.parse(typed) }.getOrNull()?.let { onMillisChange(DateUtils.toEpochMillis(it)) }
        },
        label = { Text(localized("Date")) },
        singleLine = true,
    )
}

/** One savings goal in the goals list: its name, what is saved against the target, and a bar. */
@Composable
fun GoalRow(progress: GoalProgress, ledger: PFSnapshot, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(progress.goal.name, style = TextStyles.labelStyle, color = ColorTokens.ink)
        GoalProgressSummary(progress, progress.goal, ledger)
    }
}

/** Saved against target, the share reached as a bar, and the target date when there is one. */
@Composable
fun GoalProgressSummary(progress: GoalProgress, goal: PFGoal, ledger: PFSnapshot) {
    val saved = PFExporter.formatCurrency(progress.savedMinor, ledger.currencyCode)
    val target = PFExporter.formatCurrency(goal.targetMinor, ledger.currencyCode)
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("$saved / $target", style = TextStyles.numberStyle, color = ColorTokens.ink)
        // A goal with no target counts as reached; more than the target fills the bar.
        val share = if (goal.targetMinor <= 0) 1f else (progress.savedMinor.toFloat() / goal.targetMinor).coerceIn(0f, 1f)
        LinearProgressIndicator(progress = { share }, modifier = Modifier.fillMaxWidth(), color = ColorTokens.accent)
        goal.targetDate?.let {
            Text(localized("Target date") + ": " + DateUtils.toLocalDate(it), style = TextStyles.footnoteStyle, color = ColorTokens.inkSoft)
        }
    }
}

/** One saving added to a goal: its date and note, and the amount. */
@Composable
fun ContributionRow(contribution: PFContribution, store: LedgerRepository, ledger: PFSnapshot) {
    Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(DateUtils.toLocalDate(contribution.date).toString(), style = TextStyles.labelStyle, color = ColorTokens.ink)
            if (contribution.note.isNotBlank()) {
                Text(contribution.note, style = TextStyles.footnoteStyle, color = ColorTokens.inkSoft)
            }
        }
        Text(PFExporter.formatCurrency(contribution.amountMinor, ledger.currencyCode), style = TextStyles.numberStyle, color = ColorTokens.ink)
    }
}
