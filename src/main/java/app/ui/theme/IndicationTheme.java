package app.ui.theme;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import r0.r0_2;
import r0.t0_2;

import v0.i0_2;
import v0.l_2;
import v0.o_2;

/**
 * Theme entry point: provides the RR colors together with a matching color scheme.
 */
public abstract class IndicationTheme {
    /**
     * Assigned in the static block at the end, after lightIndication. Both are built from the
     * palettes, so ThemePalettes is initialized first.
     */
    public static final r0_2 darkIndication;

    // Provides the current palette; outside edit mode it also runs the system bar side effect.
    public static final void Content(int changed, D0.e_2 content, o_2 composer, boolean darkTheme) {
        composer.Y(1741794091);
        int dirty = (composer.h(darkTheme) ? 4 : 2) | changed;
        if ((dirty & 0x13) == 18 && composer.D()) {
            composer.Q();
        } else {
            composer.S();
            if ((changed & 1) != 0 && !composer.B()) {
                composer.Q();
            }
            composer.r();
            // The palette and the indication are picked from the same flag, so they match.
            RRColors colors = darkTheme ? ThemePalettes.darkColors : ThemePalettes.lightColors;
            r0_2 localIndication;
            if (darkTheme) {
                localIndication = darkIndication;
            } else {
                localIndication = lightIndication;
            }
            View view = (View) composer.l(AndroidCompositionLocals_androidKt.f);
            composer.W(-379358406);
            // In edit mode no side effect is set up. The palette is still provided below.
            if (!view.isInEditMode()) {
                composer.W(-379357017);
                boolean inputsChanged = composer.i(view) | composer.g(localIndication);
                boolean invalid = (((dirty & 0xe) ^ 6) > 4 && composer.h(darkTheme) || (dirty & 6) == 4) | inputsChanged;
                Object value = composer.M();
                // A new ActionLambda is stored when the view, indication or darkTheme changed, or
                // when nothing was stored yet. Otherwise the stored one is reused.
                if (invalid || value == l_2.a) {
                    value = new ActionLambda(view, localIndication, darkTheme);
                    composer.g0(value);
                }
                J6.a_2 sideEffect = (J6.a_2) value;
                composer.q(false);
                v0.d_2.i(sideEffect, composer);
            }
            composer.q(false);
            // colors becomes the value of localColors for content, and this is what the
            // ColorTokens getters read.
            v0.d_2.a(ThemePalettes.localColors.a(colors), D0.f_2.b(930955243, new ScreenContentLambda(localIndication, 0, content), composer), composer, 56);
        }
        i0_2 scope = composer.u();
        if (scope != null) {
            // Set on both paths, including the skip branch. It re-runs Content with the same
            // darkTheme and content through kind 0.
            scope.d = new ThemedContentInvoker(darkTheme, content, changed, 0);
        }
    }

    public static final r0_2 lightIndication;

    static {
        final RRColors l = ThemePalettes.lightColors;
        // The light scheme goes through t0_2.e, while the dark one calls r0_2 directly and mixes
        // in fixed u0.c_2 colors. Slots are positional, so a palette field moved here changes
        // which role it fills.
        lightIndication = t0_2.e(
                l.accent, l.accentOn, l.accentSoft, l.accentInk,
                l.surface2, l.ink, l.accentSoft, l.accentInk, l.paper, l.ink, l.surface, l.ink,
                l.surface2, l.inkSoft, l.ink, l.paper, l.critical, l.surface, l.criticalSoft,
                l.critical, l.line, l.lineStrong, l.surface, l.surface, l.surface2, l.surface,
                l.surface, 805838352, 8);

        final RRColors d = ThemePalettes.darkColors;
        darkIndication = new r0_2(
                d.accent, d.paper, d.accentSoft, d.accentInk, u0.c_2.a,
                d.surface2, d.ink, d.accentSoft, d.accentInk, u0.c_2.g, u0.c_2.b, u0.c_2.h,
                u0.c_2.c, d.paper, d.ink, d.surface, d.ink, d.surface2, d.inkSoft,
                d.accent, d.ink, d.paper, d.critical, d.paper, d.criticalSoft, d.critical,
                d.line, d.lineStrong, u0.c_2.d, u0.c_2.e, u0.c_2.f,
                d.surface, d.surface, d.surface2, d.surface, d.surface);
    }
}
