/*
 * Renders the editable card for one draft claim line and writes every edit back into a shared list
 * state. Each field change copies the line with one property changed and swaps the copy into the
 * list at the row's index through a companion helper, so the list state receives a new list and
 * recomposition shows the change. The lineErrors map, keyed by line id, holds the statement file
 * attached to each line. That map drives the receipt chip, its remove action and the
 * blank-description error, while attaching and removing receipts go through the UploadQueue. The
 * kind value picks which set of labels and button content is used and which replace helper is
 * called; the card layout is the same for every kind.
 */
package app.finance.ui3

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.api.StatementFile
import app.finance.ui4.AttachedReceipt
import app.finance.ui4.ClaimTypeSelector
import app.finance.ui4.ReceiptPicker
import app.finance.ui4.formatCurrency
import app.ui.localizeDescription
import app.ui.localizeIntegerString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Editor card for one claim line: header with an optional remove button, type selector,
 * date, description, amount (or distance and rate for mileage), receipt picker and line total.
 */
class CartItemRow(
    val item: DraftClaimLine,
    val index: Int,
    val handler: UploadQueue,
    val items: MutableState<List<DraftClaimLine>>,
    val lineErrors: MutableState<Map<String, StatementFile>>,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Both helpers copy the current list, set one slot and assign the copy back. MutableState only
     * notices a change when a new value is assigned, so changing the old list in place would not
     * trigger recomposition. For items [A, B, C], index 1 and B2, the state becomes [A, B2, C]. An
     * index outside 0 until size throws IndexOutOfBoundsException from the set call.
     */
    companion object {
        /** Replaces the line at [index] with [item]. */
        @JvmStatic
        fun replaceItem(
            index: Int,
            item: DraftClaimLine,
            items: MutableState<List<DraftClaimLine>>
        ) {
            val updated = items.value.toMutableList()
            updated[index] = item
            items.value = updated
        }

        /** Replaces the line at [index] with [item]. */
        @JvmStatic
        fun replaceItemAt(
            index: Int,
            item: DraftClaimLine,
            items: MutableState<List<DraftClaimLine>>
        ) {
            // Same steps as replaceItem; the kind 0 branch of invoke calls replaceItem, and every
            // other kind calls this one.
            val updated = items.value.toMutableList()
            updated[index] = item
            items.value = updated
        }
    }

    /**
     * Builds the card as a composable lambda and runs it with the given composer and change flags.
     * Item, index and kind are fixed vals, so showing a different line, position or kind takes a
     * new row instance.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (kind) {
                // kind 0 takes its labels, remove button content and error text from TabRoutes and
                // writes edits through replaceItem; any other value goes to the else branch.
                0 -> {
                    val modifier = Modifier.padding(14.dp)
                    val spacedBy = 8f
                    val horizontalAlignment = Alignment.Start
                    Column(
                        modifier = modifier,
                        verticalArrangement = Arrangement.spacedBy(spacedBy.dp),
                        horizontalAlignment = horizontalAlignment,
                    ) {
                        val startAlignment = Arrangement.Start
                        val centerVertical = Alignment.CenterVertically
                        Row(
                            horizontalArrangement = startAlignment,
                            verticalAlignment = centerVertical,
                        ) {
                            // The title takes all the width left over after the remove button,
                            // which keeps the button at the row's end.
                            val weightModifier = Modifier.weight(1f, true)
                            val bodyStyle =
                                TextStyles.bodyStrongStyle
                            Text(
                                modifier = weightModifier,
                                text = ("ITEM " + (index + 1)).localizeDescription(),
                                style = bodyStyle,
                            )
                            // The remove button appears only while the list holds two or more
                            // lines, so this button can never empty the list.
                            if (items.value.size > 1) {
                                // The lambda reads items.value when it is clicked, not when it is
                                // remembered, so it removes from the current list. List.remove
                                // drops the first element equal to item and leaves the list
                                // unchanged if none matches.
                                val removeAction = remember(item, handler) {
                                    {
                                        val updated = items.value.toMutableList()
                                        updated.remove(item)
                                        items.value = updated
                                    }
                                }
                                TextButton(onClick = removeAction, content = TabRoutes.route14)
                            }
                        }
                        // Each edit callback is remembered with index and item as keys, so it is
                        // rebuilt whenever the line changes. A callback built from an older item
                        // would copy stale values and undo edits to other fields. For example,
                        // choosing mileage for the line at index 2 stores item.copy(type =
                        // "mileage") in slot 2.
                        ClaimTypeSelector(item.type, remember(index, item) {
                            { value: String -> replaceItem(index, item.copy(type = value), items) }
                        })
                        OutlinedTextField(
                            value = item.date,
                            onValueChange = remember(index, item) {
                                { value: String -> replaceItem(index, item.copy(date = value), items) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = TabRoutes.route15,
                        )
                        // A receipt is attached but the description is still blank.
                        val isDescriptionMissing = lineErrors.value[item.id] != null && item.description.isBlank()
                        // This is the same test as isDescriptionMissing, so the supporting text
                        // and the error state always show together. Example: a line with a file in
                        // lineErrors and a description of two spaces is blank, so the field shows
                        // both. Typing any non-space character clears both on the next
                        // composition.
                        val supportingText = if ((lineErrors.value[item.id] != null) && item.description.isBlank()) {
                            TabRoutes.route16
                        } else {
                            null
                        }
                        OutlinedTextField(
                            value = item.description,
                            onValueChange = remember(index, item) {
                                { value: String -> replaceItem(index, item.copy(description = value), items) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = TabRoutes.route17,
                            supportingText = supportingText,
                            isError = isDescriptionMissing,
                        )
                        // Only the exact string mileage shows the distance and rate fields; every
                        // other type shows amount. Hidden fields keep their values, because each
                        // copy changes only one property.
                        if (item.type == "mileage") {
                            // The two fields have weight 1 each, so they split the row's width
                            // equally, 8 dp apart, and are aligned at the top.
                            Row(horizontalArrangement = Arrangement.spacedBy(spacedBy.dp), verticalAlignment = Alignment.Top) {
                                OutlinedTextField(
                                    value = item.distance,
                                    onValueChange = remember(index, item) {
                                        { value: String -> replaceItem(index, item.copy(distance = value), items) }
                                    },
                                    modifier = Modifier.weight(1f, true),
                                    label = TabRoutes.route18,
                                )
                                OutlinedTextField(
                                    value = item.rate,
                                    onValueChange = remember(index, item) {
                                        { value: String -> replaceItem(index, item.copy(rate = value), items) }
                                    },
                                    modifier = Modifier.weight(1f, true),
                                    label = TabRoutes.route19,
                                )
                            }
                        } else {
                            OutlinedTextField(
                                value = item.amount,
                                onValueChange = remember(index, item) {
                                    { value: String -> replaceItem(index, item.copy(amount = value), items) }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = TabRoutes.route20,
                            )
                        }
                        // The picked uri and file name go to the queue's attachReceipt together
                        // with the lineErrors state. The callback is rebuilt only when item or
                        // handler changes.
                        ReceiptPicker(remember(item, handler) {
                            { uri: Uri, fileName: String ->
                                handler.attachReceipt(item, uri, fileName, lineErrors)
                            }
                        })
                        // The attached-receipt chip shows only when lineErrors has a file for this
                        // line's id. Its remove action passes that same file to removeReceipt and
                        // is rebuilt whenever the file, the line or the handler changes.
                        val file = lineErrors.value[item.id]
                        if (file != null) {
                            AttachedReceipt(file, remember(handler, file, item) {
                                { handler.removeReceipt(item, file, lineErrors) }
                            })
                        }
                        // Reuses the number style but takes size, weight and line height from the
                        // button style, so the total matches button text metrics and keeps the
                        // number style's other settings.
                        val buttonStyle = TextStyles.buttonStyle
                        // The localized template's %s receives computeAmount formatted as MYR
                        // currency. The total is worked out again from the row's item each time
                        // this content is composed.
                        Text(
                            text = String.format("Line total: %s".localizeIntegerString(), item.computeAmount().formatCurrency("MYR")),
                            color = ColorTokens.getColor(),
                            style = TextStyles.numberStyle.copy(
                                fontSize = buttonStyle.fontSize,
                                fontWeight = buttonStyle.fontWeight,
                                lineHeight = buttonStyle.lineHeight,
                            ),
                        )
                    }
                }

                else -> {
                    // Same layout and rules as kind 0, but labels, button content and error text
                    // come from CartItemRowStylesAlt, and edits go through replaceItemAt.
                    val modifier = Modifier.padding(14.dp)
                    val spacedBy = 8f
                    val horizontalAlignment = Alignment.Start
                    Column(
                        modifier = modifier,
                        verticalArrangement = Arrangement.spacedBy(spacedBy.dp),
                        horizontalAlignment = horizontalAlignment,
                    ) {
                        val startAlignment = Arrangement.Start
                        val centerVertical = Alignment.CenterVertically
                        Row(
                            horizontalArrangement = startAlignment,
                            verticalAlignment = centerVertical,
                        ) {
                            val weightModifier = Modifier.weight(1f, true)
                            val bodyStyle =
                                TextStyles.bodyStrongStyle
                            Text(
                                modifier = weightModifier,
                                text = ("ITEM " + (index + 1)).localizeDescription(),
                                style = bodyStyle,
                            )
                            // As in kind 0, remove is offered only while at least two lines exist,
                            // and the click reads the list as it is at that moment.
                            if (items.value.size > 1) {
                                val removeAction = remember(item, handler) {
                                    {
                                        val updated = items.value.toMutableList()
                                        updated.remove(item)
                                        items.value = updated
                                    }
                                }
                                TextButton(onClick = removeAction, content = CartItemRowStylesAlt.removeButtonContent)
                            }
                        }
                        // Keyed on index and item, so a type change always copies the newest line
                        // into its own slot.
                        ClaimTypeSelector(item.type, remember(index, item) {
                            { value: String -> replaceItemAt(index, item.copy(type = value), items) }
                        })
                        OutlinedTextField(
                            value = item.date,
                            onValueChange = remember(index, item) {
                                { value: String -> replaceItemAt(index, item.copy(date = value), items) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = CartItemRowStylesAlt.dateLabel,
                        )
                        // A receipt is attached but the description is still blank.
                        val isDescriptionMissing = lineErrors.value[item.id] != null && item.description.isBlank()
                        // Matches isDescriptionMissing, so the error text from
                        // CartItemRowStylesAlt and the error state appear together.
                        val supportingText = if ((lineErrors.value[item.id] != null) && item.description.isBlank()) {
                            CartItemRowStylesAlt.descriptionError
                        } else {
                            null
                        }
                        OutlinedTextField(
                            value = item.description,
                            onValueChange = remember(index, item) {
                                { value: String -> replaceItemAt(index, item.copy(description = value), items) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = CartItemRowStylesAlt.descriptionLabel,
                            supportingText = supportingText,
                            isError = isDescriptionMissing,
                        )
                        // Switching the type away from mileage hides distance and rate but keeps
                        // their values on the line, so switching back shows them again.
                        if (item.type == "mileage") {
                            Row(horizontalArrangement = Arrangement.spacedBy(spacedBy.dp), verticalAlignment = Alignment.Top) {
                                OutlinedTextField(
                                    value = item.distance,
                                    onValueChange = remember(index, item) {
                                        { value: String -> replaceItemAt(index, item.copy(distance = value), items) }
                                    },
                                    modifier = Modifier.weight(1f, true),
                                    label = CartItemRowStylesAlt.distanceLabel,
                                )
                                OutlinedTextField(
                                    value = item.rate,
                                    onValueChange = remember(index, item) {
                                        { value: String -> replaceItemAt(index, item.copy(rate = value), items) }
                                    },
                                    modifier = Modifier.weight(1f, true),
                                    label = CartItemRowStylesAlt.rateLabel,
                                )
                            }
                        } else {
                            OutlinedTextField(
                                value = item.amount,
                                onValueChange = remember(index, item) {
                                    { value: String -> replaceItemAt(index, item.copy(amount = value), items) }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = CartItemRowStylesAlt.amountLabel,
                            )
                        }
                        ReceiptPicker(remember(item, handler) {
                            { uri: Uri, fileName: String ->
                                handler.attachReceipt(item, uri, fileName, lineErrors)
                            }
                        })
                        // The lookup uses item.id, and copy keeps id, so the chip stays with the
                        // line after any field edit swaps in a copy.
                        val file = lineErrors.value[item.id]
                        if (file != null) {
                            AttachedReceipt(file, remember(handler, file, item) {
                                { handler.removeReceipt(item, file, lineErrors) }
                            })
                        }
                        val buttonStyle = TextStyles.buttonStyle
                        // Uses the same template, currency code and style mix as the kind 0 total,
                        // so both kinds show the total the same way.
                        Text(
                            text = String.format("Line total: %s".localizeIntegerString(), item.computeAmount().formatCurrency("MYR")),
                            color = ColorTokens.getColor(),
                            style = TextStyles.numberStyle.copy(
                                fontSize = buttonStyle.fontSize,
                                fontWeight = buttonStyle.fontWeight,
                                lineHeight = buttonStyle.lineHeight,
                            ),
                        )
                    }
                }
            }
        }
        // A composable lambda is compiled to a (Composer, Int) -> Unit function, so it runs with the composer passed in here.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
