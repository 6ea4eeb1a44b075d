/*
 * Supplies the composable body for an org unit entry as a two-argument function that the caller
 * invokes with a composer and a changed-flags number. Both branches cast the first argument to
 * v0.o_2 and the second to Number. When the low flag bits and composer.D() allow, they call
 * composer.Q() in place of emitting anything. Kind 0 opens a padded box and, inside it, a column
 * holding the unit name in a title style and a muted member count caption, followed by a tinted
 * 16f icon. Every other kind emits the name alone.
 */
package app.management.ui

import com.melvaza.churchos.management.model.OrgUnitItem
import app.attendance.PdfStreamHelpers
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing

/**
 * Content for an org unit entry; [kind] 0 draws the name, member count and an icon,
 * any other kind only the name.
 */
class OrgUnitContent(
    val item: OrgUnitItem,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit on every path; a first argument that is not v0.o_2, or a second that is not a
     * Number, ends in ClassCastException before anything is emitted.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as v0.o_2
                // Only the low two bits of changedArg count: 6 (binary 110) masks to 2, so if
                // composer.D() is also true composer.Q() runs and no content is produced, while 5
                // masks to 1 and always draws.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    val modifier = H0.n_2.N
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, ThemeSpacing.cardPadding)
                    val alignment = H0.b_2.X
                    // The box measure policy is built from b0.k_2.g and the alignment with flag
                    // 54, and the column further down uses b0.k_2.c with flag 0; editing one
                    // leaves the other unchanged.
                    val boxPolicy = b0.p0.b(b0.k_2.g, alignment, composer, 54)
                    val restartKey = composer.P
                    val compositionContext = composer.n()
                    val modifierWithLayout = H0.a_2.c(padded, composer)
                    val factory = g1.j_2.b
                    // Node opening sequence: composer.a0(), then composer.m(factory) when
                    // composer.O is true, otherwise composer.j0(); the column repeats the same
                    // steps with the same factory.
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, boxPolicy, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext, composer)
                    val setHash = g1.j_2.g
                    // PdfStreamHelpers.updateKeyHash runs only when composer.O is true or
                    // composer.M() differs from the restart key read before the node was opened,
                    // so an unchanged key costs no update.
                    if (composer.O || composer.M() != restartKey) {
                        PdfStreamHelpers.updateKeyHash(restartKey, composer, restartKey, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, modifierWithLayout, composer)
                    val columnPolicy = b0.w.a(b0.k_2.c, H0.b_2.Z, composer, 0)
                    val restartKey2 = composer.P
                    val compositionContext2 = composer.n()
                    // The column gets the bare modifier rather than the padded one, because the
                    // card padding is already applied to the enclosing box.
                    val modifier3 = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, columnPolicy, composer)
                    v0.d_2.W(g1.j_2.e, compositionContext2, composer)
                    if (composer.O || composer.M() != restartKey2) {
                        PdfStreamHelpers.updateKeyHash(restartKey2, composer, restartKey2, setHash)
                    }
                    v0.d_2.W(g1.j_2.d, modifier3, composer)
                    // The name uses TextStyles.title copied through p1.H_2.a with weight u1.t_2.T;
                    // mask 65534 differs from the caption call below, which also passes an
                    // explicit color.
                    r0.k5_2.b(
                        item.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        p1.H_2.a(TextStyles.title, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211),
                        composer, 0, 0, 65534
                    )
                    // The count goes straight into the text, so a memberCount of 12 renders as "12
                    // members".
                    val memberText = app.ui.I_2.b("${item.memberCount} members", composer, 0)
                    val smallStyle = TextStyles.caption
                    r0.k5_2.b(
                        memberText, null, ColorTokens.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        smallStyle, composer, 0, 0, 65530
                    )
                    // The icon is emitted after this first composer.q(true) and before the second,
                    // so it sits after the column's texts rather than among them.
                    composer.q(true)
                    val icon = p3.m3_2.b()
                    val tint = ColorTokens.subtle(composer)
                    // The icon takes the bare modifier passed through
                    // androidx.compose.foundation.layout.d_2.p with 16f, and is tinted with
                    // ColorTokens.subtle.
                    r0.l2_2.a(icon, null, androidx.compose.foundation.layout.d_2.p(modifier, 16f), tint, composer, 432, 0)
                    composer.q(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as v0.o_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    // This branch passes null in the style slot and uses mask 131070, and opens no
                    // box or column around the text.
                    r0.k5_2.b(
                        item.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
                return Unit
            }
        }
    }
}
