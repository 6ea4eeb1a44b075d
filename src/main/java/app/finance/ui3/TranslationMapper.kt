/*
 * Maps values through a translation table, and branch selects the input shape: branches 0 and 1
 * take a String key, and any other branch takes a PeribadiVaultData and rewrites its prayers.
 * Missing translations leave values unchanged.
 */
package app.finance.ui3

import app.screens.PeribadiVaultData
import app.screens.Prayer

class TranslationMapper(
    private val translations: Map<String, String>,
    private val branch: Int
) : Function1<Any?, Any?> {
    /**
     * An argument that is not the type this branch expects fails its cast with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val s = p1 as String
                val s1 = translations[s]
                // Example: with translations {"a" to "b"}, "a" returns "b" and "c" returns "c"
                // itself.
                return s1 ?: s
            }
            1 -> {
                val s = p1 as String
                val s1 = translations[s]
                return s1 ?: s
            }
            else -> {
                val p = p1 as PeribadiVaultData
                // Prayers are looked up by id and keep their order, and only those with a
                // translation are copied with the new text; the vault is then copied with the
                // rebuilt list.
                val list = ArrayList<Prayer>(p.prayers.size)
                for (prayer in p.prayers) {
                    val id = prayer.id
                    val s = translations[id]
                    var result = prayer
                    if (s != null) {
                        result = prayer.copy(text = s)
                    }
                    list.add(result)
                }
                return p.copy(prayers = list)
            }
        }
    }
}
