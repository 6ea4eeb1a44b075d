/*
 * Returns a text cache object for the given font resolver, style, density and layout direction. It
 * reuses a matching instance or builds a new one and keeps it in one shared slot.
 */
package app.finance.ui4

object TextCacheUtils {
    fun getOrCreateCache(
        cache: l0.b_2?,
        fontFamilyResolver: B1.k_2,
        style: androidx.compose.ui.text.TextStyle,
        density: B1.b_2,
        layoutDirection: u1.h_2
    ): l0.b_2 {
        // Reuse the given instance, then the last created one, when all inputs match
        if (cache != null && fontFamilyResolver === cache.a && style == cache.b && density.a() == cache.c.N && layoutDirection === cache.d) {
            return cache
        }
        val hit = l0.b_2.h
        if (hit != null && fontFamilyResolver === hit.a && style == hit.b && density.a() == hit.c.N && layoutDirection === hit.d) {
            return hit
        }
        val merged = TextStyleDefaults.resolve(style, fontFamilyResolver)
        val baseSize = density.a()
        val densityVal = density.o()
        val densityValues = B1.c_2(baseSize, densityVal)
        // The new instance overwrites the shared slot h, so only the most recent one is remembered
        // across calls.
        return l0.b_2(fontFamilyResolver, merged, densityValues, layoutDirection).also { l0.b_2.h = it }
    }
}
