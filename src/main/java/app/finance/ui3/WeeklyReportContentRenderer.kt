/*
 * Draws one section of a weekly finance report row, picked by the integer renderMode passed at
 * construction. Even modes 0 to 10 draw bare content: the header, corrections, totals, special
 * offerings, foreign currency, notes and signatures. Modes 3, 5, 7 and 9, and every other value,
 * build a second renderer for the even mode below them (10 for the fallback) and call it inside a
 * FormCard, so card and content share one code path. All amounts are stored as strings and parsed
 * when drawn.
 */
package app.finance.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import app.finance.ui4.formatCurrency
import app.finance.ui4.weekDisplayLabel
import app.ui.TitledHeader
import app.ui.localizedString
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.weeklyVerifiedOnBehalfTitle
import java.util.Locale

private class WeeklyReportContentRenderer(
    private val item: WeeklyReportRow,
    private val renderMode: Int,
) {
    @Composable
    operator fun invoke() {
        // Each mode is handled once, and each card mode delegates exactly one step down, so the
        // recursion never goes deeper than one level.
        when (renderMode) {
            0 -> {
                TitledHeader(
                    weekDisplayLabel(item.date, item.weekLabel),
                    stringResource(2131692251),
                    formatReportDate(item.date),
                )
            }

            1 -> {
                showCorrections(item)
            }

            2 -> {
                // The total keeps the colour-independent traits of the amount style but takes its
                // size, weight and line height from the large title style.
                val totalStyle = TextStyles.amountTotal.copy(
                    fontSize = TextStyles.titleLarge.fontSize,
                    fontWeight = TextStyles.titleLarge.fontWeight,
                    lineHeight = TextStyles.titleLarge.lineHeight,
                )
                Text(
                    text = formatCurrency(item.offeringTotal, "MYR"),
                    color = ColorTokens.accent(),
                    style = totalStyle,
                )
                // Amounts that are blank or not numeric parse to 0.0, so "abc" is shown as a zero
                // MYR amount rather than failing.
                LabeledRow(
                    stringResource(2131692274),
                    formatCurrency(item.tithe.toDoubleOrNull() ?: 0.0, "MYR"),
                )
                LabeledRow(
                    stringResource(2131692264),
                    formatCurrency(item.offering.toDoubleOrNull() ?: 0.0, "MYR"),
                )
                LabeledRow(
                    "QR",
                    formatCurrency(item.qrAmount.toDoubleOrNull() ?: 0.0, "MYR"),
                )
                QrInReviewWarning(item.date)
                // A blank attendance, including one of only spaces, is shown as a dash.
                LabeledRow(
                    stringResource(2131692253),
                    item.attendance.takeUnless { it.isBlank() } ?: "—",
                )
                CashCheckWarning(item.id)
            }

            3 -> {
                // The fallback branch works the same way: a new renderer with mode 2 is invoked
                // inside the card's content lambda.
                FormCard { WeeklyReportContentRenderer(item, 2)() }
            }

            4 -> {
                Text(
                    text = stringResource(2131692269),
                    color = ColorTokens.heading(),
                    style = TextStyles.sectionTitle,
                )
                for (line in item.specialOfferings) {
                    // Lines are drawn in list order, and a blank destination falls back to a dash,
                    // just as blank attendance does.
                    val destination = line.destination.takeUnless { it.isBlank() } ?: "—"
                    LabeledRow(
                        destination,
                        formatCurrency(line.amount.toDoubleOrNull() ?: 0.0, "MYR"),
                    )
                }
            }

            5 -> {
                FormCard { WeeklyReportContentRenderer(item, 4)() }
            }

            6 -> {
                Text(
                    text = localizedString("Foreign Currency"),
                    color = ColorTokens.heading(),
                    style = TextStyles.sectionTitle,
                )
                for (line in item.foreignCurrency) {
                    // The trimmed, upper-cased code is used only to decide on and apply
                    // formatting, while the label shows the currency as typed. For example, " eur"
                    // becomes "EUR", whose length is 3, so the amount is formatted as euros;
                    // "EURO" has length 4, so the raw amount string is shown.
                    val currencyCode = line.currency.trim().uppercase(Locale.ROOT)
                    val label = "${line.currency} × ${line.quantity}"
                    // Only three-letter codes are formatted as a currency amount.
                    val amount = if (currencyCode.length == 3) {
                        formatCurrency(line.amount.toDoubleOrNull() ?: 0.0, currencyCode)
                    } else {
                        line.amount
                    }
                    LabeledRow(label, amount)
                }
            }

            7 -> {
                FormCard { WeeklyReportContentRenderer(item, 6)() }
            }

            8 -> {
                Text(
                    text = localizedString("Notes"),
                    color = ColorTokens.heading(),
                    style = TextStyles.sectionTitle,
                )
                Text(
                    text = item.notes,
                    style = TextStyles.body,
                )
            }

            9 -> {
                FormCard { WeeklyReportContentRenderer(item, 8)() }
            }

            10 -> {
                val preparedByLabel = stringResource(2131692242)
                val secondPreparedByLabel = stringResource(2131692243)
                val verifiedByLabel = stringResource(2131692276)
                val preparedBy = item.preparedBy.orEmpty()
                LabeledRow(preparedByLabel, if (preparedBy.isBlank()) "—" else preparedBy)
                // Optional dates and the second preparer are shown only when non-null and
                // non-blank. Each date label is built from the same format resource, filled with
                // the label of the person it belongs to.
                item.preparedDate?.takeUnless { it.isBlank() }?.let {
                    LabeledRow(stringResource(2131692247, preparedByLabel), it)
                }
                item.preparedBy2?.takeUnless { it.isBlank() }?.let {
                    LabeledRow(secondPreparedByLabel, it)
                }
                item.preparedDate2?.takeUnless { it.isBlank() }?.let {
                    LabeledRow(stringResource(2131692247, secondPreparedByLabel), it)
                }
                // The flag is true only when the first configured locale's language is "ms". When
                // the helper returns null, the plain verified-by label is used; the verified date
                // label below always uses the plain label.
                val onBehalfOfTitle = weeklyVerifiedOnBehalfTitle(
                    item,
                    LocalConfiguration.current.locales[0].language == "ms",
                ) ?: verifiedByLabel
                val verifiedBy = item.verifiedBy.orEmpty()
                LabeledRow(onBehalfOfTitle, if (!verifiedBy.isBlank()) verifiedBy else "—")
                item.verifiedDate?.takeUnless { it.isBlank() }?.let {
                    LabeledRow(stringResource(2131692247, verifiedByLabel), it)
                }
            }

            else -> {
                FormCard { WeeklyReportContentRenderer(item, 10)() }
            }
        }
    }
}
