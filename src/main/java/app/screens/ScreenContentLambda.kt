/*
 * Renders one of four composable bodies chosen by mode, all backed by a single MutableState whose
 * content type depends on that mode. Mode 0 writes a Boolean, modes 1 and 2 read a String, and any
 * other mode reads a MissionDepartment. A state holding the wrong type for its mode fails at the
 * cast with ClassCastException. The state is read inside each branch, so the body recomposes when
 * its value changes.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.attendance.PdfStreamHelpers
import app.finance.ui4.StringResources
import app.finance.ui4.localizeString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.reach.model.MissionDepartment

class ScreenContentLambda(
    val mode: Int,
    val state: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val origin = state
                // A click only writes true into the shared state; nothing in this class sets it
                // back to false.
                Button(
                    onClick = { origin.value = true },
                ) { Text("Refresh") }
            }

            1 -> {
                val origin = state
                // The field shows the state's current String, and edits go through a
                // PeribadiContinuationLambda built with mode 6 and the same state.
                AppScreens.TextInput(
                    value = origin.value as String,
                    onValueChange = PeribadiContinuationLambda(6, state),
                    label = localizeString("Prayer"),
                    minLines = 4,
                )
            }

            2 -> Column(
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = H0.b_2.Z,
            ) {
                val origin = state
                // A length of 0 shows the no-campaigns-yet text; a length of 5, as for "choir",
                // shows the no-match text instead.
                Text(
                    text = if ((origin.value as String).length == 0) {
                        "No outreach campaigns yet"
                    } else {
                        "No matching campaigns"
                    },
                    style = TextStyles.sectionHeaderStyle.copy(fontWeight = u1.t_2.U),
                )
                // This second line comes from string resources and appears under either header
                // text.
                Text(
                    text = StringResources.getString(StringResources2.campaignsEmptyCreateFirst),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.getInkSoft(),
                )
            }

            else -> Column(
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = H0.b_2.Z,
            ) {
                // Here the state must hold a MissionDepartment, whose name heads the column in the
                // ink colour.
                val origin = state
                Text(
                    text = (origin.value as MissionDepartment).name,
                    style = TextStyles.sectionHeaderStyle.copy(fontWeight = u1.t_2.U),
                    color = ColorTokens.getInk(),
                )
                Text(
                    text = StringResources.getString(StringResources2.campaignsGlobalTag),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.getInkSoft(),
                )
                val leaderName = (origin.value as MissionDepartment).leaderName
                // The leader line is shown only when the name is non-null and has at least one
                // non-whitespace character, so a name of "  " is hidden.
                if (leaderName != null && !leaderName.isBlank()) {
                    // The department is read from the state again for the text, joining "Leader: "
                    // with the leader name through buildStringWithSuffix.
                    Text(
                        text = PdfStreamHelpers.buildStringWithSuffix(
                            0,
                            "Leader: ",
                            (origin.value as MissionDepartment).leaderName,
                        ),
                        style = TextStyles.footnoteStyle,
                        color = ColorTokens.getAccent(),
                    )
                }
            }
        }
    }
}
