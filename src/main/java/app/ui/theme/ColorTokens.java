package app.ui.theme;

import O0.N_2;

import v0.o_2;

/**
 * Composable getters for the current {@link RRColors}, read from
 * {@link ThemePalettes#localColors}, plus a few fixed colors.
 */
public abstract class ColorTokens {
    /**
     * These fixed colors ignore the provided palette and hold the same values under the light
     * theme.
     */
    public static final long goldInkDark;
    public static final long nearBlack;
    public static final long accentDark;
    public static final long accentInkDark;

    static {
        // Makes sure the palettes are initialized first.
        RRColors light = ThemePalettes.lightColors;
        // goldInkDark, accentDark and accentInkDark repeat the dark palette's goldInk, accent and
        // accentInk literals, so change both places together. nearBlack has no palette
        // counterpart.
        goldInkDark = N_2.d(4294096645L);
        nearBlack = N_2.d(4279703319L);
        accentDark = N_2.d(4293177411L);
        accentInkDark = N_2.d(4294365818L);
    }

    /**
     * Each getter returns one field of the palette provided through localColors. The W call with
     * its own key is matched by q(false) before returning. A new getter needs a key no other
     * getter uses and the same pairing, or the calls after it are misaligned.
     */
    public static final long getAccent(o_2 composer) {
        composer.W(1498830972);
        // If no palette was provided above this point, the default from DefaultValueProvider(0)
        // applies, which is the light palette. The cast holds only while localColors carries
        // RRColors values.
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.accent;
        composer.q(false);
        return j;
    }

    public static final long getAccentInk(o_2 composer) {
        composer.W(-452304848);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.accentInk;
        composer.q(false);
        return j;
    }

    public static final long getAccentOn(o_2 composer) {
        composer.W(1204808732);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.accentOn;
        composer.q(false);
        return j;
    }

    public static final long getAccentSoft(o_2 composer) {
        composer.W(636680124);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.accentSoft;
        composer.q(false);
        return j;
    }

    public static final long getCritical(o_2 composer) {
        composer.W(-1050278052);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.critical;
        composer.q(false);
        return j;
    }

    public static final long getCriticalSoft(o_2 composer) {
        composer.W(637090204);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.criticalSoft;
        composer.q(false);
        return j;
    }

    public static final long getInk(o_2 composer) {
        composer.W(-50742436);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.ink;
        composer.q(false);
        return j;
    }

    public static final long getInkFaint(o_2 composer) {
        composer.W(1149796476);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.inkFaint;
        composer.q(false);
        return j;
    }

    public static final long getInkSoft(o_2 composer) {
        composer.W(653084488);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.inkSoft;
        composer.q(false);
        return j;
    }

    public static final long getLine(o_2 composer) {
        composer.W(1857668540);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.line;
        composer.q(false);
        return j;
    }

    public static final long getLineStrong(o_2 composer) {
        composer.W(1225574940);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.lineStrong;
        composer.q(false);
        return j;
    }

    public static final long getPaper(o_2 composer) {
        composer.W(1417997456);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.paper;
        composer.q(false);
        return j;
    }

    public static final long getStatusOn(o_2 composer) {
        composer.W(1726623516);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.statusOn;
        composer.q(false);
        return j;
    }

    public static final long getSuccess(o_2 composer) {
        composer.W(844598754);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.success;
        composer.q(false);
        return j;
    }

    public static final long getSuccessSoft(o_2 composer) {
        composer.W(1682809422);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.successSoft;
        composer.q(false);
        return j;
    }

    public static final long getSurface(o_2 composer) {
        composer.W(-158271474);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.surface;
        composer.q(false);
        return j;
    }

    public static final long getSurface2(o_2 composer) {
        composer.W(-1649275748);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.surface2;
        composer.q(false);
        return j;
    }

    public static final long getWarning(o_2 composer) {
        composer.W(-1984173200);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.warning;
        composer.q(false);
        return j;
    }

    public static final long getWarningSoft(o_2 composer) {
        composer.W(1964035420);
        RRColors colors = (RRColors) composer.l(ThemePalettes.localColors);
        long j = colors.warningSoft;
        composer.q(false);
        return j;
    }
}
