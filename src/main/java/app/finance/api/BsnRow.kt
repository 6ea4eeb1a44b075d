package app.finance.api

// One BSN row: its date, code, description, raw amount token and balance,
// plus a mutable list of detail lines.
data class BsnRow(
    val dateToken: String,
    val code: String,
    val description: String,
    val amountToken: String,
    val balance: Double,
    val details: ArrayList<String>,
)
