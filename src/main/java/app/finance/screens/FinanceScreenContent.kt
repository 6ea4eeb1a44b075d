/*
 * Builds the body of the finance screen as column-scoped content. invoke reads the constructor
 * values and emits, in order, a header, an optional bills-due row, a month navigator, the month
 * summary card, an add-entry button, optional budget and by-category cards, and a note about
 * on-device storage. Reading title and the repository's statusMessage during invoke ties those
 * parts to recomposition when that state changes. The remembered actions are built around the
 * title and billsDue state objects, which the caller creates and passes in.
 */
package app.finance.screens

import D0.f_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.cards.SummaryCardContent
import app.finance.model.Feature
import app.finance.model.PFSnapshot
import app.finance.model.MonthSummary
import app.finance.model.budgetFor
import app.finance.overview.FinanceCardContent
import app.finance.theme.mutedContentColor
import app.finance.theme.noticeContentColor
import app.finance.theme.secondaryContentColor
import app.finance.theme.subtitle
import app.ui.ArrowUpSurface
import app.ui.ButtonComponents
import app.ui.TitledHeader
import app.finance.ui.stringLocalizer
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.finance.widgets.SectionTitle
import app.finance.widgets.membershipRenewalScreen
import app.finance.widgets.monthNavigator
import app.ui.F3_2
import app.ui.F_2
import app.ui.s4_2

/**
 * All inputs arrive as constructor values. Implementing the three-argument function type lets an
 * instance go wherever a column-scoped content lambda is expected, with the caller supplying the
 * Composer and change flags.
 */
class FinanceScreenContent(
    val kind: Int,
    val features: PlusFlagStore,
    val profile: PFSnapshot,
    val summary: MonthSummary,
    val title: MutableState<Long>,
    val labelState: String,
    val budgets: MutableState<Long>,
    val entries: List<Any>,
    val addState: LedgerRepository,
    val billsDue: MutableState<Long>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Children are emitted in call order, so reordering these calls reorders the screen.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // When the change flags report nothing new and the composer is skipping, the previous
        // output is reused and none of the state reads below run.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TitledHeader(
                "Finance",
                "STEWARDSHIP",
                "Manage what God has entrusted to you.",
                null,
                composer,
                438,
                8
            )
            // The row is shown only for a positive count. For kind = 3 it reads "3 waiting for
            // you", while zero or a negative value hides it.
            if (kind > 0) {
                membershipRenewalScreen(
                    F3_2.b(),
                    stringLocalizer("Bills due", composer),
                    "$kind waiting for you",
                    null,
                    composer,
                    0,
                    8
                )
            }
            // Reading title.value here subscribes this composition to the selected month, so
            // changing it recomposes the navigator and the budget lookup below.
            val value = title.value
            // remember has no keys, so the action built on first composition keeps the title state
            // object it captured even if a different one is passed later.
            val item = remember { SetStateAction(16, title) }
            monthNavigator(
                value,
                item,
                composer,
                48
            )
            // The summary card gets summary, labelState, budgets, entries and addState through
            // FinanceCardContent and reads them there, not in this method.
            ArrowUpSurface(
                Modifier.fillMaxWidth(),
                0.0f,
                null,
                f_2.b(1380366350, FinanceCardContent(summary, labelState, budgets, entries, addState, 27), composer),
                composer,
                3078,
                6
            )
            val addIcon = F_2.a()
            // This action is remembered without keys, like the navigator's, and stays bound to the
            // first billsDue state it saw.
            val str = remember { OpenRouteAction(20, billsDue) }
            ButtonComponents.ActionButton(
                "Add entry",
                Modifier.fillMaxWidth(),
                null,
                false,
                addIcon,
                str,
                composer,
                196662,
                12
            )
            // There are two gates: the BUDGETS feature must be allowed, and budgetFor must find a
            // budget for the profile and the current month. If either fails, no card and no gap is
            // emitted.
            if (features.allowsFeature(Feature.BUDGETS)) {
                val value2 = title.value
                val budget = budgetFor(profile, value2)
                if (budget != null) {
                    ArrowUpSurface(
                        Modifier.fillMaxWidth(),
                        0.0f,
                        null,
                        f_2.b(-443801635, SummaryCardContent(budget, 21, labelState), composer),
                        composer,
                        3078,
                        6
                    )
                }
            }
            // The category title and card appear together, and only when the summary has at least
            // one category; an empty collection hides both.
            if (summary.byCategory.isNotEmpty()) {
                SectionTitle(
                    stringLocalizer("By category", composer),
                    composer,
                    0
                )
                ArrowUpSurface(
                    Modifier.fillMaxWidth(),
                    0.0f,
                    null,
                    f_2.b(1518091803, SummaryCardContent(summary, 23, labelState), composer),
                    composer,
                    3078,
                    6
                )
            }
            // The column and the row share one spacing value, so the gap between the note's lines
            // matches the gap between icon and text.
            val spacing = 6.dp
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = s4_2.b(),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = mutedContentColor(composer)
                    )
                    Text(
                        text = stringLocalizer("Stored only on this device", composer),
                        color = mutedContentColor(composer),
                        style = subtitle.copy(fontWeight = u1.t_2.T)
                    )
                }
                Text(
                    text = stringLocalizer(
                        "Your personal finances are never sent to Northbeam or shared with any church. They are removed if you delete the app.",
                        composer
                    ),
                    color = secondaryContentColor(composer),
                    style = subtitle
                )
                // Optional status text from the repository
                val value3 = addState.statusMessage.value
                // A null status hides the notice; any other value is shown in the notice colour.
                if (value3 != null) {
                    Text(
                        text = value3,
                        color = noticeContentColor(composer),
                        style = subtitle
                    )
                }
            }
            // The trailing space keeps the last note clear of whatever follows this content in the
            // parent layout.
            Spacer(Modifier.height(24.dp), composer)
        }
    }
}
