/*
 * Supplies a fixed set of small composable pieces for post menus, dialogs and the post composer,
 * each selected by the integer kind given at construction. invoke switches on kind. Most branches
 * emit one line of text through k5_2.b, kind 2 emits an icon through l2_2.a, and kind 12 lays out
 * a row holding an avatar box, a prompt and an icon. Text comes either from Strings.localized with
 * a literal or from R7_2.b with a numeric key. The companion holds one shared instance for each
 * kind from 0 to 16, so callers reuse those objects instead of building new ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.post.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.attendance.PdfStreamHelpers
import app.ui.Strings
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.Y2_2
import app.ui.n_2
import app.finance.ui4.R7_2
import r0.k5_2
import r0.l2_2

/**
 * Holds nothing but kind, so two instances with the same kind behave identically and one object
 * can serve every caller. Any kind below 0 or above 15 falls to the else branch.
 */
class PostMenuContent2(val kind: Int) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p0: androidx.compose.runtime.Composer, p1: Int) {
        when (kind) {
            0 -> {
                // Every branch starts with this same guard. When p1 and 3 == 2 and p0.D() is true,
                // only p0.Q() runs and no content is emitted. For example, p1 = 2 can take that
                // path, while p1 = 0 or p1 = 3 always emits.
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 0 shows R7_2.b text in TextStyles.title. Among the single-text
                    // branches, only kinds 0 and 11 pass a style, and both end with 65534 instead
                    // of 131070.
                    k5_2.b(
                        R7_2.b(2131695047, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.title,
                        p0,
                        0,
                        0,
                        65534
                    )
                }
            }

            1 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 1 passes a localized literal with a null style and every other optional
                    // argument at zero, null or false.
                    k5_2.b(
                        Strings.localized("Reason (optional)", p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            2 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 2 passes four values to l2_2.a: the icon from Q6.j_2.a(), the localized
                    // description, a modifier made from the bare Modifier and 16f, and
                    // ColorTokens.iconColor as the tint.
                    val icon = Q6.j_2.a()
                    val description = Strings.localized("Post options", p0)
                    val tint = ColorTokens.iconColor(p0)
                    l2_2.a(
                        icon,
                        description,
                        androidx.compose.foundation.layout.d_2.p(
                            androidx.compose.ui.Modifier,
                            16f
                        ),
                        tint,
                        p0,
                        384,
                        0
                    )
                }
            }

            3 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 3 uses the same plain arguments as kind 1 with a different literal.
                    k5_2.b(
                        Strings.localized("Share", p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            4 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kinds 4 and 5 are the only single-text branches that pass a color,
                    // ColorTokens.dangerColor, as the third argument. Their last argument is
                    // 131066 rather than 131070.
                    k5_2.b(
                        Strings.localized("Delete", p0),
                        null,
                        ColorTokens.dangerColor(p0),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131066
                    )
                }
            }

            5 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 5's literal differs from kind 9's only in letter case, and only kind 5
                    // is drawn in the danger color.
                    k5_2.b(
                        Strings.localized("Hide post", p0),
                        null,
                        ColorTokens.dangerColor(p0),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131066
                    )
                }
            }

            6 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 6 reads its text from R7_2.b with its own numeric key. Kinds 10, 11,
                    // 13, 14, 15 and the else branch follow the same pattern with other keys.
                    k5_2.b(
                        R7_2.b(2131690815, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            7 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 7 uses plain arguments without TextStyles.title, unlike kinds 0 and 11.
                    k5_2.b(
                        Strings.localized("Delete Post", p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            8 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 8 sends the full two-sentence message through Strings.localized as one
                    // literal, with the same plain arguments as kind 7.
                    k5_2.b(
                        Strings.localized("This post will be removed from the feed. This action cannot be undone.", p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            9 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 9 has the same plain arguments as kind 7. Kind 5 is the danger-colored
                    // branch with similar wording.
                    k5_2.b(
                        Strings.localized("Hide Post", p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            10 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 10 follows the R7_2.b pattern of kind 6 with a different key.
                    k5_2.b(
                        R7_2.b(2131690813, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            11 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 11 pairs R7_2.b text with TextStyles.title, as kind 0 does.
                    k5_2.b(
                        R7_2.b(2131690795, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        TextStyles.title,
                        p0,
                        0,
                        0,
                        65534
                    )
                }
            }

            12 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    val modifierBase = androidx.compose.ui.Modifier
                    // Only the row gets ThemeSpacing.contentPadding. The avatar box below builds
                    // its modifier from the bare Modifier, so the padding is not applied a second
                    // time inside the row.
                    val modifier = androidx.compose.foundation.layout.a_2.m(modifierBase, ThemeSpacing.contentPadding)
                    val vertical = H0.b_2.X
                    val rowPolicy = b0.p0.b(b0.k_2.h(12f), vertical, p0, 54)
                    val rowKeyHash = p0.P
                    val rowLocals = p0.n()
                    val rowModifier = H0.a_2.c(modifier, p0)
                    val constructor = g1.j_2.b
                    // Row node
                    p0.a0()
                    // The row and the box both use this constructor and call the g1.j_2 values f,
                    // e, g and d in the same order.
                    if (p0.O) p0.m(constructor) else p0.j0()
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, rowPolicy, p0)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, rowLocals, p0)
                    val setKeyHash = g1.j_2.g
                    // The key hash goes through PdfStreamHelpers.updateCompositeKeyHash only when
                    // p0.O is true or p0.M() differs from the hash read from p0.P. Otherwise this
                    // step is skipped.
                    if (p0.O || p0.M() != rowKeyHash) PdfStreamHelpers.updateCompositeKeyHash(
                        rowKeyHash,
                        p0,
                        rowKeyHash,
                        setKeyHash
                    )
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, rowModifier, p0)
                    // The avatar box modifier applies 42f, ColorTokens.avatarColor and h0.e_2.a,
                    // starting from the bare Modifier.
                    val modifier2 =
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.p(
                                modifierBase,
                                42f
                            ),
                            ColorTokens.avatarColor(p0),
                            h0.e_2.a
                        )
                    // The box repeats the row's sequence: it reads p0.P and p0.n() and builds its
                    // modifier before its own node calls, then reuses the row's constructor and
                    // g1.j_2 values.
                    val boxPolicy = b0.q_2.e(H0.b_2.R, false)
                    val boxKeyHash = p0.P
                    val boxLocals = p0.n()
                    val boxModifier = H0.a_2.c(modifier2, p0)
                    // Box node
                    p0.a0()
                    if (p0.O) p0.m(constructor) else p0.j0()
                    v0.d_2.W(setMeasurePolicy, boxPolicy, p0)
                    v0.d_2.W(setLocals, boxLocals, p0)
                    if (p0.O || p0.M() != boxKeyHash) PdfStreamHelpers.updateCompositeKeyHash(
                        boxKeyHash,
                        p0,
                        boxKeyHash,
                        setKeyHash
                    )
                    v0.d_2.W(setModifier, boxModifier, p0)
                    // The emoji text is the only content emitted between the box setup and the
                    // first p0.q(true). Its fourth argument is n_2.c(18) and its flags are 3078.
                    k5_2.b(
                        "💬",
                        null,
                        0L,
                        n_2.c(18),
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        3078,
                        0,
                        131062
                    )
                    p0.q(true)
                    // The prompt and icon come after that first p0.q(true) in call order and
                    // before the branch's closing p0.q(true).
                    val prompt = Strings.localized("What's on your mind?", p0)
                    val promptStyle = TextStyles.body
                    val promptColor = ColorTokens.hintColor(p0)
                    if (!(1.0f > 0.0)) {
                        val message = "invalid weight " + 1.0f + "; must be greater than zero"
                        throw IllegalArgumentException(message)
                    }
                    // Only the prompt gets a LayoutWeightElement, with weight 1.0 and fill set to
                    // true. It therefore takes the row's remaining width and leaves the icon at
                    // the end.
                    k5_2.b(
                        prompt,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        promptColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        promptStyle,
                        p0,
                        0,
                        0,
                        65528
                    )
                    // The trailing icon has a null description and ColorTokens.accentColor as its
                    // tint, with flags 48 and 4.
                    l2_2.a(
                        Y2_2.o(),
                        null,
                        null,
                        ColorTokens.accentColor(p0),
                        p0,
                        48,
                        4
                    )
                    p0.q(true)
                }
            }

            13 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kinds 13, 14 and 15 differ only in the numeric key passed to R7_2.b.
                    k5_2.b(
                        R7_2.b(2131693695, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            14 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 14 uses the same plain text arguments as kind 13.
                    k5_2.b(
                        R7_2.b(2131694477, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            15 -> {
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    // Kind 15 is the last explicit kind, so any larger kind reaches the else
                    // branch below.
                    k5_2.b(
                        R7_2.b(2131693387, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }

            else -> {
                // Every kind not matched above renders this R7_2.b text, including 16 from
                // RETRY_LABEL and any negative kind.
                if (p1 and 3 == 2 && p0.D()) p0.Q() else {
                    k5_2.b(
                        R7_2.b(2131694857, p0),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        p0,
                        0,
                        0,
                        131070
                    )
                }
            }
        }
    }

    companion object {
        /**
         * MENU_TITLE is kind 0, the R7_2.b text drawn in TextStyles.title.
         */
        @JvmField
        val MENU_TITLE = PostMenuContent2(0)

        @JvmField
        val REASON_LABEL = PostMenuContent2(1)

        @JvmField
        val OPTIONS_ICON = PostMenuContent2(2)

        /**
         * SHARE_LABEL is kind 3, the plain localized literal.
         */
        @JvmField
        val SHARE_LABEL = PostMenuContent2(3)

        /**
         * DELETE_LABEL and HIDE_POST_LABEL, kinds 4 and 5, are the two danger-colored text
         * entries.
         */
        @JvmField
        val DELETE_LABEL = PostMenuContent2(4)

        @JvmField
        val HIDE_POST_LABEL = PostMenuContent2(5)

        /**
         * CANCEL_LABEL is kind 6. Its text comes only from its R7_2.b key.
         */
        @JvmField
        val CANCEL_LABEL = PostMenuContent2(6)

        /**
         * DELETE_POST_TITLE is kind 7, which passes no title style despite its name.
         */
        @JvmField
        val DELETE_POST_TITLE = PostMenuContent2(7)

        @JvmField
        val DELETE_POST_MESSAGE = PostMenuContent2(8)

        @JvmField
        val HIDE_POST_TITLE = PostMenuContent2(9)

        @JvmField
        val SEND_LABEL = PostMenuContent2(10)

        /**
         * REPORT_TITLE is kind 11, the second of the two entries that use TextStyles.title.
         */
        @JvmField
        val REPORT_TITLE = PostMenuContent2(11)

        /**
         * COMPOSER_PROMPT is kind 12, the only entry that builds a multi-part row instead of a
         * single text or icon.
         */
        @JvmField
        val COMPOSER_PROMPT = PostMenuContent2(12)

        @JvmField
        val SAVE_LABEL = PostMenuContent2(13)

        @JvmField
        val REPLACE_PHOTO_LABEL = PostMenuContent2(14)

        @JvmField
        val DISCARD_LABEL = PostMenuContent2(15)

        /**
         * RETRY_LABEL is kind 16, which has no case of its own and is drawn by the else branch.
         */
        @JvmField
        val RETRY_LABEL = PostMenuContent2(16)
    }
}
