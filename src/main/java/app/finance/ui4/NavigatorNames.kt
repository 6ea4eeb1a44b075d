/*
 * Reads each navigator class's name from its Navigator.Name annotation and memoizes it, throwing
 * for classes that lack one.
 */
package app.finance.ui4

import androidx.navigation.Navigator

object NavigatorNames {
    private val cache = HashMap<Class<*>, String>()

    fun navigatorName(c: Class<*>): String =
        cache[c] ?: run {
            val anno = c.getAnnotation(Navigator.Name::class.java)
            val name = anno?.value
            // An empty annotation value counts as missing; failures are not cached, so each later
            // call for that class throws again.
            if (name != null && name.length > 0) {
                cache[c] = name
                name
            } else {
                throw IllegalArgumentException("No @Navigator.Name annotation found for ${c.simpleName}")
            }
        }
}
