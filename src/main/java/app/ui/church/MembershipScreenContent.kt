/*
 * Draws one of several dialog and panel pieces for the membership, ministry and category screens,
 * picking the piece from kind on every composition. The two constructor states are untyped, and
 * each branch casts them to what it expects: a Boolean busy flag, a string or a category type. A
 * caller must therefore pair each kind with values of matching types. Every click or edit handler
 * is an action object built from a numeric code and one or both states, and it is remembered so
 * the same instance lasts across recompositions.
 */
package app.ui.church

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.CategoryType
import app.ui.categories.CategoryFieldContent
import app.ui.categories.TextStateSetter
import app.ui.design.SendIcon
import app.ui.design.confirmTextButtonColors
import app.ui.design.localized
import app.ui.design.solidButtonColors
import app.ui.dialogs.CancelButtonContent
import app.ui.dialogs.CloseButtonContent
import app.ui.dialogs.DismissButtonContent
import app.ui.household.readFlag
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import ministry.ui.MinistryButtonContent
import ministry.ui.MinistryCancelContent
import ministry.ui.MinistryConfirmContent
import ministry.ui.ResultData
import ministry.ui.isProcessing
import ministry.ui.isSubmitting

// Each kind renders one composable slot; the two states hold different value types per kind.
class MembershipScreenContent(
    val kind: Int,
    val flagState: MutableState<Any?>,
    val textState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val colors = confirmTextButtonColors()
                // readFlag receives the untyped state itself, and the button is enabled only while
                // it returns false.
                val enabled = !readFlag(flagState)
                // Remembered with no key, so the action keeps the textState it saw on first
                // composition even if a different state object is passed in later.
                val onClick = remember { ButtonStateAction(19, textState) }
                TextButton(
                    onClick = onClick,
                    enabled = enabled,
                    colors = colors,
                    content = HouseholdDialogContent.confirmLabel,
                )
            }

            1 -> {
                // Here the roles swap: textState holds the busy Boolean and flagState feeds the
                // click action, so a non-Boolean textState fails the cast during composition.
                val enabled = !(textState.value as Boolean)
                // Keyed on flagState, so a new flagState object gets a fresh action instead of
                // reusing the one built earlier.
                val onClick = remember(flagState) { ButtonStateAction(27, flagState) }
                TextButton(
                    onClick = onClick,
                    enabled = enabled,
                    content = MemberDialogContent.confirmLabel,
                )
            }

            2 -> Column(
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A hint from a string resource, then a text button with zero padding that acts on
                // flagState.
                val text = stringResource(2131691447)
                val style = TextStyles.body
                Text(text = text, color = ColorTokens.secondaryText(), style = style)
                val onClick = remember { StateClickAction(2, flagState) }
                TextButton(
                    onClick = onClick,
                    contentPadding = PaddingValues(0.dp),
                    content = MemberDialogContent.actionLabel,
                )
                // textState holds an optional message here; null skips the last line entirely,
                // while an empty string still draws an empty Text.
                val value = textState.value as String?
                if (value != null) {
                    Text(text = value, color = ColorTokens.secondaryText(), style = style)
                }
            }

            3 -> Column(
                modifier = Modifier.padding(ThemeSpacing.contentPadding),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Shown for an approved proposal: a bold heading, an explanation, then two
                // full-width buttons, with schedule acting on flagState and report on textState.
                val title = localized("EXECUTION & REPORTING")
                val style = TextStyles.body
                Text(
                    text = title,
                    color = ColorTokens.accent(),
                    style = style.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = localized("This proposal is approved. Schedule the event on the calendar or file a Ministry Report."),
                    color = ColorTokens.secondaryText(),
                    style = style,
                )
                val scheduleColors = solidButtonColors(containerColor = ColorTokens.highlight())
                val scheduleClick = remember { ResultData(9, flagState) }
                Button(
                    onClick = scheduleClick,
                    modifier = Modifier.fillMaxWidth(),
                    colors = scheduleColors,
                    content = MinistryButtonContent.scheduleEventLabel,
                )
                val reportColors = solidButtonColors(containerColor = ColorTokens.accent())
                val reportClick = remember { ResultData(10, textState) }
                Button(
                    onClick = reportClick,
                    modifier = Modifier.fillMaxWidth(),
                    colors = reportColors,
                    content = MinistryButtonContent.fileReportLabel,
                )
            }

            4 -> {
                val colors = confirmTextButtonColors()
                // Kinds 4 and 5 follow kind 0, but they read the flag through isSubmitting or
                // isProcessing and send the confirm action to textState.
                val enabled = !isSubmitting(flagState)
                val onClick = remember { ResultData(12, textState) }
                TextButton(
                    onClick = onClick,
                    enabled = enabled,
                    colors = colors,
                    content = MinistryButtonContent.submitLabel,
                )
            }

            5 -> {
                val colors = confirmTextButtonColors()
                val enabled = !isProcessing(flagState)
                val onClick = remember { ResultData(17, textState) }
                TextButton(
                    onClick = onClick,
                    enabled = enabled,
                    colors = colors,
                    content = MinistryConfirmContent.label,
                )
            }

            // Kinds 6, 7, 9 and 10 are always-enabled buttons whose dismiss actions get both
            // states and differ only in code and label.
            6 -> TextButton(
                onClick = remember { DismissAction(21, flagState, textState) },
                content = MinistryCancelContent.label,
            )

            7 -> TextButton(
                onClick = remember { DismissAction(24, flagState, textState) },
                content = CancelButtonContent.label,
            )

            8 -> {
                // flagState must hold a Boolean here; while it is true a 16 dp spinner takes the
                // place of the send icon.
                val sending = flagState.value as Boolean
                if (sending) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = ColorTokens.primary(),
                        strokeWidth = 2.dp,
                    )
                } else {
                    val icon = SendIcon
                    val description = localized("Send Comment")
                    // textState must be a non-null String; text with any non-whitespace character,
                    // such as "ok", tints the icon primary, while "" or "   " tints it disabled.
                    val tint = if (!(textState.value as String).isBlank()) {
                        ColorTokens.primary()
                    } else {
                        ColorTokens.disabled()
                    }
                    Icon(icon, description, Modifier.size(18.dp), tint)
                }
            }

            9 -> TextButton(
                onClick = remember { DismissAction(26, flagState, textState) },
                content = CloseButtonContent.label,
            )

            10 -> TextButton(
                onClick = remember { DismissAction(28, flagState, textState) },
                content = DismissButtonContent.label,
            )

            else -> Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Any other kind, negative ones included, ends up here with flagState holding a
                // CategoryType; a display name of "Ministry" shows as "ministry" in the hint.
                val typeName = (flagState.value as CategoryType).displayName.lowercase()
                val text = localized("Adds a $typeName category you can use anywhere.")
                Text(text = text, color = ColorTokens.secondaryText(), style = TextStyles.body)
                val value = textState.value as String
                // Each edit goes through the remembered setter into textState, which this branch
                // reads back as the field's value on the next composition.
                val onValueChange = remember { TextStateSetter(29, textState) }
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    label = CategoryFieldContent.nameLabel,
                    singleLine = true,
                )
            }
        }
    }
}
