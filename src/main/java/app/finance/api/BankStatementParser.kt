/*
 * Turns the bytes of an uploaded bank statement into one JSON statement object holding dated
 * transactions, debit and credit totals and balances. The file extension picks the path. PDFs are
 * turned into text twice by PDFBox and handed to the BSN GIRO or Maybank line parser. TXT and CSV
 * files go to the BSN parser or to a header-driven table reader. Each path matches rows with
 * regular expressions, builds transaction objects whose ids come from hashId over the row's
 * fields, and then sums expenses and income. The object holds no mutable state; the helpers below
 * read only their arguments and the two lookup tables.
 */
package app.finance.api

import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.min

/**
 * Parses bank statement files (BSN GIRO and Maybank PDFs, generic CSV/TXT)
 * into statement JSON objects. Files that can't be read as a statement raise
 * [StatementException].
 */
object BankStatementParser {
    /**
     * Parses [bytes] by the extension of [fileName]: a PDF must be a BSN GIRO
     * or Maybank statement, a CSV/TXT is either a BSN GIRO text statement or
     * a table with recognisable column headers.
     */
    fun parseStatement(fileName: String, bytes: ByteArray): JSONObject {
        // Only the text after the last dot counts, lowercased; a name without a dot gives an empty
        // extension and ends in the unsupported-file error at the bottom.
        val extension = fileName.substringAfterLast('.', "").lowercase()
        if (extension == "pdf") {
            val plainText: String
            val columnText: String
            try {
                // The whole document is loaded from memory with an empty password and
                // main-memory-only buffering; use closes both the stream and the document even if
                // extraction throws.
                ByteArrayInputStream(bytes).use { stream ->
                    PDDocument.load(stream, "", MemoryUsageSetting.setupMainMemoryOnly()).use { document ->
                        plainText = PDFTextStripper().getText(document)
                        // The second pass orders text by its position on the page, which can keep
                        // a row's columns together on one line when the plain stream order splits
                        // them.
                        columnText = PDFTextStripper().also { extractor ->
                            extractor.sortByPosition = true
                        }.getText(document)
                    }
                }
            } catch (error: Exception) {
                if (error is CancellationException) {
                    // cancellation is passed on unchanged
                    throw error
                }
                // Any other load or extraction failure becomes this one user-facing message, and
                // the original exception is dropped.
                throw StatementException("Unable to open this PDF.")
            }
            val lines = splitNonEmptyLines(plainText)
            val layoutLines = splitNonEmptyLines(columnText)
            // A statement counts as BSN GIRO when either extraction carries both headings, but
            // each extraction is parsed only if it passes the check on its own.
            return if (isBsnGiroStatement(layoutLines) || isBsnGiroStatement(lines)) {
                // try the layout extraction first, then the plain one
                for (candidate in listOf(layoutLines, lines)) {
                    if (isBsnGiroStatement(candidate)) {
                        try {
                            return parseBsnGiroStatement(fileName, candidate)
                        } catch (ignored: StatementException) {
                            // no rows could be read from this extraction
                        }
                    }
                }
                // Reached only when every qualifying extraction gave zero rows; exceptions other
                // than StatementException leave the loop unchanged.
                throw StatementException(
                    "This is a BSN GIRO statement, but none of its transaction rows could be read from this " +
                            "PDF (the date, description, amount and balance of each row were not found together " +
                            "on one line). Import the BSN .txt statement for the same month instead, or open " +
                            "Finance on the web and use Import statement, which has a column mapper for unusual layouts."
                )
            } else {
                val fullText = lines.joinToString("\n")
                // Maybank is recognised from the stream-order extraction alone, by the bank's full
                // name or M2U as a whole word; the layout extraction is not used on this path.
                if (!fullText.contains("Malayan Banking Berhad") && !Pattern.compile(
                        "\\bM2U\\b"
                    ).matcher(fullText).find()
                ) {
                    throw StatementException(
                        "This PDF is not a BSN GIRO or Maybank statement. " +
                                "Generic PDF table mapping stays on the web dashboard — " +
                                "export CSV from your bank, or import a BSN GIRO / Maybank PDF."
                    )
                }
                parseMaybankStatement(fileName, lines)
            }
        } else if (extension == "txt" || extension == "csv") {
            // The bytes are decoded as UTF-8 whatever the file's own encoding; a TXT or CSV
            // carrying both BSN headings is parsed as a BSN statement before any table handling.
            val rawText = bytes.toString(Charsets.UTF_8)
            val lines = splitNonEmptyLines(rawText)
            if (isBsnGiroStatement(lines)) {
                return parseBsnGiroStatement(fileName, lines)
            }
            if (lines.isEmpty()) throw StatementException("This CSV is empty.")
            // ';' when it appears at least as often as ',' in the first line, else ','
            val delimiterCandidates = listOf(';', ',')
            // Example: a first line "Date;Desc;Amount" has two ';' and no ',' so ';' is chosen;
            // when the first line has neither, maxBy still returns ';' but takeIf rejects it and
            // ',' is used.
            val delimiter = delimiterCandidates.maxBy { delimiter ->
                lines[0].count { it == delimiter }
            }.takeIf { delimiter ->
                lines[0].contains(delimiter)
            } ?: ','
            // A double quote only toggles the in-quotes flag and is never copied, so "1,234.50" in
            // quotes becomes the single cell 1,234.50 with ',' as delimiter; each cell is trimmed
            // as it closes.
            val rows = lines.map { line ->  // split cells, ignoring delimiters inside double quotes
                val cells = mutableListOf<String>()
                var inQuotes = false
                val current = StringBuilder()
                for (character in line) {
                    if (character == '"') {
                        inQuotes = !inQuotes
                    } else if (character == delimiter && !inQuotes) {
                        cells.add(current.toString().trim())
                        current.setLength(0)
                    } else {
                        current.append(character)
                    }
                }
                // The text after the last delimiter is added here, so a line with n delimiters
                // outside quotes yields n + 1 cells, the last possibly empty.
                cells.add(current.toString().trim())
                cells
            }.filter { row ->
                row.isNotEmpty()
            }
            // The first parsed line is taken as the header and every later line as a data row.
            val header = rows.firstOrNull()
                ?: throw StatementException("This CSV is empty.")
            // header cell index of each recognised column
            val columnIndices = mutableMapOf<String, Int>()
            header.forEachIndexed { index, rawCell ->
                val cellLowercase = rawCell.lowercase()
                // The when runs only its first true branch, so each header cell fills at most one
                // column and each column keeps the first cell that matches; "Debit Amount" becomes
                // debit rather than amount because the debit test comes first.
                when {
                    columnIndices["date"] == null && (cellLowercase.contains("date") || cellLowercase.contains(
                        "tarikh"
                    )) -> columnIndices["date"] = index

                    columnIndices["description"] == null && (
                            cellLowercase.contains("desc") || cellLowercase.contains("narrat")
                                    || cellLowercase.contains("keterangan") || cellLowercase.contains("particular")
                                    || cellLowercase.contains("detail")
                            ) -> columnIndices["description"] = index

                    columnIndices["debit"] == null && (cellLowercase.contains("debit") || cellLowercase.contains(
                        "withdrawal"
                    ) || cellLowercase.contains("money out")) -> columnIndices["debit"] = index

                    columnIndices["credit"] == null && (cellLowercase.contains("credit") || cellLowercase.contains(
                        "deposit"
                    ) || cellLowercase.contains("money in")) -> columnIndices["credit"] = index

                    columnIndices["balance"] == null && (cellLowercase.contains("balance") || cellLowercase.contains(
                        "baki"
                    )) -> columnIndices["balance"] = index

                    columnIndices["amount"] == null && (cellLowercase.contains("amount") || cellLowercase.contains(
                        "jumlah"
                    )) -> columnIndices["amount"] = index
                }
            }
            // Date and description are required; the money columns are optional, but a row still
            // needs a non-zero debit, credit or amount to be kept.
            val dateIndex = columnIndices["date"]
                ?: throw StatementException("CSV needs Date and Description columns. For unusual layouts, map columns on the web dashboard.")
            val descriptionIndex = columnIndices["description"]
                ?: throw StatementException("CSV needs Date and Description columns. For unusual layouts, map columns on the web dashboard.")
            // optional columns; -1 when absent
            val debitIndex = columnIndices.getOrDefault("debit", -1)
            val creditIndex = columnIndices.getOrDefault("credit", -1)
            val amountIndex = columnIndices.getOrDefault("amount", -1)
            val balanceIndex = columnIndices.getOrDefault("balance", -1)
            val transactions = JSONArray()
            // A data row is skipped when its date can't be normalised or all of its money cells
            // read as zero; kept rows stay in file order.
            rows.drop(1).forEach { row ->
                val dateCell = getOrEmpty(dateIndex, row).trim()
                // normalize a few common date shapes
                val datePattern = Regex("(\\d{4})-(\\d{2})-(\\d{2})")
                // An ISO date anywhere in the cell, such as "2024-03-05 10:00", is taken as it
                // stands.
                val isoMatch = datePattern.find(dateCell)
                val iso = isoMatch?.value ?: run {
                    // Otherwise a day, month and year date with '/', '-' or '.' separators is
                    // tried.
                    val dmyGroups = findGroups(
                        dateCell, "(\\d{1,2})[/\\-.](\\d{1,2})[/\\-.](\\d{2,4})"
                    )
                    if (dmyGroups.size >= 3) {
                        // A two-digit year always gets 20 in front here, so "24" gives 2024 and
                        // "99" gives 2099, unlike expandYear on the Maybank path.
                        val year = dmyGroups[2].let {
                            if (it.length == 2) "20$it" else it
                        }
                        val first = dmyGroups[0].toIntOrNull() ?: 1
                        val second = dmyGroups[1].toIntOrNull() ?: 1
                        // A second number above 12 can only be a day, so the cell is read
                        // month-first: "03/15/2024" gives 2024-03-15. Otherwise it is read
                        // day-first: "05/04/2024" gives 2024-04-05.
                        if (second > 12) {
                            String.format("%s-%02d-%02d", year, first, second)
                        } else {
                            String.format("%s-%02d-%02d", year, second, first)
                        }
                    } else {
                        null
                    }
                }
                if (iso == null) return@forEach
                val description = getOrEmpty(descriptionIndex, row)
                // A bracketed or minus-signed debit cell reads negative and fails the > 0.0 test
                // below, so such a row falls through to the credit and amount checks.
                var debit = if (debitIndex > -1) {
                    parseAmount(getOrEmpty(debitIndex, row)).toDouble()
                } else 0.0
                val credit = if (creditIndex > -1) {
                    parseAmount(getOrEmpty(creditIndex, row)).toDouble()
                } else 0.0
                val signedAmount = if (amountIndex > -1) {
                    parseAmount(getOrEmpty(amountIndex, row)).toDouble()
                } else 0.0
                // The checks run in a fixed order: a positive debit wins, then a positive credit,
                // then the sign of the single amount column. Example: debit 0, no credit and
                // amount "-12.50" give an expense of 12.5. From here on, debit holds the chosen
                // amount.
                val kind: String
                if (debit > 0.0) {
                    kind = "expense"
                } else if (credit > 0.0) {
                    debit = credit
                    kind = "income"
                } else if (signedAmount < 0.0) {
                    debit = abs(signedAmount)
                    kind = "expense"
                } else if (signedAmount > 0.0) {
                    debit = signedAmount
                    kind = "income"
                } else {
                    return@forEach
                }
                val balance =
                    if (balanceIndex > -1) {
                        // With a balance column present, a blank or unreadable cell still stores a
                        // balance of 0.0, since parseAmount reads such text as zero.
                        parseAmount(getOrEmpty(balanceIndex, row)).toDouble()
                    } else null
                // Only the stored description falls back to "Bank transaction"; the id below uses
                // the raw, possibly empty text.
                val finalDescription = description.ifEmpty { "Bank transaction" }
                val transaction = JSONObject().apply {
                    // The id joins the file name, normalised date, chosen amount as Kotlin prints
                    // a Double (12.5, not 12.50) and raw description, so the same row in the same
                    // file gets the same id on each import; two identical rows in one file share
                    // one id.
                    put("id", hashId("$fileName|$iso|$debit|$description"))
                    put("date", iso)
                    put("description", finalDescription)
                    put("amount", abs(debit))
                    put("kind", kind)
                    put("category", if (kind == "income") "Income" else "Expense")
                    put("sourceFile", fileName)
                    if (balance != null) {
                        put("balance", balance)
                    }
                }
                transactions.put(transaction)
            }
            // At least one row is needed, because the closing balance and statement date below
            // come from the last transaction.
            if (transactions.length() == 0) {
                throw StatementException("No dated amount rows were found in this CSV.")
            }
            // Amounts are stored as positive values, so the totals are plain sums split by kind.
            // Example: expenses of 10 and 5 plus income of 100 give totalDebit 15 and totalCredit
            // 100.
            var debitTotal = 0.0
            var creditTotal = 0.0
            for (index in 0 until transactions.length()) {
                val transaction = transactions.getJSONObject(index)
                val isExpense = transaction.getString("kind") == "expense"
                val amount = transaction.getDouble("amount")
                if (isExpense) {
                    debitTotal += amount
                } else {
                    creditTotal += amount
                }
            }
            val lastTransaction = transactions.getJSONObject(transactions.length() - 1)
            // Without a balance column the closing balance is the net flow from a zero opening
            // balance; with the totals above it would be 100 - 15 = 85.
            var closingBalance = if (lastTransaction.has("balance"))
                lastTransaction.getDouble("balance")
            else {
                creditTotal - debitTotal
            }
            // The statement date is the last row's date in file order, not necessarily the latest
            // one; monthLabel keeps its year and month, such as "2024-03".
            val statementDate = lastTransaction.optString("date", "")
            return JSONObject().apply {
                // The statement id depends only on the file name, that date and the row count, so
                // editing an amount without adding or removing rows keeps the same id.
                put("id", hashId("$fileName|$statementDate|${transactions.length()}"))
                put("fileName", fileName)
                put("bank", "Imported CSV")
                put("accountType", "Bank")
                put("accountLast4", "")
                put("statementDate", statementDate)
                put("monthLabel", statementDate.take(7))
                // CSV imports carry no opening balance or reconciliation, so both are fixed at
                // zero.
                put("openingBalance", 0)
                put("closingBalance", closingBalance)
                put("totalDebit", debitTotal)
                put("totalCredit", creditTotal)
                put("transactions", transactions)
                put("reconciled", false)
                put("variance", 0)
            }
        } else {
            // Covers every extension other than pdf, txt and csv, including an empty one.
            throw StatementException("Use a CSV or PDF bank statement.")
        }
    }

    /** Month abbreviations of BSN GIRO row dates, mapped to zero-based month numbers. */
    private val monthNumbers = mapOf(
        "JAN" to 0, "FEB" to 1, "MAR" to 2, "APR" to 3, "MAY" to 4, "JUN" to 5,
        "JUL" to 6, "AUG" to 7, "SEP" to 8, "OCT" to 9, "NOV" to 10, "DEC" to 11
    )

    /** Maybank header, footer and column-title lines that are never part of a transaction's details. */
    private val noisePatterns = listOf(
        "^Malayan Banking Berhad", "^\\d{1,2}(th|st|nd|rd)?\\s*Floor", "^Menara Maybank",
        "^\\d{6}\\s", "^MUKA", "PAGE\\s*:", "^TARIKH PENYATA", "^STATEMENT DATE", "^NOMBOR AKAUN",
        "^ACCOUNT\\s*$", "^NUMBER\\s*:?", "^ACCOUNT NUMBER", "^PROTECTED BY PIDM", "^PERSONAL (SAVER|CURRENT)",
        "^SAVINGS ACCOUNT", "^URUSNIAGA AKAUN", "^ACCOUNT TRANSACTIONS", "^TARIKH MASUK", "^BUTIR URUSNIAGA",
        "^JUMLAH URUSNIAGA", "^BAKI PENYATA", "^ENTRY DATE", "^TRANSACTION DESCRIPTION", "^TRANSACTION AMOUNT",
        "^STATEMENT BALANCE", "^Perhation\\s*/\\s*Note", "^Semua maklumat", "^Sila beritahu",
        "^Please notify us", "^All items and balances", "^\\(\\d\\)\\s", "^:\\s*\\S", "[\u4e00-\u9fff]"
    )

    /** Returns `row[index]`, or an empty string past the end of the row. */
    private fun getOrEmpty(index: Int, row: List<String>): String {
        return row.getOrNull(index) ?: ""
    }

    /**
     * First seven characters of the last date that has any, falling back to
     * the first seven characters of [statementDate].
     */
    fun latestMonthLabel(statementDate: String, dates: ArrayList<String>): String {
        // Example: dates "2024-02-28", "2024-03-01" and "" give labels "2024-02", "2024-03" and
        // "", so the result is "2024-03"; an empty list falls back to the statement date.
        val monthLabels = dates.map { date -> date.take(7) }
        val nonBlankLabels = monthLabels.filter { label -> label.isNotBlank() }
        return nonBlankLabels.lastOrNull() ?: statementDate.take(7)
    }

    /** True when the text carries both BSN GIRO statement headings. */
    private fun isBsnGiroStatement(lines: List<String>): Boolean {
        val full = lines.joinToString("\n")
        // The headings are matched case-sensitively on the joined text, so they may sit on
        // different lines.
        return full.contains("PENYATA AKAUN") && full.contains("BSN GIRO")
    }

    /** Capture groups of the first match of [regexPattern] in [input], or an empty list. */
    private fun findGroups(input: String, regexPattern: String): List<String> =
        Regex(regexPattern)
            .find(input)
            ?.groupValues
            ?.drop(1)
            ?: emptyList()

    /**
     * Reads an amount such as `1,234.56-`, `(12.00)` or `RM 5.00`; a trailing
     * or leading minus, or surrounding brackets, make it negative. Unreadable
     * text reads as zero.
     */
    private fun parseAmount(text: String): Double {
        // Example: "1,234.56-" is marked negative; commas, brackets, RM in any case, minus and
        // plus signs are then stripped, leaving 1234.56, which is returned as -1234.56. "(12.00)"
        // likewise gives -12.0.
        val negative = text.endsWith("-") || text.startsWith("-") ||
                (text.startsWith("(") && text.endsWith(")"))
        val withoutSeparators = text.replace(",", "").replace("(", "").replace(")", "")
        val withoutCurrency = withoutSeparators.replace(Regex("RM", RegexOption.IGNORE_CASE), "")
        // Text that is still not a number after stripping, including an empty string, gives 0.0,
        // so a missing value reads the same as a real zero.
        val value = withoutCurrency.replace("-", "").replace("+", "").trim().toDoubleOrNull() ?: 0.0
        return if (negative) -value else value
    }

    /** Splits text into lines with runs of whitespace collapsed, dropping empty lines. */
    private fun splitNonEmptyLines(text: String): List<String> =
        text.replace("\r\n", "\n").replace("\r", "\n")
            .split("\n")
            .map { line -> Regex("\\s+").replace(line, " ").trim() }
            .filter { line -> line.isNotEmpty() }

    /** Parses the lines of a BSN GIRO statement. */
    private fun parseBsnGiroStatement(fileName: String, lines: List<String>): JSONObject {
        val full = lines.joinToString("\n")
        // Only digits directly after the label are taken; a missing number leaves an empty string,
        // and only its last four characters are exported.
        val accountNo = findGroups(full, "Account No:\\s*([0-9]+)").firstOrNull()
            ?: ""
        // Example: "Statement Date: 31/03/2024" gives groups 31, 03, 2024 and the date
        // "2024-03-31"; without the label the statement date stays empty.
        val dateMatch = findGroups(full, "Statement Date:\\s*(\\d{2})/(\\d{2})/(\\d{4})")
        val statementDate = if (dateMatch.size >= 3) {
            "${dateMatch[2]}-${dateMatch[1]}-${dateMatch[0]}"
        } else ""
        // The statement's year and zero-based month anchor the row dates; when they are missing,
        // the current calendar year and January (0) are used.
        val year = dateMatch.getOrNull(2)?.toIntOrNull() ?: Calendar.getInstance()
            .get(Calendar.YEAR)
        val month = (dateMatch.getOrNull(1)?.toIntOrNull() ?: 1) - 1
        // the opening balance is read from the "Baki Hadapan" line
        val openingLine = lines.firstOrNull { line -> line.startsWith("Baki Hadapan") }
        // Without a "Baki Hadapan" line, or with no two-decimal amount on it, the opening balance
        // is 0.0.
        val openingBalance = parseAmount(
            findGroups(openingLine ?: "", "([\\d,]+\\.\\d{2})").firstOrNull() ?: ""
        )

        val rows = mutableListOf<BsnRow>()
        lines.forEach { line ->
            // a line that is not a row but follows one is that row's continuation
            val groups = findGroups(
                line,
                // ^date    code    description              amount   balance
                "^(\\d{2}[A-Z]{3})\\s+([A-Z0-9]{3})\\s+(.+?)\\s+(?:\\d{5}\\s+)?([\\d,]+\\.\\d{2}-?)\\s+([\\d,]+\\.\\d{2})$"
            )
            // Example: "05MAR ATM CASH WITHDRAWAL 100.00- 1,200.00" yields date token 05MAR, code
            // ATM, description CASH WITHDRAWAL, amount token "100.00-" and balance 1200.0; an
            // optional five-digit field before the amount is matched but not captured.
            if (groups.size >= 5) {
                rows.add(
                    BsnRow(
                        groups[0], groups[1], groups[2], groups[3], parseAmount(groups[4]).toDouble(), ArrayList()
                    )
                )
            } else if (rows
                    .isNotEmpty() && !line.startsWith("Baki Hadapan") && !line.startsWith("Baki Sedia Ada")
            ) {
                val lastRow = rows.last()
                val detail = line
                lastRow.details.add(detail)
            }
        }
        val transactions = JSONArray()
        for (row in rows) {
            // The first two characters are the day and the remaining three letters look up the
            // month, falling back to the statement month for unknown text.
            val day = row.dateToken.take(2).toIntOrNull() ?: 1
            val mon = monthNumbers[row.dateToken.drop(2)] ?: month
            // a month after the statement month belongs to the previous year
            val txYear = if (mon > month) year - 1 else year
            // Example: for a statement dated 31/01/2024 (month 0), a "28DEC" row has month 11 and
            // becomes 2023-12-28, while "05JAN" stays 2024-01-05.
            val date = String.format("%04d-%02d-%02d", txYear, mon + 1, day)

            // The kind comes only from a trailing minus on the amount token, and the stored amount
            // is the absolute value, so "100.00-" is an expense of 100.0.
            val isExpense = row.amountToken.endsWith("-")
            val amount = abs(parseAmount(row.amountToken)).toDouble()
            // the row text plus its continuation lines, used for the transaction id
            val description = listOf(row.description)
                .plus(row.details)
                .joinToString(" ")
            transactions.put(
                JSONObject().apply {
                    // The id covers the raw amount token, the running balance and the joined
                    // description, so two rows that differ only in a continuation line get
                    // different ids.
                    put("id", hashId("$fileName|$date|${row.amountToken}|${row.balance}|$description"))
                    put("date", date)
                    put("code", row.code)
                    put("description", row.description)
                    put("amount", amount)
                    put("balance", row.balance)
                    put("kind", if (isExpense) "expense" else "income")
                    // On this path expenses are filed as "Uncategorized" and income as "Offering",
                    // unlike the CSV and Maybank paths.
                    put(
                        "category",
                        if (isExpense) "Uncategorized" else "Offering"
                    )
                    put("sourceFile", fileName)
                }
            )
        }
        if (transactions.length() == 0) {
            // The PDF path catches this and tries its other extraction before giving its own
            // message; the TXT path lets it reach the caller.
            throw StatementException(
                "This is a BSN GIRO statement, but none of its transaction rows could be read from this " +
                        "PDF (the date, description, amount and balance of each row were not found together " +
                        "on one line). Import the BSN .txt statement for the same month instead, or open " +
                        "Finance on the web and use Import statement, which has a column mapper for unusual layouts."
            )
        }
        // Totals are summed from the parsed rows only; this path does not read totals stated on
        // the statement.
        var totalDebit = 0.0
        var totalCredit = 0.0
        for (index in 0 until transactions.length()) {
            val transaction = transactions.getJSONObject(index)
            if (transaction.getString("kind") == "expense") {
                totalDebit += transaction.getDouble("amount")
            } else {
                totalCredit += transaction.getDouble("amount")
            }
        }
        val lastTxn = transactions.getJSONObject(transactions.length() - 1)
        // the closing balance is the last transaction's running balance
        val lastBalance = lastTxn.optDouble("balance", openingBalance)
        val obj = JSONObject().apply {
            // The statement id comes from the file name, statement date and opening and closing
            // balances, so re-importing the same statement gives the same id.
            put("id", hashId("$fileName|$statementDate|$openingBalance|$lastBalance"))
            put("fileName", fileName)
            put("bank", "BSN")
            put("accountType", "BSN GIRO")
            put("accountLast4", accountNo.takeLast(4))
            put("statementDate", statementDate)
            // Here monthLabel carries the full statement date, such as "2024-03-31", not just the
            // year and month.
            put("monthLabel", statementDate)
            put("openingBalance", openingBalance)
            put("closingBalance", lastBalance)
            put("totalDebit", totalDebit)
            put("totalCredit", totalCredit)
            put("transactions", transactions)
            put("reconciled", false)
            put("variance", 0)
        }
        return obj
    }

    /** 32-bit FNV-1a hash of the UTF-8 bytes of [input], as an unsigned base-36 string. */
    private fun hashId(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        var hash = 0x811c9dc5.toInt()
        for (byte in bytes) {
            // Each byte is widened without its sign, so a byte 0xC3 enters as 195 rather than -61.
            hash = hash xor (byte.toInt() and 0xff)
            hash *= 0x01000193  // FNV prime; 32-bit wraparound intended
        }
        // Masking turns the signed Int into 0 to 4294967295, so the base-36 text never has a minus
        // sign and is at most seven characters, since 36^7 exceeds 2^32.
        val absoluteHash = hash.toLong() and 0xffffffffL
        // unsigned 32-bit value
        return absoluteHash.toString(36)
    }

    /** Expands a two-digit year: above 50 means 19xx, otherwise 20xx. */
    private fun expandYear(yearToken: String): String {
        // Example: "99" gives "1999", "24" gives "2024" and "50" gives "2050"; text that isn't a
        // number counts as 0 and gets "20" in front.
        val twoDigitYear = yearToken.toIntOrNull() ?: 0
        return (if (twoDigitYear > 50) "19" else "20") + yearToken
    }

    /**
     * Finds the first line matching [labelPattern], then returns the first
     * match of [valuePattern] in that line or the five lines after it.
     */
    private fun findValueNearLabel(
        lines: List<String>,
        labelPattern: String,
        valuePattern: String
    ): String? {
        var labelIndex = -1
        for (index in lines.indices) {
            val line = lines[index]
            // The label is matched case-insensitively anywhere in the line, and only the first
            // matching line is used even if its window holds no value.
            if (Pattern.compile(labelPattern, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                    .matcher(line).find()
            ) {
                labelIndex = index
                break
            }
        }
        if (labelIndex == -1) return null
        // The window starts at the label line itself, so a value on the same line wins; min keeps
        // it inside the list. Example: a label at index 10 of 12 lines searches indexes 10 and 11
        // only.
        for (index in labelIndex until min(labelIndex + 6, lines.size)) {
            // The value pattern is case-sensitive, and its whole match is returned, not a group.
            val candidate = Regex(valuePattern)
                .find(lines[index])
                ?.value
            if (candidate != null) return candidate
        }
        return null
    }

    /** Parses the lines of a Maybank statement PDF. */
    private fun parseMaybankStatement(fileName: String, lines: List<String>): JSONObject {
        // Lines are collapsed and trimmed again and blank ones dropped before any matching.
        val trimmedLines = lines.map { line ->
            Pattern.compile("\\s+")
                .matcher(line)
                .replaceAll(" ")
                .trim()
        }.filter { line -> line.isNotEmpty() }

        val fullText = trimmedLines.joinToString("\n")

        // the account number either follows its label on the same line or sits on a nearby line
        val accountNumber =
            findGroups(
                fullText,
                "(?i)ACCOUNT\\s*NUMBER\\s*:?\\s*([\\d-]{6,})"
            ).firstOrNull()
                ?: findValueNearLabel(
                    trimmedLines,
                    "NOMBOR AKAUN|ACCOUNT NUMBER|^ACCOUNT\\s*$",
                    "^\\d[\\d-]{5,}$"
                )
                ?: ""
        // The same-line form reads "STATEMENT DATE : 05/01/24" as day, month and two-digit year.
        val dateGroups =
            findGroups(
                fullText,
                "(?i)STATEMENT DATE\\s*:?\\s*(\\d{2})/(\\d{2})/(\\d{2})"
            )
        val statementDate: List<String>
        statementDate = if (dateGroups.size >= 3) {
            dateGroups
        } else {
            // The fallback needs a label line holding only the label, with the date alone on that
            // line or one of the five after it.
            val found = findValueNearLabel(
                trimmedLines,
                "^(TARIKH PENYATA|STATEMENT DATE)\\s*:?\\s*$",
                "^\\d{2}/\\d{2}/\\d{2}$"
            )
            if (found != null)
                findGroups(found, "^(\\d{2})/(\\d{2})/(\\d{2})$")
            else emptyList()
        }
        val day = statementDate.getOrNull(0)
        val month = statementDate.getOrNull(1)
        val year = statementDate.getOrNull(2)
        // Example: day 05, month 01 and year 24 give "2024-01-05"; if any part is missing the
        // statement date stays empty.
        val dateSpace = if (day != null && month != null && year != null)
            "${expandYear(year)}-$month-$day"
        else
            ""
        val statementYear =
            year?.let { expandYear(it).toIntOrNull() } ?: Calendar.getInstance().get(
                Calendar.YEAR
            )
        val statementMonth = (month?.toIntOrNull() ?: 1) - 1  // 0-based

        // Without a "BEGINNING BALANCE" followed by an amount, the opening balance is 0.0.
        val openingBalance = parseAmount(
            findGroups(
                fullText, "(?i)BEGINNING BALANCE\\s+([\\d,]+\\.\\d{2})"
            ).firstOrNull() ?: ""
        )

        val rows = mutableListOf<MaybankRow>()
        trimmedLines.forEach { line ->
            val match = findGroups(
                line,
                // ^date     description                amount  +  balance
                "^(\\d{2}/\\d{2}/\\d{2})\\s+(.+?)\\s+([\\d,]+\\.\\d{2}[+-])\\s+([\\d,]+\\.\\d{2})$"
            )
            // Example: "05/01/24 TRANSFER FR A/C 1,000.00+ 5,250.00" yields the date, the
            // description, the signed token "1,000.00+" and a balance of 5250.0; an amount without
            // a trailing sign doesn't start a row.
            if (match.size >= 4) {
                rows.add(MaybankRow(match[0], match[1], match[2], parseAmount(match[3]).toDouble(), ArrayList()))
            } else if (rows.isNotEmpty() && line.isNotEmpty()) {
                // other lines continue the previous row unless they are page noise
                if (noisePatterns.none {
                        // Each noise pattern is compiled case-insensitively for each candidate
                        // line, and a match anywhere counts, so a line holding CJK characters or a
                        // "PAGE :" marker is dropped.
                        Pattern.compile(it, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                            .matcher(line)
                            .find()
                    }) {
                    rows.last().details.add(line)
                }
            }
        }

        // This local table maps two-digit month text to zero-based numbers and hides the object's
        // month-name table inside this function.
        val monthNumbers = mapOf(
            "01" to 0, "02" to 1, "03" to 2, "04" to 3, "05" to 4, "06" to 5,
            "07" to 6, "08" to 7, "09" to 8, "10" to 9, "11" to 10, "12" to 11
        )
        val transactions = JSONArray()
        rows.forEach { row ->
            val parts = row.dateToken.split("/")
            if (parts.size != 3) return@forEach
            val day = parts[0]
            val month = parts[1]
            val ymd = parts[2]
            // Month text outside 01 to 12 maps to 0.
            val rowMonth = monthNumbers[month] ?: 0

            // a month after the statement month belongs to the previous year
            val rowYear = when {
                // Example: for a statement dated 05/01/24 (month 0), a row dated 28/12/23 has
                // month 11, so its year is taken as 2023 from the statement year; other rows
                // expand their own two-digit year.
                rowMonth > statementMonth -> statementYear - 1
                else -> expandYear(ymd).toIntOrNull() ?: statementYear
            }
            // The date keeps the row's own day and month text, so "28/12/23" in January 2024
            // becomes "2023-12-28".
            val date = "${rowYear}-${month}-${day}"

            // A trailing minus makes an expense and a trailing plus makes income; "1,000.00+" is
            // income of 1000.0.
            val isExpense = row.amountToken.endsWith("-")
            val amount = abs(parseAmount(row.amountToken)).toDouble()
            val descriptionText =
                listOf(row.description).plus(row.details)
                    .joinToString(" ")
            val transactionObject = JSONObject()
            // The id mixes the same fields as on the BSN path, so a re-imported Maybank row keeps
            // its id.
            val stableId =
                hashId("$fileName|$date|${row.amountToken}|${row.balance}|$descriptionText")
            transactionObject.put("id", stableId)
            transactionObject.put("date", date)
            transactionObject.put("code", "TXN")
            transactionObject.put("description", row.description)
            transactionObject.put("amount", amount)
            transactionObject.put("balance", row.balance)
            transactionObject.put("kind", if (isExpense) "expense" else "income")
            transactionObject.put(
                "category",
                if (isExpense) "Expense" else "Income",
            )
            transactionObject.put("sourceFile", fileName)
            transactions.put(transactionObject)
        }
        if (transactions.length() == 0) {
            throw StatementException("No Maybank transaction rows were found in this file.")
        }

        // totals stated on the statement win over the summed rows when present
        var totalDebit = 0.0
        var totalCredit = 0.0
        for (index in 0 until transactions.length()) {
            val transaction = transactions.getJSONObject(index)
            val isExpense = transaction.getString("kind") == "expense"
            val amount = transaction.getDouble("amount")
            if (isExpense) {
                totalDebit += amount
            } else {
                totalCredit += amount
            }
        }
        val debitGroups =
            findGroups(fullText, "(?i)TOTAL DEBIT\\s*:?\\s*([\\d,]+\\.\\d{2})")
        val statedDebit = parseAmount(
            debitGroups.firstOrNull() ?: ""
        ).toDouble()
        val creditGroups =
            findGroups(fullText, "(?i)TOTAL CREDIT\\s*:?\\s*([\\d,]+\\.\\d{2})")
        val statedCredit = parseAmount(
            creditGroups.firstOrNull() ?: ""
        ).toDouble()
        // A stated total of 0.00 reads the same as a missing one, so the summed value stays in
        // that case.
        if (statedDebit != 0.0) totalDebit = statedDebit
        if (statedCredit != 0.0) totalCredit = statedCredit
        val closingBalanceGroups =
            findGroups(fullText, "(?i)ENDING BALANCE\\s*:?\\s*([\\d,]+\\.\\d{2})")
        var closingBalance = parseAmount(
            closingBalanceGroups.firstOrNull() ?: ""
        ).toDouble()
        // without a stated ending balance, the last row's running balance is the closing balance
        if (closingBalance == 0.0) closingBalance =
            if (transactions.length() > 0) transactions.getJSONObject(transactions.length() - 1)
                .optDouble("balance", openingBalance)
            else
                openingBalance
        // Example: an opening balance of 1,000.00, debits of 200.00 and credits of 50.00 give an
        // expected 850.00; a closing balance of 850.00 gives variance 0 and balanceMatches true,
        // since the tolerance is under one cent.
        val variance = closingBalance - (openingBalance - totalDebit + totalCredit)
        return JSONObject().apply {
            // The statement id comes from the file name, normalised statement date and opening and
            // closing balances.
            put("id", hashId("$fileName|$dateSpace|$openingBalance|$closingBalance"))
            put("fileName", fileName)
            put("bank", "Maybank")
            put("accountType", "Maybank Savings/Current")
            put("accountLast4", accountNumber.takeLast(4))
            put("statementDate", dateSpace)
            put("monthLabel", dateSpace)
            put("openingBalance", openingBalance)
            put("closingBalance", closingBalance)
            put("totalDebit", totalDebit)
            put("totalCredit", totalCredit)
            put("transactions", transactions)
            put("balanceMatches", abs(variance) < 0.01 && transactions.length() > 0)
            put("reconciled", false)
            put("variance", variance)
        }
    }
}
