/*
 * Turns a picked document into rows for the statement import preview and writes the results into
 * the shared Compose state holders passed to the constructor. The file is read whole, then split
 * by its first four bytes: PDFs go to parsePdfStatement in a coroutine on the given scope, and
 * everything else is parsed here as delimited text. Text is decoded, split into trimmed records,
 * and scanned for a header row. rawRows, headerRowIndex and columns are then set before
 * rebuildStatementPreview is called with them. Every failure writes a message to importError, sets
 * showImportError and stops.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import app.finance.model.StatementColumns
import app.finance.model.showPayClaimCard
import app.finance.model.showsPossibleDuplicate
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles the file picked for a bank statement import. */
class ClaimDetailImportFunction(
    private val context: Context,
    private val importError: MutableState<String?>,
    private val showImportError: MutableState<Boolean>,
    private val importFileName: MutableState<String?>,
    private val scope: CoroutineScope,
    private val pdfParsing: MutableState<Boolean>,
    private val pdfImport: MutableState<Boolean>,
    private val rawRows: MutableState<List<List<String>>>,
    private val serverRows: MutableState<List<StatementImportRow>>,
    private val rowSelections: MutableState<Set<Int>>,
    private val rowCategories: MutableState<Map<Int, String>>,
    private val serverWarnings: MutableState<List<String>>,
    private val serverBankName: MutableState<String?>,
    private val serverPeriod: MutableState<String?>,
    private val existingTransactions: List<StatementImportRow>,
    private val importDefaults: StatementImportDefaults,
    private val dateFormat: MutableState<String?>,
    private val previewRows: MutableState<List<StatementImportRow>>,
    private val columns: MutableState<StatementColumns?>,
    private val headerRowIndex: MutableState<Int>,
    private val duplicateKeys: MutableState<Set<String>>,
    private val headerEdited: MutableState<Boolean>,
) : (Uri?) -> Unit {

    /**
     * A null uri, such as a cancelled picker, only clears importError. Each rejection path sets
     * the message and the show flag together and then returns, so the state holders set further
     * down keep their earlier values.
     */
    override fun invoke(uri: Uri?) {
        importError.value = null
        if (uri != null) {
            val displayName = try {
                // An empty cursor or a failing query gives a null name, which falls back to
                // "Statement" below.
                context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }
            } catch (e: Exception) {
                // CancellationException is rethrown instead of being turned into a null result
                // like other failures.
                if (e is CancellationException) throw e
                null
            }
            val fileName = displayName ?: "Statement"
            val bytes = try {
                // The whole file is loaded into memory. A null stream or a read error leaves bytes
                // null and triggers the unreadable-file message.
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
            if (bytes == null) {
                importError.value = "The file could not be read."
                showImportError.value = true
                return
            }
            importError.value = null
            // PDFs are recognised only by the "%PDF" signature at offset 0, not by name or MIME
            // type. They may be up to 15,000,000 bytes, while text files are limited to 5,000,000.
            if (bytes.size >= 4 && String(bytes, 0, 4, Charsets.US_ASCII) == "%PDF") {
                if (bytes.size > 15000000) {
                    importError.value = "This file is too large. Export a shorter date range from your bank."
                    showImportError.value = true
                    return
                }
                importFileName.value = fileName
                // The parsing flag is raised before the coroutine is launched, so it is already
                // set when this call returns. The PDF path does not touch rawRows or columns here.
                pdfParsing.value = true
                importError.value = null
                scope.launch {
                    parsePdfStatement(
                        bytes, pdfParsing, importError, showImportError, pdfImport, rawRows, serverRows,
                        rowSelections, rowCategories, serverWarnings, serverBankName, serverPeriod,
                        existingTransactions, importDefaults, dateFormat, previewRows, columns, headerRowIndex,
                        duplicateKeys, headerEdited
                    )
                }
                // Returning here keeps the text parser below from running on PDF bytes.
                return
            }
            // These are cleared so that rows from an earlier PDF import don't carry over into a
            // text import.
            pdfImport.value = false
            serverRows.value = emptyList()
            if (bytes.size > 5000000) {
                importError.value = "This file is too large. Export a shorter date range from your bank."
                showImportError.value = true
                return
            }
            // Honour a UTF-8 or UTF-16 byte order mark, otherwise fall back from UTF-8 to Windows-1252.
            val text = if (bytes.size >= 3 && bytes[0] == (-17).toByte() && bytes[1] == (-69).toByte() &&
                bytes[2] == (-65).toByte()
            ) {
                // The three mark bytes are skipped so the first header cell doesn't start with an
                // invisible character.
                String(bytes, 3, bytes.size - 3, Charsets.UTF_8)
            } else if (bytes.size >= 2 &&
                ((bytes[0] == (-1).toByte() && bytes[1] == (-2).toByte()) ||
                    (bytes[0] == (-2).toByte() && bytes[1] == (-1).toByte()))
            ) {
                // The UTF-16 charset reads the byte order mark to choose the byte order.
                String(bytes, Charsets.UTF_16)
            } else {
                try {
                    // A decoder from newDecoder reports malformed input by throwing, unlike the
                    // String constructor, which replaces bad bytes. Invalid UTF-8 therefore falls
                    // through to windows-1252, and to ISO-8859-1 if that charset is unavailable.
                    Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString()
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    try {
                        String(bytes, Charset.forName("windows-1252"))
                    } catch (e2: Exception) {
                        String(bytes, Charsets.ISO_8859_1)
                    }
                }
            }
            // Pick the separator that occurs most often.
            val lines = text.lines()
            // Counts are summed over the whole text, including quoted content. Only a strictly
            // higher count replaces the choice, so ties favour the earlier candidate, and a file
            // with none of the three characters stays comma-separated. For example, 12 commas and
            // 40 semicolons select ';'.
            var delimiter = ','
            var bestCount = 0
            for (candidate in listOf(',', ';', '\t')) {
                var count = 0
                for (line in lines) {
                    var lineCount = 0
                    for (ch in line) {
                        if (ch == candidate) {
                            lineCount++
                        }
                    }
                    count += lineCount
                }
                if (count > bestCount) {
                    delimiter = candidate
                    bestCount = count
                }
            }
            // Split into records, honouring quoted fields and doubled quotes; empty lines are skipped.
            val records = ArrayList<List<String>>()
            var record = ArrayList<String>()
            val field = StringBuilder()
            // CRLF and lone CR become '\n', so only one newline character has to be checked below.
            val normalized = text.replace("\r\n", "\n").replace("\r", "\n")
            var inQuotes = false
            var i = 0
            while (i < normalized.length) {
                val ch = normalized[i]
                if (inQuotes) {
                    // Inside quotes, a doubled quote adds one literal quote and i skips the second
                    // one. Delimiters and newlines inside quotes stay part of the field, so a
                    // quoted cell can span lines.
                    if (ch == '"') {
                        val next = i + 1
                        if (next < normalized.length && normalized[next] == '"') {
                            field.append('"')
                            i = next
                        } else {
                            inQuotes = false
                        }
                    } else {
                        field.append(ch)
                    }
                } else if (ch == '"' && field.isEmpty()) {
                    inQuotes = true
                } else if (ch == delimiter) {
                    record.add(field.toString())
                    field.setLength(0)
                } else if (ch == '\n') {
                    record.add(field.toString())
                    field.setLength(0)
                    // Only a line that produces a single empty field is dropped. A line like ",,"
                    // gives three empty cells and is kept, and a whitespace-only line also
                    // survives because trimming happens later.
                    if (record.size != 1 || record[0].length != 0) {
                        records.add(record)
                    }
                    record = ArrayList()
                } else {
                    field.append(ch)
                }
                i++
            }
            // This flushes a last record that has no trailing newline. A text ending in '\n'
            // leaves both field and record empty, so nothing extra is added.
            if (field.isNotEmpty() || record.isNotEmpty()) {
                record.add(field.toString())
                if (record.size != 1 || record[0].length != 0) {
                    records.add(record)
                }
            }
            val rows = records.map { row -> row.map { it.trim() } }
            // The 5,000 limit counts records after empty lines are removed, header and preamble
            // included.
            if (rows.size > 5000) {
                importError.value = "This file has too many lines. Export a shorter date range from your bank."
                showImportError.value = true
                return
            }
            // Look for the header row among the first 40 rows.
            var headerMatch: Pair<Int, StatementColumns>? = null
            var rowIndex = 0
            // Only the first 40 records are tried, and the first one that qualifies wins. Each
            // cell gets at most one role, tested in the order date, balance, debit, credit,
            // description, amount. So "Credit Amount" becomes credit, not amount, and "Transaction
            // Date" becomes date, not description.
            for (header in rows.take(40)) {
                val detected = StatementColumns()
                var index = 0
                for (cell in header) {
                    val name = cell.lowercase(Locale.ROOT)
                    if (detected.date == null &&
                        (name.contains("date") || name.contains("tarikh")) && !name.contains("value")
                    ) {
                        detected.date = index
                    } else if (detected.balance == null && (name.contains("balance") || name.contains("baki"))) {
                        detected.balance = index
                    } else if (detected.debit == null &&
                        (name.contains("debit") || name.contains("withdrawal") || name.contains("money out") ||
                            name == "dr" || name.contains("paid out"))
                    ) {
                        detected.debit = index
                    } else if (detected.credit == null &&
                        (name.contains("credit") || name.contains("deposit") || name.contains("money in") ||
                            name == "cr" || name.contains("paid in"))
                    ) {
                        detected.credit = index
                    } else if (detected.description == null &&
                        (name.contains("description") || name.contains("details") ||
                            name.contains("particular") || name.contains("keterangan") ||
                            name.contains("narrative") || name.contains("remark") ||
                            (name.contains("transaction") && !name.contains("date")))
                    ) {
                        detected.description = index
                    } else if (detected.amount == null &&
                        (name.contains("amount") || name.contains("amaun") || name.contains("jumlah"))
                    ) {
                        detected.amount = index
                    }
                    index++
                }
                if (detected.date == null) {
                    // This fallback accepts the first cell containing "date", including a "value
                    // date" cell that the first pass skipped.
                    val dateIndex = header.indexOfFirst { it.lowercase(Locale.ROOT).contains("date") }
                    if (dateIndex >= 0) {
                        detected.date = dateIndex
                    }
                }
                if (detected.description == null) {
                    // Use the first column not already taken by another role.
                    val used = setOfNotNull(
                        detected.date, detected.debit, detected.credit, detected.amount, detected.balance
                    )
                    // This is null when every index already has another role.
                    detected.description = header.indices.firstOrNull { it !in used }
                }
                // Besides the roles checked by hasRequiredColumns, a header row needs at least
                // three cells.
                if (detected.hasRequiredColumns() && header.size >= 3) {
                    headerMatch = Pair(rowIndex, detected)
                    break
                }
                rowIndex++
            }
            if (headerMatch == null) {
                importError.value =
                    "No statement table was found. The file needs a header row with at least a date and an amount, debit or credit column."
                showImportError.value = true
                return
            }
            // The file name and rows are committed only once a header is found. rawRows keeps any
            // preamble rows above the header, and headerEdited is reset because the columns were
            // just detected automatically.
            importFileName.value = fileName
            rawRows.value = rows
            headerRowIndex.value = headerMatch.first
            columns.value = headerMatch.second
            headerEdited.value = false
            rebuildStatementPreview(
                pdfImport, existingTransactions, importDefaults, dateFormat, serverRows, rowSelections,
                previewRows, rowCategories, columns, rawRows, headerRowIndex, duplicateKeys, headerEdited
            )
            // An empty preview still leaves the file loaded, and the message points the user to
            // the column choices.
            if (previewRows.value.isEmpty()) {
                importError.value = "No transactions could be read. Check the column choices below."
                showImportError.value = true
            }
        }
    }
}
