package app.ui.theme;

import app.attendance.PdfStreamHelpers;

import app.util.StringBuilderFactory;

import O0.v_2;

// Theme color palette; each color is held as a packed long value.
public final class RRColors {
    /**
     * All fields are final. equals, hashCode and toString each list every field in declaration
     * order, so a new color must be added to all three, to the constructor, and to both palettes
     * in ThemePalettes.
     */
    public final long ink;

    public final long inkSoft;

    public final long inkFaint;

    public final long paper;

    public final long surface;

    public final long surface2;

    public final long line;

    public final long lineStrong;

    public final long accent;

    public final long accentInk;

    public final long accentSoft;

    public final long accentOn;

    public final long success;

    public final long successSoft;

    public final long warning;

    public final long warningSoft;

    public final long critical;

    public final long criticalSoft;

    public final long statusOn;

    public final long goldInk;

    public final long peribadiPaper;

    public final boolean isDark;

    public RRColors(long ink,
                    long inkSoft,
                    long inkFaint,
                    long paper,
                    long surface,
                    long surface2,
                    long line,
                    long lineStrong,
                    long accent,
                    long accentInk,
                    long accentSoft,
                    long accentOn,
                    long success,
                    long successSoft,
                    long warning,
                    long warningSoft,
                    long critical,
                    long criticalSoft,
                    long statusOn,
                    long goldInk,
                    long peribadiPaper,
                    boolean isDark) {
        this.ink = ink;
        this.inkSoft = inkSoft;
        this.inkFaint = inkFaint;
        this.paper = paper;
        this.surface = surface;
        this.surface2 = surface2;
        this.line = line;
        this.lineStrong = lineStrong;
        this.accent = accent;
        this.accentInk = accentInk;
        this.accentSoft = accentSoft;
        this.accentOn = accentOn;
        this.success = success;
        this.successSoft = successSoft;
        this.warning = warning;
        this.warningSoft = warningSoft;
        this.critical = critical;
        this.criticalSoft = criticalSoft;
        this.statusOn = statusOn;
        this.goldInk = goldInk;
        this.peribadiPaper = peribadiPaper;
        this.isDark = isDark;
    }

    @Override
    public String toString() {
        // Every color's text is produced first, in field order, and then appended in that same
        // order below.
        String inkText = v_2.i(this.ink);
        String inkSoftText = v_2.i(this.inkSoft);
        String inkFaintText = v_2.i(this.inkFaint);
        String paperText = v_2.i(this.paper);
        String surfaceText = v_2.i(this.surface);
        String surface2Text = v_2.i(this.surface2);
        String lineText = v_2.i(this.line);
        String lineStrongText = v_2.i(this.lineStrong);
        String accentText = v_2.i(this.accent);
        String accentInkText = v_2.i(this.accentInk);
        String accentSoftText = v_2.i(this.accentSoft);
        String accentOnText = v_2.i(this.accentOn);
        String successText = v_2.i(this.success);
        String successSoftText = v_2.i(this.successSoft);
        String warningText = v_2.i(this.warning);
        String warningSoftText = v_2.i(this.warningSoft);
        String criticalText = v_2.i(this.critical);
        String criticalSoftText = v_2.i(this.criticalSoft);
        String statusOnText = v_2.i(this.statusOn);
        String goldInkText = v_2.i(this.goldInk);
        String peribadiPaperText = v_2.i(this.peribadiPaper);

        // Each appendStringsPlain call begins with the value whose label ended the previous call.
        // Shifting one argument misplaces every later label. The result reads like
        // "RRColors(ink=…, inkSoft=…, …, isDark=false)".
        StringBuilder builder = StringBuilderFactory.of("RRColors(ink=", inkText, ", inkSoft=", inkSoftText, ", inkFaint=");
        PdfStreamHelpers.appendStringsPlain(builder, inkFaintText, ", paper=", paperText, ", surface=");
        PdfStreamHelpers.appendStringsPlain(builder, surfaceText, ", surface2=", surface2Text, ", line=");
        PdfStreamHelpers.appendStringsPlain(builder, lineText, ", lineStrong=", lineStrongText, ", accent=");
        PdfStreamHelpers.appendStringsPlain(builder, accentText, ", accentInk=", accentInkText, ", accentSoft=");
        PdfStreamHelpers.appendStringsPlain(builder, accentSoftText, ", accentOn=", accentOnText, ", success=");
        PdfStreamHelpers.appendStringsPlain(builder, successText, ", successSoft=", successSoftText, ", warning=");
        PdfStreamHelpers.appendStringsPlain(builder, warningText, ", warningSoft=", warningSoftText, ", critical=");
        PdfStreamHelpers.appendStringsPlain(builder, criticalText, ", criticalSoft=", criticalSoftText, ", statusOn=");
        PdfStreamHelpers.appendStringsPlain(builder, statusOnText, ", goldInk=", goldInkText, ", peribadiPaper=");
        // peribadiPaper's label closed the last helper call, so its value is appended on its own.
        builder.append(peribadiPaperText);
        builder.append(", isDark=");
        builder.append(this.isDark);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain over every field, ending with isDark. Long.hashCode(v) is
        // (int)(v ^ (v >>> 32)), so high and low halves both count. The chain must cover exactly
        // the fields equals compares.
        return (((((((((((((((((((((((((((((((((((((((((Long.hashCode(this.ink) * 31) + Long.hashCode(this.inkSoft)) * 31) + Long.hashCode(this.inkFaint)) * 31) + Long.hashCode(this.paper)) * 31) + Long.hashCode(this.surface)) * 31) + Long.hashCode(this.surface2)) * 31) + Long.hashCode(this.line)) * 31) + Long.hashCode(this.lineStrong)) * 31) + Long.hashCode(this.accent)) * 31) + Long.hashCode(this.accentInk)) * 31) + Long.hashCode(this.accentSoft)) * 31) + Long.hashCode(this.accentOn)) * 31) + Long.hashCode(this.success)) * 31) + Long.hashCode(this.successSoft)) * 31) + Long.hashCode(this.warning)) * 31) + Long.hashCode(this.warningSoft)) * 31) + Long.hashCode(this.critical)) * 31) + Long.hashCode(this.criticalSoft)) * 31) + Long.hashCode(this.statusOn)) * 31) + Long.hashCode(this.goldInk)) * 31) + Long.hashCode(this.peribadiPaper)) * 31) + Boolean.hashCode(this.isDark);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Any non-RRColors, including null, gives false.
        if (this != other) {
            if (other instanceof RRColors) {
                RRColors that = (RRColors) other;
                // Colors are compared with v_2.c rather than ==. A single differing color or a
                // different isDark makes the palettes unequal.
                if (!v_2.c(this.ink, that.ink) || !v_2.c(this.inkSoft, that.inkSoft) || !v_2.c(this.inkFaint, that.inkFaint) || !v_2.c(this.paper, that.paper) || !v_2.c(this.surface, that.surface) || !v_2.c(this.surface2, that.surface2) || !v_2.c(this.line, that.line) || !v_2.c(this.lineStrong, that.lineStrong) || !v_2.c(this.accent, that.accent) || !v_2.c(this.accentInk, that.accentInk) || !v_2.c(this.accentSoft, that.accentSoft) || !v_2.c(this.accentOn, that.accentOn) || !v_2.c(this.success, that.success) || !v_2.c(this.successSoft, that.successSoft) || !v_2.c(this.warning, that.warning) || !v_2.c(this.warningSoft, that.warningSoft) || !v_2.c(this.critical, that.critical) || !v_2.c(this.criticalSoft, that.criticalSoft) || !v_2.c(this.statusOn, that.statusOn) || !v_2.c(this.goldInk, that.goldInk) || !v_2.c(this.peribadiPaper, that.peribadiPaper) || this.isDark != that.isDark) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
