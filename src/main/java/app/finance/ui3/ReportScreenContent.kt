/*
 * Renders one of eleven small finance UI fragments, chosen by the integer mode. All of them share
 * one MutableState whose value type depends on the mode: a list of weekly checks, bank QR weeks or
 * asset events, a text being edited, an error message or a scope key. The title string also
 * changes role by mode: a format argument, a heading, a placeholder, an error line, a field value,
 * a lock on the scope picker or an item key. invoke reads state.value during composition, and text
 * fields and the dropdown write back through lambdas. The fallback branch pairs with mode 10 to
 * form an expand/collapse toggle, where state holds the key of the open item.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles
import app.finance.ui3.ThemeColors
import app.ui.theme.ThemeSpacing
import app.finance.ui4.StringResources
import app.ui.text.formatCurrency
import app.ui.components.OptionDropdown
import app.management.ui.AssetHistoryEvent
import com.melvaza.churchos.finance.model.BankReviewQrWeek
import com.melvaza.churchos.finance.model.FinanceReportRules
import com.melvaza.churchos.finance.model.WeeklyCashCheck
import app.ui.StringResourceIds2

/**
 * Composable content for the finance report, weekly check, subcategory and asset history
 * sections; [mode] selects which one is shown.
 */
class ReportScreenContent(
    private val title: String?,
    private val state: MutableState<Any?>,
    private val mode: Int
) {

    /**
     * Takes the same arguments with state first and forwards them unchanged, so both argument
     * orders build the same object.
     */
    constructor(state: MutableState<Any?>, title: String?, mode: Int) : this(title, state, mode)

    // Renders the content selected by mode.
    @Composable
    operator fun invoke() {
        // Any mode outside 0–10 falls to the toggle button in the else branch. Each branch casts
        // state.value to its own type, so callers must pair the mode with matching state contents.
        when (mode) {
            0 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                    Text(text = StringResources.getString(2131689981), style = TextStyles.bodyStrongStyle, color = ThemeColors.getWarning())
                    Text(text = StringResources.getString(2131689980), style = TextStyles.counterStyle, color = ThemeColors.getInkSoft())
                    // Draws one row per check in list order; an empty list leaves only the two
                    // header lines.
                    for (check in state.value as List<WeeklyCashCheck>) {
                        Row(verticalAlignment = Alignment.Top) {
                            // Title is passed to formatDate as its second argument and must be
                            // non-null in this mode. It is also compared with "ms" below to choose
                            // which note variant to show.
                            val formattedDate = StringUtils.formatDate(check.date, title!!)
                            // Weights 1 and 2 give the date one third of the row and the note two
                            // thirds.
                            Text(text = formattedDate, modifier = Modifier.weight(1.0f, true), color = ThemeColors.getInk(), style = TextStyles.footnoteStyle)
                            Text(text = check.note(title == "ms"), modifier = Modifier.weight(2.0f, true), color = ThemeColors.getInk(), style = TextStyles.counterStyle)
                        }
                    }
                }
            }
            1 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                    Text(text = StringResources.getString(2131690007), style = TextStyles.bodyStrongStyle, color = ThemeColors.getWarning())
                    Text(text = StringResources.getString(2131690005), style = TextStyles.counterStyle, color = ThemeColors.getInkSoft())
                    // Same layout as mode 0, but over BankReviewQrWeek entries; every amount is
                    // formatted as MYR.
                    for (week in state.value as List<BankReviewQrWeek>) {
                        Row(verticalAlignment = Alignment.Top) {
                            val formattedDate = StringUtils.formatDate(week.date, title!!)
                            Text(text = formattedDate, modifier = Modifier.weight(1.0f, true), color = ThemeColors.getInk(), style = TextStyles.footnoteStyle)
                            val qrFormatted = formatCurrency(week.bankQr, "MYR")
                            val reportQr = week.reportQr
                            // A week with no report QR shows a resource string in place of the
                            // amount, while the difference is still formatted from
                            // week.difference.
                            val reportFormatted = if (reportQr != null) {
                                formatCurrency(reportQr, "MYR")
                            } else {
                                StringResources.getString(2131690006)
                            }
                            val diffFormatted = formatCurrency(week.difference, "MYR")
                            // The three values are passed as format arguments in the order bank
                            // QR, report QR, difference.
                            val combinedText = StringResources.getString(2131690008, arrayOf(qrFormatted, reportFormatted, diffFormatted))
                            // This text has no weight, so the Row measures it first and the
                            // weighted date text gets the width that remains.
                            Text(text = combinedText, color = ThemeColors.getInk(), style = TextStyles.counterStyle)
                        }
                    }
                }
            }
            2 -> {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                    // Title is spliced in with a plain replace rather than formatting, so every
                    // "%s" is substituted and a null title leaves an empty gap.
                    val template = StringResourceIds2.formatIntegerString("Adds a subcategory under “%s”.")
                    val label = template.replace("%s", title ?: "")
                    Text(text = label, color = ThemeColors.getInkSoft(), style = TextStyles.counterStyle)
                    OutlinedTextField(
                        value = state.value as String,
                        onValueChange = remember { { newValue: String -> state.value = newValue } },
                        label = SubcategoryFieldLabels.nameLabel,
                        singleLine = true
                    )
                }
            }
            3 -> {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                    // Title is shown as the heading; the text field below edits state, which must
                    // hold a non-null String.
                    Text(text = title ?: "", style = TextStyles.footnoteStyle, color = ThemeColors.getInk())
                    Text(text = StringResources.getString(2131692466), color = ThemeColors.getInkSoft(), style = TextStyles.counterStyle)
                    OutlinedTextField(
                        value = state.value as String,
                        onValueChange = remember { { newValue: String -> state.value = newValue } },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            4 -> {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                    // The field displays title, not state, while edits go to state. The caller
                    // must rebuild this content with the new text as title for typing to appear.
                    val valueStr = title ?: ""
                    val onChangeState = remember { { newValue: String -> state.value = newValue } }
                    OutlinedTextField(
                        value = valueStr,
                        onValueChange = onChangeState,
                        modifier = Modifier.fillMaxWidth(),
                        minLines = 2
                    )
                    // Whitespace-only or empty text shows no error. Any other text shows the
                    // critical-coloured message whenever revisionReasonIsValid rejects it.
                    if (!valueStr.isBlank()) {
                        if (!FinanceReportRules.revisionReasonIsValid(valueStr)) {
                            Text(text = StringResources.getString(2131691066), color = ThemeColors.getCritical(), style = TextStyles.counterStyle)
                        }
                    }
                }
            }
            5 -> {
                Column {
                    // Title is the single format argument; state holds an optional error, and null
                    // hides the second line.
                    Text(text = StringResources.getString(2131690518, arrayOf(title)))
                    val errorStr = state.value as String?
                    if (errorStr != null) {
                        Text(text = errorStr, color = ThemeColors.getCritical())
                    }
                }
            }
            6 -> {
                Column(verticalArrangement = Arrangement.spacedBy(9.dp), horizontalAlignment = Alignment.Start) {
                    val onChangeState = remember { { newValue: String -> state.value = newValue } }
                    // State is the multi-line field text, and title here serves as an error
                    // message.
                    OutlinedTextField(
                        value = state.value as String,
                        onValueChange = onChangeState,
                        modifier = Modifier.fillMaxWidth(),
                        label = MultilineFieldLabels.fieldLabel,
                        minLines = 3
                    )
                    // A null title means no error line is drawn beneath the field.
                    if (title != null) {
                        Text(text = title, color = ThemeColors.getCritical(), style = TextStyles.counterStyle)
                    }
                }
            }
            7 -> {
                val onChangeState = remember { { newValue: String -> state.value = newValue } }
                // Single-line field bound to state, with title as its placeholder text; a null
                // title gives an empty placeholder.
                OutlinedTextField(
                    value = state.value as String,
                    onValueChange = onChangeState,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = title ?: "") },
                    singleLine = true
                )
            }
            8 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                    Text(text = StringResources.getString(2131691358), style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.SemiBold), color = ThemeColors.getInk())
                    // Each AssetHistoryEvent becomes a two-line entry: a summary label, then a
                    // timestamp and actor line.
                    for (event in state.value as List<AssetHistoryEvent>) {
                        // Known action codes map to their own labels. Any other code, including
                        // new ones, gets the generic label instead of failing.
                        val actionLabel = when (event.action) {
                            "created" -> StringResources.getString(2131691347)
                            "file_added" -> StringResources.getString(2131691352)
                            "file_removed" -> StringResources.getString(2131691353)
                            "disposal_requested" -> StringResources.getString(2131691349)
                            "disposal_rejected" -> StringResources.getString(2131691348)
                            "disposal_step_approved" -> StringResources.getString(2131691350)
                            "disposed" -> StringResources.getString(2131691351)
                            "archived" -> StringResources.getString(2131691346)
                            "restored" -> StringResources.getString(2131691356)
                            "purchase_linked" -> StringResources.getString(2131691355)
                            "disposal_income_linked" -> StringResources.getString(2131691354)
                            else -> StringResources.getString(2131691357)
                        }
                        // Missing move endpoints fall back to the title text
                        val detailLabel = event.move?.let { move ->
                            val fromLabel = move.from ?: title
                            // Either side of a move can fall back to title on its own. For
                            // example, from = null, to = "Hall" and title = "Store" yields
                            // arguments ("Store", "Hall").
                            val toLabel = move.to ?: title
                            StringResources.getString(2131691366, arrayOf(fromLabel, toLabel))
                        }
                        // A null or blank reason adds nothing; any other reason is appended after
                        // an em dash.
                        val reason = event.reason
                        val reasonLabel = if (reason != null && !reason.isBlank()) " — $reason" else ""
                        // For example, an archived event with no move and reason "Damaged" gives
                        // "<archived label> — Damaged". A move detail, when present, sits between
                        // the action and the reason.
                        val combinedLabel = "$actionLabel${if (detailLabel != null) " — $detailLabel" else ""}$reasonLabel"

                        Column {
                            Text(text = combinedLabel, color = ThemeColors.getInk(), style = TextStyles.counterStyle)
                            // take(16) keeps the date and hours:minutes of an ISO-style stamp,
                            // turning "YYYY-MM-DDTHH:MM:SS" into "YYYY-MM-DD HH:MM". Shorter
                            // strings are kept whole.
                            val timestamp = event.at.take(16).replace("T", " ")
                            // A null actorName is dropped by listOfNotNull, so no trailing
                            // separator appears.
                            val joinedText = listOfNotNull(timestamp, event.actorName).joinToString(" · ")
                            Text(text = joinedText, color = ThemeColors.getInkFaint(), style = TextStyles.counterStyle)
                        }
                    }
                }
            }
            9 -> {
                Column(modifier = Modifier.padding(ThemeSpacing.cardPadding), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        // Only the exact value "church" selects the church header. Any other
                        // value, including null, gets the department label, colour and subtitle.
                        val headerLabel = if (state.value as String? == "church") "CHURCH REPORT" else "DEPARTMENT REPORT"
                        val headerColor = if (state.value as String? == "church") ThemeColors.getChurchAccent() else ThemeColors.getDepartmentAccent()
                        Text(text = headerLabel, color = headerColor, style = TextStyles.bodyStrongStyle)
                        // The scope can only be switched when no title is fixed
                        if (title == null) {
                            // Choosing an option writes its key ("church" or "department") to
                            // state, which recomposes the header and subtitle. The current value
                            // is cast to non-null String, so state must hold a value whenever
                            // title is null.
                            OptionDropdown(
                                listOf("church" to "Church", "department" to "Department"),
                                state.value as String,
                                remember { { scope: String -> state.value = scope } },
                                Modifier.width(180.dp)
                            )
                        }
                    }
                    // The subtitle uses the same "church" test as the header, so both always
                    // agree.
                    val subtitle = if (state.value as String? == "church") "Church-level activity report following the Church Council & Pengerusi review workflow." else "Department activity report reviewed by Department Lead and logged in Department workspace."
                    Text(text = subtitle, color = ThemeColors.getInkSoft(), style = TextStyles.counterStyle)
                }
            }
            10 -> {
                // The icon shows the open state when state equals title; when both are null, the
                // item also counts as open.
                val currentValue = state.value as String?
                val icon = if (currentValue == title) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore
                // The content description uses the same comparison, so screen readers announce the
                // action that matches the icon.
                val contentDesc = StringResourceIds2.formatIntegerString(if (state.value as String? == title) "Hides the subcategories" else "Shows the subcategories")
                Icon(imageVector = icon, contentDescription = contentDesc)
            }
            else -> {
                // Keyed on title so each item gets its own lambda. A click writes this item's
                // title into state, marking it open and replacing any other open key.
                val onClick = remember(title) { { state.value = title } }
                IconButton(onClick = onClick) {
                    // A nested mode-10 instance sharing this title and state draws the icon inside
                    // the button, so the icon flips as soon as a click updates state.
                    ReportScreenContent(title, state, 10)()
                }
            }
        }
    }
}
