/*
 * Draws initials text for the stored URL and size inside a four-argument composable slot, reading
 * only the composer (third argument) and the change flags (fourth). Both kind branches behave
 * identically: they skip when the flags show no change and the composer allows skipping, and
 * otherwise call InitialsText.
 */
package app.finance.ui

import app.ui.InitialsText
import androidx.compose.runtime.Composer

class SubcomposeImageContent(
    private val imageUrl: String?,
    private val sizeDp: Float,
    private val kind: Int
) : Function4 {

    override fun b(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        when (kind) {
            0 -> {
                // Nothing changed and the composer may skip: reuse the previous result.
                if ((changed and 0x81) == 128 && composer.D()) {
                    composer.Q()
                } else {
                    InitialsText(imageUrl, sizeDp, composer, 0)
                }
            }
            else -> {
                if ((changed and 0x81) == 128 && composer.D()) {
                    composer.Q()
                } else {
                    InitialsText(imageUrl, sizeDp, composer, 0)
                }
            }
        }
        return Unit
    }
}
