/*
 * Renders one of many small UI fragments, chosen by the integer index fixed at construction, and
 * every fragment reads the same MutableState. Most branches cast state.value to a Boolean, String,
 * List or FinanceSnapshotStatement and swap a label, arrow prefix or progress indicator based on
 * that value. Other branches build buttons or a text field whose callbacks are action objects
 * built from the same state, so those fragments both read and update it. The index and the type
 * held in state must match, because a mismatch throws ClassCastException during composition.
 * Indices 25, 27 and 28 also cast the invoke argument to a layout scope, so callers must pass a
 * scope of that kind.
 */
package app.finance.ui2

import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.StringResourceIds2
import app.ui.TitledHeaderKt
import app.ui.ButtonComponents
import app.ui.ArrowUpSurface
import app.ui.AppIcons
import app.finance.content.CardContentLambda
import app.finance.ui3.StateSetAction
import app.finance.ui3.StateUpdateAction
import app.finance.ui3.FormStateResetAction
import app.finance.ui3.ResetFlagAction
import app.finance.ui3.FieldUpdateHandler2
import app.finance.ui3.ThemeTokens
import app.finance.ui3.NavRoutes
import app.finance.ui3.TabRoutes
import app.finance.ui3.ItemButtonContents
import app.finance.ui3.BudgetCodeFieldParts
import app.finance.ui3.FinanceFormats
import app.finance.ui4.BudgetComposables
import app.finance.ui4.ReconciliationScreenKt
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Composable content shared by several finance screens; [index] picks the content, [state] feeds it.
 */
class AlleFenLambda(
    @JvmField val index: Int,
    @JvmField val state: MutableState<*>
) : @Composable (Any?) -> Unit {

    /**
     * Used for index 25. It shows the string state, or a fallback label when the state is null.
     * The RowScope parameter only matches the row slot this content is placed in.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    private fun renderOutlinedLabel(scope: RowScope) {
        val value = state.value as String?
        Text(value ?: StringResourceIds2.formatIntegerString("Not specified"))
    }

    /**
     * Used for index 27. The unkeyed remember creates the StateSetAction on the first composition
     * at this call site and reuses it on every recomposition after that.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    private fun renderLazyUploadButton(scope: LazyItemScope) {
        val onClick = remember { StateSetAction(10, state) }
        r0.G2_2.i(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(1.0f),
            content = ThemeTokens.primaryToken
        )
    }

    /**
     * Used for index 28. The state must hold a non-null Boolean, and true selects the in-progress
     * wording.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    private fun renderUploadButton(scope: RowScope) {
        Text(
            StringResourceIds2.formatIntegerString(
                if (state.value as Boolean) "Uploading…" else "Upload"
            )
        )
    }

    @Composable
    override fun invoke(scope: Any?) {
        // Indices 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls through to the else branch, which renders a full-width action button.
        when (index) {
            // Indices 0, 3 and 4 share an expander pattern. True puts a down-pointing triangle
            // before the label and false puts a right-pointing one.
            0 -> {
                Text(
                    (if (state.value as Boolean) "▾ " else "▸ ") + stringResource(2131691892),
                    style = TextStyles.buttonStyle
                )
            }
            1 -> {
                Text(
                    stringResource(if (state.value as Boolean) 2131692518 else 2131692517),
                    fontWeight = u1.t_2.U
                )
            }
            // A blank string, meaning empty or whitespace only, selects the first resource and any
            // other text selects the second. A null state throws, because the cast is to a
            // non-null String.
            2 -> {
                Text(
                    stringResource(if ((state.value as String).isBlank()) 2131692507 else 2131692508),
                    color = ColorTokens.getActionColor(),
                    fontWeight = u1.t_2.T
                )
            }
            3 -> {
                Text(
                    (if (state.value as Boolean) "▾ " else "▸ ") + stringResource(2131691853),
                    style = TextStyles.buttonStyle
                )
            }
            4 -> {
                Text(
                    (if (state.value as Boolean) "▾ " else "▸ ") + stringResource(2131691866),
                    style = TextStyles.buttonStyle
                )
            }
            // The icon, a 6 dp gap and the label are emitted side by side in the caller's layout,
            // so this branch suits a row-style content slot.
            5 -> {
                Icon(AppIcons.getActionIcon(), null, Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text(stringResource(if (state.value as Boolean) 2131690459 else 2131690460))
            }
            6 -> {
                Text(stringResource(if (state.value as Boolean) 2131695598 else 2131695597))
            }
            7 -> {
                // A null state becomes an empty string here, so index 7 tolerates null, unlike the
                // Boolean branches.
                var value = state.value as String? ?: ""
                // Capitalize the first letter
                if (value.length > 0) {
                    // Only the first character changes, so "pending" becomes "Pending".
                    // Locale.ROOT keeps the result independent of the device language.
                    value = value[0].toString().uppercase(Locale.ROOT) + value.substring(1)
                }
                Text(stringResource(2131690040, StringResourceIds2.formatIntegerString(value)))
            }
            8 -> {
                // Only the exact string "pass" selects the first resource. Null, "Pass" or any
                // other value selects the second.
                Text(stringResource(if ((state.value as String?) == "pass") 2131690715 else 2131690711))
            }
            9 -> {
                Text(
                    if (state.value as Boolean) "Updating..." else StringResourceIds2.formatIntegerString(
                        "Update Password"
                    )
                )
            }
            10 -> {
                // While the state is true, a 16 dp spinner takes the label's place. When it is
                // false, the label comes back.
                if (state.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = ColorTokens.getAccentOn(),
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        stringResource(2131693327),
                        color = ColorTokens.getAccentOn()
                    )
                }
            }
            11 -> {
                Text(
                    stringResource(if (state.value as Boolean) 2131690835 else 2131690831),
                    color = ColorTokens.getAccentOn()
                )
            }
            12 -> {
                Text(
                    if (state.value as Boolean) "Linking…" else StringResourceIds2.formatIntegerString(
                        "Link Statement"
                    )
                )
            }
            13 -> {
                Text(stringResource(if (state.value as Boolean) 2131690018 else 2131690015))
            }
            14 -> {
                // A blank state shows a placeholder resource. Otherwise the raw string goes
                // through FinanceFormats.formatDisplayValue before it is displayed.
                Text(
                    if ((state.value as String).isBlank()) {
                        stringResource(2131689983)
                    } else {
                        FinanceFormats.formatDisplayValue(state.value as String)
                    }
                )
            }
            15 -> {
                // This remember is keyed on state, so the action is rebuilt if a different state
                // object reaches this call site. The other remembers in this class have no key.
                val onClick = remember(state) { StateUpdateAction(4, state) }
                r0.G2_2.i(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    content = ItemButtonContents.content
                )
            }
            16 -> {
                // The count is the list size, so a list of three items gives "MATCHED ENTRIES
                // (3)". A null list throws.
                ReconciliationScreenKt.SectionHeader(
                    "MATCHED ENTRIES (" + (state.value as List<*>).size + ")"
                )
            }
            17 -> {
                // The list size is passed as the format argument of the resource string, not
                // joined into the text directly.
                ReconciliationScreenKt.SectionHeader(
                    stringResource(2131689589, (state.value as List<*>).size)
                )
            }
            18 -> {
                // The title is monthLabel when it is not blank. A blank monthLabel falls back to
                // month. A null statement, a null monthLabel, or a null month behind a blank label
                // all end at the "Bank Statements" fallback.
                TitledHeaderKt.TitledHeader(
                    title = (state.value as FinanceSnapshotStatement?)?.monthLabel?.let {
                        if (it.isBlank())
                            (state.value as FinanceSnapshotStatement?)?.month
                        else it
                    } ?: StringResourceIds2.formatIntegerString("Bank Statements"),
                    kicker = "FINANCE",
                    subtitle = if ((state.value as FinanceSnapshotStatement?) == null)
                        StringResourceIds2.formatIntegerString(
                            "Imported statement files and matched transaction records."
                        )
                    else (state.value as FinanceSnapshotStatement).bank +
                        " · •••• " +
                        (state.value as FinanceSnapshotStatement).accountLast4
                )
            }
            19 -> {
                Text(
                    StringResourceIds2.formatIntegerString(
                        if (BudgetComposables.isInProgress(state)) "Deleting…" else "Delete"
                    ),
                    color = ColorTokens.getCritical(),
                    fontWeight = u1.t_2.U
                )
            }
            20 -> {
                Text(
                    StringResourceIds2.formatIntegerString(
                        if (state.value as Boolean) "Collapse All" else "Expand All"
                    )
                )
            }
            21 -> {
                // The state must be a non-null String. Each edit goes to FieldUpdateHandler2,
                // built with the same state, and the field shows the new text once state.value
                // changes and this recomposes.
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        StringResourceIds2.formatIntegerString("BUDGET CODE"),
                        color = ColorTokens.getAccent(),
                        style = TextStyles.titleStyle
                    )
                    Text(
                        StringResourceIds2.formatIntegerString(
                            "Choosing a budget code links this expense to it. " +
                                "Choosing a category without a code only changes the category, " +
                                "and the expense stays unmatched."
                        ),
                        color = ColorTokens.getInkSoft(),
                        style = TextStyles.subtitleStyle
                    )
                    // The value is read once per composition, so the field text follows whatever
                    // FieldUpdateHandler2 writes back into state.
                    val v = state.value as String
                    OutlinedTextField(
                        value = v,
                        onValueChange = remember { FieldUpdateHandler2(7, state) },
                        modifier = Modifier.fillMaxWidth(1.0f),
                        placeholder = BudgetCodeFieldParts.placeholder,
                        leadingIcon = BudgetCodeFieldParts.leadingIcon,
                        singleLine = true
                    )
                }
            }
            22 -> {
                // Indices 22 and 23 both build full-width buttons that differ only in the action
                // they pass and their content. Each action is remembered once and bound to this
                // object's state.
                val onClick = remember { FormStateResetAction(19, state) }
                r0.G2_2.i(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    content = NavRoutes.buttonContent
                )
            }
            23 -> {
                val onClick = remember { StateSetAction(0, state) }
                r0.G2_2.i(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    content = TabRoutes.buttonContent
                )
            }
            24 -> {
                Text(stringResource(if (state.value as Boolean) 2131690308 else 2131690323))
            }
            // Indices 25, 27 and 28 cast the scope argument, so passing null or the wrong scope
            // type throws before anything is drawn.
            25 -> renderOutlinedLabel(scope as RowScope)
            26 -> {
                // The card content is a CardContentLambda built from the same state, so that card
                // reads and writes the value shared by this fragment.
                ArrowUpSurface.iconSurface(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    content = CardContentLambda(20, state)
                )
            }
            27 -> renderLazyUploadButton(scope as LazyItemScope)
            28 -> renderUploadButton(scope as RowScope)
            else -> {
                // The fallback button's click runs a remembered ResetFlagAction bound to the same
                // state.
                ButtonComponents.ActionButton(
                    stringResource(2131691650),
                    Modifier.fillMaxWidth(1.0f),
                    onClick = remember { ResetFlagAction(14, state) }
                )
            }
        }
    }
}
