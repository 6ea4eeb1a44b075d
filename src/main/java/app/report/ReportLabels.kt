package app.report

/**
 * The fixed texts of the weekly finance report in one language, in the order of the report.
 * Templates hold {name}, {position}, {by} and {date} placeholders.
 */
data class ReportLabels(
    val docTitle: String,
    val docSubtitle: String,
    val dateLabel: String,
    val weekLabel: String,
    val cashCountTitle: String,
    val denominationHeader: String,
    val quantityHeader: String,
    val amountHeader: String,
    val cashTotalLabel: String,
    val incomeTitle: String,
    val itemHeader: String,
    val titheLabel: String,
    val offeringLabel: String,
    val specialOfferingLabel: String,
    val qrLabel: String,
    val totalLabel: String,
    val statsTitle: String,
    val attendanceLabel: String,
    val childrenAttendanceLabel: String,
    val visitorsLabel: String,
    val envelopeCountLabel: String,
    val foreignCurrencyTitle: String,
    val currencyHeader: String,
    val foreignAmountHeader: String,
    val notesTitle: String,
    val signaturesTitle: String,
    val preparedByTitle: String,
    val preparedBy2Title: String,
    val verifiedByTitle: String,
    val verifiedOnBehalfTemplate: String,
    val nameLabel: String,
    val signaturePlaceholder: String,
    val signedInAppLabel: String,
    val uploadedSignatureLabel: String,
    val recordedLabel: String,
    val defaultChurchName: String,
    val correctionsTitle: String,
    val correctedByTemplate: String,
    val reasonLabel: String,
    val notesLabel: String,
) {
    // The corrections list names three of the statistics labels by their own words.
    val adultsLabel: String get() = attendanceLabel
    val childrenLabel: String get() = childrenAttendanceLabel
    val envelopesLabel: String get() = envelopeCountLabel
}

/** The report's language: English or Malay. */
enum class Language { EN, MS }
