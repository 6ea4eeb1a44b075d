/*
 * Provides small composables for finance request screens, from prompt titles and status lines to
 * label rows, captions, check marks and icon rows. Most shown text passes through localize or
 * localizeLabel before display. The status line instead picks its wording from string resources
 * and formats it with the agent name. Colours and type styles come from ColorTokens and
 * TextStyles.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.itemLabel
import app.ui.CheckIcon
import app.ui.TileIcon
import app.ui.localize
import app.ui.localizeLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

@Composable
internal fun RemoveItemTitle(name: String, detail: String) {
    // The template is localized first and then every "%s" in it is replaced, so a translation must
    // keep that placeholder to show the label.
    Text(localize("Remove \u201c%s\u201d?").replace("%s", itemLabel(name, detail)))
}

/** Status line coloured by state: accent when approved, warning otherwise. */
@Composable
internal fun RequestStatusContent(agentName: String, statusLabel: String) {
    // Unknown statuses fall back to the generic status string.
    val statusRes = when (statusLabel) {
        "pending" -> 2131695811
        "rejected" -> 2131695812
        "returned" -> 2131695813
        "draft" -> 2131695809
        "approved" -> 2131695808
        else -> 2131695810
    }
    // The outer resource gets two format arguments: the agent name and the already resolved status
    // wording.
    val text = stringResource(2131695816, agentName, stringResource(statusRes))
    Text(
        text,
        Modifier.padding(12.dp),
        color = if (statusLabel == "approved") ColorTokens.accent else ColorTokens.warning,
        style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.Medium),
    )
}

@Composable
internal fun LabeledValue(label: String, value: String) {
    Column(Modifier.padding(12.dp)) {
        Text(localize(label), style = TextStyles.bodyStyle)
        // The value is shown as given, without localizing, while the label is localized.
        Text(value, color = ColorTokens.accent, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
internal fun TitledCaption(title: String, caption: String) {
    Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(localize(title), style = TextStyles.subheadStyle.copy(fontWeight = FontWeight.SemiBold))
        Text(localize(caption), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
    }
}

@Composable
internal fun SelectedCheck(value: String, selected: String) {
    // Compares strings exactly, and draws nothing when they differ.
    if (value == selected) {
        Icon(CheckIcon, contentDescription = null, tint = ColorTokens.accent)
    }
}

@Composable
internal fun IconTitleRow(title: String, caption: String) {
    Row(
        Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 32dp rounded tile with a 16dp icon centered inside it.
        Box(
            Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ColorTokens.surfaceSoft),
            contentAlignment = Alignment.Center,
        ) {
            Icon(TileIcon, contentDescription = null, modifier = Modifier.size(16.dp), tint = ColorTokens.warning)
        }
        // Weight 1 lets the text column fill the width left after the tile.
        Column(Modifier.weight(1f)) {
            // The title goes through localizeLabel while the caption uses localize.
            Text(
                localizeLabel(title),
                color = ColorTokens.ink,
                style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(localize(caption), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
        }
    }
}

@Composable
internal fun CenteredTitleCaption(title: String, caption: String) {
    // Full width plus horizontal centering places both lines in the middle of the whole row.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            localize(title),
            color = ColorTokens.ink,
            style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
        )
        Text(localize(caption), color = ColorTokens.inkSoft, style = TextStyles.counterStyle)
    }
}
