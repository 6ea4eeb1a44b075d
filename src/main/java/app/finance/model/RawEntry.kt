package app.finance.model

/** A raw entry with its amount, marker and balance, with any detail lines. */
data class RawEntry(val date: Long, val desc: String, val amount: Long, val marker: String,
                    val balance: Long, val balanceNegative: Boolean,
                    val details: MutableList<String> = mutableListOf()) {
    /**
     * Prints as Raw(...) rather than the class name, listing every field including balanceNegative
     * and details.
     */
    override fun toString() =
        "Raw(date=$date, desc=$desc, amount=$amount, marker=$marker, balance=$balance, balanceNegative=$balanceNegative, details=$details)"
}
