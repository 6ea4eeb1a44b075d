/*
 * Defines top-level composable lambdas that supply titles, labels, icons, dialog text and one
 * navigation row for the settings screens, meant to be passed into slots of other composables.
 * Text comes from three sources: Android string resources through stringResource, the translate
 * function keyed by English text, or a fixed literal. None of them holds state. Each one reads
 * resources, theme tokens and icons only when it is composed, so it must be invoked inside a
 * composition.
 */
package app.finance.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.BackArrowIcons
import app.ui.RowIcons
import app.ui.icons.SettingsIcons
import app.ui.translate
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R

// String resources are referenced by their generated ids.
val resourceText2131691841: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_7))
}

val resourceText2131691833: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_3))
}

val resourceText2131691838: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_4))
}

val resourceText2131691842: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_8))
}

val resourceText2131690284: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text))
}

val resourceText2131691846: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_9))
}

val resourceText2131691847: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_10))
}

val resourceText2131691848: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_11))
}

val resourceText2131691840: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_6))
}

val resourceText2131691839: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_5))
}

val resourceText2131690592: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_text_2))
}

val languageTopBarTitle: @Composable () -> Unit = {
    Column {
        // The Column stacks a small muted caption above the ink-coloured screen title. The
        // membership settings title below uses the same two-line pattern.
        Text(translate("SETTINGS"), color = ColorTokens.muted, style = TextStyles.caption)
        Text(translate("Language"), color = ColorTokens.ink, style = TextStyles.title)
    }
}

/**
 * The back icon passes a translated content description so screen readers announce it in the
 * current language. languageBackIcon, membershipSettingsBackIcon and backIcon are identical but
 * separate, so editing one leaves the others unchanged.
 */
val languageBackIcon: @Composable () -> Unit = {
    Icon(BackArrowIcons.arrow(), contentDescription = translate("Back"), tint = ColorTokens.ink)
}

/**
 * Copies TextStyles.title and overrides only the font weight, so size and the other attributes
 * still follow the theme title style.
 */
val semiBoldResourceTitle2131693452: @Composable () -> Unit = {
    Text(
        stringResource(R.string.txt_semi_bold_resource_title),
        style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold)
    )
}

/**
 * A plain literal that goes through neither translate nor string resources, so this hint reads the
 * same in every language.
 */
val serverUrlPlaceholder: @Composable () -> Unit = {
    Text("http://192.168.1.x:3000")
}

val membershipSettingsTopBarTitle: @Composable () -> Unit = {
    Column {
        Text(translate("CHURCH SETTINGS"), color = ColorTokens.muted, style = TextStyles.caption)
        Text(translate("Membership Settings"), color = ColorTokens.ink, style = TextStyles.title)
    }
}

val reissueDialogTitle: @Composable () -> Unit = {
    Text(translate("Reissue Member IDs?"))
}

/**
 * The dialog text ties member numbering to the Church Code Prefix, which churchCodePrefixLabel
 * names. Keep both wordings in step if either changes.
 */
val reissueDialogText: @Composable () -> Unit = {
    Text(translate("This will regenerate sequential membership numbers for all members according to the current Church Code prefix."))
}

val membershipSettingsBackIcon: @Composable () -> Unit = {
    Icon(BackArrowIcons.arrow(), contentDescription = translate("Back"), tint = ColorTokens.ink)
}

val churchCodePrefixLabel: @Composable () -> Unit = {
    Text(translate("Church Code Prefix"))
}

/**
 * The unit is written inside the label text itself, so any translation of this key or of the
 * radius key must keep the unit visible.
 */
val probationPeriodLabel: @Composable () -> Unit = {
    Text(translate("Probation Period (Months)"))
}

val latitudeLabel: @Composable () -> Unit = {
    Text(translate("Latitude"))
}

val longitudeLabel: @Composable () -> Unit = {
    Text(translate("Longitude"))
}

val radiusLabel: @Composable () -> Unit = {
    Text(translate("Radius (Meters)"))
}

val resourceTitle2131693953: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_invoke_368), color = ColorTokens.ink, style = TextStyles.title)
}

val backIcon: @Composable () -> Unit = {
    Icon(BackArrowIcons.arrow(), contentDescription = translate("Back"), tint = ColorTokens.ink)
}

/**
 * Both captions share TextStyles.caption but read different string resources, so their wording can
 * be changed independently.
 */
val resourceCaption2131690443: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_resource_caption), style = TextStyles.caption)
}

val resourceCaption2131690442: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_invoke_103), style = TextStyles.caption)
}

val resourceText2131694477: @Composable () -> Unit = {
    Text(stringResource(R.string.txt_invoke_1_s_46))
}

// Row with a tinted icon tile, a title and subtitle, and a trailing chevron.
val resourceNavigationRow: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(ThemeSpacing.rowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tile is sized to 38dp, then clipped to 10 percent rounded corners, and only then
        // given a background. The background therefore follows the rounded shape; placing
        // background before clip would paint square corners.
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(RoundedCornerShape(10))
                .background(ColorTokens.iconBackground),
            contentAlignment = Alignment.Center
        ) {
            // The content description is null because the icon is decorative and the row's texts
            // carry the meaning for accessibility.
            Icon(
                SettingsIcons.settings(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ColorTokens.accent
            )
        }
        // weight(1f) gives the text column all width left after the 38dp tile, the 18dp chevron
        // and two 12dp gaps. This pushes the chevron to the row's end and lets long titles wrap
        // instead of shifting it.
        Column(modifier = Modifier.weight(1f)) {
            Text(stringResource(R.string.txt_invoke_106), color = ColorTokens.ink, style = TextStyles.title)
            Text(stringResource(R.string.txt_settings_screens), color = ColorTokens.subtle, style = TextStyles.caption)
        }
        // The trailing chevron is also decorative. It is tinted muted so it stays visually quieter
        // than the accent-coloured leading icon.
        Icon(
            RowIcons.chevron(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = ColorTokens.muted
        )
    }
}
