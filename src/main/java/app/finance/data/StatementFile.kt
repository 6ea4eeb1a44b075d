package app.finance.data

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.finance.model.ParsedStatement
import app.finance.model.StatementColumns
import app.finance.screens.readPdfStatement
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The statement import screen's names for the ledger and the Plus feature gate. */
typealias FinanceStore = LedgerRepository
typealias FinanceAccess = PlusFlagStore

/**
 * What reading a statement file gave: the parsed statements of a PDF, or the rows of a CSV with the
 * columns guessed from its header row; [needsPassword] or [error] when it could not be read.
 */
data class StatementFile(
    val name: String? = null,
    val statements: List<ParsedStatement> = emptyList(),
    val rows: List<List<String>> = emptyList(),
    val columns: StatementColumns = StatementColumns(),
    val needsPassword: Boolean = false,
    val error: String? = null,
)

/**
 * Reads the statement at [uri] on this device. A CSV (comma, semicolon or tab separated, quotes
 * allowed) gives its rows, and the columns are guessed from the first row's names. A PDF statement
 * is read, with [password] when it has one, by the PDF statement import job.
 */
suspend fun readStatementFile(context: Context, uri: Uri, password: String?): StatementFile = withContext(Dispatchers.IO) {
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment
    val bytes = try {
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
    } catch (error: Exception) {
        null
    } ?: return@withContext StatementFile(name, error = "The file could not be read.")
    if (bytes.size >= 4 && String(bytes, 0, 4, Charsets.ISO_8859_1) == "%PDF") {
        return@withContext readPdfStatement(name, bytes, password)
    }
    val rows = parseCsv(bytes.toString(Charsets.UTF_8).removePrefix("\uFEFF"))
    if (rows.size < 2) return@withContext StatementFile(name, error = "No lines could be read from this file.")
    StatementFile(name, rows = rows, columns = guessColumns(rows[0]))
}

/** Splits CSV text into rows of cells; the separator is the first of comma, semicolon and tab found in the first line. */
fun parseCsv(text: String): List<List<String>> {
    val firstLine = text.lineSequence().firstOrNull().orEmpty()
    val separator = listOf(',', ';', '\t').maxByOrNull { sep -> firstLine.count { it == sep } } ?: ','
    val rows = ArrayList<List<String>>()
    var row = ArrayList<String>()
    val cell = StringBuilder()
    var quoted = false
    var i = 0
    while (i < text.length) {
        val c = text[i]
        when {
            quoted && c == '"' && i + 1 < text.length && text[i + 1] == '"' -> { cell.append('"'); i++ }
            c == '"' -> quoted = !quoted
            !quoted && c == separator -> { row.add(cell.toString().trim()); cell.clear() }
            !quoted && (c == '\n' || c == '\r') -> {
                if (c == '\r' && i + 1 < text.length && text[i + 1] == '\n') i++
                row.add(cell.toString().trim()); cell.clear()
                if (row.any { it.isNotEmpty() }) rows.add(row)
                row = ArrayList()
            }
            else -> cell.append(c)
        }
        i++
    }
    row.add(cell.toString().trim())
    if (row.any { it.isNotEmpty() }) rows.add(row)
    return rows
}

/** The columns whose header names say what they hold (English or Malay); null where none does. */
fun guessColumns(header: List<String>): StatementColumns {
    fun find(vararg words: String): Int? =
        header.indexOfFirst { name -> words.any { name.lowercase().contains(it) } }.takeIf { it >= 0 }
    val date = find("date", "tarikh")
    return StatementColumns(
        date = date,
        description = find("description", "details", "keterangan", "narrative", "particulars", "transaction").takeIf { it != date },
        debit = find("debit", "withdrawal", "money out", "pengeluaran"),
        credit = find("credit", "deposit", "money in", "kemasukan"),
        amount = find("amount", "amaun", "jumlah"),
        balance = find("balance", "baki"),
    )
}
