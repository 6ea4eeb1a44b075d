package app.finance.ui2

/** One editable opening-balance row: the month (YYYY-MM) and the amount due, as typed. */
data class DraftItem(val month: String, val amount: String)

/** One editable opening payment: its date, amount and the comma-separated months it covers. */
data class DraftPayment(val date: String, val amount: String, val months: String)
