@file:JvmMultifileClass
@file:JvmName("FinanceContents")

package app.finance.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.clipToShape
import app.ui.icons.editIcon
import app.ui.localizedLabel
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles

/**
 * Rows without onEdit are neither clickable nor show the edit icon. isLocked bolds both the label
 * and the amount.
 */
@Composable
fun AmountRow(label: String, amount: Double, isLocked: Boolean = false, onEdit: (() -> Unit)? = null) {
    // Clipping comes before clickable so the press ripple keeps the rounded corners. Padding comes
    // after so the touch area includes it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clipToShape(RoundedCornerShape(8.dp))
            .then(if (onEdit != null) Modifier.clickable { onEdit() } else Modifier)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val displayLabel = localizedLabel(label)
        val labelStyle = if (isLocked) TextStyles.body.copy(fontWeight = FontWeight.Bold) else TextStyles.body
        // The weight lets the label take the remaining width, keeping the amount at the right
        // edge.
        Text(
            text = displayLabel,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = labelStyle,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Takes the amount style but the body size, line height and, unless locked, the body
            // weight, so it lines up with the label. Always formatted as MYR.
            Text(
                text = formatCurrency(amount, "MYR"),
                color = MaterialTheme.colorScheme.onSurface,
                style = TextStyles.amount.copy(
                    fontSize = TextStyles.body.fontSize,
                    fontWeight = if (isLocked) FontWeight.Bold else TextStyles.body.fontWeight,
                    lineHeight = TextStyles.body.lineHeight,
                ),
            )
            if (onEdit != null) {
                // The description carries the row's label, so screen readers can tell the edit
                // icons apart.
                Icon(
                    imageVector = editIcon(),
                    contentDescription = stringResource(2131694223, localizedLabel(label)),
                    modifier = Modifier.size(16.dp),
                    tint = ColorTokens.iconTint(),
                )
            }
        }
    }
}
