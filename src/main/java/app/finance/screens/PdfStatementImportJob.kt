/*
 * Imports a PDF bank statement into the import flow's Compose state, and wraps that in a call that
 * returns a plain result. PdfStatementImportJob.run reads the PDF text on the IO dispatcher and
 * classifies it as Maybank, BSN, card or general from anchor strings and line counts. It then
 * calls parseByBank for the detected format first and the other three after it, stopping at the
 * first one that gives statements with rows. Each branch of parseByBank normalises the lines,
 * pulls header values through StatementParser regex helpers, collects transaction lines, attaches
 * some of the lines that follow to the previous transaction, and turns them into signed
 * PFStatementRow amounts. readPdfStatement builds throwaway states, runs the job once, and maps
 * the password, error or statements state it ends with to a StatementFile.
 */
package app.finance.screens

import androidx.compose.runtime.mutableStateOf
import app.finance.data.StatementFile
import app.finance.model.BankFormat
import app.finance.model.PFSnapshot
import app.finance.model.ParsedStatement
import app.finance.model.PFStatementRow
import app.finance.model.RawDatedLine
import app.finance.model.RawDayLine
import app.finance.model.RawEntry
import app.finance.model.Section
import app.finance.model.StatementParser
import app.finance.model.StatementUtils
import app.finance.ui4.DateUtils
import app.finance.ui4.setFlag
import app.setup.PasswordRequiredException
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine body of the PDF statement import. Reads the PDF text off the
// main thread, guesses the statement layout, then runs the parser for the
// guessed layout first and the remaining parsers after it until one yields
// statements with transactions. On failure an error dialog is shown, on
// success the full import-flow state is populated.
internal class PdfStatementImportJob(
    private val filePassword: String,
    private val pdfBytes: ByteArray,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val errorText: androidx.compose.runtime.MutableState<String>,
    private val errorFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val transactionsReady: androidx.compose.runtime.MutableState<Boolean>,
    private val statementList: androidx.compose.runtime.MutableState<List<ParsedStatement>>,
    private val transactions: androidx.compose.runtime.MutableState<List<ParsedStatement>>,
    private val processedCount: androidx.compose.runtime.MutableState<Int>,
    private val totalCount: androidx.compose.runtime.MutableState<Int>,
    private val needsPassword: androidx.compose.runtime.MutableState<Boolean>,
    private val password: androidx.compose.runtime.MutableState<String>,
    private val encryptedPdf: androidx.compose.runtime.MutableState<ByteArray?>,
    private val knownStatements: List<ParsedStatement>,
    private val parserOptions: PFSnapshot,
    private val dateFilter: androidx.compose.runtime.MutableState<String>,
    private val bankFilter: androidx.compose.runtime.MutableState<String>,
    private val sortOrder: androidx.compose.runtime.MutableState<String>,
    private val exportTarget: androidx.compose.runtime.MutableState<String>,
    private val selectedAccount: androidx.compose.runtime.MutableState<String>,
    private val selectedPeriod: androidx.compose.runtime.MutableState<String>,
) {
    // Runs once per file and writes its outcome only into the injected states, so callers read the
    // result from those states after it returns. Exactly one of three outcomes is written: the
    // success states, the password request, or the error text and flag.
    suspend fun run() {
        // runCatching turns every throw from readPdfText, including PasswordRequiredException,
        // into a failed Result, so the branching below can decide on the exception type after
        // returning from the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            runCatching { readPdfText(filePassword, pdfBytes) }
        }
        // The spinner is cleared before any branch so that success, the password prompt and every
        // error path all stop loading.
        loading.value = false
        val fault = result.exceptionOrNull()
        if (fault == null) {
            // Safe to unwrap here, since a Result without an exception holds the read text.
            val pageText = result.getOrNull()!!
            val lines = pageText.lines()
                .filter { it.isNotBlank() }
            // Blank lines are already filtered out, so an empty list means the PDF had no
            // extractable text at all, even if it had pages.
            if (lines.isEmpty()) {
                errorText.value = "This PDF has no readable text (it may be a scanned image). Export a CSV from your bank instead."
                setFlag(errorFlag, true)
                return
            }
            val parser = StatementParser
            // One timestamp is shared by every parser attempt, so all fallback parsers use the
            // same default year.
            val nowMs = System.currentTimeMillis()
            // Despite the name, this holds all normalised lines, so the anchor checks below search
            // the whole document and not just the first page.
            val head = StatementParser.normalizeLines(lines).joinToString("\n")
            // Bank detector: known bank anchors first, otherwise decide
            // between a credit card statement and a general one.
            val detected = when {
                head.contains("Malayan Banking Berhad") -> BankFormat.MAYBANK
                // The word boundaries stop M2U from matching inside a longer token.
                Regex("\\bM2U\\b").containsMatchIn(head) -> BankFormat.MAYBANK
                // Both strings must appear; either one alone falls through to the card/general
                // decision.
                head.contains("PENYATA AKAUN") && head.contains("BSN GIRO") -> BankFormat.BSN
                else -> {
                    val mlines = parser.normalizeLines(lines)
                    val pdfYear = parser.yearOf(System.currentTimeMillis())
                    // Counts lines that parseTransaction accepts, using the current year and month
                    // 12 as defaults. For example, three dated purchase lines plus the words
                    // "minimum payment" pick CARD, while two dated lines with the same wording
                    // still pick GENERAL.
                    val datedCount = mlines.count { parser.parseTransaction(pdfYear, 12, it) != null }
                    val parts = mlines.joinToString("\n").lowercase(Locale.ROOT)
                    val cardSignal = parts.contains("credit card") ||
                            parts.contains("kad kredit") ||
                            parts.contains("previous balance") ||
                            parts.contains("baki terdahulu") ||
                            parts.contains("minimum payment")
                    // Both conditions must hold, so a bank account statement that only mentions
                    // "previous balance" is not treated as a card.
                    if (datedCount >= 3 && cardSignal) {
                        BankFormat.CARD
                    } else {
                        BankFormat.GENERAL
                    }
                }
            }
            // Try the detected format's parser first, then the others in
            // their usual order, until one yields statements with rows.
            val parsers = listOf(
                BankFormat.MAYBANK,
                BankFormat.BSN,
                BankFormat.CARD,
                BankFormat.GENERAL,
            )
            // Puts the detected format first and keeps the fixed order for the rest; for example,
            // a detected CARD gives CARD, MAYBANK, BSN, GENERAL. The list never repeats a format.
            val ordered = listOf(detected) + parsers.filter { it != detected }
            var statements = emptyList<ParsedStatement>()
            for (format in ordered) {
                // Statements without rows are dropped before the check, so a parser that only
                // finds header balances does not stop the search.
                val withRows = parseByBank(format, lines, nowMs, parser).filter { it.rows.isNotEmpty() }
                if (withRows.isNotEmpty()) {
                    statements = withRows
                    break
                }
            }
            // Reached when all four parsers gave nothing usable.
            if (statements.isEmpty()) {
                errorText.value = "No transactions could be read from this PDF. If it is a statement from a bank we do not support yet, export a CSV instead."
                setFlag(errorFlag, true)
                return
            }
            // Success — feed the overview flow exactly like
            // CSV / OFX / QIF imports.
            transactionsReady.value = true
            statementList.value = emptyList()
            transactions.value = statements
            processedCount.value = 0
            totalCount.value = 0
            // Clears any earlier password request, because this file has now been read.
            needsPassword.value = true.not()
            password.value = ""
            encryptedPdf.value = null
            // The import screen builds its rows from [transactions] (rebuildCandidates) once
            // readPdfStatement hands them back.
        } else if (fault is PasswordRequiredException) {
            // Encrypted PDF: keep the bytes so the UI can ask for a password.
            encryptedPdf.value = pdfBytes
            password.value = ""
            needsPassword.value = true
        } else {
            // Covers any other read failure, such as a corrupt file, with one generic message.
            errorText.value = "The file could not be read."
            setFlag(errorFlag, true)
        }
    }

    // Bank → parse function.
    private fun parseByBank(
        format: BankFormat,
        lines: List<String>,
        nowMs: Long,
        p: StatementParser,
    ): List<ParsedStatement> {
        return when (format) {
            BankFormat.MAYBANK -> {
                val normalised = p.normalizeLines(lines)
                val joined = normalised.joinToString("\n")
                // The trailing true is passed as the last argument, as in the other header
                // searches. The account number must have at least six digits or dashes, which
                // keeps short numbers in other labels from matching.
                val accountGroups = p.matchGroups("ACCOUNT\\s*NUMBER\\s*:?\\s*([\\d-]{6,})", joined, true)
                val accountNumber = if (accountGroups != null) {
                    accountGroups[1]
                } else {
                    // Falls back to a value on a nearby line when the label and number sit on
                    // separate lines. An empty account leaves the suffix empty.
                    p.findNearbyGroup(normalised, "NOMBOR AKAUN|ACCOUNT NUMBER|^ACCOUNT\\s*$", "^\\d[\\d-]{5,}$") ?: ""
                }
                // The statement date uses a two-digit year, for example 31/01/24, giving groups
                // for day, month and year.
                var dateGroups = p.matchGroups("STATEMENT DATE\\s*:?\\s*(\\d{2})/(\\d{2})/(\\d{2})", joined, true)
                if (dateGroups == null) {
                    val dateText = p.findNearbyGroup(
                        normalised,
                        "^(TARIKH PENYATA|STATEMENT DATE)\\s*:?\\s*$",
                        "^\\d{2}/\\d{2}/\\d{2}$",
                    )
                    if (dateText != null) {
                        // Re-splits the nearby date text into the same three groups so the year
                        // and month lines below work for both layouts.
                        dateGroups = p.matchGroups("^(\\d{2})/(\\d{2})/(\\d{2})$", dateText)
                    }
                }
                // Without any statement date, the year falls back to the year of nowMs and the
                // month to 12.
                val statementYear = if (dateGroups != null) p.expandYear(dateGroups[3]) else p.yearOf(nowMs)
                val statementMonth = dateGroups?.get(2)?.toIntOrNull() ?: 12
                val rawLines = ArrayList<RawDatedLine>()
                for (line in normalised) {
                    // A transaction line is date, description, signed amount and balance, for
                    // example "05/01/24 PURCHASE SHOP 12.50- 987.50", where the amount ends in +
                    // or -.
                    val groups = p.matchGroups(
                        "^(\\d{2})/(\\d{2})/(\\d{2})\\s+(.+?)\\s+([\\d,]+\\.\\d{2}[+-])\\s+([\\d,]+\\.\\d{2})$",
                        line,
                    )
                    if (groups != null) {
                        rawLines.add(RawDatedLine(groups[1], groups[2], groups[3], groups[4], groups[5], groups[6]))
                        continue
                    }
                    // Other lines continue the previous description unless they are page noise.
                    if (rawLines.isNotEmpty() && p.noiseLinePatterns.none { p.matchesPattern(it, line, true) }) {
                        rawLines.last().details.add(line)
                    }
                }
                val rows = ArrayList<PFStatementRow>()
                for (raw in rawLines) {
                    val month = raw.m.toIntOrNull() ?: continue
                    val day = raw.d.toIntOrNull() ?: continue
                    val amountText = raw.amount
                    var amount = p.parseAmount(amountText) ?: continue
                    // Months after the statement month belong to the previous year.
                    val date = p.toDateLong(
                        if (month > statementMonth) statementYear - 1 else p.expandYear(raw.y),
                        month,
                        day,
                    ) ?: continue
                    // Only a trailing minus makes the amount negative; a trailing plus keeps it
                    // positive.
                    val isDebit = amountText.endsWith("-")
                    val description = (listOf(raw.desc) + raw.details).joinToString(" ")
                    if (isDebit) {
                        amount = -amount
                    }
                    // The balance may be null when parseAmount rejects it. The false argument
                    // marks the row as not needing review.
                    rows.add(PFStatementRow(date, description, amount, p.parseAmount(raw.balance), false))
                }
                // Only the last four characters of the account number are kept, for example
                // "…-1234" gives "1234".
                val account = accountNumber.takeLast(4)
                val opening = p.parseAmount(
                    p.matchGroups("BEGINNING BALANCE\\s+([\\d,]+\\.\\d{2})", joined, true)?.get(1)
                )
                val closing = p.parseAmount(
                    p.matchGroups("ENDING BALANCE\\s*:?\\s*([\\d,]+\\.\\d{2})", joined, true)?.get(1)
                ) ?: rows.lastOrNull()?.balanceMinor
                val totalDebit = p.parseAmount(
                    p.matchGroups("TOTAL DEBIT\\s*:?\\s*([\\d,]+\\.\\d{2})", joined, true)?.get(1)
                )
                val totalCredit = p.parseAmount(
                    p.matchGroups("TOTAL CREDIT\\s*:?\\s*([\\d,]+\\.\\d{2})", joined, true)?.get(1)
                )
                listOf(ParsedStatement("Maybank", account, opening, closing, totalDebit, totalCredit, rows))
            }
            BankFormat.BSN -> {
                val normalised = p.normalizeLines(lines)
                val joined = normalised.joinToString("\n")
                // BSN header searches are called without the true flag, unlike the Maybank ones,
                // and the statement date here has a four-digit year.
                val accountNumber = p.matchGroups("Account No:\\s*([0-9]+)", joined)?.get(1) ?: ""
                val dateGroups = p.matchGroups("Statement Date:\\s*(\\d{2})/(\\d{2})/(\\d{4})", joined)
                val statementYear = dateGroups?.get(3)?.toIntOrNull() ?: p.yearOf(nowMs)
                val statementMonth = dateGroups?.get(2)?.toIntOrNull() ?: 12
                // The opening balance is the first amount on the first line starting with "Baki
                // Hadapan"; it is null if there is no such line.
                val broughtForwardLine = normalised.firstOrNull { it.startsWith("Baki Hadapan") }
                val opening = broughtForwardLine
                    ?.let { p.matchGroups("([\\d,]+\\.\\d{2})", it)?.get(1) }
                    ?.let { p.parseAmount(it) }
                val rawLines = ArrayList<RawDayLine>()
                // These labels start summary lines. They must not be glued onto the last
                // transaction's description.
                val summaryLabels = listOf(
                    "Baki Hadapan", "Baki Sedia Ada", "Available Balance", "Jumlah Debit",
                    "Total Debit", "Jumlah Kredit", "Total Credit",
                )
                for (line in normalised) {
                    // The groups are day, three-letter month, a three-character code, description,
                    // an optional five-digit number, the amount with an optional trailing minus,
                    // and the balance. Only the code and the five-digit number are not kept.
                    val groups = p.matchGroups(
                        "^(\\d{2})([A-Z]{3})\\s+([A-Z0-9]{3})\\s+(.+?)\\s+(?:\\d{5}\\s+)?([\\d,]+\\.\\d{2}-?)\\s+([\\d,]+\\.\\d{2})$",
                        line,
                    )
                    if (groups != null) {
                        rawLines.add(RawDayLine(groups[1], groups[2], groups[4], groups[5], groups[6]))
                        continue
                    }
                    // Headers, footers, summary lines and lone amounts are not description text.
                    val isNoise = p.headerMarkers.any { line.startsWith(it) } ||
                            p.matchesPattern("Muka / Page:", line) ||
                            p.matchesPattern("Tarikh Penyata / Statement Date:", line) ||
                            summaryLabels.any { line.startsWith(it) } ||
                            p.matchesPattern("^[\\d,]+\\.\\d{2}$", line)
                    if (rawLines.isNotEmpty() && !isNoise) {
                        rawLines.last().details.add(line)
                    }
                }
                val rows = ArrayList<PFStatementRow>()
                for (raw in rawLines) {
                    val day = raw.d.toIntOrNull() ?: continue
                    // Lines whose month abbreviation is not in monthIndex are skipped.
                    val month = p.monthIndex[raw.mon] ?: continue
                    val amountText = raw.amount
                    var amount = p.parseAmount(amountText) ?: continue
                    // The rows carry no year. A month after the statement month goes to the year
                    // before; for example, with a statement date in January 2024, a 30DEC row
                    // becomes 2023.
                    val year = if (month > statementMonth) statementYear - 1 else statementYear
                    val date = p.toDateLong(year, month, day) ?: continue
                    val description = (listOf(raw.desc) + raw.details).joinToString(" ")
                    // A trailing minus means money out; every other amount stays positive.
                    if (amountText.endsWith("-")) {
                        amount = -amount
                    }
                    rows.add(PFStatementRow(date, description, amount, p.parseAmount(raw.balance), false))
                }
                val account = accountNumber.takeLast(4)
                // The "Baki Sedia Ada" amount is the closing balance when present; otherwise the
                // last row's balance is used.
                val closing = p.findLabeledAmount("Baki Sedia Ada", normalised) ?: rows.lastOrNull()?.balanceMinor
                val totalDebit = p.findLabeledAmount("Jumlah Debit", normalised)
                val totalCredit = p.findLabeledAmount("Jumlah Kredit", normalised)
                listOf(ParsedStatement("BSN", account, opening, closing, totalDebit, totalCredit, rows))
            }
            BankFormat.CARD -> {
                val normalised = p.normalizeLines(lines)
                val joined = normalised.joinToString("\n")
                val lower = joined.lowercase(Locale.ROOT)
                // The first keyword pair whose first element appears in the lowercased text
                // supplies the card name; "Card" is used when none matches.
                val issuer = p.bankKeywords.firstOrNull { lower.contains(it.first) }
                val cardName = issuer?.second ?: "Card"
                var year = p.yearOf(nowMs)
                // With a statement date, rows without a printed year take its year and month;
                // otherwise they take the current year and month 12, and the year pass below may
                // rewrite them.
                val statementDate = p.parseStatementDate(normalised)
                val month: Int
                if (statementDate != null) {
                    year = p.yearOf(statementDate)
                    month = DateUtils.toLocalDate(statementDate).monthValue
                } else {
                    month = 12
                }
                // Whether the posting date column comes before the transaction date column.
                val postingFirst = normalised.any {
                    val header = it.lowercase(Locale.ROOT)
                    val postingIndex = header.indexOf("posting date")
                    val transactionIndex = header.indexOf("transaction date")
                    postingIndex != -1 && transactionIndex != -1 && postingIndex < transactionIndex
                }
                val parsedRows = ArrayList<PFStatementRow>()
                var subTotal: Long? = null
                var closing: Long? = null
                var opening: Long? = null
                var noRowHasYear = true
                for (line in normalised) {
                    // An opening balance without CR is stored negative, as an amount owed on the
                    // card. For example, "PREVIOUS BALANCE 1,200.00" is stored as minus the parsed
                    // 1,200.00, while "1,200.00 CR" stays positive. An unmatched CR group is read
                    // as empty.
                    val openingGroups = p.matchGroups(
                        "^(?:(?:YOUR )?PREVIOUS (?:STATEMENT )?BALANCE|OPENING BALANCE(?:\\s*/\\s*BAKI MULA)?|BAKI TERDAHULU|BAKI MULA|BAKI SEBELUM(?:NYA)?)\\s+([\\d,]+\\.\\d{2})(?:\\s?(CR))?$",
                        line,
                        true,
                    )
                    if (openingGroups != null) {
                        val amount = p.parseAmount(openingGroups[1])
                        if (amount != null) {
                            opening = if (openingGroups[2].isEmpty()) -amount else amount
                            continue
                        }
                    }
                    // Closing balance labels follow the same sign rule: negative unless marked CR.
                    val closingGroups = p.matchGroups(
                        "^(?:Total Current Balance|CLOSING BALANCE(?:\\s*/\\s*BAKI AKHIR)?|TOTAL OUTSTANDING BALANCE(?:\\s*/\\s*JUMLAH BAKI TERKINI)?)\\s+([\\d,]+\\.\\d{2})(?:\\s?(CR))?$",
                        line,
                        true,
                    )
                    if (closingGroups != null) {
                        val amount = p.parseAmount(closingGroups[1])
                        if (amount != null) {
                            closing = if (closingGroups[2].isEmpty()) -amount else amount
                            continue
                        }
                    }
                    // The sub-total keeps the same sign rule and is used as the closing balance
                    // only when no closing line was found.
                    val subTotalGroups = p.matchGroups("^SUB TOTAL\\b.*?([\\d,]+\\.\\d{2})(?:\\s?(CR))?$", line, true)
                    if (subTotalGroups != null) {
                        val amount = p.parseAmount(subTotalGroups[1])
                        if (amount != null) {
                            subTotal = if (subTotalGroups[2].isEmpty()) -amount else amount
                            continue
                        }
                    }
                    // Balance and sub-total lines were handled above with continue, so only the
                    // remaining lines are tried as transactions.
                    val parsed = p.parseTransaction(year, month, line)
                    if (parsed != null) {
                        if (parsed.explicitYear) {
                            noRowHasYear = false
                        }
                        val upper = parsed.description.uppercase(Locale.ROOT)
                        val isCredit = parsed.isCredit
                        // A payment is a credit whose description contains one of these words, in
                        // English or Malay.
                        val isPayment = isCredit &&
                                listOf("PAYMENT", "BAYARAN", "PYMT", "THANK YOU", "THK YOU").any { upper.contains(it) }
                        // Takes parsed.first when the posting-date header comes before the
                        // transaction-date header, and parsed.second otherwise, including when no
                        // such header exists.
                        val date = if (postingFirst) parsed.first else parsed.second
                        var amount = parsed.amount
                        // Charges become negative and credits stay positive, matching the balance
                        // sign rule above.
                        if (!isCredit) {
                            amount = -amount
                        }
                        val description = parsed.description
                        // Credits that are neither payments nor cashback are flagged for review.
                        // Charges are never flagged here.
                        val needsReview = isCredit && !isPayment && !StatementUtils.isCashback(description)
                        parsedRows.add(PFStatementRow(date, description, amount, null, needsReview, isPayment))
                    } else if (parsedRows.isNotEmpty() && p.matchesPattern("^[A-Z]{3}\\s[\\d,]+\\.\\d{2}$", line)) {
                        // Foreign currency amount line: append it to the previous row.
                        val last = parsedRows[parsedRows.lastIndex]
                        last.description = last.description + " (" + line + ")"
                    }
                }
                val statement: ParsedStatement? = if (parsedRows.isEmpty()) {
                    null
                } else {
                    var rows: List<PFStatementRow> = parsedRows
                    val yearsInferred: Boolean
                    // Years are inferred only when there is no statement date and no row printed
                    // its own year; otherwise the parsed dates stand and yearsInferred is false.
                    if (statementDate == null && noRowHasYear) {
                        val lastRow = rows.lastOrNull()
                        if (lastRow != null) {
                            // Without any year, walk back from the newest row and
                            // step back a year whenever the month jumps forward.
                            val lastDate = DateUtils.toLocalDate(lastRow.date)
                            var rowYear = p.yearOf(nowMs)
                            // The newest row is the last one. It first gets the current year and
                            // goes back one year if that date is more than 172800000 ms (two days)
                            // after nowMs.
                            val candidate = p.toDateLong(rowYear, lastDate.monthValue, lastDate.dayOfMonth)
                            // More than two days in the future means last year.
                            if (candidate != null && candidate > nowMs + 172800000L) {
                                rowYear--
                            }
                            val copies = rows.map { it.copy() }
                            var nextMonth = lastDate.monthValue
                            // Walks from newest to oldest. A jump of six or more months upward
                            // marks a year boundary. For example, with rows Dec, Jan, Feb read in
                            // March 2024, Feb and Jan stay 2024 and Dec (12 - 1 = 11) moves to
                            // 2023.
                            for (index in rows.size - 1 downTo 0) {
                                val rowDate = DateUtils.toLocalDate(copies[index].date)
                                val rowMonth = rowDate.monthValue
                                if (rowMonth - nextMonth >= 6) {
                                    rowYear--
                                }
                                val fixed = p.toDateLong(rowYear, rowMonth, rowDate.dayOfMonth)
                                // A date that toDateLong rejects keeps its parsed value.
                                if (fixed != null) {
                                    copies[index].date = fixed
                                }
                                nextMonth = rowMonth
                            }
                            // The rows from copy() with their new dates replace the parsed list,
                            // so only rows produces the statement.
                            rows = copies
                        }
                        yearsInferred = true
                    } else {
                        yearsInferred = false
                    }
                    // Finds a 16-digit card number in four groups of four, with optional dashes or
                    // spaces between them, and keeps the last four digits; it stays empty if none
                    // is printed.
                    val cardGroups = p.matchGroups("\\b\\d{4}[-\\s]?\\d{4}[-\\s]?\\d{4}[-\\s]?(\\d{4})\\b", joined)
                    val cardSuffix = if (cardGroups != null) cardGroups[1] else ""
                    // A closing balance line wins over the sub-total; both may be null.
                    val closingBalance = if (closing == null) subTotal else closing
                    ParsedStatement(
                        cardName, cardSuffix, opening, closingBalance, null, null,
                        rows, statementDate, yearsInferred, true,
                    )
                }
                // A card statement without transaction rows gives an empty list so the next parser
                // is tried.
                if (statement != null) listOf(statement) else emptyList()
            }
            BankFormat.GENERAL -> {
                val normalised = p.normalizeLines(lines)
                val lower = normalised.joinToString("\n").lowercase(Locale.ROOT)
                val issuer = p.bankKeywords.firstOrNull { lower.contains(it.first) }
                val bankName = issuer?.second ?: "Statement"
                var year = p.yearOf(nowMs)
                val statementDate = p.parseStatementDate(normalised)
                val month: Int
                if (statementDate != null) {
                    year = p.yearOf(statementDate)
                    month = DateUtils.toLocalDate(statementDate).monthValue
                } else {
                    month = 12
                }

                // Dates are read from the start of the line using the statement year and month as
                // defaults; the rest of the line is returned with the date.
                fun datedLine(line: String): Pair<Long, String>? =
                    p.parseLeadingDate(year, month, line)?.let { it.date to it.rest }

                val sections = ArrayList<Section>()
                // Each Section collects one account's entries, balances and label; a statement
                // with several accounts gives several sections.
                var section = Section()
                var accountSuffix = ""
                var inEntries = false
                for (line in normalised) {
                    // A line with letters followed by a number of nine or more digits at the end,
                    // and no decimal amount, sets the account suffix for the sections that follow,
                    // for example "Savings Account 1234567890" gives "7890".
                    val accountGroups = p.matchGroups("[A-Za-z].*?\\b(\\d{9,})\\b\\s*$", line)
                    if (accountGroups != null && !p.matchesPattern("\\d[\\d,]*\\.\\d{2}", line)) {
                        accountSuffix = accountGroups[1].takeLast(4)
                    }
                    // An opening balance line starts a new account section.
                    val openingBalance = if (p.matchesPattern(p.openingBalancePattern, line, true)) {
                        p.parseSignedAmount(line)
                    } else {
                        null
                    }
                    if (openingBalance != null) {
                        // A new section is opened only if the current one already has entries, so
                        // an opening line before any entry fills in the current section.
                        if (section.raws.isNotEmpty()) {
                            sections.add(section)
                            section = Section()
                        }
                        section.opening = openingBalance
                        if (section.label.isEmpty()) {
                            section.label = accountSuffix
                        }
                        inEntries = false
                        continue
                    }
                    // A closing line without a readable amount is not consumed and falls through
                    // to the checks below.
                    if (p.matchesPattern(p.closingBalancePattern, line, true)) {
                        val closingBalance = p.parseSignedAmount(line)
                        if (closingBalance != null) {
                            section.closing = closingBalance
                            inEntries = false
                            continue
                        }
                    }
                    // Totals lines are skipped and stop continuation text from attaching to the
                    // last entry.
                    if (p.matchesPattern(p.totalsPattern, line, true)) {
                        inEntries = false
                        continue
                    }
                    val dated = datedLine(line)
                    if (dated != null) {
                        val date = dated.first
                        // After the date, the text must be description, amount with an optional
                        // CR, DR, + or - marker, and balance with an optional CR or DR, for
                        // example "SALARY 3,000.00 CR 5,200.00".
                        val groups = p.matchGroups(
                            "^(.*?)\\s+([\\d,]+\\.\\d{2})\\s?(CR|DR|[+-])?\\s+([\\d,]+\\.\\d{2})\\s?(CR|DR)?$",
                            dated.second,
                            true,
                        )
                        if (groups != null) {
                            val amount = p.parseAmount(groups[2])
                            val balance = p.parseAmount(groups[4])
                            // Zero or unreadable amounts are not recorded as entries. The line
                            // then goes to the continuation check, which rejects it because it is
                            // dated.
                            if (amount != null && balance != null && amount > 0L) {
                                var description = groups[1]
                                // Strip trailing zero amounts and a trailing three-digit code.
                                while (true) {
                                    val zeroMatch = Regex("\\s*\\b0\\.00$").find(description) ?: break
                                    description = description.removeRange(zeroMatch.range)
                                }
                                val codeMatch = Regex("\\s\\d{3}$").find(description)
                                if (codeMatch != null) {
                                    description = description.removeRange(codeMatch.range)
                                }
                                if (section.label.isEmpty()) {
                                    section.label = accountSuffix
                                }
                                section.raws.add(
                                    RawEntry(
                                        date,
                                        if (description.isEmpty()) "\u2014" else description,
                                        amount,
                                        groups[3].uppercase(Locale.ROOT),
                                        balance,
                                        groups[5].uppercase(Locale.ROOT) == "DR",
                                    )
                                )
                                inEntries = true
                                continue
                            }
                        }
                    }
                    // Short text lines after an entry continue its description.
                    if (inEntries && section.raws.isNotEmpty()) {
                        val lowerLine = line.lowercase(Locale.ROOT)
                        // A continuation line must contain letters, be at most 90 characters long,
                        // carry no decimal amount, not start with a noise word or contain "word:",
                        // and not be dated.
                        if (line.any { it.isLetter() } &&
                            line.length <= 90 &&
                            !p.matchesPattern("\\d[\\d,]*\\.\\d{2}", line) &&
                            p.noiseWords.none { lowerLine.startsWith(it) || lowerLine.contains("$it:") } &&
                            datedLine(line) == null
                        ) {
                            (section.raws.last() as RawEntry).details.add(line)
                        }
                    }
                }
                // The last section is only added here, after the loop, and only if it has entries.
                if (section.raws.isNotEmpty()) {
                    sections.add(section)
                }
                val statements = ArrayList<ParsedStatement>()
                for (sec in sections) {
                    var entries: List<RawEntry> = sec.raws.filterIsInstance<RawEntry>()
                    val firstDate = entries.firstOrNull()?.date ?: 0L
                    // If the first entry is newer than the last, the entries are reversed so the
                    // running balance check below goes from oldest to newest, starting from the
                    // section's opening balance.
                    val newestFirst = firstDate > (entries.lastOrNull()?.date ?: 0L)
                    if (newestFirst) {
                        entries = entries.reversed()
                    }
                    val rows = ArrayList<PFStatementRow>()
                    var orderedRows: List<PFStatementRow> = rows
                    var previousBalance = sec.opening
                    for (entry in entries) {
                        var balance = entry.balance
                        if (entry.balanceNegative) {
                            balance = -balance
                        }
                        var amount = entry.amount
                        val needsReview: Boolean
                        // A printed marker decides the sign directly: - or DR is money out, + or
                        // CR is money in.
                        if (entry.marker == "-" || entry.marker == "DR") {
                            amount = -amount
                            needsReview = false
                        } else if (entry.marker == "+" || entry.marker == "CR") {
                            needsReview = false
                        } else if (previousBalance != null) {
                            // No sign printed: infer it from the running balance.
                            val up = previousBalance + amount
                            val down = previousBalance - amount
                            if (balance == up) {
                                needsReview = false
                            } else if (balance == down) {
                                amount = -amount
                                needsReview = false
                            } else {
                                if (abs(balance - up) > abs(balance - down)) {
                                    amount = -amount
                                }
                                needsReview = true
                            }
                        } else {
                            // With no marker and no previous balance, the first entry of a section
                            // without an opening balance is taken as a debit and flagged.
                            amount = -amount
                            needsReview = true
                        }
                        val description = (listOf(entry.desc) + entry.details).joinToString(" ")
                        rows.add(PFStatementRow(entry.date, description, amount, balance, needsReview))
                        // Each row's printed balance, not a computed one, becomes the reference
                        // for the next row, so one bad row does not throw off the rows after it.
                        previousBalance = balance
                    }
                    val account = sec.label
                    val opening = sec.opening
                    // Rows are oldest first at this point, so the last row holds the newest
                    // balance.
                    val closing = sec.closing ?: rows.lastOrNull()?.balanceMinor
                    if (newestFirst) {
                        // Rows go back to the order they had in the PDF.
                        orderedRows = orderedRows.reversed()
                    }
                    statements.add(ParsedStatement(bankName, account, opening, closing, null, null, orderedRows))
                }
                statements
            }
        }
    }
}
// end PdfStatementImportJob

/**
 * Reads a PDF statement for the import screen through [PdfStatementImportJob]: the statements it
 * found, the password request, or the error it showed. The states that only the job's own rows used
 * start empty: the screen builds its rows from the statements.
 */
internal suspend fun readPdfStatement(name: String?, pdfBytes: ByteArray, password: String?): StatementFile {
    // These states are kept so the outcome can be read after the job returns; the other arguments
    // are fresh states that are never read here.
    val errorText = mutableStateOf("")
    val errorFlag = mutableStateOf(false)
    val statements = mutableStateOf(emptyList<ParsedStatement>())
    val needsPassword = mutableStateOf(false)
    // The password is used both to open the file and as the password state. The statements state
    // goes in the transactions slot, where the job stores the parsed statements on success.
    PdfStatementImportJob(
        password ?: "", pdfBytes, mutableStateOf(true), errorText, errorFlag, mutableStateOf(false),
        mutableStateOf(emptyList()), statements, mutableStateOf(0), mutableStateOf(0), needsPassword,
        mutableStateOf(password ?: ""), mutableStateOf(null), emptyList(), PFSnapshot(currencyCode = ""), mutableStateOf(""),
        mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""),
    ).run()
    // The password request is checked first. The job leaves needsPassword false on success and
    // sets the error flag through setFlag only on error paths. If neither is set, the statements
    // are returned.
    return when {
        needsPassword.value -> StatementFile(name, needsPassword = true)
        errorFlag.value -> StatementFile(name, error = errorText.value)
        else -> StatementFile(name, statements = statements.value)
    }
}
