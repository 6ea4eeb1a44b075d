/*
 * Renders many small Compose fragments from one class. Each instance holds an index and two
 * untyped captured values. When Compose invokes it, Content picks the branch for that index and
 * casts the captures to the types that branch expects. Branches cover care requests, newcomers,
 * ministry ledgers, proposals, programmes and checklists, finance amounts and category editors,
 * sheet and vault actions, and an outreach summary. Callers must pair each index with captures of
 * the right types in the right order. Nothing is stored here beyond the captures, and every change
 * goes through captured MutableState objects, view models, controllers or repositories.
 */
package app.ui.church

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melvaza.churchos.R
import com.melvaza.churchos.membership.model.CareRequestRecord
import com.melvaza.churchos.membership.model.MemberDirectoryAdmin
import com.melvaza.churchos.membership.model.NewcomerRecord
import com.melvaza.churchos.ministry.model.DepartmentBudgetCodeSummary
import com.melvaza.churchos.ministry.model.DepartmentBudgetLine
import com.melvaza.churchos.ministry.model.DepartmentLedgerTransaction
import com.melvaza.churchos.ministry.model.EventChecklistItem
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.MinistryTeamSeat
import com.melvaza.churchos.ministry.model.ProgrammeTable
import com.melvaza.churchos.ministry.model.ProposalApprovalStep
import com.melvaza.churchos.ministry.model.ProposalDetail
import com.melvaza.churchos.ministry.model.ProposalDetailResponse
import com.melvaza.churchos.reach.model.OutreachCampaignRecord

import common.Cards
import app.ui.CurrencyFormatter
import common.DoneIcons
import app.finance.ui4.FinanceComposables
import common.InflowIcons
import common.LockIcons
import app.finance.model.Account
import app.finance.model.CategoryRule
import app.finance.model.CategoryTotal
import app.finance.model.DescriptionNormalizer
import finance.FinanceSnapshot
import finance.FinanceTransaction
import app.finance.model.GivingGoalProgress
import app.finance.model.MonthSummary
import app.finance.model.PFEntry
import app.finance.model.PFExporter
import app.finance.model.TransactionKind
import app.finance.update.LedgerRepository
import allefen.AccountContents
import allefen.CategoryFieldContents
import allefen.RuleContents
import app.finance.screens.SubTarget
import app.membership.MembershipViewModel
import ministryui.ApiResults
import ministry.ui.DepartmentLedgerUi
import ministryui.LedgerContents
import ministryui.ServiceContents
import ministryui.StringUtils
import screenstate.ValueCallback
import sheets.SheetController
import sheetui.SheetContents
import theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.screens.PeribadiVaultData
import vault.VaultContents
import app.screens.VaultImport
import app.finance.ui4.FinanceCharts
import widgets.FinanceWidgets
import app.finance.ui4.FontLoaderKt
import widgets.PendingIcons
import widgets.StatWidgets

import java.io.File
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Acts as a composable lambda with two captured values and a branch selector. index chooses which
 * UI Content draws, and firstCapture and secondCapture carry the data or callbacks that the branch
 * casts them to. The same class serves every branch, so what the pair means changes with index:
 * index 12 expects an (Int) -> Unit and a String, while index 26 expects a File and a
 * MutableState<File?>. Any index outside 0 to 27, negative ones included, falls through to the
 * outreach summary branch.
 */
class ChurchScreenComposableLambdas(
    val firstCapture: Any?,
    val index: Int,
    val secondCapture: Any?
) : Function2<Composer, Int, Unit> {
    /**
     * Builds the newcomer row, index 4. It stores the view model first and the record second, even
     * though the parameters arrive the other way round. Branch 4 reads them back in that order, so
     * changing only one side would throw a ClassCastException at composition.
     */
    constructor(record: NewcomerRecord, membership: MembershipViewModel) : this(membership, 4, record)

    /**
     * Wraps Content in a composable lambda value once per instance, so invoke can pass the
     * composer and change flags straight to it. Content reads only the three constructor values,
     * which are all val, so recomposition always redraws the same branch with the same captures.
     */
    private val content: @Composable () -> Unit = { Content() }

    // A composable lambda is compiled to a function taking the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Dispatches on index and casts the captures without checks. Generic casts such as
     * MutableState<String> or List<CategoryRule> check only the outer type at runtime. A wrong
     * element type therefore fails later, when a value is read, while a wrong outer type fails at
     * once with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // Each branch stands alone. Adding one needs a new index value and callers that build the
        // class with matching captures, because nothing here checks that the pairing is right.
        when (index) {
            // Index 0 shows a footnote message above a button that asks the membership view model
            // to verify the PIN. firstCapture is the MembershipViewModel and secondCapture is a
            // MutableState<String?> holding the message.
            0 -> {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Reading .value inside composition subscribes this branch to the state, so
                    // the text recomposes whenever the message changes. A null message renders as
                    // an empty string; the Text is still emitted.
                    val value = (secondCapture as MutableState<String?>).value
                    Text(
                        text = value ?: "",
                        color = ColorTokens.inkSubtle,
                        style = TextStyles.footnote
                    )
                    val membership = firstCapture as MembershipViewModel
                    // The label comes from the shared ChurchContents.messageAction slot, so this
                    // branch supplies only the click handler, which forwards to verifyPin with no
                    // arguments.
                    OutlinedButton(
                        onClick = { membership.verifyPin() },
                        content = ChurchContents.messageAction
                    )
                }
            }

            // Index 1 shows a care request card. firstCapture is the CareRequestRecord and
            // secondCapture is the Locale used for both date lines.
            1 -> {
                val request = firstCapture as CareRequestRecord
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // kindLabel receives both the raw kind and the record's own label, so
                        // FormComponentsKt decides which one to show. weight(1f) lets this text
                        // take the leftover width, which pushes the lock icon and status badge to
                        // the right end of the row.
                        Text(
                            text = FormComponentsKt.kindLabel(request.kind, request.kindLabel),
                            modifier = Modifier.weight(1f),
                            color = ColorTokens.ink,
                            style = TextStyles.overline.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // The lock icon appears only for private requests. It has a null content
                        // description, so screen readers skip it.
                        if (request.isPrivate) {
                            Icon(
                                imageVector = LockIcons.lock(),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = ColorTokens.inkMuted
                            )
                        }
                        // statusColor derives the badge colour from the same status string, so the
                        // badge text and its colour always come from one value.
                        FormComponentsKt.statusBadge(request.status, FormComponentsKt.statusColor(request.status))
                    }

                    // The request body wraps freely, with no line limit.
                    Text(
                        text = request.body,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.footnote
                    )

                    // The locale is cast here rather than at the top of the branch. A wrong
                    // secondCapture type therefore fails only after the header row and body have
                    // been emitted.
                    val locale = secondCapture as Locale
                    val formattedDate = FormComponentsKt.formatDate(request.createdAt, locale)
                    // The formatted date is passed as the format argument of the
                    // member_freeform_submitted resource, so each translation controls the word
                    // order around the date.
                    val submittedLabel = stringResource(R.string.member_freeform_submitted, formattedDate)
                    Text(
                        text = submittedLabel,
                        color = ColorTokens.inkMuted,
                        style = TextStyles.counter
                    )

                    // The answered line needs two conditions. The status must equal "answered"
                    // exactly, including case, and answeredAt must be non-null and non-blank. An
                    // answered request with no timestamp shows no second date, and a timestamp on
                    // any other status is ignored.
                    if (request.status == "answered" && !request.answeredAt.isNullOrBlank()) {
                        val formattedAnsweredDate = FormComponentsKt.formatDate(request.answeredAt, locale)
                        val answeredLabel = stringResource(R.string.member_freeform_answered_at, formattedAnsweredDate)
                        Text(
                            text = answeredLabel,
                            color = ColorTokens.inkMuted,
                            style = TextStyles.counter
                        )
                    }
                }
            }

            // Index 2 shows one line for the reset-password prompt. firstCapture is a String and
            // secondCapture is a MemberDirectoryAdmin, and they fill the two
            // family_manage_reset_password_fmt arguments in that order.
            2 -> {
                val username = (secondCapture as MemberDirectoryAdmin).username
                // A missing username becomes an empty string, so the format always gets two real
                // arguments instead of printing the word null.
                val displayUsername = username ?: ""
                val resetPasswordFmt = stringResource(
                    R.string.family_manage_reset_password_fmt,
                    firstCapture as String,
                    displayUsername
                )
                Text(text = resetPasswordFmt)
            }

            // Index 3 shows a label-and-count row. firstCapture is an underscore-separated key and
            // secondCapture is an Int shown on the right in the accent colour.
            3 -> {
                Row(
                    modifier = Modifier.padding(12.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Underscores become spaces, and each space-separated word gets its first
                    // character upper-cased, so "first_time_visit" reads "First Time Visit". The
                    // rest of each word is left unchanged. Doubled underscores produce empty
                    // words, which join back as doubled spaces.
                    val words = (firstCapture as String).replace("_", " ").split(" ")
                    Text(
                        text = words.joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } },
                        color = ColorTokens.ink,
                        style = TextStyles.footnote.copy(fontWeight = FontWeight.Medium)
                    )
                    Text(
                        text = (secondCapture as Int).toString(),
                        color = ColorTokens.accent,
                        style = TextStyles.overline.copy(fontWeight = FontWeight.Medium)
                    )
                }
            }

            // Index 4 shows a newcomer row with the full name and a text button that asks the view
            // model to remove that record by id. The secondary constructor explains the capture
            // order.
            4 -> {
                Row(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val record = secondCapture as NewcomerRecord
                    // weight(1f) gives the name the remaining width, so a long name wraps instead
                    // of pushing the button out of the row.
                    Text(
                        text = record.fullName,
                        modifier = Modifier.weight(1f),
                        style = TextStyles.footnote.copy(fontWeight = FontWeight.Medium)
                    )
                    val membership = firstCapture as MembershipViewModel
                    // removeMember receives only the record's id, not the record itself.
                    TextButton(
                        onClick = { membership.removeMember(record.id) },
                        content = NewcomerContents.rowAction
                    )
                }
            }

            // Index 5 shows a budget breakdown with either code summaries or plain budget lines,
            // never both. firstCapture is the List<DepartmentBudgetCodeSummary> and secondCapture
            // is the List<DepartmentBudgetLine>. There is no wrapping layout, so the items stack
            // in whatever layout the caller's content slot provides.
            5 -> {
                val codeSummaries = firstCapture as List<DepartmentBudgetCodeSummary>
                // Code summaries win whenever any exist. Budget lines are used only when the
                // summary list is empty, and if both lists are empty the branch draws nothing.
                if (codeSummaries.isNotEmpty()) {
                    Text(
                        text = FinanceComposables.localizeString("BUDGET CODE BREAKDOWN"),
                        color = ColorTokens.inkMuted,
                        style = TextStyles.heading
                    )
                    for (summary in codeSummaries) {
                        DepartmentLedgerUi.budgetCodeCard(summary)
                    }
                } else {
                    // secondCapture is cast only on this path, so its type is never checked while
                    // summaries exist.
                    val budgetLines = secondCapture as List<DepartmentBudgetLine>
                    if (budgetLines.isNotEmpty()) {
                        // The count is built into the string before localizeDescription runs;
                        // three lines give "BUDGET LINES (3)". The localizer therefore sees the
                        // number as part of the text.
                        Text(
                            text = FinanceComposables.localizeDescription("BUDGET LINES (${budgetLines.size})"),
                            color = ColorTokens.inkMuted,
                            style = TextStyles.heading
                        )
                        // The index from forEachIndexed is unused. Each line gets its own
                        // full-width card that shows only its label.
                        budgetLines.forEachIndexed { _, line ->
                            Cards.card(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = line.label,
                                    color = ColorTokens.ink,
                                    style = TextStyles.footnote
                                )
                            }
                        }
                    }
                }
            }

            // Index 6 shows one department ledger transaction: direction icon, type, description,
            // date, budget code, account and signed amount, plus an optional reverse button.
            // firstCapture is a nullable () -> Unit and secondCapture is the
            // DepartmentLedgerTransaction.
            6 -> {
                // A null callback is allowed and means the reverse action is not offered at all.
                val onReverse = firstCapture as (() -> Unit)?
                val transaction = secondCapture as DepartmentLedgerTransaction
                Column {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // directionIsIn drives the icon, its tint, and further down the amount's
                        // sign and colour. Inflows are success-coloured with a plus; everything
                        // else is critical-coloured with a minus.
                        val directionIcon = if (transaction.directionIsIn) {
                            InflowIcons.inflow()
                        } else {
                            Cards.outflowIcon()
                        }
                        Icon(
                            imageVector = directionIcon,
                            contentDescription = null,
                            tint = if (transaction.directionIsIn) ColorTokens.success else ColorTokens.critical
                        )
                        // weight(1f) gives the text column the space between the icon and the
                        // amount, which keeps the amount at the right edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                                // Underscores become spaces and only the very first character is
                                // upper-cased, so "bank_transfer" becomes "Bank transfer". The
                                // length check stops substring from throwing on an empty type.
                                var typeNormalized = transaction.transactionType.replace("_", " ")
                                if (typeNormalized.length > 0) {
                                    typeNormalized = typeNormalized.substring(0, 1).uppercase() + typeNormalized.substring(1)
                                }
                                Text(
                                    text = typeNormalized,
                                    color = ColorTokens.ink,
                                    style = TextStyles.footnote.copy(fontWeight = FontWeight.Medium)
                                )
                                // A reversed transaction gets a muted marker beside its type. The
                                // same flag later hides the reverse button.
                                if (transaction.isReversed) {
                                    Text(
                                        text = FinanceComposables.localizeString("\u00b7 Reversed"),
                                        color = ColorTokens.inkMuted,
                                        style = TextStyles.counter
                                    )
                                }
                            }
                            // The description is limited to one line; extra text is clipped, not
                            // wrapped.
                            Text(
                                text = transaction.description,
                                color = ColorTokens.inkSoft,
                                maxLines = 1,
                                style = TextStyles.counter
                            )
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                // take(10) keeps at most the first ten characters of the date
                                // string. A shorter string is shown whole instead of throwing.
                                Text(
                                    text = transaction.date.take(10),
                                    color = ColorTokens.inkMuted,
                                    style = TextStyles.counter
                                )
                                val budgetCode = transaction.budgetCode
                                // The budget code segment appears only when the code is non-null.
                                // An empty code still shows its separator.
                                if (budgetCode != null) {
                                    Text(
                                        text = "\u00b7 $budgetCode",
                                        color = ColorTokens.accent,
                                        style = TextStyles.counter
                                    )
                                }
                                // Only the exact value "cash_in_hand" maps to Cash in Hand. Every
                                // other account value, including unknown ones, is labelled Fund in
                                // Bank. These two labels are not passed through a localizer,
                                // unlike the headings in other branches.
                                val accountLabel = if (transaction.account == "cash_in_hand") {
                                    "Cash in Hand"
                                } else {
                                    "Fund in Bank"
                                }
                                Text(
                                    text = "\u00b7 $accountLabel",
                                    color = ColorTokens.inkMuted,
                                    style = TextStyles.counter
                                )
                            }
                        }
                        // The sign comes from the direction alone, not from the amount. An outflow
                        // whose formatCents text is 12.50 shows -12.50, and the matching inflow
                        // shows +12.50.
                        val sign = if (transaction.directionIsIn) "+" else "-"
                        val amountText = sign + DepartmentLedgerUi.formatCents(transaction.amount)
                        val amountColor = if (transaction.directionIsIn) ColorTokens.success else ColorTokens.critical
                        Text(
                            text = amountText,
                            color = amountColor,
                            style = TextStyles.footnote.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                    // The reverse button needs both a callback and a transaction that is not yet
                    // reversed, so a reversed row offers no second reversal here.
                    // align(Alignment.End) places the button at the right of the outer Column.
                    if (onReverse != null && !transaction.isReversed) {
                        TextButton(
                            onClick = onReverse,
                            modifier = Modifier.align(Alignment.End).padding(end = 4.dp),
                            content = LedgerContents.reverseAction
                        )
                    }
                }
            }

            // Index 7 shows the person assigned to a team seat and, when available, the seat
            // title. firstCapture is the MinistryTeamPerson and secondCapture is a nullable
            // MinistryTeamSeat.
            7 -> {
                val person = firstCapture as MinistryTeamPerson
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // memberName fills the format argument of team_assigned_label.
                    val assignedLabel = stringResource(R.string.team_assigned_label, person.memberName)
                    Text(text = assignedLabel)
                    // The title appears only when there is a seat and its positionName is not
                    // blank. StringUtils.seatTitle receives the whole seat to build the text.
                    val seat = secondCapture as MinistryTeamSeat?
                    if (seat != null && !seat.positionName.isNullOrBlank()) {
                        Text(
                            text = StringUtils.seatTitle(seat),
                            color = ColorTokens.inkMuted,
                            style = TextStyles.footnote.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                }
            }

            // Index 8 shows an event checklist in which every row toggles its item. firstCapture
            // is the List<EventChecklistItem> and secondCapture is the (EventChecklistItem) ->
            // Unit handler.
            8 -> {
                Column {
                    val checklistItems = firstCapture as List<EventChecklistItem>
                    val onToggle = secondCapture as (EventChecklistItem) -> Unit
                    for (checklistItem in checklistItems) {
                        // clickable comes before padding in the chain, so the touch area covers
                        // the whole padded row, not just the icon and title. The row passes the
                        // item itself, and the handler decides the new status.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onToggle(checklistItem) }
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the exact status "done" counts as complete, for both the icon
                            // and its tint. Any other value, including a different case, shows the
                            // pending radio icon in the muted colour.
                            val iconVector = if (checklistItem.status == "done") {
                                DoneIcons.checkCircle()
                            } else {
                                PendingIcons.radioUnchecked()
                            }
                            Icon(
                                imageVector = iconVector,
                                contentDescription = null,
                                tint = if (checklistItem.status == "done") ColorTokens.success else ColorTokens.inkMuted
                            )
                            Text(
                                text = checklistItem.title,
                                modifier = Modifier.weight(1f),
                                style = TextStyles.label
                            )
                        }
                    }
                }
            }

            // Index 9 shows the tentative programme card. firstCapture is a nullable
            // ProgrammeTable. When it is null, the branch falls back to secondCapture, a
            // ProposalDetail, and prints its free-text tentativeProgramme instead.
            9 -> {
                val tentativeTable = firstCapture as ProgrammeTable?
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    val sectionTitle = FinanceComposables.localizeString("TENTATIVE PROGRAMME / RUNDOWN")
                    Text(
                        text = sectionTitle,
                        color = ColorTokens.inkMuted,
                        style = TextStyles.counter.copy(fontWeight = FontWeight.SemiBold)
                    )
                    if (tentativeTable != null) {
                        // withIndex gives zero-based positions, which are shifted by one for
                        // display, so the first day is Day 1.
                        for (programmeDay in tentativeTable.days.withIndex()) {
                            val day = programmeDay.value
                            val dayIndex = programmeDay.index + 1
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                // Day headings appear only for tables with more than one day; a
                                // single-day table shows its grid directly under the section
                                // title. With a date the heading reads Day 2, then the separator,
                                // then the date text; without one it reads just Day 2.
                                if (tentativeTable.days.size > 1) {
                                    val formattedDate = day.date
                                    val dayLabel = if (formattedDate != null) {
                                        FinanceComposables.localizeDescription("Day $dayIndex \u00b7 $formattedDate")
                                    } else {
                                        FinanceComposables.localizeDescription("Day $dayIndex")
                                    }
                                    Text(
                                        text = dayLabel,
                                        color = ColorTokens.accent,
                                        style = TextStyles.counter.copy(fontWeight = FontWeight.SemiBold)
                                    )
                                }
                                // background comes before padding, so the header band also fills
                                // the padded area.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(ColorTokens.surface)
                                        .padding(horizontal = 8.dp, vertical = 4.dp)
                                ) {
                                    // The header and every data row walk tentativeTable.columns in
                                    // the same order and give each cell weight(1f), so the columns
                                    // line up as equal-width slots. A table with no columns draws
                                    // empty rows.
                                    for (column in tentativeTable.columns) {
                                        Text(
                                            text = column.label,
                                            modifier = Modifier.weight(1f),
                                            color = ColorTokens.inkMuted,
                                            style = TextStyles.counter.copy(fontWeight = FontWeight.SemiBold)
                                        )
                                    }
                                }
                                for (row in day.rows) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 8.dp, vertical = 6.dp)
                                    ) {
                                        for (column in tentativeTable.columns) {
                                            // Cells are looked up by column id, not by position. A
                                            // row may therefore leave out columns or carry extra
                                            // keys. A missing or blank cell shows a placeholder
                                            // character, and extra keys are ignored.
                                            val cellValue = row.cells[column.id]
                                            val displayValue = if (cellValue != null && !cellValue.isBlank()) {
                                                cellValue
                                            } else {
                                                "\u2014"
                                            }
                                            // The column whose id is exactly "time" uses the
                                            // accent colour and the number style. Every other
                                            // column uses the plain footnote style.
                                            val cellColor = if (column.id == "time") ColorTokens.accent else ColorTokens.ink
                                            val cellStyle = if (column.id == "time") {
                                                TextStyles.number.copy(fontWeight = FontWeight.Medium)
                                            } else {
                                                TextStyles.footnote
                                            }
                                            Text(
                                                text = displayValue,
                                                modifier = Modifier.weight(1f),
                                                color = cellColor,
                                                style = cellStyle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // This cast runs only when no table exists, so secondCapture goes
                        // unchecked while a table is present.
                        val detail = secondCapture as ProposalDetail
                        Text(
                            text = detail.tentativeProgramme,
                            color = ColorTokens.inkSoft,
                            style = TextStyles.footnote
                        )
                    }
                }
            }

            // Index 10 shows the proposal budget card: the estimate, an outside-budget warning,
            // notes, per-line amounts and a Net Cost row. firstCapture is the ProposalDetail and
            // secondCapture is the ProposalDetailResponse.
            10 -> {
                val proposalDetail = firstCapture as ProposalDetail
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        val budgetTitle = FinanceComposables.localizeString("BUDGET ESTIMATE")
                        Text(
                            text = budgetTitle,
                            color = ColorTokens.inkMuted,
                            style = TextStyles.counter.copy(fontWeight = FontWeight.SemiBold)
                        )
                        val budgetEstimate = proposalDetail.budgetEstimate
                        // A missing estimate is shown as zero rather than hidden, so the heading
                        // always has an amount beside it. The estimate is converted to Double
                        // before formatMyr formats it.
                        val formattedAmount = CurrencyFormatter.formatMyr(budgetEstimate?.toDouble() ?: 0.0).toString()
                        Text(
                            text = FinanceComposables.localizeDescription(formattedAmount),
                            color = ColorTokens.accent,
                            style = TextStyles.number.copy(
                                fontSize = TextStyles.overline.fontSize,
                                fontWeight = FontWeight.Medium,
                                lineHeight = TextStyles.overline.lineHeight
                            )
                        )
                    }
                    // Comparing with true treats both false and null as inside the budget, so the
                    // warning shows only for an explicit true.
                    if (proposalDetail.outsideBudget == true) {
                        val outsideBudgetLabel = FinanceComposables.localizeString("Outside Annual Budget Planning")
                        Text(
                            text = outsideBudgetLabel,
                            color = ColorTokens.warning,
                            style = TextStyles.counter.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                    val budgetNotes = proposalDetail.budgetNotes
                    // Notes appear only when they are non-null and not blank, so notes made only
                    // of whitespace are hidden.
                    if (budgetNotes != null && !budgetNotes.isBlank()) {
                        Text(
                            text = proposalDetail.budgetNotes,
                            color = ColorTokens.inkSoft,
                            style = TextStyles.counter
                        )
                    }
                    val proposalDetailResponse = secondCapture as ProposalDetailResponse
                    val budgetLines = proposalDetailResponse.budgetLines
                    // Null and empty budget lines are both skipped. The divider is drawn only when
                    // at least one line follows it.
                    if (!budgetLines.isNullOrEmpty()) {
                        HorizontalDivider(color = ColorTokens.line)
                        for (budgetLine in budgetLines) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(
                                    text = budgetLine.label,
                                    color = ColorTokens.ink,
                                    style = TextStyles.footnote
                                )
                                val lineAmount = CurrencyFormatter.formatMyr(budgetLine.amount).toString()
                                val lineAmountText = FinanceComposables.localizeDescription(lineAmount)
                                // Only kind "income" is success-coloured. Every other kind uses
                                // the normal ink colour, and no sign is shown in either case.
                                val lineAmountColor = if (budgetLine.kind == "income") ColorTokens.success else ColorTokens.ink
                                Text(
                                    text = lineAmountText,
                                    color = lineAmountColor,
                                    style = TextStyles.number.copy(
                                        fontSize = TextStyles.counter.fontSize,
                                        fontWeight = FontWeight.Medium,
                                        lineHeight = TextStyles.counter.lineHeight
                                    )
                                )
                            }
                        }
                    }
                    // The Net Cost row needs a non-null summary and more than one budget line,
                    // with a null line list counted as zero. One line hides it; two lines show it.
                    proposalDetailResponse.budgetSummary?.let { summary ->
                        if ((proposalDetailResponse.budgetLines?.size ?: 0) > 1) {
                            HorizontalDivider(color = ColorTokens.line)
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                val netCostLabel = FinanceComposables.localizeString("Net Cost")
                                Text(
                                    text = netCostLabel,
                                    color = ColorTokens.ink,
                                    style = TextStyles.footnote.copy(fontWeight = FontWeight.SemiBold)
                                )
                                // This amount is formatted with formatMyr and then passed through
                                // localizeDescription, the same as the other amounts on this card.
                                val formattedExpenses = FinanceComposables.localizeDescription(
                                    CurrencyFormatter.formatMyr(summary.totalExpenses).toString()
                                )
                                Text(
                                    text = formattedExpenses,
                                    color = ColorTokens.ink,
                                    style = TextStyles.number.copy(
                                        fontSize = TextStyles.overline.fontSize,
                                        fontWeight = FontWeight.Medium,
                                        lineHeight = TextStyles.overline.lineHeight
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Index 11 lists the approval steps of a proposal. firstCapture must be a
            // java.util.ArrayList, not just any List, because the cast names ArrayList.
            // secondCapture is the nullable id of the current step.
            11 -> {
                Column(modifier = Modifier.padding(4.dp)) {
                    val approvalSteps = firstCapture as ArrayList<ProposalApprovalStep>
                    val currentStepId = secondCapture as String?
                    for (approvalStep in approvalSteps) {
                        // Each step is compared with currentStepId, and approvalStepCard draws the
                        // step using the resulting flag.
                        val isCurrent = approvalStep.id == currentStepId
                        ApiResults.approvalStepCard(approvalStep, isCurrent)
                    }
                }
            }

            // Index 12 shows a Sunday service picker with previous and next buttons. firstCapture
            // is an (Int) -> Unit that receives -1 or 1, and secondCapture is the current service
            // value as a String.
            12 -> {
                val onStep = firstCapture as (Int) -> Unit
                Row(
                    modifier = Modifier.padding(10.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The buttons only report a direction. secondCapture is fixed, so the
                    // displayed service changes only when the caller builds a new instance with a
                    // new String.
                    IconButton(
                        onClick = { onStep(-1) },
                        content = ServiceContents.previousIcon
                    )
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        val serviceLabel = FinanceComposables.localizeString("SUNDAY SERVICE")
                        Text(
                            text = serviceLabel,
                            color = ColorTokens.accent,
                            style = TextStyles.counter.copy(fontWeight = FontWeight.SemiBold)
                        )
                        val serviceValue = secondCapture as String
                        // heading may return null; in that case the raw string is shown unchanged,
                        // and otherwise heading's result replaces it.
                        val headingValue = ApiResults.heading(serviceValue)
                        val displayValue = if (headingValue != null) {
                            headingValue
                        } else {
                            serviceValue
                        }
                        Text(
                            text = displayValue,
                            color = ColorTokens.ink,
                            style = TextStyles.footnote.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                    IconButton(
                        onClick = { onStep(1) },
                        content = ServiceContents.nextIcon
                    )
                }
            }

            // Index 13 shows a finance transaction's amount. firstCapture is the
            // FinanceTransaction and secondCapture is the FinanceSnapshot that supplies
            // currencyCode.
            13 -> {
                val financeTransaction = firstCapture as FinanceTransaction
                val snapshot = secondCapture as FinanceSnapshot
                // The colour is success only for TransactionKind.INCOME and critical for every
                // other kind.
                Text(
                    text = PFExporter.formatCurrency(financeTransaction.amountMinor, snapshot.currencyCode),
                    color = if (financeTransaction.kind() == TransactionKind.INCOME) ColorTokens.success else ColorTokens.critical,
                    style = TextStyles.number.copy(
                        fontSize = TextStyles.footnote.fontSize,
                        fontWeight = FontWeight.Medium,
                        lineHeight = TextStyles.footnote.lineHeight
                    )
                )
            }

            // Index 14 is the body of an add-category dialog. firstCapture is the TransactionKind
            // whose label fills the hint, and secondCapture is the MutableState<String> holding
            // the typed name.
            14 -> {
                val transactionKind = firstCapture as TransactionKind
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The kind label is localized first and then lower-cased, and the full hint is
                    // built before the second localizeString call, so that call receives the
                    // finished sentence. A kind whose localized label is Gift produces "Adds a
                    // gift category you can use anywhere."
                    val formattedKindLabel = FinanceComposables.localizeString(transactionKind.label())
                    val lowercaseLabel = formattedKindLabel.lowercase()
                    val hintTemplate = FinanceComposables.localizeString("Adds a $lowercaseLabel category you can use anywhere.")
                    Text(
                        text = hintTemplate,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counter
                    )
                    val categoryName = secondCapture as MutableState<String>
                    // The state is owned outside this class. The field both reads and writes it,
                    // so the caller sees every edit, and singleLine keeps the value on one line.
                    OutlinedTextField(
                        value = categoryName.value,
                        onValueChange = { newValue -> categoryName.value = newValue },
                        label = CategoryFieldContents.categoryLabel,
                        singleLine = true
                    )
                }
            }

            // Index 15 is the body of an add-subcategory dialog. firstCapture is the SubTarget
            // that supplies the parent name, and secondCapture is the MutableState<String> for the
            // new name.
            15 -> {
                val subTarget = firstCapture as SubTarget
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    val hintTemplate = FinanceComposables.localizeString("Adds a subcategory under \u201c%s\u201d.")
                    val parentName = FinanceComposables.localizeString(subTarget.name)
                    // The template is localized before the placeholder is filled. replace swaps
                    // every literal "%s" for the localized parent name without a format call, so a
                    // parent name containing percent signs goes in unchanged.
                    val formattedHint = hintTemplate.replace("%s", parentName)
                    Text(
                        text = formattedHint,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counter
                    )
                    val subcategoryName = secondCapture as MutableState<String>
                    // Like the category field, this writes each edit straight into the captured
                    // state that the caller owns.
                    OutlinedTextField(
                        value = subcategoryName.value,
                        onValueChange = { newValue -> subcategoryName.value = newValue },
                        label = CategoryFieldContents.subcategoryLabel,
                        singleLine = true
                    )
                }
            }

            // Index 16 lists category rules, each with a delete button. firstCapture is the
            // List<CategoryRule> and secondCapture is the LedgerRepository that deletes them.
            16 -> {
                val rules = firstCapture as List<CategoryRule>
                val repository = secondCapture as LedgerRepository
                Column {
                    for (indexedRule in rules.withIndex()) {
                        val (ruleIndex, rule) = indexedRule
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.rowGap),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                // The rule pattern goes through DescriptionNormalizer.formatKey
                                // before display and is limited to one line.
                                val formattedKey = DescriptionNormalizer.formatKey(rule.pattern)
                                Text(
                                    text = formattedKey,
                                    color = ColorTokens.ink,
                                    maxLines = 1,
                                    style = TextStyles.overline
                                )
                                val categoryPath = FinanceWidgets.categoryPath(rule.category, rule.subcategory)
                                // The arrow prefix separates the pattern from the category path
                                // that categoryPath builds from the rule's category and
                                // subcategory.
                                val categoryText = "\u2192 $categoryPath"
                                Text(
                                    text = categoryText,
                                    color = ColorTokens.inkSoft,
                                    style = TextStyles.counter
                                )
                            }
                            // Delete calls the repository directly with the rule object.
                            // firstCapture is fixed, so the list shown here changes only when the
                            // caller recomposes with a new rules list.
                            IconButton(
                                onClick = { repository.deleteRule(rule) },
                                modifier = Modifier.size(28.dp),
                                content = RuleContents.deleteIcon
                            )
                        }
                        // A divider follows every row except the last, so three rules get dividers
                        // after rows 0 and 1. An empty list draws nothing.
                        if (ruleIndex < rules.size - 1) {
                            HorizontalDivider(modifier = Modifier.padding(start = 16.dp), color = ColorTokens.line)
                        }
                    }
                }
            }

            // Index 17 takes the net total from the second element of a Pair. That element may be
            // any Number and is truncated by toLong, so 12.9 becomes 12. secondCapture is the
            // currency code string.
            17 -> {
                val netTotal = ((firstCapture as Pair<*, *>).second as Number).toLong()
                val formattedTotal = PFExporter.formatCurrency(netTotal, secondCapture as String)
                Text(
                    text = formattedTotal,
                    color = ColorTokens.inkSubtle,
                    style = TextStyles.number.copy(
                        fontSize = TextStyles.footnote.fontSize,
                        fontWeight = FontWeight.Medium,
                        lineHeight = TextStyles.footnote.lineHeight
                    )
                )
            }

            // Index 18 shows one entry's amount, always in the ink colour whatever its sign. The
            // snapshot in secondCapture supplies the currency code.
            18 -> {
                val entry = firstCapture as PFEntry
                val snapshot = secondCapture as FinanceSnapshot
                Text(
                    text = PFExporter.formatCurrency(entry.amountMinor, snapshot.currencyCode),
                    color = ColorTokens.ink,
                    style = TextStyles.number.copy(
                        fontSize = TextStyles.footnote.fontSize,
                        fontWeight = FontWeight.Medium,
                        lineHeight = TextStyles.footnote.lineHeight
                    )
                )
            }

            // Index 19 shows an accent button that adds the captured Account through the
            // LedgerRepository's addCreditCardAccount.
            19 -> {
                val ledgerRepository = firstCapture as LedgerRepository
                val account = secondCapture as Account
                Button(
                    onClick = { ledgerRepository.addCreditCardAccount(account) },
                    colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                    content = AccountContents.addLabel
                )
            }

            // Index 20 shows net worth over time. firstCapture is the FinanceSnapshot, used only
            // for the empty check, and secondCapture is the list of chart points, passed to
            // lineChart as List<*>.
            20 -> {
                val snapshot = firstCapture as FinanceSnapshot
                // The hint replaces the chart only when there are neither accounts nor imports.
                // Either one alone is enough to draw the chart, even if its point list is empty.
                if (snapshot.accounts.isEmpty() && snapshot.imports.isEmpty()) {
                    Text(
                        text = FinanceComposables.localizeString("Add accounts to see your net worth over time."),
                        modifier = Modifier.padding(ThemeSpacing.cardPadding),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.footnote
                    )
                } else {
                    // The chart gets a fixed height of 180 dp. padding comes after height, so the
                    // card padding takes space from inside those 180 dp.
                    val chartModifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .padding(ThemeSpacing.cardPadding)
                    FinanceCharts.lineChart(secondCapture as List<*>, chartModifier)
                }
            }

            // Index 21 shows giving goal progress as a bar and a summary sentence. firstCapture is
            // the GivingGoalProgress and secondCapture is the currency code.
            21 -> {
                val goalProgress = firstCapture as GivingGoalProgress
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(ThemeSpacing.stackGap)
                ) {
                    val goalTitle = FinanceComposables.localizeString("GIVING GOAL")
                    Text(
                        text = goalTitle,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.heading
                    )
                    // fraction() drives the bar and percent drives the sentence. They are read
                    // separately here, not derived from each other.
                    FinanceWidgets.progressBar(goalProgress.fraction())
                    val currencyCode = secondCapture as String
                    val givenAmount = PFExporter.formatCurrency(goalProgress.givenMinor, currencyCode)
                    val targetAmount = PFExporter.formatCurrency(goalProgress.targetMinor, currencyCode)
                    // roundToLong rounds to the nearest whole number with halves going up, so 12.5
                    // shows 13 and 12.4 shows 12. A NaN percent makes roundToLong throw.
                    val percentRound = goalProgress.percent.roundToLong()
                    // The sentence is built in English with the formatted amounts and the
                    // percentage already inside, then handed whole to localizeString. It reads
                    // "Given X of Y (13% of income).", where X and Y are the two formatted
                    // amounts.
                    val goalText = StringBuilder().append("Given ").append(givenAmount).append(" of ").append(targetAmount).append(" (").append(percentRound).append("% of income).").toString()
                    val localizedGoalText = FinanceComposables.localizeString(goalText)
                    Text(
                        text = localizedGoalText,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.number.copy(
                            fontSize = TextStyles.counter.fontSize,
                            fontWeight = TextStyles.counter.fontWeight,
                            lineHeight = TextStyles.counter.lineHeight
                        )
                    )
                }
            }

            // Index 22 shows a category total, formatted with the currency code passed as
            // secondCapture.
            22 -> {
                val categoryTotal = firstCapture as CategoryTotal
                val currencyForAmount = secondCapture as String
                val formattedAmount = PFExporter.formatCurrency(categoryTotal.amountMinor, currencyForAmount)
                Text(
                    text = formattedAmount,
                    color = ColorTokens.ink,
                    style = TextStyles.number.copy(
                        fontSize = TextStyles.footnote.fontSize,
                        fontWeight = FontWeight.Medium,
                        lineHeight = TextStyles.footnote.lineHeight
                    )
                )
            }

            // Index 23 shows per-category rows of a month summary. firstCapture is the
            // MonthSummary and secondCapture is the currency code.
            23 -> {
                val monthSummary = firstCapture as MonthSummary
                val currencyCode = secondCapture as String
                Column {
                    for (indexedCategory in monthSummary.byCategory.withIndex()) {
                        val (categoryIndex, categoryEntry) = indexedCategory
                        // Each row pairs the category name with its kind's localized label through
                        // labeledRow and passes the formatted amount as the row's content lambda.
                        val sectionName = FinanceComposables.localizeString(categoryEntry.kind.label())
                        FinanceWidgets.labeledRow(categoryEntry.name, sectionName) {
                            Text(
                                text = PFExporter.formatCurrency(categoryEntry.amountMinor, currencyCode),
                                color = ColorTokens.ink,
                                style = TextStyles.number.copy(
                                    fontSize = TextStyles.footnote.fontSize,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = TextStyles.footnote.lineHeight
                                )
                            )
                        }
                        // Dividers go only between rows, as in the rules list, so n categories get
                        // n - 1 dividers.
                        if (categoryIndex < monthSummary.byCategory.size - 1) {
                            HorizontalDivider(modifier = Modifier.padding(start = 16.dp), color = ColorTokens.line)
                        }
                    }
                }
            }

            // Index 24 shows a full-size container that keeps its content composed while loading.
            // firstCapture is the ValueCallback queried with isLoading and secondCapture is the
            // composable content.
            24 -> {
                val loadingState = firstCapture as ValueCallback
                var contentModifier: Modifier = Modifier
                // When not loading, the plain Modifier adds nothing and the content shows
                // normally. When loading, the content stays composed, so it keeps its state and
                // size.
                if (loadingState.isLoading()) {
                    // Keeps the layout but hides the content visually and from accessibility.
                    contentModifier = Modifier.alpha(0f).clearAndSetSemantics { }
                }
                // then appends the chosen modifier after fillMaxSize, so the box fills the
                // available space in both states and only visibility and semantics change.
                Box(modifier = Modifier.fillMaxSize().then(contentModifier)) {
                    // The content is called as an ordinary composable, so it becomes part of this
                    // branch's composition.
                    val boxContent = secondCapture as @Composable () -> Unit
                    boxContent()
                }
            }

            // Index 25 shows a text button that passes the captured state to the SheetController's
            // update. firstCapture is the controller and secondCapture is a MutableState of any
            // value type.
            25 -> {
                val sheetController = firstCapture as SheetController
                val sheetState = secondCapture as MutableState<*>
                TextButton(
                    onClick = { sheetController.update(sheetState) },
                    content = SheetContents.action
                )
            }

            // Index 26 shows a file action that only records the file as pending by writing it
            // into the captured MutableState<File?>. Whoever observes that state acts on the file.
            26 -> {
                val file = firstCapture as File
                val pendingFile = secondCapture as MutableState<File?>
                TextButton(
                    onClick = { pendingFile.value = file },
                    content = VaultContents.fileAction
                )
            }

            // Index 27 shows the confirmation text for a backup import. The four counts come from
            // the lists in firstCapture, and secondCapture is the VaultImport whose manifest
            // decides the finance suffix.
            27 -> {
                val localData = firstCapture as PeribadiVaultData
                val importData = secondCapture as VaultImport
                val prayerCount = localData.prayers.size
                val journalCount = localData.journal.size
                val documentCount = localData.documents.size
                val reminderCount = localData.reminders.size
                // The suffix is added only when the import has a manifest. Otherwise it is empty,
                // and the list of counts runs straight into the full stop.
                val financeSuffix = if (importData.manifest != null) {
                    FontLoaderKt.localize(", plus Personal Finance")
                } else {
                    ""
                }
                // The array follows the positional placeholders in order: %1$ is prayers, %2$ is
                // journal entries labelled notes, %3$ is documents, %4$ is reminders and %5$ is
                // the suffix. Reordering the array would mislabel the counts. With 3, 5, 0 and 2
                // and no manifest, the counts read 3 prayers, 5 notes, 0 documents and 2
                // reminders.
                val importFmt = FontLoaderKt.localizeFormat(
                    "The backup has %1\$d prayers, %2\$d notes, %3\$d documents and %4\$d reminders%5\$s. They replace what is in Personal on this phone now.",
                    arrayOf(prayerCount, journalCount, documentCount, reminderCount, financeSuffix)
                )
                Text(text = importFmt)
            }

            else -> {
                // Any other index shows outreach campaign statistics. secondCapture is a
                // State<List<OutreachCampaignRecord>> read during composition, so the counts
                // update when it changes. firstCapture is an ArrayList whose size is shown as
                // Completed.
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        val campaigns = (secondCapture as State<List<OutreachCampaignRecord>>).value
                        StatWidgets.statItem("Total", campaigns.size.toString())
                        // Active counts campaigns whose status equals "active" ignoring case. A
                        // null status counts as empty, so it is never active. Statuses Active,
                        // active, draft and null give Total 4 and Active 2.
                        val activeCampaigns = campaigns.filter { campaign ->
                            val status = campaign.status ?: ""
                            status.equals("active", ignoreCase = true)
                        }
                        StatWidgets.statItem("Active", activeCampaigns.size.toString())
                        // Completed does not come from the campaign list. It is the size of
                        // firstCapture, which must be an ArrayList for the cast to pass.
                        val completedCount = (firstCapture as ArrayList<*>).size
                        StatWidgets.statItem("Completed", completedCount.toString())
                    }
                    HorizontalDivider(color = ColorTokens.line)
                    // Below the divider, the pledges area shows fixed text from a string resource.
                    val pledgesText = stringResource(R.string.ministry_outreach_pledges_placeholder)
                    Text(
                        text = pledgesText,
                        color = ColorTokens.ink,
                        style = TextStyles.footnote.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
            }
        }
    }
}
