package app.ui.theme

import androidx.compose.ui.graphics.Color

// Theme color palette; each color is held as a Color.
class RRColors(
    /**
     * All fields are final. equals, hashCode and toString each list every field in declaration
     * order, so a new color must be added to all three, to the constructor, and to both palettes
     * in ThemePalettes.
     */
    val ink: Color,

    val inkSoft: Color,

    val inkFaint: Color,

    val paper: Color,

    val surface: Color,

    val surface2: Color,

    val line: Color,

    val lineStrong: Color,

    val accent: Color,

    val accentInk: Color,

    val accentSoft: Color,

    val accentOn: Color,

    val success: Color,

    val successSoft: Color,

    val warning: Color,

    val warningSoft: Color,

    val critical: Color,

    val criticalSoft: Color,

    val statusOn: Color,

    val goldInk: Color,

    val peribadiPaper: Color,

    val isDark: Boolean
) {
    override fun toString(): String {
        // Every color's text is produced first, in field order, and then appended in that same
        // order below.
        val inkText = this.ink.toString()
        val inkSoftText = this.inkSoft.toString()
        val inkFaintText = this.inkFaint.toString()
        val paperText = this.paper.toString()
        val surfaceText = this.surface.toString()
        val surface2Text = this.surface2.toString()
        val lineText = this.line.toString()
        val lineStrongText = this.lineStrong.toString()
        val accentText = this.accent.toString()
        val accentInkText = this.accentInk.toString()
        val accentSoftText = this.accentSoft.toString()
        val accentOnText = this.accentOn.toString()
        val successText = this.success.toString()
        val successSoftText = this.successSoft.toString()
        val warningText = this.warning.toString()
        val warningSoftText = this.warningSoft.toString()
        val criticalText = this.critical.toString()
        val criticalSoftText = this.criticalSoft.toString()
        val statusOnText = this.statusOn.toString()
        val goldInkText = this.goldInk.toString()
        val peribadiPaperText = this.peribadiPaper.toString()

        // Each append line begins with the value whose label ended the previous call.
        // Shifting one argument misplaces every later label. The result reads like
        // "RRColors(ink=…, inkSoft=…, …, isDark=false)".
        val builder = StringBuilder("RRColors(ink=").append(inkText).append(", inkSoft=").append(inkSoftText).append(", inkFaint=")
        builder.append(inkFaintText).append(", paper=").append(paperText).append(", surface=")
        builder.append(surfaceText).append(", surface2=").append(surface2Text).append(", line=")
        builder.append(lineText).append(", lineStrong=").append(lineStrongText).append(", accent=")
        builder.append(accentText).append(", accentInk=").append(accentInkText).append(", accentSoft=")
        builder.append(accentSoftText).append(", accentOn=").append(accentOnText).append(", success=")
        builder.append(successText).append(", successSoft=").append(successSoftText).append(", warning=")
        builder.append(warningText).append(", warningSoft=").append(warningSoftText).append(", critical=")
        builder.append(criticalText).append(", criticalSoft=").append(criticalSoftText).append(", statusOn=")
        builder.append(statusOnText).append(", goldInk=").append(goldInkText).append(", peribadiPaper=")
        // peribadiPaper's label closed the last append line, so its value is appended on its own.
        builder.append(peribadiPaperText)
        builder.append(", isDark=")
        builder.append(this.isDark)
        builder.append(')')
        return builder.toString()
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier chain over every field, ending with isDark. A Color hashes its packed
        // 64-bit value as (int)(v ^ (v >>> 32)), so high and low halves both count. The chain must cover exactly
        // the fields equals compares.
        return (((((((((((((((((((((((((((((((((((((((((this.ink.hashCode() * 31) + this.inkSoft.hashCode()) * 31) + this.inkFaint.hashCode()) * 31) + this.paper.hashCode()) * 31) + this.surface.hashCode()) * 31) + this.surface2.hashCode()) * 31) + this.line.hashCode()) * 31) + this.lineStrong.hashCode()) * 31) + this.accent.hashCode()) * 31) + this.accentInk.hashCode()) * 31) + this.accentSoft.hashCode()) * 31) + this.accentOn.hashCode()) * 31) + this.success.hashCode()) * 31) + this.successSoft.hashCode()) * 31) + this.warning.hashCode()) * 31) + this.warningSoft.hashCode()) * 31) + this.critical.hashCode()) * 31) + this.criticalSoft.hashCode()) * 31) + this.statusOn.hashCode()) * 31) + this.goldInk.hashCode()) * 31) + this.peribadiPaper.hashCode()) * 31) + this.isDark.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // The same instance is equal at once. Any non-RRColors, including null, gives false.
        if (this !== other) {
            if (other is RRColors) {
                val that = other
                // Colors are compared by value. A single differing color or a
                // different isDark makes the palettes unequal.
                if (this.ink != that.ink || this.inkSoft != that.inkSoft || this.inkFaint != that.inkFaint || this.paper != that.paper || this.surface != that.surface || this.surface2 != that.surface2 || this.line != that.line || this.lineStrong != that.lineStrong || this.accent != that.accent || this.accentInk != that.accentInk || this.accentSoft != that.accentSoft || this.accentOn != that.accentOn || this.success != that.success || this.successSoft != that.successSoft || this.warning != that.warning || this.warningSoft != that.warningSoft || this.critical != that.critical || this.criticalSoft != that.criticalSoft || this.statusOn != that.statusOn || this.goldInk != that.goldInk || this.peribadiPaper != that.peribadiPaper || this.isDark != that.isDark) {
                    return false
                }
                return true
            }
            return false
        }
        return true
    }
}
