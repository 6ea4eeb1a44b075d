/*
 * Builds a complete, printable A4 weekly finance report as one HTML string and publishes it into a
 * Compose MutableState. The single render call first gathers remote data through FinanceApi
 * (signature images, the org-unit logo and the church name), then picks English or Malay labels
 * and turns the WeeklyReportRow into HTML fragments for cash count, income, statistics, foreign
 * currency, notes, signatures and corrections. Amounts are parsed and formatted through
 * WeeklyReportFormatter, and text fields are passed through escapeHtml as they are inserted. The
 * fragments are spliced into one document with inline CSS for screen and print, and only the
 * finished string is written to the state.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.report.Language
import app.report.SignatureSlot
import app.report.WeeklyReportFormatter
import app.report.WeeklyReportFormatter.escapeHtml
import com.melvaza.churchos.finance.model.WeeklyBankQr
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyWeek
import com.melvaza.churchos.finance.model.weeklyOnBehalfLine
import com.melvaza.churchos.finance.model.weeklyVerifiedOnBehalfTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds only the api it fetches from and keeps no state between calls, so one instance can render
 * any number of rows.
 */
class WeeklyA4HtmlRenderer(
    private val api: FinanceApi,
) {
    /**
     * Suspends until every remote lookup finishes, then assigns the whole page to output in one
     * step, so observers never see a partial document; if a lookup throws, output keeps its
     * previous value.
     */
    suspend fun render(
        row: WeeklyReportRow,
        settings: WeeklyReportFormSettings,
        language: Language,
        output: MutableState<String>,
    ) {
        // Each withContext block completes before the next one starts, so the signature and logo
        // lookups run one after another on the Default dispatcher, not in parallel; the resulting
        // map feeds all three signature cards.
        val signaturesMap = withContext(Dispatchers.Default) {
            signatureUploadCoroutine(api, row)
        }
        // A null logo from the server leaves logoUrl null, and the header then renders without an
        // image.
        val logoUrl = withContext(Dispatchers.Default) {
            api.getOrgUnitLogo()?.let { toDataUri(it) }
        }
        // Unlike the two lookups above, this call runs on the caller's dispatcher.
        val churchNameFromServer = api.getChurchName()
        // Any language other than MS falls back to the English labels.
        val labels = if (language == Language.MS) WeeklyReportFormatter.malayLabels else WeeklyReportFormatter.englishLabels

        // The settings name wins once trimmed; otherwise the trimmed server name is used;
        // otherwise the label default. Example: settings of only spaces and a server name of "
        // Grace " give "Grace", while a null or all-space server name gives
        // labels.defaultChurchName.
        val churchName = settings.churchName.trim().ifEmpty { churchNameFromServer?.trim()?.ifEmpty { null } ?: labels.defaultChurchName }
        // Used untrimmed, so a whitespace-only address still counts as non-empty and produces an
        // address line.
        val churchAddress = settings.churchAddress

        // Each cash row also adds its amount to the cash total shown in the table footer.
        var cashTotal = 0.0
        // Rows follow the order of WeeklyReportFormatter.denominations; a denomination missing
        // from cashCounts gets an empty count, which is shown as 0.
        val cashRowsHtml = WeeklyReportFormatter.denominations.joinToString("") { denom ->
            val value = row.cashCounts[denom].orEmpty()
            // The count text and the face value together give the row amount, which both the
            // amount cell and cashTotal use.
            val total = DailyReportCashCountUtils.denominationRowTotal(value, denom)
            cashTotal += total
            "<tr><td class=\"text-center\">RM ${DailyReportCashCountUtils.formatRm(denom)}</td><td class=\"text-center\">${escapeHtml(value.ifEmpty { "0" })}</td><td class=\"text-right font-mono\">${WeeklyReportFormatter.formatMoney(total)}</td></tr>"
        }

        // Each amount field is stored as text; parseAmount turns it into a number before it is
        // compared or totalled.
        val tithe = WeeklyReportFormatter.parseAmount(row.tithe)
        val offering = WeeklyReportFormatter.parseAmount(row.offering)
        val qrAmt = WeeklyReportFormatter.parseAmount(row.qrAmount)
        // Supplies the label, an optional note, a value and a waiting text for the bank QR row of
        // the income table.
        val bankQrLine = WeeklyBankQr.line(row, language == Language.MS)
        val specialsTotal =
            row.specialOfferings.sumOf { WeeklyReportFormatter.parseAmount(it.amount) }
        // The income total leaves out the cash count total; the two appear in separate table
        // footers. Example: tithe 100, offering 50, specials 20 and 30, and QR 10 give 210.
        val totalFrs = tithe + offering + specialsTotal + qrAmt

        // Unlike tithe and offering, a special offering row prints its formatted amount even when
        // it is zero instead of a dash.
        val specialRowsHtml = row.specialOfferings.joinToString("") { line ->
            val label = WeeklyReportFormatter.specialOfferingLabel(line.destination, labels)
            val amt = WeeklyReportFormatter.parseAmount(line.amount)
            "<tr><td>${escapeHtml(label)}</td><td class=\"text-right font-mono\">${WeeklyReportFormatter.formatMoney(amt)}</td></tr>"
        }

        // A line is kept if it names a currency or has a positive amount, so a line with only a
        // quantity is dropped. Example: blank currency, amount 0 and quantity 5 is left out.
        val foreignLines = row.foreignCurrency.filter { line ->
            line.currency.trim().isNotEmpty() || WeeklyReportFormatter.parseAmount(line.amount) > 0
        }
        // When no line survives the filter, the whole foreign currency box is omitted rather than
        // shown as an empty table.
        val foreignCurrencyHtml = if (foreignLines.isEmpty()) {
            ""
        } else {
            // A blank currency or quantity, and a non-positive amount, each show as a dash.
            val fcRows = foreignLines.joinToString("") { line ->
                val amt = WeeklyReportFormatter.parseAmount(line.amount)
                "<tr><td>${escapeHtml(line.currency.trim().ifEmpty { "—" })}</td><td class=\"text-center\">${escapeHtml(line.quantity.ifEmpty { "—" })}</td><td class=\"text-right font-mono\">${if (amt > 0) WeeklyReportFormatter.formatMoney(amt) else "—"}</td></tr>"
            }
            """
              <div class="weekly-a4-foreign-box">
                <h4 class="weekly-a4-sub-title">${escapeHtml(labels.foreignCurrencyTitle)}</h4>
                <table class="weekly-a4-table mini">
                  <thead><tr><th>${escapeHtml(labels.currencyHeader)}</th><th class="text-center">${escapeHtml(labels.quantityHeader)}</th><th class="text-right">${escapeHtml(labels.foreignAmountHeader)}</th></tr></thead>
                  <tbody>$fcRows</tbody>
                </table>
              </div>"""
        }

        // Checks isEmpty, not isBlank, so notes of only spaces still produce a box; the pre-wrap
        // rule in the stylesheet keeps the notes' line breaks.
        val notesHtml = if (row.notes.isEmpty()) "" else """
          <div class="weekly-a4-notes">
            <h3 class="weekly-a4-section-title">${escapeHtml(labels.notesTitle)}</h3>
            <p>${escapeHtml(row.notes)}</p>
          </div>"""

        // Grouping takes the language, each group is rendered by WeeklyCorrectionDetailHtml, and
        // the corrections section is left out entirely when there are no groups.
        val correctionGroups = WeeklyReportFormatter.buildCorrectionGroups(row.corrections, language)
        val correctionsHtml = if (correctionGroups.isEmpty()) "" else {
            """
          <div class="weekly-a4-notes">
            <h3 class="weekly-a4-section-title">${escapeHtml(labels.correctionsTitle)}</h3>${correctionGroups.joinToString("") {
                WeeklyCorrectionDetailHtml.appendCorrectionGroupHtmlTs(it)
            }}
          </div>"""
        }

        // Only a value beginning with data:image/ is embedded, so the logo always travels inside
        // the HTML itself; any other value, including a blank one, leaves the header without an
        // image. The church name doubles as the alt text.
        val logoRow = if (!logoUrl.isNullOrBlank() && logoUrl.startsWith("data:image/")) {
            "<img src=\"${escapeHtml(logoUrl)}\" alt=\"${escapeHtml(churchName)}\" class=\"weekly-a4-logo\" />"
        } else ""

        val addressRow =
            if (churchAddress.isNotEmpty()) "<p class=\"weekly-a4-church-addr\">${escapeHtml(churchAddress)}</p>" else ""

        // Later stylesheet rules strip the paper's size, padding and shadow for print so the @page
        // margins apply, and the @media screen block restores them on screen; thead repeats on
        // each printed page while tfoot becomes a plain row group so totals print once. An empty
        // date shows a dash instead of being formatted. The QR row swaps the literal label QR for
        // the localized qrLabel and shows the waiting text when bankQrLine.value is null. Visitors
        // are omitted when blank, while other statistics show a dash. Only the verifier signature
        // card passes true.
        val html = """<!doctype html>
<html lang="${if (language == Language.MS) "ms" else "en"}">
<head>
<meta charset="utf-8" />
<meta name="viewport" content="width=820" />
<title>${escapeHtml(labels.docTitle)} ${escapeHtml(row.date)}</title>
<style>
.weekly-a4-paper {
  width: 210mm;
  min-height: 297mm;
  background: #ffffff;
  color: #111111;
  padding: 16mm 18mm;
  box-shadow: 0 12px 40px rgba(0, 0, 0, 0.4);
  box-sizing: border-box;
  font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, sans-serif;
  font-size: 11px;
  line-height: 1.4;
}
.weekly-a4-header {
  display: flex;
  justify-content: space-between;
  align-items: flex-start;
  padding-bottom: 12px;
  border-bottom: 2px solid #111;
  margin-bottom: 16px;
}
.weekly-a4-header-left {
  display: flex;
  align-items: center;
  gap: 12px;
}
.weekly-a4-logo {
  width: 52px;
  height: 52px;
  object-fit: contain;
}
.weekly-a4-church-name {
  font-size: 20px;
  font-weight: 800;
  margin: 0;
  color: #000;
  letter-spacing: -0.5px;
}
.weekly-a4-church-addr {
  font-size: 10px;
  color: #555;
  margin: 2px 0 0;
  max-width: 260px;
}
.weekly-a4-header-right {
  text-align: right;
}
.weekly-a4-doc-title {
  font-size: 15px;
  font-weight: 800;
  margin: 0;
  color: #000;
  letter-spacing: 0.3px;
}
.weekly-a4-doc-subtitle {
  font-size: 9.5px;
  font-weight: 600;
  color: #666;
  margin: 2px 0 6px;
}
.weekly-a4-meta-grid {
  display: flex;
  gap: 12px;
  justify-content: flex-end;
  font-size: 10.5px;
}
.weekly-a4-grid {
  display: grid;
  grid-template-columns: 1fr 1fr;
  gap: 16px;
  margin-bottom: 14px;
}
.weekly-a4-section-title {
  font-size: 11px;
  font-weight: 800;
  text-transform: uppercase;
  letter-spacing: 0.5px;
  color: #111;
  margin: 0 0 6px;
  padding-bottom: 3px;
  border-bottom: 1px solid #111;
}
.weekly-a4-table {
  width: 100%;
  border-collapse: collapse;
  font-size: 10px;
}
.weekly-a4-table th,
.weekly-a4-table td {
  padding: 4px 6px;
  border: 1px solid #ccc;
}
.weekly-a4-table th {
  background: #f4f4f5;
  font-weight: 700;
  color: #111;
  text-align: left;
}
.weekly-a4-table tfoot th {
  background: #e4e4e7;
  font-size: 10.5px;
}
.weekly-a4-table.mini {
  font-size: 9.5px;
}
.weekly-a4-table.mini th,
.weekly-a4-table.mini td {
  padding: 3px 5px;
}
.weekly-a4-stats-box,
.weekly-a4-foreign-box {
  margin-top: 12px;
  padding: 8px 10px;
  background: #fafafa;
  border: 1px solid #e4e4e7;
  border-radius: 4px;
}
.weekly-a4-sub-title {
  font-size: 9.5px;
  font-weight: 800;
  text-transform: uppercase;
  margin: 0 0 6px;
  color: #333;
}
.weekly-a4-stats-grid {
  display: flex;
  flex-direction: column;
  gap: 3px;
  font-size: 10px;
}
.weekly-a4-notes {
  margin-bottom: 14px;
  padding: 8px 10px;
  border: 1px solid #ccc;
  background: #fafafa;
  border-radius: 4px;
}
.weekly-a4-notes p {
  margin: 0;
  font-size: 10px;
  white-space: pre-wrap;
}
.weekly-a4-signatures {
  margin-top: 14px;
}
.weekly-a4-sig-grid {
  display: grid;
  grid-template-columns: 1fr 1fr 1fr;
  gap: 12px;
}
.weekly-a4-sig-card {
  border: 1px solid #111;
  padding: 8px;
  background: #fff;
  border-radius: 4px;
  display: flex;
  flex-direction: column;
}
.weekly-a4-sig-card.treasurer {
  background: #fafafa;
  border-width: 1.5px;
}
.sig-role {
  font-size: 9px;
  font-weight: 800;
  text-transform: uppercase;
  margin: 0 0 6px;
  color: #111;
}
.sig-space {
  height: 2cm;
  display: flex;
  align-items: center;
  justify-content: center;
  border-bottom: 1px dashed #ccc;
  margin-bottom: 6px;
}
.sig-img {
  max-height: 1.9cm;
  max-width: 100%;
  object-fit: contain;
}
.sig-placeholder {
  font-size: 9px;
  color: #999;
  font-style: italic;
}
.sig-meta p {
  margin: 1px 0;
  font-size: 9.5px;
}
.sig-verified {
  margin: 3px 0 0 !important;
  font-size: 8.5px !important;
  color: #555;
}
.text-center { text-align: center; }
.text-right { text-align: right; }
.font-mono { font-family: ui-monospace, SFMono-Regular, Menlo, monospace; }
.font-bold { font-weight: 700; }
.font-semibold { font-weight: 600; }
.text-sub { color: #444; padding-left: 12px; }
/* The A4 paper is black on white in EVERY app theme. The dark theme (always on) and the light theme set table, th, td and h1-h4
   colours with !important, which turned the printed A4 tables dark with gold text and made the section titles white on white.
   The paper's own colours are repeated here with a stronger selector so the theme never reaches the paper. */
.weekly-a4-paper .weekly-a4-church-name,
.weekly-a4-paper .weekly-a4-doc-title { color: #000 !important; }
.weekly-a4-paper .weekly-a4-section-title { color: #111 !important; }
.weekly-a4-paper .weekly-a4-sub-title { color: #333 !important; }
.weekly-a4-paper .weekly-a4-table { background: transparent !important; border: 0 !important; }
.weekly-a4-paper .weekly-a4-table th,
.weekly-a4-paper .weekly-a4-table td { border: 1px solid #ccc !important; color: #111 !important; }
.weekly-a4-paper .weekly-a4-table th { background: #f4f4f5 !important; }
.weekly-a4-paper .weekly-a4-table td { background: transparent !important; }
.weekly-a4-paper .weekly-a4-table td.text-sub { color: #444 !important; }
.weekly-a4-paper .weekly-a4-table tfoot th { background: #e4e4e7 !important; }
.weekly-a4-paper .highlight-row th { background: #e4e4e7 !important; color: #000 !important; }


@page { size: A4 portrait; margin: 16mm 18mm; }
html, body { margin: 0; padding: 0; background: #fff; -webkit-print-color-adjust: exact; print-color-adjust: exact; }
.weekly-a4-paper { width: auto !important; min-height: 0 !important; padding: 0 !important; box-shadow: none !important; }
.weekly-a4-table thead { display: table-header-group; }
.weekly-a4-table tfoot { display: table-row-group; }
.weekly-a4-sig-card, .weekly-a4-stats-box, .weekly-a4-foreign-box, .weekly-a4-header { break-inside: avoid; page-break-inside: avoid; }
.weekly-a4-section-title { break-after: avoid; page-break-after: avoid; }
.weekly-a4-signatures { break-inside: avoid; page-break-inside: avoid; }
@media screen { body { background: #e5e5e5; } .weekly-a4-paper { width: 210mm !important; min-height: 297mm !important; padding: 16mm 18mm !important; margin: 0 auto; background: #fff; box-sizing: border-box; } }
</style>
</head>
<body>
<div class="weekly-a4-paper">
  <header class="weekly-a4-header">
    <div class="weekly-a4-header-left">
      $logoRow
      <div>
        <h1 class="weekly-a4-church-name">${escapeHtml(churchName)}</h1>
        $addressRow
      </div>
    </div>
    <div class="weekly-a4-header-right">
      <h2 class="weekly-a4-doc-title">${escapeHtml(labels.docTitle)}</h2>
      <p class="weekly-a4-doc-subtitle">${escapeHtml(labels.docSubtitle)}</p>
      <div class="weekly-a4-meta-grid">
        <div><span>${escapeHtml(labels.dateLabel)}</span> <strong>${escapeHtml(row.date.ifEmpty { null }?.let { ReceiptHelpers.formatDate(it) } ?: "—")}</strong></div>
        <div><span>${escapeHtml(labels.weekLabel)}</span> <strong>${escapeHtml(WeeklyWeek.a4(row.date, language == Language.MS, row.weekLabel).ifEmpty { "—" })}</strong></div>
      </div>
    </div>
  </header>
  <div class="weekly-a4-grid">
    <div class="weekly-a4-col">
      <h3 class="weekly-a4-section-title">${escapeHtml(labels.cashCountTitle)}</h3>
      <table class="weekly-a4-table">
        <thead><tr><th>${escapeHtml(labels.denominationHeader)}</th><th class="text-center">${escapeHtml(labels.quantityHeader)}</th><th class="text-right">${escapeHtml(labels.amountHeader)}</th></tr></thead>
        <tbody>$cashRowsHtml</tbody>
        <tfoot><tr><th colspan="2">${escapeHtml(labels.cashTotalLabel)}</th><th class="text-right font-mono font-bold">RM ${WeeklyReportFormatter.formatMoney(cashTotal)}</th></tr></tfoot>
      </table>
    </div>
    <div class="weekly-a4-col">
      <h3 class="weekly-a4-section-title">${escapeHtml(labels.incomeTitle)}</h3>
      <table class="weekly-a4-table">
        <thead><tr><th>${escapeHtml(labels.itemHeader)}</th><th class="text-right">${escapeHtml(labels.amountHeader)}</th></tr></thead>
        <tbody>
          <tr><td>${escapeHtml(labels.titheLabel)}</td><td class="text-right font-mono">${if (tithe > 0) WeeklyReportFormatter.formatMoney(tithe) else "—"}</td></tr>
          <tr><td>${escapeHtml(labels.offeringLabel)}</td><td class="text-right font-mono">${if (offering > 0) WeeklyReportFormatter.formatMoney(offering) else "—"}</td></tr>
          $specialRowsHtml
          <tr><td>${escapeHtml(if (bankQrLine.label == "QR") labels.qrLabel else bankQrLine.label)}${bankQrLine.note?.let { "<div class=\"text-sub\">${escapeHtml(it)}</div>" } ?: ""}</td><td class="text-right font-mono">${if (bankQrLine.value != null) (if (qrAmt > 0) WeeklyReportFormatter.formatMoney(qrAmt) else "—") else escapeHtml(bankQrLine.waiting ?: "")}</td></tr>
        </tbody>
        <tfoot><tr class="highlight-row"><th>${escapeHtml(labels.totalLabel)}</th><th class="text-right font-mono font-bold">RM ${WeeklyReportFormatter.formatMoney(totalFrs)}</th></tr></tfoot>
      </table>
      <div class="weekly-a4-stats-box">
        <h4 class="weekly-a4-sub-title">${escapeHtml(labels.statsTitle)}</h4>
        <div class="weekly-a4-stats-grid">
          <div><span>${escapeHtml(labels.attendanceLabel)}</span> <strong>${escapeHtml(row.attendance.ifEmpty { "—" })}</strong></div>
          <div><span>${escapeHtml(labels.childrenAttendanceLabel)}</span> <strong>${escapeHtml(row.childrenAttendance.ifEmpty { "—" })}</strong></div>${if (row.visitors.isBlank()) "" else "\n          <div><span>${escapeHtml(labels.visitorsLabel)}</span> <strong>${escapeHtml(row.visitors.trim())}</strong></div>"}
          <div><span>${escapeHtml(labels.envelopeCountLabel)}</span> <strong>${escapeHtml(row.envelopeCount.ifEmpty { "—" })}</strong></div>
        </div>
      </div>$foreignCurrencyHtml
    </div>
  </div>$notesHtml
  <div class="weekly-a4-signatures">
    <h3 class="weekly-a4-section-title">${escapeHtml(labels.signaturesTitle)}</h3>
    <div class="weekly-a4-sig-grid">${
            WeeklyReportFormatter.renderSignatureCard(signaturesMap, labels, language, labels.preparedByTitle, SignatureSlot(row.preparedBy, row.preparedDate, row.preparedSignature, row.preparedSignatureMethod, row.preparedSignatureUploadedAt, weeklyOnBehalfLine(row.preparedSignatureMethod, row.preparedSignatureUploadedByName, row.preparedSignatureSignerName, language == Language.MS)), false)
        }${
            WeeklyReportFormatter.renderSignatureCard(signaturesMap, labels, language, labels.preparedBy2Title, SignatureSlot(row.preparedBy2, row.preparedDate2, row.preparedSignature2, row.preparedSignatureMethod2, row.preparedSignatureUploadedAt2, weeklyOnBehalfLine(row.preparedSignatureMethod2, row.preparedSignatureUploadedByName2, row.preparedSignatureSignerName2, language == Language.MS)), false)
        }${
            WeeklyReportFormatter.renderSignatureCard(signaturesMap, labels, language, weeklyVerifiedOnBehalfTitle(row, language == Language.MS) ?: labels.verifiedByTitle, SignatureSlot(row.verifiedBy, row.verifiedDate, row.verifiedSignature, row.verifiedSignatureMethod, row.verifiedSignatureUploadedAt, weeklyOnBehalfLine(row.verifiedSignatureMethod, row.verifiedSignatureUploadedByName, row.verifiedSignatureSignerName, language == Language.MS)), true)
        }
    </div>
  </div>$correctionsHtml
</div>
</body>
</html>
"""
        // This is the only write to output; every step before it only builds strings.
        output.value = html
    }
}
