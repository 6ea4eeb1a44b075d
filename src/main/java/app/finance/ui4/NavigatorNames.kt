package app.finance.ui4

object NavigatorNames {
    private val cache = k2.H_2.b

    /**
     * Found names are cached per class. A missing or empty annotation throws and nothing is
     * cached.
     */
    fun navigatorName(c: Class<*>): String =
        cache[c] ?: run {
            val anno = c.getAnnotation(k2.F_2::class.java)
            val name = anno?.value
            if (name != null && name.length > 0) {
                cache[c] = name
                name
            } else {
                throw IllegalArgumentException("No @Navigator.Name annotation found for ${c.simpleName}")
            }
        }
}
