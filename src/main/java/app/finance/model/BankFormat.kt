package app.finance.model

/** The statement layouts the PDF import reads: two banks by name, then any card or bank statement. */
enum class BankFormat { MAYBANK, BSN, CARD, GENERAL }
