package app.util

/** Starts a StringBuilder from several parts at once. */
object StringBuilderFactory {
    @JvmStatic
    fun newBuilder(vararg parts: String?): StringBuilder {
        val builder = StringBuilder()
        for (part in parts) builder.append(part)
        return builder
    }
}
