/*
 * Draws the giving report from report.value in a scrolling column of cards. Until a report exists,
 * only the loading and failure lines appear. The year menu only writes selectedYear, and the retry
 * only increments reloads; refetching is left to whatever reads them. The receipt button starts a
 * GivingReceiptDownloader on scope and shares a local downloading flag with it, and the button is
 * enabled only while that flag is false.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.ui.AmountRow
import app.ui.SectionCard
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.theme.dangerColor
import app.ui.theme.textSecondaryColor
import app.ui.tr
import com.melvaza.churchos.network.APIClient
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The body of the member's own giving screen (app.ui.ReportScreen): the giving code, the year
 * (one of the years on record), the year's total by kind, by fund and by month, and the year's
 * giving receipt as a PDF, in Malay when the app speaks it. [loading] and [loadFailed] are the
 * loader's flags; a failed load is tried again through [reloads]. [receiptFailed] flags a failed
 * receipt download.
 */
@Composable
fun ReportScreenContent(
    padding: PaddingValues,
    report: MutableState<MyGivingData?>,
    loadFailed: MutableState<Boolean>,
    reloads: MutableIntState,
    loading: MutableState<Boolean>,
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
    codeInfoShown: MutableState<Boolean>,
    codeTitle: String,
    codeSupporting: String,
    apiClient: APIClient,
    useMalay: Boolean,
    context: Context,
    selectedYear: MutableState<Int?>,
    locale: Locale,
    receiptLabel: String,
    yearMenuOpen: MutableState<Boolean>,
    receiptFailed: MutableState<Boolean>,
    okLabel: String,
    receiptCloseA: String,
    receiptCloseB: String,
    codeAction: String,
) {
    // Remembered, so the in-flight flag survives recomposition while the receipt button reads it.
    val downloading = remember { mutableStateOf(false) }
    // Read once, so every card below draws from the same report snapshot.
    val data = report.value
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The loading text shows only on a first load; a reload with a report already on screen
        // keeps the old cards and shows no text.
        if (loading.value && data == null) Text(tr("Loading..."), style = BodyStyle)
        if (loadFailed.value) {
            Text(tr("Network unavailable"), color = dangerColor(), style = BodyStyle)
            // The retry's only effect is bumping the reloads counter.
            TextButton({ reloads.intValue++ }) { Text(tr("Retry")) }
        }
        // Leaves only the Column lambda, so the loading and failure lines above still show when
        // there is no report.
        if (data == null) return@Column
        SectionCard(Modifier.fillMaxWidth()) {
            Text(codeTitle, style = CaptionStyle, color = textSecondaryColor())
            // A missing code is shown as an em dash.
            Text(data.code ?: "\u2014", style = BodyStyle)
            if (data.notApproved) Text(tr("Not approved yet"), color = dangerColor(), style = CaptionStyle)
            Text(codeSupporting, style = CaptionStyle, color = textSecondaryColor())
            data.householdCodes.forEach { Text(it.code + " \u00b7 " + it.householdName, style = CaptionStyle) }
            // The block of reference examples and fund codes opens on codeInfoShown; its open
            // button appears only when there is at least one of them to show.
            if (codeInfoShown.value) {
                // Tithe, offering and fund examples share one Text, one per line.
                data.referenceExamples?.let { Text(listOf(it.tithe, it.offering, it.fund).joinToString("\n"), style = CaptionStyle) }
                data.fundCodes.forEach { Text(it, style = CaptionStyle) }
                TextButton({ codeInfoShown.value = false }) { Text(okLabel) }
            } else if (data.referenceExamples != null || data.fundCodes.isNotEmpty()) {
                TextButton({ codeInfoShown.value = true }) { Text(codeAction) }
            }
        }
        Box {
            // The label is the report's year, not selectedYear, so it changes only once the report
            // for the picked year has arrived.
            OutlinedButton({ yearMenuOpen.value = true }) { Text(data.year.toString()) }
            DropdownMenu(yearMenuOpen.value, { yearMenuOpen.value = false }) {
                // Only years listed in data.years can be picked; a pick closes the menu and sets
                // selectedYear.
                data.years.forEach { y ->
                    DropdownMenuItem(text = { Text(y.toString()) }, onClick = { yearMenuOpen.value = false; selectedYear.value = y })
                }
            }
        }
        SectionCard(Modifier.fillMaxWidth()) {
            // The bold total comes first, then the by-kind rows and then the by-fund rows, each
            // group in the report's order.
            AmountRow(tr("Total"), data.total, bold = true)
            data.byKind.forEach { AmountRow(it.kind, it.total) }
            data.byFund.forEach { AmountRow(it.name, it.total) }
        }
        if (data.months.isNotEmpty()) {
            SectionCard(Modifier.fillMaxWidth()) {
                // The pattern follows the passed locale, so a yyyy-MM month string becomes the
                // full month name and year in that language.
                val monthName = DateTimeFormatter.ofPattern("MMMM yyyy", locale)
                // A month string that YearMonth.parse rejects is shown raw instead of throwing.
                data.months.forEach { m ->
                    AmountRow(runCatching { YearMonth.parse(m.month).format(monthName) }.getOrDefault(m.month), m.total)
                }
            }
        }
        SectionCard(Modifier.fillMaxWidth()) {
            // trim removes the edge space left when either caption part is empty, e.g. an empty
            // receiptCloseB gives "A <year>" with no trailing space.
            Text("$receiptCloseA ${data.year} $receiptCloseB".trim(), style = CaptionStyle, color = textSecondaryColor())
            if (receiptFailed.value) Text(tr("Unable to download"), color = dangerColor(), style = CaptionStyle)
            Button({
                keyboard?.hide()
                // Each tap builds a new downloader for the shown year and the Malay choice; taps
                // do nothing while downloading is true.
                scope.launch { GivingReceiptDownloader(apiClient, data.year, useMalay, downloading, receiptFailed, context).download() }
            }, enabled = !downloading.value) { Text(receiptLabel) }
        }
    }
}
