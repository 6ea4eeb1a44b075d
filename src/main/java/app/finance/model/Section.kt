package app.finance.model

/** A labelled section with optional opening and closing values and its raw lines. */
data class Section(var label: String = "", var opening: Long? = null, var closing: Long? = null,
                   val raws: MutableList<Any> = mutableListOf())
