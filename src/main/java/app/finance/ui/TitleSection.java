package app.finance.ui;

import app.finance.ui4.StringResources;
import app.ui.DayItemBox;
import app.ui.theme.ColorTokens;
import app.ui.theme.DefaultValueProvider;
import app.ui.theme.TextStyles;

import r0.k5_2;

public abstract class TitleSection {
    /**
     * Style read when bit 2 of $default is set.
     */
    public static final v0.M0_2 localStyle = new v0.M0_2(new DefaultValueProvider(3));

    public static final void TitleSection(H0.n_2 modifier, PrivacySaveCoroutine style, v0.o_2 composer, int $changed, int $default) {
        composer.Y(151950262);
        // OR-ing in 6 always sets bits 0x2 and 0x4.
        int $dirty = $changed | 6;
        PrivacySaveCoroutine effectiveStyle;
        // Bits 0x30 are only computed when the caller left them clear: 32 when g(style) is true,
        // otherwise 16. A defaulted style (bit 2 of $default) always gets 16.
        if (($changed & 0x30) == 0) {
            int it;
            if (($default & 2) == 0) {
                effectiveStyle = style;
                if (composer.g(style)) {
                    it = 32;
                } else {
                    it = 16;
                }
            } else {
                effectiveStyle = style;
                it = 16;
            }
            $dirty |= it;
        } else {
            effectiveStyle = style;
        }
        H0.n_2 modifier2;
        // Since bit 0x2 is always set, this needs bit 0x10 set and bit 0x1 clear. Example:
        // $changed 0 and g false gives 6|16 = 22, and 22 & 0x13 = 18, so the body is skipped. With
        // g true, 6|32 = 38 & 0x13 = 2, so it draws.
        if (($dirty & 0x13) == 18 && composer.D()) {
            composer.Q();
            modifier2 = modifier;
        } else {
            composer.S();
            if (($changed & 1) != 0 && !composer.B()) {
                composer.Q();
                modifier2 = modifier;
            } else {
                modifier2 = H0.n_2.N;
                if (($default & 2) != 0) {
                    effectiveStyle = (PrivacySaveCoroutine) composer.l(localStyle);
                }
            }
            composer.r();
            // Ordinal 0 draws nothing, 1 and 2 pick a pair of string resources, and any other
            // ordinal throws.
            int ordinal = effectiveStyle.ordinal();
            if (ordinal == 0) {
                // The first style renders nothing.
                composer.W(-1722819079);
                composer.q(false);
                v0.i0_2 endRestartGroup = composer.u();
                if (endRestartGroup != null) {
                    // The early return still registers its lambda, with variant 0, so this path
                    // can be run again.
                    endRestartGroup.d = new StyleContentLambda(modifier2, effectiveStyle, $changed, $default, 0);
                }
                return;
            }
            v6.k_2 strings;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw A.e_2.f(-2133785844, composer, false);
                }
                composer.W(-2133779030);
                String title = StringResources.getString(2131692612, composer);
                String subtitle = StringResources.getString(2131692613, composer);
                strings = new v6.k_2(title, subtitle);
                composer.q(false);
            } else {
                composer.W(-2133783442);
                String title = StringResources.getString(2131692614, composer);
                String subtitle = StringResources.getString(2131692615, composer);
                strings = new v6.k_2(title, subtitle);
                composer.q(false);
            }
            String title2 = (String) strings.N;
            String subtitle2 = (String) strings.O;
            // Only the title is drawn as text; the subtitle goes into ContentDescriptionLambda.
            p1.H_2 typography = p1.H_2.a(TextStyles.counterStyle, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211);
            long inkSoft = ColorTokens.getInkSoft(composer);
            H0.q_2 then = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.b(DayItemBox.resultFrom(modifier2, h0.e_2.a()), ColorTokens.getSurface2(composer), O0.N_2.a), 8, 2);
            composer.W(-2133764032);
            boolean invalid = composer.g(subtitle2);
            Object remembered = composer.M();
            // The lambda is rebuilt only when subtitle2 changes or the slot holds v0.l_2.a, so an
            // unchanged subtitle reuses the stored one.
            if (invalid || remembered == v0.l_2.a) {
                remembered = new ContentDescriptionLambda(subtitle2, 1);
                composer.g0(remembered);
            }
            J6.c_2 semantics = (J6.c_2) remembered;
            composer.q(false);
            k5_2.b(title2, n1.m_2.a(then, semantics), inkSoft, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, typography, composer, 0, 3072, 57336);
        }
        v0.i0_2 scope = composer.u();
        if (scope != null) {
            // Captures the resolved modifier and style, but the caller's original $changed and
            // $default.
            scope.d = new StyleContentLambda(modifier2, effectiveStyle, $changed, $default, 1);
        }
    }
}
