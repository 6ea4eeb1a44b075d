/*
 * Renders one of sixteen small composable fragments chosen by caseIndex, or a fallback, with
 * payload holding the data that fragment needs. The class is itself a composable function of one
 * argument, so an instance can be passed wherever such content is expected. invoke receives the
 * caller's scope and switches on caseIndex. Each branch casts payload to the one type it uses, so
 * the caseIndex and payload given to the constructor must match or the cast throws. Only cases 4
 * and 10 read scope, casting it to RowScope and BoxWithConstraintsScope; every other case ignores
 * it.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.attendance.PdfStreamHelpers
import app.finance.model.Account
import app.finance.model.ImportCandidate
import app.finance.model.TransactionKind
import app.finance.ui3.WrongTransferSummary
import app.finance.screens.DueRow
import app.finance.ui4.categorySubtitle
import app.finance.ui4.formatCurrency
import app.finance.ui4.localizeFormat
import app.finance.ui4.localizeString
import app.finance.ui4.localizedFormat
import app.finance.ui4.localizedText
import app.forms.FormState
import app.management.ui.DraftHolder
import app.management.ui.LeadershipOverviewContent
import app.ui.ArrowUpSurface
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.LeadershipAttendanceReportDetailResponse
import com.melvaza.churchos.management.model.LeadershipOverviewStats
import com.melvaza.churchos.management.model.MeetingDetailResponse
import com.melvaza.churchos.management.model.RegistryRoleTemplate
import com.melvaza.churchos.membership.model.NewcomerDetailRecord
import com.melvaza.churchos.network.AvailableContext
import com.melvaza.churchos.one.model.OnePostDetail
import java.util.Locale
import app.ui.n_2
import u1.t_2

/**
 * Both properties are fixed at construction, so one instance always draws the same branch with the
 * same data; a new instance is needed to change either.
 */
class ComposeLambda(val caseIndex: Int, val payload: Any?) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        // Any index outside 0..15, negatives included, falls to the else branch, which expects an
        // AvailableContext payload.
        when (caseIndex) {
            0 -> {
                // The flag picks between two string resources: true gives add_ministry and false
                // gives cancel2.
                Text(
                    text = localizeString(
                        if ((payload as EditingFlag).editing) R.string.add_ministry else R.string.cancel2
                    ),
                )
            }

            1 -> {
                // The nullable cast lets a null payload through, and null selects cancel3; any
                // non-null ItemHolder selects import_merge, while a payload of any other type
                // throws.
                Text(
                    text = localizeString(
                        if ((payload as ItemHolder?) == null) R.string.cancel3 else R.string.import_merge
                    ),
                )
            }

            2 -> {
                val summary = payload as PaymentSummary
                // The three values fill the format string in order: the count, then the amount in
                // MYR from cents divided by 100 (12345 cents becomes 123.45), then the oldest age,
                // with a missing oldestDays shown as 0.
                Text(
                    text = localizeFormat(
                        R.string.unreconciled_count_col_amount_col_oldest,
                        arrayOf(
                            summary.count,
                            formatCurrency(summary.amountCents / 100.0, "MYR"),
                            summary.oldestDays ?: 0
                        )
                    ),
                    color = ColorTokens.warning,
                    style = TextStyles.body.copy(fontWeight = t_2.T),
                )
            }

            3 -> {
                Text(
                    text = (payload as FormState).title,
                    style = TextStyles.title,
                )
            }

            4 -> {
                // This cast requires the lambda to be invoked as content of a Row, because weight
                // is only available inside RowScope, which the with block below supplies.
                val rowScope = scope as RowScope
                val label = localizeString(R.string.save)
                val value = (payload as DraftHolder).value
                // A blank value, including one of only whitespace, is replaced by the connecting
                // string, so the text never ends with an empty part after the colon.
                Text(
                    text = label + ": " + (if (value.isBlank()) localizeString(R.string.connecting) else value),
                    modifier = with(rowScope) { Modifier.weight(1f) },
                )
            }

            5 -> {
                // The report is handed unchanged to a second lambda class as the surface's
                // content; this branch only adds full width.
                ArrowUpSurface.iconSurface(
                    Modifier.fillMaxWidth(),
                    content = ChurchScreenLambda2(18, payload as LeadershipAttendanceReportDetailResponse),
                )
            }

            // The stats are passed to LeadershipOverviewContent with a second argument of 0 and
            // shown inside a full-width surface.
            6 -> {
                ArrowUpSurface.iconSurface(
                    Modifier.fillMaxWidth(),
                    content = LeadershipOverviewContent(payload as LeadershipOverviewStats, 0),
                )
            }

            7 -> {
                // An empty attendance list offers Mark and any recorded attendance offers Edit;
                // neither literal is localized.
                Text(
                    text = if ((payload as MeetingDetailResponse).attendance.isEmpty()) "Mark" else "Edit",
                    color = ColorTokens.accent,
                )
            }

            8 -> {
                // The helper receives a leading 0, the prefix, the role label and the current
                // composer explicitly.
                Text(
                    text = PdfStreamHelpers.labelWithPrefix(
                        0,
                        "Reset to ",
                        (payload as RegistryRoleTemplate).label,
                        currentComposer
                    ),
                )
            }

            9 -> {
                // One pill-shaped chip is drawn per interest in list order, and an empty list
                // draws nothing; for example youth_group shows as Youth group.
                for (interest in (payload as NewcomerDetailRecord).ministryInterests) {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(ColorTokens.surface2)
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    ) {
                        // Underscored keys shown as words, first letter upper-cased
                        Text(
                            text = interest.replace("_", " ").replaceFirstChar { it.uppercase(Locale.ROOT) },
                            color = ColorTokens.accent,
                            style = TextStyles.caption.copy(fontWeight = t_2.U),
                        )
                    }
                }
            }

            10 -> {
                // The cast is unchecked, so a list whose elements are not Pair<String, String>
                // only fails when an element is destructured in a loop below.
                val pairs = payload as List<Pair<String, String>>
                // Wide layouts show the pairs side by side, narrow ones stacked
                if ((scope as BoxWithConstraintsScope).maxWidth >= 600.dp) {
                    // At 600.dp or wider, the header takes weight 0.7 and each pair takes weight
                    // 1, so with two pairs the header gets 0.7/2.7, about 26%, of the width left
                    // after spacing.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Text(
                            text = localizeString(2131690230),
                            modifier = Modifier.weight(0.7f),
                            style = TextStyles.title.copy(fontWeight = t_2.U),
                        )
                        // Each pair becomes its own column, so the number of columns in the row
                        // grows with the list size.
                        for ((label, value) in pairs) {
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                            ) {
                                // Label and value are both end-aligned so each column's two lines
                                // share a right edge.
                                Text(
                                    text = label,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = ColorTokens.inkMuted,
                                    textAlign = TextAlign.End,
                                    style = TextStyles.caption,
                                )
                                Text(
                                    text = value,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.End,
                                    style = TextStyles.title.copy(fontWeight = t_2.U),
                                )
                            }
                        }
                    }
                } else {
                    // Below 600.dp the header sits on top, with one full-width row per pair
                    // beneath it.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                    ) {
                        Text(
                            text = localizeString(2131690230),
                            style = TextStyles.title.copy(fontWeight = t_2.U),
                        )
                        for ((label, value) in pairs) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // Weight 1 gives the label all the width the value does not need,
                                // which pushes the value to the right edge.
                                Text(
                                    text = label,
                                    modifier = Modifier.weight(1f),
                                    color = ColorTokens.inkMuted,
                                    style = TextStyles.caption,
                                )
                                Text(
                                    text = value,
                                    textAlign = TextAlign.End,
                                    style = TextStyles.caption.copy(fontWeight = t_2.U),
                                )
                            }
                        }
                    }
                }
            }

            11 -> {
                // The count is joined into the text before translation, so a post with 5 comments
                // passes COMMENTS (5) as the whole key to translate.
                Text(
                    text = StringResourceIds2.translateLabel(
                        "COMMENTS (" + (payload as OnePostDetail).commentsCount + ")"
                    ),
                    modifier = Modifier.padding(top = 8.dp),
                    color = ColorTokens.inkSoft,
                    style = TextStyles.caption.copy(
                        fontWeight = t_2.U,
                        letterSpacing = n_2.b(0.8),
                    ),
                )
            }

            12 -> {
                // Only INCOME items read Mark received; every other kind reads Mark paid.
                Text(
                    text = StringResourceIds2.translate(
                        if ((payload as DueRow).item.type() == TransactionKind.INCOME) "Mark received" else "Mark paid"
                    ),
                    color = ColorTokens.success,
                    style = TextStyles.caption.copy(fontWeight = t_2.U),
                )
            }

            13 -> {
                val candidate = payload as ImportCandidate
                // Only the kind label goes through translate; the category subtitle is appended as
                // returned, after a middle dot separator.
                Text(
                    text = StringResourceIds2.translate(candidate.kind.label) + " \u00b7 " +
                        categorySubtitle(candidate.category, candidate.subcategory),
                    color = ColorTokens.accent,
                    style = TextStyles.caption,
                )
            }

            14 -> {
                val label = StringResourceIds2.translate("Import into")
                // A null account and an account with a null name both fall back to the translated
                // Choose account text.
                val accountName = (payload as Account?)?.name
                Text(
                    text = label + ": " + (accountName ?: StringResourceIds2.translate("Choose account")),
                )
            }

            15 -> {
                val it = payload as WrongTransferSummary
                // %.0f rounds to a whole number (2.6 gives 3) using the default locale, and the
                // combined string is then translated as one key.
                Text(
                    text = StringResourceIds2.translate(String.format("%.0f", it.waiting) + " mo target"),
                    color = ColorTokens.accent,
                    style = TextStyles.caption,
                )
            }

            else -> {
                // A null name is replaced by the localized word Church before it fills the %s
                // slot.
                val name: String? = (payload as AvailableContext).name
                Text(
                    text = localizedFormat(
                        "Continue to %s",
                        arrayOf(name ?: localizedText("Church"))
                    ),
                )
            }
        }
    }
}
