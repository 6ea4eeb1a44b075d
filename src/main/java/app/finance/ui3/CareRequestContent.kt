/*
 * Renders two Compose card bodies: a column of option rows separated by inset dividers, and a care
 * request card. The care card shows the member name and kind beside a status badge, then an
 * optional private chip, the request body and its created date. An answered date follows when the
 * request is answered, and a full-width button ends the card. The button calls onSetAnswered with
 * the opposite of answered, so the caller owns that state and recomposes the card. Both
 * composables take colours and text styles from ColorTokens and TextStyles, and pass enabled and
 * busy down to their rows or button labels.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.church.CareAnswerButtonLabel
import app.ui.church.CareAnsweredButtonLabel
import app.ui.church.CareStatusBadge
import app.ui.church.careKindLabel
import app.ui.church.careStatusLabel
import app.ui.church.formatCareDate
import app.ui.i18n.localizedLabel
import app.ui.options.OptionController
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.membership.model.CareRequestRecord
import java.util.Locale

/**
 * Shows each key, in list order, as an OptionRow that shares the same group and controller. An
 * empty list gives an empty column with no dividers.
 */
@Composable
internal fun OptionListContent(
    options: List<String>,
    group: OptionGroup,
    translateLabels: Boolean,
    controller: OptionController,
    enabled: Boolean,
    busy: Boolean,
) {
    Column {
        options.forEachIndexed { index, key ->
            val label = if (translateLabels) localizedLabel(key) else key
            OptionRow(group, key, label, controller, enabled, busy, null)
            // Dividers only between rows, not after the last one.
            if (index < options.size - 1) {
                // The divider starts 16dp in from the leading edge, so it does not span the full
                // row width.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = ColorTokens.divider,
                )
            }
        }
    }
}

/**
 * Stateless card for one care request. The answered flag comes from the caller, not from record,
 * so the button style and the answered-date line both follow that flag.
 */
@Composable
internal fun CareRequestCardContent(
    record: CareRequestRecord,
    locale: Locale?,
    answered: Boolean,
    onSetAnswered: (Boolean) -> Unit,
    enabled: Boolean,
    busy: Boolean,
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1 gives the name and kind column all the width left over, which keeps
            // the status badge at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = record.memberName,
                    color = ColorTokens.textPrimary,
                    style = TextStyles.title.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(
                    text = careKindLabel(record.kind, record.kindLabel),
                    color = ColorTokens.textSecondary,
                    style = TextStyles.caption,
                )
            }
            CareStatusBadge(record.status, careStatusLabel(record.status))
        }
        // The lock chip appears only for private records. Its icon has no content description
        // because the text beside it already says the request is private.
        if (record.isPrivate) {
            Row(
                modifier = Modifier
                    .background(ColorTokens.chipBackground, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = ColorTokens.chipContent,
                )
                Text(
                    text = stringResource(R.string.care_request_private),
                    color = ColorTokens.chipContent,
                    style = TextStyles.caption.copy(fontSize = 10.sp, fontWeight = FontWeight.SemiBold),
                )
            }
        }
        Text(
            text = record.body,
            color = ColorTokens.textPrimary,
            style = TextStyles.body,
        )
        Text(
            text = stringResource(R.string.care_request_created, formatCareDate(record.createdAt, locale!!)),
            color = ColorTokens.textMuted,
            style = TextStyles.caption,
        )
        // Both conditions must hold. If answered is true but answeredAt is null or only
        // whitespace, the line is left out instead of formatting a missing date.
        if (answered && !record.answeredAt.isNullOrBlank()) {
            Text(
                text = stringResource(R.string.care_request_answered, formatCareDate(record.answeredAt, locale)),
                color = ColorTokens.textMuted,
                style = TextStyles.caption,
            )
        }
        // An answered request gets an outlined button that reports false, and an open request gets
        // a filled accent button that reports true, so one tap toggles the state. busy reaches
        // only the label composable; whether a tap is accepted depends only on enabled.
        if (answered) {
            val colors = ButtonDefaults.outlinedButtonColors()
            OutlinedButton(
                onClick = { onSetAnswered(false) },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                colors = colors,
            ) {
                CareAnsweredButtonLabel(busy)
            }
        } else {
            val colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent)
            Button(
                onClick = { onSetAnswered(true) },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                colors = colors,
            ) {
                CareAnswerButtonLabel(busy)
            }
        }
    }
}
