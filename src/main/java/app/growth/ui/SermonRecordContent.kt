/*
 * Renders one part of a sermon record inside a card, chosen by the variant fixed at construction.
 * Invoking the instance in a composition branches on that variant. The header and fallback
 * branches lay out a column of date, title and optional preacher. The reference branch lays out an
 * icon row, and the remaining branches each show one padded body text. Branches 1 to 4 expect
 * their field on the record to be non-null, while the header branches check their optional fields
 * before drawing them.
 */
package app.growth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.ResetPasswordScreen
import app.ui.ScriptureIcons
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.growth.model.SermonRecord

/**
 * Card content for a sermon record. [variant] selects the part shown: 0 the header,
 * 1 the main reference row, 2 the summary, 3 the outline, 4 the reflection questions
 * and any other value the header with the main reference.
 */
class SermonRecordContent(val record: SermonRecord, val variant: Int) {
    @Composable
    operator fun invoke() {
        val sermon = record
        when (variant) {
            // The header column stacks the label row, title and preacher with 4 dp between them.
            0 -> Column(Modifier.padding(ThemeSpacing.cardPadding), Arrangement.spacedBy(4.dp), Alignment.Start) {
                val verticalAlignment = Alignment.CenterVertically
                val rowModifier = Modifier.fillMaxWidth(1.0f)
                // SpaceBetween on a full-width row pushes the label to the start and the date to
                // the end.
                Row(
                    rowModifier,
                    Arrangement.SpaceBetween,
                    verticalAlignment,
                ) {
                    Text(
                        text = stringResource(2131693776),
                        color = ColorTokens.accentInk,
                        style = TextStyles.bodyStrongStyle
                    )
                    // take(10) keeps at most the first ten characters of the service date. A
                    // 19-character timestamp string is cut to its leading ten characters, and a
                    // string of ten or fewer characters is shown whole.
                    Text(
                        text = sermon.serviceDate.take(10),
                        color = ColorTokens.inkFaint,
                        style = TextStyles.counterStyle
                    )
                }
                Text(
                    text = sermon.title,
                    color = ColorTokens.ink,
                    style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold)
                )
                // A non-null display name wins even when blank. With an empty display name and a
                // set preacherName, preacher is empty, so the check below hides the line.
                val preacher = sermon.preacherDisplayName ?: sermon.preacherName
                if (!preacher.isNullOrBlank()) {
                    Text(
                        text = preacher,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle
                    )
                }
            }
            // The reference row puts the icon, a weighted label and reference column, and a
            // trailing chevron side by side with 10 dp gaps.
            1 -> Row(Modifier.padding(ThemeSpacing.cardPadding), Arrangement.spacedBy(10.dp), Alignment.CenterVertically) {
                Icon(
                    imageVector = ScriptureIcons.scriptureReferenceIcon,
                    contentDescription = null,
                    tint = ColorTokens.accent
                )
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(2131693822),
                        color = ColorTokens.inkFaint,
                        style = TextStyles.bodyStrongStyle
                    )
                    // Variant 1 expects mainReference to be non-null; a null value throws at the
                    // !! while composing.
                    Text(
                        text = sermon.mainReference!!,
                        color = ColorTokens.ink,
                        style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
                Icon(
                    imageVector = ResetPasswordScreen.chevronRightIcon,
                    contentDescription = null,
                    tint = ColorTokens.inkFaint
                )
            }
            // Variants 2, 3 and 4 each draw a single field in the body style with no colour
            // override. Each expects its field to be non-null, as the !! throws otherwise.
            2 -> Text(
                text = sermon.summary!!,
                modifier = Modifier.padding(ThemeSpacing.cardPadding),
                style = TextStyles.bodyStyle
            )
            3 -> Text(
                text = sermon.outline!!,
                modifier = Modifier.padding(ThemeSpacing.cardPadding),
                style = TextStyles.bodyStyle
            )
            4 -> Text(
                text = sermon.reflectionQuestions!!,
                modifier = Modifier.padding(ThemeSpacing.cardPadding),
                style = TextStyles.bodyStyle
            )
            else -> Column(Modifier.padding(ThemeSpacing.cardPadding), Arrangement.spacedBy(4.dp), Alignment.Start) {
                // The fallback header shows the date where variant 0 shows its label and moves the
                // main reference to the row's end. Unlike variant 1, it draws the reference only
                // when one is present.
                Row(
                    Modifier.fillMaxWidth(1.0f),
                    Arrangement.SpaceBetween,
                    Alignment.CenterVertically,
                ) {
                    Text(
                        text = sermon.serviceDate.take(10),
                        color = ColorTokens.accentInk,
                        style = TextStyles.bodyStrongStyle
                    )
                    // Copying the property into a local lets Kotlin smart-cast it to a non-null
                    // String inside the check.
                    val mainReference = sermon.mainReference
                    if (mainReference != null) {
                        Text(
                            text = mainReference,
                            color = ColorTokens.accent,
                            style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium)
                        )
                    }
                }
                Text(
                    text = sermon.title,
                    color = ColorTokens.ink,
                    style = TextStyles.overlineStyle.copy(fontWeight = FontWeight.SemiBold)
                )
                // Same preacher rule as variant 0. When both names are null, or the chosen one is
                // blank, the column ends after the title.
                val preacher = sermon.preacherDisplayName ?: sermon.preacherName
                if (!preacher.isNullOrBlank()) {
                    Text(
                        text = preacher,
                        color = ColorTokens.inkSoft,
                        style = TextStyles.counterStyle
                    )
                }
            }
        }
    }
}
