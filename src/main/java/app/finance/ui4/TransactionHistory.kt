/*
 * Renders the change history of a bank line and formats each entry's timestamp and author.
 * HistoryList keeps the loaded entries in a state keyed on the transaction id and reload key, and
 * a LineHistoryLoader run by LaunchedEffect writes into that state; until it is non-null nothing
 * is drawn. A second flag, kept per transaction only, switches between showing only the latest
 * entry's summary and the full list. formatEntryTime serves both the summary and each listed
 * entry, and getRestoreIcon builds a vector icon once and keeps it in the file-level restoreIcon.
 */
package app.finance.ui4

import app.finance.ui3.LineHistoryLoader
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.LineHistoryCodes
import com.melvaza.churchos.finance.model.LineHistoryEntry
import com.melvaza.churchos.finance.model.LineHistoryResponse
import com.melvaza.churchos.network.APIResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Null until the first getRestoreIcon call, then holds the built icon that every later call
 * returns.
 */
private var restoreIcon: ImageVector? = null

/**
 * Change history of a bank line.
 *
 * The entries are loaded through [load] whenever [transactionId] or [reloadKey]
 * changes. Once loaded, the summary of the first entry is shown with a toggle
 * button; when expanded, every entry is listed with its time and author, the
 * fields whose value differs between `before` and `after`, and its reason.
 */
@Composable
internal fun HistoryList(transactionId: String, reloadKey: String? = null, load: suspend () -> APIResult<LineHistoryResponse>) {
    // Keyed on both inputs, so a new transaction or reload key resets it to null and hides the
    // whole section until the loader fills it again.
    val history = remember(transactionId, reloadKey) { mutableStateOf<List<LineHistoryEntry>?>(null) }
    // Serves as the expanded flag flipped by the button below; keyed only on transactionId, so it
    // keeps its value when the same line is reloaded.
    val isError = remember(transactionId) { mutableStateOf(false) }
    // Rebuilt whenever the state holder or load changes, so the effect always writes into the
    // current holder.
    val loader = remember(history, load) { LineHistoryLoader(load, history) }
    // A change in either key cancels the running effect and starts the loader again.
    LaunchedEffect(transactionId, reloadKey, block = loader)
    val value = history.value
    if (value == null) return
    val locale = LocalConfiguration.current.locales.get(0) ?: Locale.getDefault()
    val placeholder = StringResources.getString(R.string.txt_placeholder_17)
    // Each pair couples a label with an extractor that reads one code from a LineHistoryCodes,
    // giving null when that side of the entry is itself null.
    val fieldLabels = listOf<Pair<String, (LineHistoryCodes?) -> Any?>>(Pair(StringResources.getString(R.string.txt_field_labels), { codes: LineHistoryCodes? -> codes?.category }), Pair(StringResources.getString(R.string.txt_field_labels_4), { codes: LineHistoryCodes? -> codes?.subcategory }), Pair(StringResources.getString(R.string.txt_field_labels_3), { codes: LineHistoryCodes? -> codes?.destination }), Pair(StringResources.getString(R.string.txt_field_labels_2), { codes: LineHistoryCodes? -> codes?.code }))
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        // The first entry is taken as the latest; an empty list shows no summary, only the toggle.
        val latest = value.firstOrNull()
        if (latest != null) {
            val summary = formatEntryTime(locale, latest)
            Text(text = summary, style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium), color = ColorTokens.getInk())
        }
        Button(
            onClick = { isError.value = !isError.value },
        ) { Text(StringResources.getString(if (isError.value) R.string.txt_invoke_110 else R.string.txt_invoke_109)) }
        // When collapsed, only the summary and the toggle are drawn.
        if (!isError.value) return@Column
        if (value.isEmpty()) {
            val emptyText = StringResources.getString(R.string.txt_empty_text_3)
            Text(text = emptyText, style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
        }
        val decidedLabel = StringResources.getString(R.string.txt_decided_label)
        for (entry in value) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                val entryTime = formatEntryTime(locale, entry)
                val header = StringBuilder()
                header.append(entryTime)
                // Only this exact action string appends the decided label after the time.
                val suffix = if (entry.action == "finance.bank_line.decided") " · $decidedLabel" else ""
                header.append(suffix)
                Text(text = header.toString(), style = TextStyles.counterStyle.copy(fontWeight = FontWeight.Medium), color = ColorTokens.getInk())
                for ((label, extract) in fieldLabels) {
                    var before = extract.invoke(entry.before)
                    var after = extract.invoke(entry.after)
                    // Values are compared with equals, so a field unchanged between the two sides,
                    // including null on both, gives no line. Example: before null and after
                    // holding a category prints the label, the placeholder, an arrow, then the
                    // category.
                    if (before != after) {
                        if (before == null) before = placeholder
                        if (after == null) after = placeholder
                        val change = (label + ": " + before) + " → " + after
                        Text(text = change, style = TextStyles.counterStyle, color = ColorTokens.getInkSoft())
                    }
                }
                val reason = entry.reason
                // A null or blank reason is not shown at all.
                val shownReason = if (reason != null && !reason.isBlank()) reason else null
                if (shownReason != null) {
                    val reasonText = StringResources.getString(R.string.txt_reason_text_1_s, shownReason)
                    Text(text = reasonText, style = TextStyles.counterStyle.copy(fontStyle = FontStyle.Italic), color = ColorTokens.getInkSoft())
                }
            }
        }
    }
}

/**
 * Formats an entry's timestamp (ISO instant, or local date-time taken as UTC)
 * in the Asia/Kuala_Lumpur zone, falling back to the raw text when it cannot be
 * parsed, and combines it with the author's name when there is one.
 */
@Composable
internal fun formatEntryTime(locale: java.util.Locale, entry: LineHistoryEntry): String {
    val at = entry.at
    // Instant.parse needs a complete ISO instant with an offset; any failure yields null so the
    // local date-time form can be tried next.
    var instant: Instant? = try {
        Instant.parse(at)
    } catch (th: Throwable) {
        null
    }
    // Starts as the raw text, so a value neither parser accepts is shown unchanged.
    var formatted = at
    if (instant == null) {
        instant = try {
            // Replacing the space with T lets a space-separated date-time parse as an ISO local
            // date-time, which is then read as UTC before being shown in the target zone.
            LocalDateTime.parse(at.replace(' ', 'T')).toInstant(ZoneOffset.UTC)
        } catch (th2: Throwable) {
            null
        }
        if (instant != null) {
            formatted = java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", locale).withZone(java.time.ZoneId.of("Asia/Kuala_Lumpur")).format(instant)
        }
    } else {
        formatted = java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy, h:mm a", locale).withZone(java.time.ZoneId.of("Asia/Kuala_Lumpur")).format(instant)
    }
    val byName = entry.byName
    val label: String
    // A blank name counts as absent and falls back to the time-only string.
    if (byName != null && !byName.isBlank()) {
        label = StringResources.getString(R.string.txt_format_entry_time_1_s, byName, formatted)
    } else {
        label = StringResources.getString(R.string.txt_format_entry_time_1_s_2, formatted)
    }
    return label
}

fun getRestoreIcon(): ImageVector {
    val icon = restoreIcon
    if (icon != null) return icon
    // 24 by 24 dp over a matching viewport, and not mirrored in right-to-left layouts.
    val builder = ImageVector.Builder(name = "Filled.Restore", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false)
    val fill = SolidColor(Color.Black)
    val path = PathBuilder()
    path.moveTo(13.0f, 3.0f)
    path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
    path.lineTo(1.0f, 12.0f)
    path.lineToRelative(3.89f, 3.89f)
    path.lineToRelative(0.07f, 0.14f)
    path.lineTo(9.0f, 12.0f)
    path.lineTo(6.0f, 12.0f)
    path.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
    path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
    path.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
    path.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
    path.lineToRelative(-1.42f, 1.42f)
    path.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
    path.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
    path.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f)
    path.close()
    path.moveTo(12.0f, 8.0f)
    path.verticalLineToRelative(5.0f)
    path.lineToRelative(4.28f, 2.54f)
    path.lineToRelative(0.72f, -1.21f)
    path.lineToRelative(-3.5f, -2.08f)
    path.lineTo(13.5f, 8.0f)
    path.lineTo(12.0f, 8.0f)
    path.close()
    // Both closed subpaths go into one path filled solid black with the default fill type.
    builder.addPath(path.nodes, DefaultFillType, fill = fill)
    val builtIcon = builder.build()
    restoreIcon = builtIcon
    return builtIcon
}
