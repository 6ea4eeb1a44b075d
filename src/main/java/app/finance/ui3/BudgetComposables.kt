/*
 * Declares reusable composable lambdas, each a fixed piece of slot content such as a label, a
 * title, an icon or an empty-state block, mostly for budget screens. Their text comes from one of
 * two sources: StringResources indexed by a numeric key, or an English string passed through
 * localized. Styling is read from the theme objects ColorTokens, TextStyles and ThemeSpacing, plus
 * a few fixed dp sizes. None of the lambdas takes parameters or keeps state, so callers pass them
 * wherever a () -> Unit composable slot is expected and get the same content for the same theme
 * and locale.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.ui.theme.ColorTokens
import app.ui.DeleteIcon
import app.ui.EditIcon
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.localized
import app.ui.lifecycle.ArrowBackIcon
import app.ui.text.FontWeight

/**
 * Plain labels like this one set only text, so their style and color fall back to the
 * LocalTextStyle and LocalContentColor in effect where the slot is placed.
 */
val labelText0: @Composable () -> Unit = {
    Text(
        text = StringResources[2131692806]
    )
}

val labelText1: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694238]
    )
}

val labelText2: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694236]
    )
}

val labelText3: @Composable () -> Unit = {
    Text(
        text = StringResources[2131693443]
    )
}

/**
 * Unlike the plain labels around it, this one applies the title style.
 */
val labelText4: @Composable () -> Unit = {
    Text(
        text = StringResources[2131693941],
        style = TextStyles.titleStyle
    )
}

val labelText5: @Composable () -> Unit = {
    Text(
        text = StringResources[2131692933]
    )
}

val labelText6: @Composable () -> Unit = {
    Text(
        text = StringResources[2131693358]
    )
}

val labelText7: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694504]
    )
}

/**
 * Secondary text with themed padding, the soft ink color and the counter style.
 */
val labelText8: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694079],
        modifier = Modifier.padding(ThemeSpacing.contentPadding),
        color = ColorTokens.inkSoft,
        style = TextStyles.counterStyle
    )
}

val labelText9: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694670]
    )
}

val labelText10: @Composable () -> Unit = {
    Text(
        text = StringResources[2131689986]
    )
}

val labelText11: @Composable () -> Unit = {
    Text(
        text = StringResources[2131689978]
    )
}

val labelText12: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694756]
    )
}

val labelText16: @Composable () -> Unit = {
    Text(
        text = StringResources[2131691761]
    )
}

val labelText18: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694908]
    )
}

/**
 * Back icon with no tint, so it takes the surrounding content color; its description is the raw
 * string and is not passed through localized.
 */
val backButtonContent2: @Composable () -> Unit = {
    val backContentDescription = "Back"
    Icon(
        imageVector = ArrowBackIcon(),
        contentDescription = backContentDescription
    )
}

val backButtonContent: @Composable () -> Unit = {
    val backContentDescription = localized("Back")
    val backActionTint = ColorTokens.ink
    Icon(
        imageVector = ArrowBackIcon(),
        contentDescription = backContentDescription,
        tint = backActionTint
    )
}

/**
 * Same icon, localized description and ink tint as backButtonContent.
 */
val budgetBackButton: @Composable () -> Unit = {
    val backContentDescription = localized("Back")
    val backActionTint = ColorTokens.ink
    Icon(
        imageVector = ArrowBackIcon(),
        contentDescription = backContentDescription,
        tint = backActionTint
    )
}

/**
 * Two stacked lines, a heading and a hint, 6dp apart inside 24dp padding on every side, spanning
 * the full width.
 */
val emptyStateContent2: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // copy keeps every other attribute of the label style and only changes the weight to
        // Medium.
        Text(
            text = localized("No budget lines yet"),
            style = TextStyles.labelStyle.copy(fontWeight = FontWeight.Medium),
            color = ColorTokens.ink
        )
        Text(
            text = localized("Add budget line items to plan your annual allocations."),
            style = TextStyles.counterStyle,
            color = ColorTokens.inkSoft
        )
    }
}

val budgetTitle2: @Composable () -> Unit = {
    Text(
        text = localized("Budget Management"),
        style = TextStyles.titleStyle,
        color = ColorTokens.ink
    )
}

val nameHint2: @Composable () -> Unit = {
    Text(
        text = localized("Name (e.g. Office Supplies)")
    )
}

val amountHint2: @Composable () -> Unit = {
    Text(
        text = localized("Amount (MYR)")
    )
}

val editIcon2: @Composable () -> Unit = {
    val editContentDescription = localized("Edit")
    val editActionTint = ColorTokens.inkSoft
    Icon(
        imageVector = EditIcon(),
        contentDescription = editContentDescription,
        modifier = Modifier.size(16.dp),
        tint = editActionTint
    )
}

/**
 * Same 16dp size as editIcon2, but tinted with the critical token rather than inkSoft.
 */
val deleteIcon2: @Composable () -> Unit = {
    val deleteContentDescription = localized("Delete")
    val deleteActionTint = ColorTokens.critical
    Icon(
        imageVector = DeleteIcon(),
        contentDescription = deleteContentDescription,
        modifier = Modifier.size(16.dp),
        tint = deleteActionTint
    )
}

val accountPrompt2: @Composable () -> Unit = {
    Text(
        text = localized("Which account does this statement belong to?")
    )
}

/**
 * Resource-keyed text with fixed 16dp padding and the soft ink color.
 */
val backButtonLabel2: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694146],
        modifier = Modifier.padding(16.dp),
        color = ColorTokens.inkSoft
    )
}

/**
 * Title-styled heading that uses a localized literal instead of a resource key.
 */
val labelText14: @Composable () -> Unit = {
    Text(
        text = localized("Delete Budget Line"),
        style = TextStyles.titleStyle
    )
}

/**
 * Resource-keyed text in the footnote style, padded 16dp and tinted soft ink.
 */
val labelText15: @Composable () -> Unit = {
    Text(
        text = StringResources[2131694039],
        modifier = Modifier.padding(16.dp),
        style = TextStyles.footnoteStyle,
        color = ColorTokens.inkSoft
    )
}

val labelText21: @Composable () -> Unit = {
    Text(
        text = StringResources[2131692506],
        style = TextStyles.titleStyle
    )
}

val labelText22: @Composable () -> Unit = {
    Text(
        text = StringResources[2131692505]
    )
}
