/*
 * Draws one of several small Compose sections, chosen by an integer `kind`, each showing `message`
 * and wiring `onAction` to its single button. An instance is built once with its three values and
 * drawn by calling it, which runs `invoke` inside composition. Kinds 0, 1 and 4 pass `message`
 * through a localization lookup first. Kinds 5 and 6 show it as given. Kinds 2 and 3, and every
 * other value, hand it to a separate label composable.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.screens.ButtonLabelContent
import app.finance.ui3.ComposableSingletons
import app.finance.ui3.TextBody
import app.finance.ui4.ConnectivityUi
import app.finance.ui4.ReconciledIcon
import app.post.ui.ComposableSingletonsSettings
import ministry.ui.MinistryScreens
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import ministry.ui.ButtonStyles
import ministry.ui.MinistryStrings

/**
 * Draws one of several screen sections, selected by [kind], showing [message] and
 * running [onAction] from its button.
 */
class ScreenSectionLambda(
    val onAction: () -> Unit,
    val message: String,
    val kind: Int,
) {

    /**
     * Takes the same three values with `message` first and forwards them unchanged to the primary
     * constructor.
     */
    constructor(message: String, onAction: () -> Unit, kind: Int) : this(onAction, message, kind)

    /**
     * As an `operator fun invoke`, an instance can be drawn like a composable function call, for
     * example `ScreenSectionLambda(msg, action, 0)()`.
     */
    @Composable
    operator fun invoke() {
        // Values 0 through 6 each have their own layout, and any other value, negative ones
        // included, falls through to the `else` branch.
        when (kind) {
            // A full-width, padded, centered column holding a warning-tinted icon, a fixed heading
            // from string resources, the localized message and an accent-coloured button.
            0 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = ReconciledIcon.imageVector,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = ColorTokens.warning,
                    )
                    Text(
                        text = stringResource(R.string.finance_documents_not_yet_archived),
                        color = ColorTokens.ink,
                        style = TextStyles.overlineStyle,
                    )
                    Text(
                        text = StringResourceIds2.localized(message),
                        color = ColorTokens.inkSoft,
                        style = TextStyles.footnoteStyle,
                    )
                    // The button's label comes from a shared content lambda, so `message` never
                    // appears on the button itself.
                    Button(
                        onClick = onAction,
                        colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent),
                        content = ComposableSingletonsSub.buttonContent,
                    )
                }
            }
            // A full-width bar whose background comes from the theme colour scheme, with the icon
            // button placed before the message text.
            1 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.p)
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(
                        onClick = onAction,
                        content = ComposableSingletons.iconContent,
                    )
                    Text(
                        text = StringResourceIds2.localized(message),
                        style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.U),
                    )
                }
            }
            // Kinds 2 and 3 differ only in the second argument given to `TextBody` (16 here, 17
            // below).
            2 -> {
                TextButton(onClick = onAction) {
                    // `TextBody(message, 16)` only builds the object, and the trailing `()` draws
                    // it inside the button.
                    TextBody(message, 16)()
                }
            }
            3 -> {
                TextButton(onClick = onAction) {
                    TextBody(message, 17)()
                }
            }
            // Unlike the other column layouts, this one sets no width or padding modifier, so its
            // size depends entirely on the parent.
            4 -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = stringResource(R.string.finance_route_confirmed),
                        color = ColorTokens.critical,
                        style = TextStyles.overlineStyle,
                    )
                    // This is the only branch that localizes through `MinistryStrings` instead of
                    // `StringResourceIds2`.
                    Text(
                        text = MinistryStrings.localized(message),
                        style = TextStyles.footnoteStyle,
                    )
                    TextButton(
                        onClick = onAction,
                        content = ButtonStyles.buttonContent,
                    )
                }
            }
            // A full-width, padded, centered column with a critical-tinted icon, a fixed heading,
            // the raw message and a default-coloured button.
            5 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = ConnectivityUi.imageVector,
                        contentDescription = null,
                        tint = ColorTokens.critical,
                    )
                    // The heading is a literal passed through the localizer, while `message` below
                    // it is shown without any lookup.
                    Text(
                        text = StringResourceIds2.localized("Unable to load posts"),
                        color = ColorTokens.ink,
                        style = TextStyles.buttonStyle.copy(fontWeight = FontWeight.U),
                    )
                    Text(
                        text = message,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle,
                    )
                    Button(
                        onClick = onAction,
                        colors = ButtonDefaults.buttonColors(),
                        content = MinistryScreens.buttonContent,
                    )
                }
            }
            // Only the raw message in the critical colour and a button, padded but not stretched
            // to full width.
            6 -> {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = message,
                        color = ColorTokens.critical,
                        style = TextStyles.buttonStyle,
                    )
                    Button(
                        onClick = onAction,
                        colors = ButtonDefaults.buttonColors(),
                        content = ComposableSingletonsSettings.buttonContent,
                    )
                }
            }
            else -> {
                // The fallback for every unmatched `kind`: the message is drawn through
                // `ButtonLabelContent` with the fixed argument 2.
                TextButton(onClick = onAction) {
                    ButtonLabelContent(message, 2)()
                }
            }
        }
    }
}
