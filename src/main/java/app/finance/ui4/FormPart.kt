/*
 * Builds one multipart form-data part and adjusts a platform typeface to fake missing weight or
 * style. formDataPart writes the disposition text, turns it into a one-entry header set and passes
 * those headers with the body to d7.r_2. applyFontSynthesis first decides which traits need
 * synthesis, then takes an API-level-specific path to build the result.
 */
package app.finance.ui4

import android.graphics.Typeface
import android.os.Build

// A form-data part whose Content-Disposition carries the quoted name and, if given, the filename.
fun formDataPart(
    name: String,
    filename: String?,
    body: d7.w,
): d7.r_2 {
    val disposition =
        StringBuilder("form-data; name=").apply {
            q3.q6_2.b(this, name)
            if (filename != null) {
                append("; filename=")
                q3.q6_2.b(this, filename)
            }
        }
            .toString()
    val builder = U0.g_2(1)
    builder.d("Content-Disposition", disposition)
    val headers = builder.f()
    // require throws IllegalArgumentException with the given message if either header lookup is
    // non-null.
    require(headers.a("Content-Type") == null) { "Unexpected header: Content-Type" }
    require(headers.a("Content-Length") == null) { "Unexpected header: Content-Length" }
    return d7.r_2(headers, body)
}

// Fakes bold and/or italic on a typeface when the font itself lacks the requested weight or style.
fun applyFontSynthesis(
    synthesis: Int,
    typeface: Any,
    font: u1.z_2,
    weight: u1.t_2,
    style: Int,
): Any {
    // Non-Typeface values pass through unchanged.
    if (typeface !is Typeface) {
        return typeface
    }
    val synthesizeWeight =
        (synthesis == 1 || synthesis == 2) &&
            font.b != weight &&
            weight.a(u1.t_2.Q) >= 0 &&
            font.b.N < u1.t_2.Q.N
    val synthesizeStyle = (synthesis == 1 || synthesis == 3) && style != 0
    if (!synthesizeStyle && !synthesizeWeight) {
        return typeface
    }
    // Below API 28, Typeface.create only takes the four style constants, so weight collapses to
    // BOLD.
    if (Build.VERSION.SDK_INT < 28) {
        // Only style 1 counts as italic here; e.g. synthesis 3 with style 1 gives Typeface.ITALIC,
        // while style 2 gives NORMAL.
        val italic = synthesizeStyle && style == 1
        val targetStyle =
            when {
                italic && synthesizeWeight -> Typeface.BOLD_ITALIC
                synthesizeWeight -> Typeface.BOLD
                italic -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
        return Typeface.create(typeface, targetStyle)
    }
    // From API 28 the real weight value and italic flag are passed on, keeping whichever trait was
    // not synthesized.
    val finalWeight = if (synthesizeWeight) weight.N else font.b.N
    val finalItalic = if (synthesizeStyle) style == 1 else typeface.isItalic
    return u1.C_2.a.a(typeface, finalWeight, finalItalic)
}
