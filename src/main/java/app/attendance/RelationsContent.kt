/*
 * Draws the household check-in panel for one searched member. It shows a spinner, an error line, a
 * selectable list of relatives or a no-relations notice, chosen from MutableStates that the caller
 * supplies. Tapping a row toggles that member's id in the selection set. The check-in button
 * copies the selected members and launches FamilyCheckInCoroutine in the given scope, which
 * reports back through onChange, onSubmit, footerMessage and isBusy. The cancel button calls
 * onSubmit too, so finishing and cancelling end through the same callback.
 */
package app.attendance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import app.ui.checkCircleIcon
import app.ui.iconSurface
import app.ui.radioButtonUncheckedIcon
import attendance.model.AttendanceHouseholdMember
import attendance.model.AttendanceMemberSearchResult
import app.attendance2.CheckInViewModel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Each MutableState is read during composition and written by click
 * handlers or the launched coroutine, so any write recomposes this panel.
 */
class RelationsContent(
    private val formState: AttendanceMemberSearchResult,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val memberList: MutableState<List<AttendanceHouseholdMember>>,
    private val selectedIds: MutableState<Set<String>>,
    private val footerMessage: MutableState<String?>,
    private val isBusy: MutableState<Boolean>,
    private val kind: Int,
    private val scope: CoroutineScope,
    private val viewModel: CheckInViewModel,
    private val onChange: (String) -> Unit,
    private val checkedInFormat: String,
    private val onSubmit: () -> Unit,
    private val fallback: String
) {
    @Composable
    operator fun invoke() {
        // A kind of 0 draws the content bare, and every other value, negatives included, wraps it
        // in a full-width iconSurface.
        when (kind) {
        0 -> Content()
        else -> iconSurface(Modifier.fillMaxWidth()) { Content() }
    }
}

/**
 * Draws the heading, then exactly one of four state blocks, then a cancel button that appears in
 * every state.
 */
@Composable
private fun Content() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.attendance_relations_checking, formState.name),
            style = TextStyles.overlineStyle)

        // Branches are tested in order. While isLoading is true only the spinner shows, even if
        // errorMessage is also set, and any error hides the list even when members are loaded.
        when {
            isLoading.value -> {
                Box(Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = ColorTokens.accent,
                        modifier = Modifier.size(22.dp)
                    )
                }
            }
            errorMessage.value != null -> {
                // Reading the state again yields String?, so the elvis only supplies a non-null
                // argument; the guard above already ensured a message.
                Text(text = errorMessage.value ?: "",
                    style = TextStyles.footnoteStyle,
                    color = ColorTokens.critical
                )
            }
            // The list needs two or more members. An empty list and a list of exactly one member
            // both fall through to the no-relations notice.
            memberList.value.size > 1 -> {
                Text(text = stringResource(R.string.attendance_select_householders),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.inkSoft
                )
                // The height is capped at 320dp and made scrollable, so a long household cannot
                // push the footer and the buttons below an unbounded list.
                Column(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.Start
                ) {
                    memberList.value.forEach { member ->
                        val alreadyCheckedIn = member.status != null
                        // isSelected is captured when the row composes. The click handler toggles
                        // from that captured value, and its write recomposes the row with the new
                        // result.
                        val isSelected = selectedIds.value.contains(member.memberId)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(enabled = !alreadyCheckedIn) {
                                    // Toggle this member in the selection
                                    selectedIds.value = if (isSelected) {
                                        // The set is replaced, not mutated: minus and plus build a
                                        // new set, and assigning it to the state is what triggers
                                        // recomposition.
                                        selectedIds.value - member.memberId
                                    } else {
                                        selectedIds.value + member.memberId
                                    }
                                }
                                .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Checked-in rows reuse the filled check icon of selected rows but
                            // take the faint tint, so they read as done rather than chosen.
                            Icon(
                                imageVector = if (alreadyCheckedIn || isSelected) checkCircleIcon else radioButtonUncheckedIcon,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = when {
                                    alreadyCheckedIn -> ColorTokens.inkFaint
                                    isSelected -> ColorTokens.accent
                                    else -> ColorTokens.inkSoft
                                }
                            )
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = member.memberName,
                                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
                                    color = if (alreadyCheckedIn) ColorTokens.inkFaint else ColorTokens.ink
                                )
                                // The role is matched case-insensitively. An unknown role such as
                                // "COUSIN" is lowercased and then capitalised, so it shows as
                                // "Cousin".
                                Text(
                                    text = when (member.role.lowercase()) {
                                        "head"->stringResource(R.string.general_head)
                                        "relative" -> stringResource(R.string.general_relative)
                                        "spouse" -> stringResource(R.string.general_spouse)
                                        "son" -> stringResource(R.string.general_son)
                                        "daughter" -> stringResource(R.string.general_daughter)
                                        "child" -> stringResource(R.string.general_child)
                                        "father" -> stringResource(R.string.general_father)
                                        "mother" ->stringResource(R.string.general_mother)
                                        "grandparent" -> stringResource(R.string.general_grandparent)
                                        "guardian" ->stringResource(R.string.general_guardian)
                                        else -> member.role.lowercase().replaceFirstChar { it.uppercase() }
                                    },
                                    style = TextStyles.counterStyle,
                                    color = ColorTokens.inkSoft
                                )
                                // This label is the only text that separates a checked-in row from
                                // a selected one, apart from colour.
                                if (alreadyCheckedIn) {
                                    Text(
                                        text = stringResource(R.string.general_already_checkin),
                                        style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Bold),
                                        color = ColorTokens.success
                                    )
                                }
                            }
                        }
                    }
                }
                // FamilyCheckInCoroutine writes failure messages into this state, so they appear
                // under the list.
                footerMessage.value?.let { footer ->
                    Text(text = footer,
                        style = TextStyles.counterStyle,
                        color = ColorTokens.critical
                    )
                }
                // Enabled only when not busy and at least one id is selected. The click sets
                // isBusy first so the next composition disables this button and cancel. The filter
                // keeps list order, drops selected ids that are no longer in the list, and copies
                // the result before launch so later taps don't change the request.
                // FamilyCheckInCoroutine clears isBusy when it finishes.
                Button(
                    onClick = {
                        isBusy.value = true
                        val selected = ArrayList(memberList.value.filter { selectedIds.value.contains(it.memberId) })
                        scope.launch {
                            // Arguments bind by position: onSubmit becomes onComplete, fallback
                            // becomes fallbackValue, footerMessage becomes errorState, and isBusy
                            // becomes loadingState.
                            FamilyCheckInCoroutine(viewModel, formState, selected, onChange, checkedInFormat,
                                onSubmit, fallback, footerMessage, isBusy).run()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isBusy.value && selectedIds.value.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(
                    containerColor = ColorTokens.accent
                )
                ) {
                    Text(text = stringResource(R.string.attendance_check_in),
                        style = TextStyles.footnoteStyle
                    )
                }
            }
            else -> {
                // Shown when nothing is loading, no error is set and the list holds at most one
                // member.
                Text(text = stringResource(R.string.attendance_no_relations),
                    style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
                    color = ColorTokens.ink
                )
            }
        }
        // Sits outside the when, so it shows during loading and errors too. It depends only on
        // isBusy, so it stays enabled while the list itself loads but not while a check-in is in
        // flight.
        TextButton(
            onClick = onSubmit,
            modifier = Modifier.align(Alignment.End),
            enabled = !isBusy.value,
            colors = ButtonDefaults.textButtonColors()
        ) {
            Text(text = stringResource(R.string.general_cancel))
        }
    }
}
}
