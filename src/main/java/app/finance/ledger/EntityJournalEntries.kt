/*
 * Shows the journal lines the books hold for one record. The composable fetches them from the
 * finance journal-entries endpoint, keyed by entity type and id, and keeps them in remembered
 * state. Once any lines arrive, it renders a titled card with one date, account and
 * debit-or-credit row per line. JournalEntryLine and JournalEntriesResponse are the decoded reply,
 * and their defaults let fields missing from the reply decode.
 */
package app.finance.ledger

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.CurrencyFormatter
import app.ui.SectionCard
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.tr
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.net.URLEncoder
import kotlinx.serialization.Serializable

/** One posted line of the journal: the account it hit and its debit or credit. */
@Serializable
data class JournalEntryLine(
    val date: String = "",
    val accountName: String = "",
    val debit: Double = 0.0,
    val credit: Double = 0.0,
    val memo: String? = null,
)

/**
 * The reply's envelope; a missing "entries" key decodes as an empty list.
 */
@Serializable
data class JournalEntriesResponse(val entries: List<JournalEntryLine> = emptyList())

/**
 * The journal lines the books hold for one record (for example a paid payment voucher), loaded
 * from /api/finance/journal-entries. Nothing shows while loading or when there are none.
 */
@Composable
fun EntityJournalEntries(api: APIClient, entityType: String, entityId: String) {
    /**
     * Keyed on the entity so that a different record starts empty instead of showing the previous
     * record's lines.
     */
    val entries = remember(entityType, entityId) { mutableStateOf<List<JournalEntryLine>>(emptyList()) }
    /**
     * Reruns the fetch whenever the type or id changes, and the effect for the old keys is
     * cancelled.
     */
    LaunchedEffect(entityType, entityId) {
        // Both values are URL-encoded so that spaces or ampersands in them cannot break the query
        // string.
        val path = "/api/finance/journal-entries?entityType=${URLEncoder.encode(entityType, "UTF-8")}" +
            "&entityId=${URLEncoder.encode(entityId, "UTF-8")}"
        val result = api.request<JournalEntriesResponse>(path)
        // A failed request leaves the list as it was, so the section stays hidden instead of
        // showing an error.
        if (result is APIResult.Success) entries.value = result.data.entries
    }
    if (entries.value.isEmpty()) return
    Text(tr("JOURNAL"), color = ColorTokens.inkSoft, style = TextStyles.overlineStyle)
    SectionCard(Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            entries.value.forEach { line ->
                Row(Modifier.fillMaxWidth()) {
                    // take(10) keeps the first ten characters, which is the yyyy-MM-dd part of an
                    // ISO date-time.
                    Text(line.date.take(10) + "  " + line.accountName, Modifier.weight(1f), color = ColorTokens.ink, style = TextStyles.footnoteStyle)
                    // Any nonzero debit shows as "Dr"; otherwise the credit shows, so a line with
                    // both at zero reads "Cr" with a zero amount.
                    Text(
                        if (line.debit != 0.0) "Dr " + CurrencyFormatter.format(line.debit) else "Cr " + CurrencyFormatter.format(line.credit),
                        color = ColorTokens.ink,
                        style = TextStyles.footnoteStyle,
                    )
                }
            }
        }
    }
}
