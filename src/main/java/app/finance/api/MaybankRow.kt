package app.finance.api

// One Maybank row: its date, description, raw amount token and balance,
// plus a mutable list of detail lines.
data class MaybankRow(
    val dateToken: String,
    val description: String,
    val amountToken: String,
    val balance: Double,
    val details: ArrayList<String>,
)
