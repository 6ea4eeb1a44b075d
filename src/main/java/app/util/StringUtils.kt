package app.util

/** Small string steps that several classes share. */
object StringUtils {
    /** Appends [value] and then [suffix] to [builder], and returns the whole text. */
    @JvmStatic
    fun appendLongAndBuild(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    /** Appends [value] and then [suffix] to [builder], and returns the whole text. */
    @JvmStatic
    fun appendDoubleAndBuild(builder: StringBuilder, value: Double, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun trim(value: CharSequence): CharSequence = value.trim()

    /** The first [length] characters of [value], or all of it when shorter. */
    @JvmStatic
    fun truncate(length: Int, value: String): String = value.take(length)

    @JvmStatic
    fun removeSuffix(value: String, suffix: String): String = value.removeSuffix(suffix)

    @JvmStatic
    fun append(first: String, second: String): String = first + second
}
