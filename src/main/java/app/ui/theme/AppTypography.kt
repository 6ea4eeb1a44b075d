/*
 * Maps alternative style names onto TextStyles members, held in @JvmField fields so Java reads
 * them as plain static fields. Each field is assigned once, when AppTypography is first
 * initialised, from the TextStyles value at that moment.
 */
package app.ui.theme

/** The names some screens give the text styles of TextStyles. */
object AppTypography {
    /**
     * body maps to labelStyle, not TextStyles.body, which bodyStyle and coverBody use.
     */
    @JvmField val body = TextStyles.labelStyle
    @JvmField val bodySmall = TextStyles.tinyStyle
    @JvmField val caption = TextStyles.footnoteStyle
    @JvmField val Label = TextStyles.smallLabelStyle
    @JvmField val overline = TextStyles.overlineStyle
    @JvmField val small = TextStyles.tinyStyle
    /**
     * title, Title and titleSmall all use captionStyle, while pageTitle and coverSubtitle use
     * TextStyles.title; choose by the style wanted, not by the name.
     */
    @JvmField val title = TextStyles.captionStyle
    @JvmField val Title = TextStyles.captionStyle
    @JvmField val titleSmall = TextStyles.captionStyle
    // Names one screen each uses.
    @JvmField val bodyStyle = TextStyles.body
    @JvmField val captionStyle = TextStyles.caption
    @JvmField val counter = TextStyles.counter
    @JvmField val coverBody = TextStyles.body
    @JvmField val coverSubtitle = TextStyles.title
    @JvmField val coverTitle = TextStyles.display
    @JvmField val footnote = TextStyles.footnote
    @JvmField val footnoteStyle = TextStyles.footnoteStyle
    @JvmField val headerLabel = TextStyles.overline
    @JvmField val label = TextStyles.label
    @JvmField val labelStyle = TextStyles.label
    @JvmField val pageIndicator = TextStyles.caption
    @JvmField val pageTitle = TextStyles.title
    @JvmField val sectionLabel = TextStyles.sectionLabel
    @JvmField val sectionTitle = TextStyles.sectionTitle
}
