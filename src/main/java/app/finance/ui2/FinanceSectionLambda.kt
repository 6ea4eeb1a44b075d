/*
 * Draws one of many header pieces: save, submit, add or update buttons, or top bars with a back
 * button and a title. Which one is drawn depends on caseIndex, which is fixed when the object is
 * built. Each branch reads stateHolder.value and casts it to the type that branch expects: a
 * Boolean busy flag for buttons, or a nullable model object for titles. The caller must pair
 * caseIndex with a state of the matching type, because a mismatched or null value in a Boolean
 * branch makes the cast throw during composition.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.AttendanceContents
import ministry.ui.AttendanceSession
import app.care.CareContents
import app.management.ui.groupsIcon
import app.common.headerTextButtonColors
import app.ui.translate
import app.finance.actions.StateActionLambda
import app.finance.ui.AccountFormContents
import app.finance.ui.BankFormContents
import app.finance.ui.BankStatementContents
import app.finance.ui.CategoryPickerContents
import app.finance.ui.EditFormMode
import app.finance.ui.FinanceDialogContents
import app.finance.ui.FormMode
import app.finance.ui.HeaderActionsLambda
import app.finance.ui.StatementStatusContents
import app.finance.ui.TitleTopBar
import app.ministry.MinistryDevicesContents
import app.ministry.MinistryEditorContents
import app.ministry.MinistryFormContents
import app.ministry.SectionHeader
import app.requests.RequestFormContents
import app.services.ServicesEditorContents
import app.services.ServicesFormContents
import app.theme.HeaderTitleStyle
import app.theme.headerBackgroundColor
import app.theme.headerContentColor
import ministry.ui.DetailTopBar
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.FinanceSnapshotStatement
import com.melvaza.churchos.ministry.model.MinistryOverviewResponse
import com.melvaza.churchos.finance.model.StewardshipCampaignRow

/**
 * Holds the click callback, the shared state and the branch selector. The object is called like a
 * composable function through invoke, the same way HeaderActionsLambda is called in branch 10.
 */
class FinanceSectionLambda(
    private val onAction: () -> Unit,
    private val stateHolder: MutableState<Any?>,
    private val caseIndex: Int
) {
    /**
     * Reads stateHolder.value during composition, so Compose redraws the chosen piece whenever
     * that state changes.
     */
    @Composable
    operator fun invoke() {
        // Indexes 0 to 20 each have a branch, and any other value falls to else, which also
        // expects a Boolean state.
        when (caseIndex) {
            // The button is disabled while the state is true. For example, true gives enabled =
            // false, so a second tap cannot fire onAction while the flag is set.
            0 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = FinanceSectionContents.saveLabel
                )
            }
            1 -> {
                // The full-width header background is drawn before the padding is applied, so the
                // 8 dp inset shrinks only the content and the colored bar keeps its full size.
                Row(
                    modifier = b0.b_2.k(
                        Modifier.fillMaxWidth().background(headerBackgroundColor(), RectangleShape)
                    ).padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button calls onAction directly, with no state wrapper.
                    IconButton(onClick = onAction, content = AttendanceContents.backIcon)
                    // A null session, or a state that is not an AttendanceSession, falls back to
                    // the literal title through the safe call and elvis.
                    val title = (stateHolder.value as AttendanceSession?)?.title ?: "Attendance Session"
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = headerContentColor(),
                        style = HeaderTitleStyle
                    )
                }
            }
            2 -> {
                Row(
                    modifier = b0.b_2.k(
                        Modifier.fillMaxWidth().background(headerBackgroundColor(), RectangleShape)
                    ).padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The callback is wrapped in StateActionLambda with its own index and the same
                    // stateHolder. remember keyed on onAction builds the wrapper once and rebuilds
                    // it only when the callback instance changes.
                    val onBack = remember(onAction) { StateActionLambda(onAction, stateHolder, 4) }
                    IconButton(onClick = onBack, content = BankStatementContents.backIcon)
                    // A blank month label falls back to the raw month value.
                    val title = (stateHolder.value as FinanceSnapshotStatement?)?.monthLabel?.let { monthLabel ->
                        if (monthLabel.isBlank()) {
                            (stateHolder.value as FinanceSnapshotStatement?)?.month
                        } else {
                            monthLabel
                        }
                    } ?: translate("Bank Statement History")
                    // The title is chosen in this order: a non-blank monthLabel; the month when
                    // the label is blank; otherwise the translated fallback. For example, a null
                    // statement, a null label, or a blank label whose month is also null all end
                    // at the elvis and show the translated text.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = headerContentColor(),
                        style = HeaderTitleStyle
                    )
                }
            }
            3 -> {
                // This bar uses the theme surface color and uniform padding instead of the header
                // background helpers. Its Text has no weight, so the title takes only its own
                // width.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface, RectangleShape)
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This uses the same remembered wrapper pattern as branch 2, but with a
                    // different index.
                    val onBack = remember(onAction) { StateActionLambda(onAction, stateHolder, 7) }
                    IconButton(onClick = onBack, content = StatementStatusContents.backIcon)
                    Text(
                        text = stringResource(
                            if ((stateHolder.value as FormMode?) is EditFormMode) 2131691044 else 2131691030
                        ),
                        style = HeaderTitleStyle
                    )
                }
            }
            // This uses the same busy-flag pattern as branch 0, with the account form label.
            4 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = AccountFormContents.saveLabel
                )
            }
            // This uses the same busy-flag pattern, with the bank form label.
            5 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = BankFormContents.saveLabel
                )
            }
            6 -> {
                Row(
                    modifier = b0.b_2.k(
                        Modifier.fillMaxWidth().background(headerBackgroundColor(), RectangleShape)
                    ).padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the other back buttons, this one is disabled while the Boolean state
                    // is true.
                    IconButton(
                        onClick = onAction,
                        enabled = !(stateHolder.value as Boolean),
                        content = CategoryPickerContents.backIcon
                    )
                    // weight(1f) gives the title all the row width left after the icon button.
                    Text(
                        text = stringResource(2131690917),
                        modifier = Modifier.weight(1f),
                        color = headerContentColor(),
                        style = HeaderTitleStyle
                    )
                }
            }
            7 -> {
                // A null campaign row shows the translated fallback instead of a name.
                val name = (stateHolder.value as StewardshipCampaignRow?)?.name ?: translate("Campaigns")
                // The back action goes through StateActionLambda with its own index, remembered on
                // onAction.
                val onBack = remember(onAction) { StateActionLambda(onAction, stateHolder, 18) }
                TitleTopBar(name, onBack)
            }
            // The finance dialog has separate save and submit branches that differ only in their
            // label.
            8 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = FinanceDialogContents.saveLabel
                )
            }
            // This is the submit-label variant of branch 8.
            9 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = FinanceDialogContents.submitLabel
                )
            }
            10 -> {
                DetailTopBar(
                    title = stringResource(R.string.ministry_details),
                    onBack = onAction,
                    actions = { HeaderActionsLambda(5, stateHolder)() }
                )
            }
            // Branches 11 to 19 repeat the busy-flag button and change only the label source.
            11 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = ServicesFormContents.saveLabel
                )
            }
            12 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = ServicesEditorContents.saveLabel
                )
            }
            13 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = RequestFormContents.saveLabel
                )
            }
            // MinistryFormContents supplies two labels, used by branches 14 and 15.
            14 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = MinistryFormContents.saveLabel
                )
            }
            15 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = MinistryFormContents.submitLabel
                )
            }
            16 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = MinistryEditorContents.saveLabel
                )
            }
            // MinistryEditorContents supplies three labels, used by branches 16, 17 and 18.
            17 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = MinistryEditorContents.addLabel
                )
            }
            18 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = MinistryEditorContents.updateLabel
                )
            }
            // This uses the device screen save label with the same busy-flag rule.
            19 -> {
                TextButton(
                    onClick = onAction,
                    enabled = !(stateHolder.value as Boolean),
                    colors = headerTextButtonColors(),
                    content = MinistryDevicesContents.saveLabel
                )
            }
            20 -> {
                // A null overview, or null labels, falls back to the literal section title.
                val cellGroups = (stateHolder.value as MinistryOverviewResponse?)?.labels?.cellGroups
                    ?: "Cell Groups"
                // SectionHeader gets the back callback directly, with no wrapper.
                SectionHeader(
                    title = cellGroups,
                    subtitle = translate("Small groups, members and ministry involvement."),
                    icon = groupsIcon,
                    onBack = onAction
                )
            }
            else -> {
                // Unlike the other buttons, this one is removed entirely while the state is true
                // instead of being disabled. When it is shown, it uses default colors rather than
                // headerTextButtonColors.
                if (!(stateHolder.value as Boolean)) {
                    TextButton(onClick = onAction, content = CareContents.saveLabel)
                }
            }
        }
    }
}
