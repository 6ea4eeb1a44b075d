package app.ui.theme

/** The names some screens give the text styles of TextStyles. */
object AppTypography {
    @JvmField val body = TextStyles.labelStyle
    @JvmField val bodySmall = TextStyles.tinyStyle
    @JvmField val caption = TextStyles.footnoteStyle
    @JvmField val Label = TextStyles.smallLabelStyle
    @JvmField val overline = TextStyles.overlineStyle
    @JvmField val small = TextStyles.tinyStyle
    @JvmField val title = TextStyles.captionStyle
    @JvmField val Title = TextStyles.captionStyle
    @JvmField val titleSmall = TextStyles.captionStyle
}
