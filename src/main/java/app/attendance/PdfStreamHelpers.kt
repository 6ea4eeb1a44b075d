package app.attendance

import androidx.compose.runtime.Composer
import java.util.Locale

/**
 * Shared steps that the lowered composables and the data classes of several packages call: the
 * composite-key-hash step of a layout node, the hashCode mixing of data classes, and small string
 * joins.
 */
object PdfStreamHelpers {

    /** Remembers the key hash and hands it to the node through the given setter. */
    @JvmStatic
    fun <T> applyKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    @JvmStatic
    fun <T> applyCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        applyKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun <T> applyGroupNode(hash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        applyKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun <T> updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        applyKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<T, Int, Unit>) =
        applyKeyHash(hash, composer, value, setter)

    /** One step of a data class hashCode: (hash + value's hash) * multiplier. */
    @JvmStatic
    fun hashBoolean(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun hashDouble(value: Double, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun mixDouble(value: Double, hash: Int, multiplier: Int): Int = hashDouble(value, hash, multiplier)

    @JvmStatic
    fun mixLong(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** The character at index as a string; message is the error of a failed cast. */
    @JvmStatic
    fun charAsString(index: Int, text: String, message: String): String = text[index].toString()

    @JvmStatic
    fun appendUppercase(text: String, locale: Locale, message: String, builder: StringBuilder): StringBuilder =
        builder.append(text.uppercase(locale))

    /** Appends text from index on and returns the whole built string. */
    @JvmStatic
    fun appendSubstring(text: String, index: Int, message: String, builder: StringBuilder): String =
        builder.append(text.substring(index)).toString()

    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String = "$first$separator$second"

    @JvmStatic
    fun buildStringWithSuffix(flags: Int, prefix: String, value: String?): String = "$prefix$value"
}
