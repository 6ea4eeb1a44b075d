package app.finance.model

/** A raw line split into day, month, description, amount and balance, with any detail lines. */
data class RawDayLine(val d: String, val mon: String, val desc: String, val amount: String, val balance: String,
                      val details: MutableList<String> = mutableListOf()) {
    /**
     * Prints as Raw(...) rather than the class name, listing every field, details included.
     */
    override fun toString() = "Raw(d=$d, mon=$mon, desc=$desc, amount=$amount, balance=$balance, details=$details)"
}
