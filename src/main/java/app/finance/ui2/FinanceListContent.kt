/*
 * Draws one row of a lazy list. An integer switch decides how the element at a given index is cast
 * and which composable draws it. The same MutableState is read to show selection in the chip and
 * roster cases, and most other cases write the tapped element into it, so the caller learns what
 * was picked by observing that state. Cases 15, 16 and 18 hand off to private helpers that repeat
 * the inline pattern of cast, remembered click lambda and surface. Each case needs the list and
 * the state to hold the types that its casts expect.
 */
package app.finance.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.finance.screens.MonthTitleOrDeleteDialog
import app.finance.ui.FinanceContentRenderer
import app.finance.ui3.CampaignRowItem
import app.finance.ui3.ClaimAmountRow
import app.finance.ui3.ClaimDetailsContent
import app.finance.ui3.DraftClaimLine
import app.finance.ui3.FieldLabelLambda
import app.finance.ui3.FinanceDetailContent
import app.finance.ui3.FinanceScreens
import app.finance.ui3.ScreenContent2
import app.finance.ui3.SetTransactionAction
import app.finance.ui3.TransactionContent
import app.finance.ui3.WrongTransferRefund
import app.finance.ui4.FinanceDepartmentScreens
import app.management.ui.LeadershipLeaderCard
import app.ui.ArrowUpSurface
import app.ui.SessionCard
import app.ui.theme.ColorTokens
import attendance.model.AttendanceRosterMember
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.finance.model.FinanceSnapshotTransaction
import com.melvaza.churchos.finance.model.MemberPayslipSummary
import com.melvaza.churchos.finance.model.StewardshipBankTransaction
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.finance.model.StewardshipCampaignRow
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.management.model.LeadershipLeader

/**
 * Content of one lazy list item; [switchId] selects which list [items] belongs to,
 * and [state] holds that list's selection.
 */
internal class FinanceListContent(
    val items: List<Any?>,
    val state: MutableState<Any?>,
    val switchId: Int
) {

    /**
     * Invoked like a function with an item index. The index must be inside items, and the element
     * there must be the type the current switchId case casts to, or the list access or cast
     * throws. Each branch wraps its click lambda in remember, so the lambda is rebuilt only when
     * its key changes between recompositions.
     */
    @Composable
    operator fun invoke(index: Int) {
        // Full-width base modifier that most branches extend with a clickable modifier.
        val modifier = Modifier.fillMaxWidth()

        when (switchId) {
            0 -> {
                // The pair holds the chip text and a count that is shown next to it.
                val pair = items[index] as Pair<String, Int>
                val chipText = pair.first
                val chipCount = pair.second
                // The state must hold a String here. A chip counts as selected when that string
                // equals its text, so chips with the same text all show as selected together.
                val selected = (state.value as String) == chipText

                // Keyed on the chip text, which is the only value the lambda captures, so a change
                // in the count alone does not rebuild it.
                val onClick = remember(pair.first) {
                    { state.value = chipText }
                }

                FilterChip(
                    selected = selected,
                    onClick = onClick,
                    label = { TextLabelContent(chipText, chipCount) },
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = ColorTokens.getAccent(),
                        selectedLabelColor = ColorTokens.getAccentOn(),
                    ),
                )
            }
            1 -> {
                val member = items[index] as AttendanceRosterMember

                // In this case the state holds a Map keyed by member name. A name with no entry
                // passes null as the second argument.
                SessionCard(
                    member,
                    (state.value as Map<*, *>)[member.memberName] as String?,
                )
            }
            2 -> {
                val statement = items[index] as FinanceSnapshotStatement

                // A click stores the whole statement object as the new state value.
                val onClick = remember(statement) {
                    { state.value = statement }
                }

                ArrowUpSurface.iconSurface(
                    modifier = modifier.clickable(onClick = onClick),
                    content = { FinanceContentRenderer(statement) },
                )
            }
            3 -> {
                val transaction = items[index] as FinanceSnapshotTransaction
                val onClick = remember(transaction) {
                    { state.value = transaction }
                }

                val modifierWithClick = modifier.clickable(onClick = onClick)

                ArrowUpSurface.iconSurface(
                    modifier = modifierWithClick,
                    content = { TransactionContent(transaction) },
                )
            }
            4 -> {
                val line = items[index] as DraftClaimLine

                // No click modifier here. The row index, the line and the state itself are passed
                // to DraftClaimLineContent.
                ArrowUpSurface.iconSurface(
                    modifier = modifier,
                    content = { DraftClaimLineContent(index, line, state) },
                )
            }
            5 -> {
                val summary = items[index] as MemberPayslipSummary
                val onClick = remember(summary) {
                    { state.value = summary }
                }

                val modifierWithClick = modifier.clickable(onClick = onClick)

                ArrowUpSurface.iconSurface(
                    modifier = modifierWithClick,
                    content = { FinanceDetailContent(summary) },
                )
            }
            6 -> {
                // Items are plain strings, and a click makes the tapped string the new state.
                val item = items[index] as String

                val onClick = remember(item) {
                    { state.value = item }
                }

                val modifierWithClick = modifier.clickable(onClick = onClick)

                ArrowUpSurface.iconSurface(
                    modifier = modifierWithClick,
                    content = { StringOptionLabel(item) },
                )
            }
            7 -> {
                val record = items[index] as StewardshipRecord
                // A record with no giving type name gets the label "Giving". The amount is passed
                // through unchanged.
                val label = record.givingTypeName ?: "Giving"
                val amountCents = record.amount

                val onClick = remember(record) {
                    { state.value = record }
                }

                // ClickableAmountCard receives the click lambda directly instead of through a
                // surface modifier.
                FinanceScreens.ClickableAmountCard(label, amountCents, onClick)
            }
            8 -> {
                val transaction = items[index] as FinanceDepartmentTransaction
                // Keyed on both the state and the transaction, so a new state holder also rebuilds
                // the action.
                val onClick = remember(
                    state,
                    transaction,
                ) {
                    // Cases 8 and 10 differ only in this third argument: 1 here and 0 in case 10.
                    SetTransactionAction(transaction, state, 1)
                }

                FinanceDepartmentScreens.showNode(transaction, onClick)
            }
            9 -> {
                // The triple holds a name, an amount and a row count. For example, ("Travel",
                // 120.5, 3) draws those three values in one row.
                val entry = items[index] as Triple<String, Double, Int>

                val name = entry.first
                val amount = entry.second
                val rowCount = entry.third

                // A click stores only the name, not the triple, so afterwards the state holds a
                // String such as "Travel".
                val onClick = remember(state, name) {
                    { state.value = name }
                }

                val modifierWithClick = modifier.clickable(onClick = onClick)

                ArrowUpSurface.iconSurface(
                    modifier = modifierWithClick,
                    content = { ClaimAmountRow(name, amount, rowCount) },
                )
            }
            10 -> {
                val transaction = items[index] as FinanceDepartmentTransaction
                val onClick = remember(
                    state,
                    transaction,
                ) {
                    SetTransactionAction(transaction, state, 0)
                }

                FinanceDepartmentScreens.showNode(transaction, onClick)
            }
            11 -> {
                // Same pattern as case 5, but with a StewardshipBatch drawn by
                // FinanceDetailContent.
                val batch = items[index] as StewardshipBatch
                val onClick = remember(batch) {
                    { state.value = batch }
                }

                val modifierWithClick = modifier.clickable(onClick = onClick)

                ArrowUpSurface.iconSurface(
                    modifier = modifierWithClick,
                    content = { FinanceDetailContent(batch) },
                )
            }
            12 -> {
                val row = items[index] as StewardshipCampaignRow

                val onClick = remember(row) {
                    { state.value = row }
                }

                // CampaignRowItem receives the click lambda itself and does not use the shared
                // modifier.
                CampaignRowItem(row, onClick)
            }
            13 -> {
                // Works like case 6. The tapped label string becomes the state, and
                // FieldLabelLambda draws it.
                val label = items[index] as String

                val onClick = remember(label) {
                    { state.value = label }
                }

                val modifierWithClick = modifier.clickable(onClick = onClick)

                ArrowUpSurface.iconSurface(
                    modifier = modifierWithClick,
                    content = { FieldLabelLambda(label) },
                )
            }
            14 -> {
                val transaction = items[index] as StewardshipBankTransaction
                val onClick = remember(transaction) {
                    { state.value = transaction }
                }

                val modifierWithClick = modifier.clickable(onClick = onClick)

                // ScreenContent2 also receives the state, on top of the surface click that stores
                // this transaction.
                ArrowUpSurface.iconSurface(
                    modifier = modifierWithClick,
                    content = { ScreenContent2(transaction, state) },
                )
            }
            // Items must be StewardshipRecord instances. The same type is drawn by case 7 as an
            // amount card.
            15 -> renderRecord(modifier, index)
            16 -> renderWeeklyRow(modifier, index)
            17 -> {
                val refund = items[index] as WrongTransferRefund

                val onClick = remember(refund) {
                    { state.value = refund }
                }

                // The click goes to the surface's own onClick parameter instead of a clickable
                // modifier, the same as in renderLeader.
                ArrowUpSurface.iconSurface(
                    modifier = modifier,
                    onClick = onClick,
                    content = { ClaimDetailsContent(refund) },
                )
            }
            18 -> renderLeader(modifier, index)
            else -> {
                // Reached for every switchId outside 0 through 18, including negative values.
                // Items here must be Long.
                val item = items[index] as Long
                // The state may be any Number. Converting it with toLong lets an Int 5 select item
                // 5L, and a fractional Double is cut down first, so 5.7 also selects 5L.
                val selected = item == (state.value as Number).toLong()

                val onClick = remember(item) {
                    { state.value = item }
                }

                // Selection shows only through the container color. The label is the same either
                // way.
                val containerColor = if (selected) {
                    ColorTokens.getSelectedContainer()
                } else {
                    ColorTokens.getSurface2()
                }

                AssistChip(
                    onClick = onClick,
                    label = { MonthTitleOrDeleteDialog(item) },
                    colors = AssistChipDefaults.assistChipColors(containerColor = containerColor),
                )
            }
        }
    }

    /**
     * Body of case 15. It casts to StewardshipRecord, stores the record in the state on click and,
     * like case 14, also passes the state on to ScreenContent2.
     */
    @Composable
    private fun renderRecord(
        modifier: Modifier,
        index: Int
    ) {
        val record = items[index] as StewardshipRecord

        val onClick = remember(record) {
            { state.value = record }
        }

        val modifierWithClick = modifier.clickable(onClick = onClick)

        ArrowUpSurface.iconSurface(
            modifier = modifierWithClick,
            content = { ScreenContent2(record, state) },
        )
    }

    /**
     * Body of case 16. It casts to WeeklyReportRow, stores the tapped row in the state and draws
     * it with FinanceDetailContent.
     */
    @Composable
    private fun renderWeeklyRow(
        modifier: Modifier,
        index: Int
    ) {
        val row = items[index] as WeeklyReportRow

        val onClick = remember(row) {
            { state.value = row }
        }

        val modifierWithClick = modifier.clickable(onClick = onClick)

        ArrowUpSurface.iconSurface(
            modifier = modifierWithClick,
            content = { FinanceDetailContent(row) },
        )
    }

    /**
     * Body of case 18. It casts to LeadershipLeader and gives the click to the surface's onClick
     * parameter, so the modifier stays without clickable.
     */
    @Composable
    private fun renderLeader(
        modifier: Modifier,
        index: Int
    ) {
        val leader = items[index] as LeadershipLeader

        val onClick = remember(leader) {
            { state.value = leader }
        }

        ArrowUpSurface.iconSurface(
            modifier = modifier,
            onClick = onClick,
            content = { LeadershipLeaderCard(leader) },
        )
    }
}
