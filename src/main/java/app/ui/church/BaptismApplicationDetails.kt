/*
 * Renders one baptism application record inside Compose in one of two layouts chosen by kind. Kind
 * 0 is a compact row: the class title, date and location on the left, and a status chip and
 * optional Withdraw button on the right. Any other kind is a column with the applicant's member
 * details, the optional details that are present, and an "Update candidate" button. Both buttons
 * pass the record and the onWithdraw callback to RecordCallbackAction, with selector 0 or 1 to
 * tell the two apart.
 */
package app.ui.church

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.ui.ButtonStyle
import app.ui.components.StatusChip
import app.ui.components.statusChipFor
import app.ui.ButtonComponents
import app.ui.text.formatIntegerString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.membership.model.BaptismApplicationRecord

/**
 * Holds the kind that picks the layout, a nullable callback that receives a String, and the record
 * being shown; call the instance from composition to draw it.
 */
class BaptismApplicationDetails(
    val kind: Int,
    val onWithdraw: ((String) -> Unit)?,
    val record: BaptismApplicationRecord,
) {
    @Composable
    operator fun invoke() {
        // Only kind 0 is special-cased; every other value, negative ones included, falls through
        // to the detailed layout.
        when (kind) {
            0 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.cardPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = record.classTitle,
                            color = ColorTokens.getInk(),
                            style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold)
                        )
                        // take(10) keeps at most the first ten characters of classDate, which for
                        // an ISO timestamp is the yyyy-MM-dd part; a shorter string is kept whole.
                        // The date and location are joined with a middle dot.
                        Text(
                            text = formatIntegerString(
                                record.classDate.take(10) + " \u00b7 " + record.classLocation
                            ),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle
                        )
                    }
                    // End alignment keeps the chip and the button flush right, stacked 4dp apart.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // statusChipFor derives the chip from the whole record, so both layouts
                        // show the same status for the same record.
                        StatusChip(statusChipFor(record))
                        // The Withdraw button needs two things: the record must allow withdrawal
                        // and a callback must have been supplied. If either is missing, only the
                        // chip is shown.
                        if (record.canWithdraw) {
                            // Copying the property into a local lets the null check below
                            // smart-cast it to non-null.
                            var onWithdraw: ((String) -> Unit)? = this@BaptismApplicationDetails.onWithdraw
                            if (onWithdraw != null) {
                                // Selector 0 tells RecordCallbackAction that this is the withdraw
                                // action for this record.
                                TextButton(
                                    onClick = RecordCallbackAction(
                                        0,
                                        onWithdraw,
                                        record
                                    )
                                ) {
                                    Text("Withdraw")
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                Column(
                    modifier = Modifier.padding(ThemeSpacing.cardPadding),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null member name is shown as the literal "Member", so the header row
                        // always has text next to the chip.
                        var memberName: String? = record.memberName
                        if (memberName == null) {
                            memberName = "Member"
                        }
                        Text(
                            text = memberName,
                            color = ColorTokens.getInk(),
                            style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Bold)
                        )
                        StatusChip(statusChipFor(record))
                    }
                    // Each optional detail below is drawn only when it is non-null, so a record
                    // with none of them shows just the header and the button.
                    var memberUsername: String? = record.memberUsername
                    if (memberUsername != null) {
                        Text(
                            text = formatIntegerString("@" + memberUsername),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle
                        )
                    }
                    var icNumber: String? = record.icNumber
                    if (icNumber != null) {
                        Text(
                            text = formatIntegerString("IC: " + icNumber),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle
                        )
                    }
                    var officiatingPastor: String? = record.officiatingPastor
                    if (officiatingPastor != null) {
                        Text(
                            text = formatIntegerString(
                                "Officiating: " + officiatingPastor
                            ),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle
                        )
                    }
                    var witnessName: String? = record.witnessName
                    if (witnessName != null) {
                        Text(
                            text = formatIntegerString("Witness: " + witnessName),
                            color = ColorTokens.getInkSoft(),
                            style = TextStyles.counterStyle
                        )
                    }
                    // This button is always drawn in the detailed layout. It uses selector 1 and
                    // receives the same onWithdraw value as the Withdraw button, which may be null
                    // here because it is not checked in this branch.
                    ButtonComponents.ActionButton(
                        text = "Update candidate",
                        modifier = Modifier.fillMaxWidth(),
                        style = ButtonStyle.Secondary,
                        onClick = RecordCallbackAction(
                            1,
                            onWithdraw,
                            record
                        )
                    )
                }
            }
        }
    }
}
