/*
 * Builds a small set of TextStyle objects from two font families and then republishes many of them
 * under alias fields that hold the same objects, so editing one style changes every alias of it.
 * The object's initializers run top to bottom. The families are read from FontFamilies first, the
 * styles capture them, and each alias copies a reference to a style set above it. Every property
 * is a JvmField, and a group of JvmStatic getters is added, so Java callers can read the same
 * values as static fields or through getX() calls.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text style presets built from the typography tokens
 * ({@code body/bodyStrong/label/button/smallLabel/tiny/footnote/overline/number}).
 */
object TextStyles {
    /**
     * defaultFamily and displayFamily refer to the same family, FontFamilies.display.
     */
    /**
     * Only some styles have getters. The rest are read as fields.
     */
    @JvmStatic fun getButtonStyle(): TextStyle = buttonStyle

    /**
     * JvmStatic adds a static method, so Java can call TextStyles.getBodyStyle() without going
     * through INSTANCE.
     */
    @JvmStatic fun getBodyStyle(): TextStyle = bodyStyle

    /**
     * Returns the 10 sp style, which is the smallest font size in this object.
     */
    @JvmStatic fun getBodyStrongStyle(): TextStyle = bodyStrongStyle

    /**
     * A JvmField property gets no generated getter, so each hand-written getX() here has its JVM
     * name to itself and can sit beside the field it returns.
     */
    @JvmStatic fun getHeadingFamily(): FontFamily = headingFamily

    @JvmStatic fun getFootnoteStyle(): TextStyle = footnoteStyle

    /**
     * Many aliases hold this same object, among them amount, stat, metric and valueStyle, so every
     * figure they style follows it.
     */
    @JvmStatic fun getNumberStyle(): TextStyle = numberStyle

    @JvmStatic fun getOverlineStyle(): TextStyle = overlineStyle

    @JvmStatic fun getCounterStyle(): TextStyle = counterStyle

    // Reading FontFamilies here initializes it first. Each style keeps the family it was given
    // at construction.
    @JvmField val defaultFamily: FontFamily = FontFamilies.display
    /**
     * This is private, and only displayStyle, titleStyle, subtitleStyle and captionStyle read it.
     */
    private val displayFamily = defaultFamily
    @JvmField val headingFamily: FontFamily = FontFamilies.heading
    // fontSize and lineHeight vary together, for example 28 with 34, 24 with 29 and 12
    // with 15.
    @JvmField val displayStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = displayFamily, lineHeight = 34.sp)
    /**
     * The aliases heading, headline and h4 point here at 24 sp. The alias named title points to
     * captionStyle at 18 sp, one step smaller.
     */
    @JvmField val titleStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = displayFamily, lineHeight = 29.sp)
    /**
     * No alias field points here. subtitle and Subtitle give labelStyle at 16 sp, so this 22 sp
     * style is reached only by its own name or getSubtitleStyle().
     */
    @JvmField val subtitleStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = displayFamily, lineHeight = 27.sp)
    /**
     * This 18 sp style backs the title, cardTitle and sectionTitle aliases. The caption aliases do
     * not point here.
     */
    @JvmField val captionStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = displayFamily, lineHeight = 22.sp)
    private val bodyFamily = FontFamilies.body
    @JvmField val bodyStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = bodyFamily, lineHeight = 25.sp)
    // This is the only style with a letter spacing, 0.5 sp. inputStyle is this same object,
    // so changes reach both.
    @JvmField val bodyStrongStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = bodyFamily, letterSpacing = 0.5.sp, lineHeight = 14.sp)
    /**
     * This is the target of body, bodyLarge, bodyMedium, subtitle and summary, so changing its
     * size or weight changes all text styled through them.
     */
    @JvmField val labelStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = bodyFamily, lineHeight = 20.sp)
    /**
     * It has the same 14 sp size and 18 sp line height as smallLabelStyle and overlineStyle. Only
     * the weight tells the three apart: Normal, Medium and SemiBold.
     */
    private val buttonTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = bodyFamily, lineHeight = 18.sp)
    // buttonStyle and buttonAliasStyle are one object and can't be styled apart.
    @JvmField val buttonStyle = buttonTextStyle
    @JvmField val buttonAliasStyle = buttonTextStyle
    @JvmField val smallLabelStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = bodyFamily, lineHeight = 18.sp)
    @JvmField val tinyStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = bodyFamily, lineHeight = 16.sp)
    /**
     * chipStyle shares the 12 sp size and 15 sp line height and differs only in its Medium weight.
     */
    @JvmField val footnoteStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = bodyFamily, lineHeight = 15.sp)
    @JvmField val overlineStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodyFamily, lineHeight = 18.sp)
    @JvmField val chipStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = bodyFamily, lineHeight = 15.sp)
    /**
     * It is 13 sp like tinyStyle, but SemiBold with an 18 sp line height instead of 16.
     * emptyState, notice and warning all hold it.
     */
    @JvmField val hintStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = bodyFamily, lineHeight = 18.sp)
    @JvmField val inputStyle = bodyStrongStyle
    @JvmField val counterStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = bodyFamily, lineHeight = 14.sp)
    // This is the only style built on headingFamily, so it follows the heading font rather
    // than the body font.
    @JvmField val numberStyle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = headingFamily, lineHeight = 18.sp)

    // The other names the screens give these styles.
    @JvmField val body = labelStyle; @JvmField val bodyLarge = labelStyle; @JvmField val bodyMedium = labelStyle; @JvmField val subtitle = labelStyle; @JvmField val Subtitle = labelStyle
    /**
     * Each alias copies a reference to a style declared above it. Initializers run in order, so an
     * alias must stay below its target.
     */
    @JvmField val bodySmall = tinyStyle; @JvmField val labelSmall = tinyStyle; @JvmField val meta = tinyStyle; @JvmField val rowSubtitle = tinyStyle; @JvmField val small = tinyStyle
    /**
     * caption and Caption are separate JVM fields. Without JvmField, both would get the getter
     * name getCaption and clash, and so would the explicit getCaption().
     */
    @JvmField val caption = footnoteStyle; @JvmField val Caption = footnoteStyle; @JvmField val footnote = footnoteStyle
    @JvmField val emphasis = smallLabelStyle; @JvmField val label = smallLabelStyle; @JvmField val sectionLabel = smallLabelStyle
    @JvmField val heading = titleStyle; @JvmField val headingStyle = titleStyle; @JvmField val headline = titleStyle; @JvmField val titleLarge = titleStyle
    @JvmField val cardTitle = captionStyle; @JvmField val cardTitleStyle = captionStyle; @JvmField val itemTitle = captionStyle; @JvmField val rowTitle = captionStyle; @JvmField val sectionHeaderStyle = captionStyle; @JvmField val sectionTitle = captionStyle; @JvmField val title = captionStyle; @JvmField val titleSmall = captionStyle; @JvmField val TitleStyle = captionStyle
    @JvmField val overline = overlineStyle; @JvmField val OverlineStyle = overlineStyle
    @JvmField val amount = numberStyle; @JvmField val amountStyle = numberStyle; @JvmField val number = numberStyle; @JvmField val numeric = numberStyle
    @JvmField val display = displayStyle
    @JvmField val bodyStrong = bodyStrongStyle
    @JvmField val badge = chipStyle
    @JvmField val counter = counterStyle
    @JvmField val emptyState = hintStyle; @JvmField val notice = hintStyle
    @JvmField val InputStyle = inputStyle
    /**
     * A function may share its name with the body field. Both return labelStyle, so Kotlin callers
     * can write either body or body().
     */
    fun body(): TextStyle = labelStyle
    fun caption(): TextStyle = footnoteStyle

    // Names that one screen each uses.
    @JvmField val Amount = numberStyle
    /**
     * amountLarge, amountSmall and amountTotal are all the same 13 sp numberStyle object, so
     * large, small and total amounts render alike.
     */
    @JvmField val amountLarge = numberStyle
    @JvmField val amountSmall = numberStyle
    @JvmField val amountTotal = numberStyle
    @JvmField val avatar = smallLabelStyle
    @JvmField val badgeStyle = chipStyle
    @JvmField val baseFont = labelStyle
    @JvmField val Body = labelStyle
    @JvmField val bodyEmphasizedStyle = smallLabelStyle
    /**
     * This points to smallLabelStyle, which is 14 sp with Medium weight.
     */
    @JvmField val bodyLargeBold = smallLabelStyle
    @JvmField val BodySmall = tinyStyle
    @JvmField val bodySoftStyle = tinyStyle
    @JvmField val BodyStrong = bodyStrongStyle
    @JvmField val button = buttonStyle
    @JvmField val cardValueNumber = numberStyle
    @JvmField val chip = chipStyle
    @JvmField val chipLabel = chipStyle
    @JvmField val description = tinyStyle
    @JvmField val detail = tinyStyle
    @JvmField val emphasisStyle = smallLabelStyle
    @JvmField val h4 = titleStyle
    @JvmField val Headline = titleStyle
    @JvmField val Headline4 = titleStyle
    @JvmField val headlineStyle = titleStyle
    @JvmField val Label = smallLabelStyle
    @JvmField val linkStyle = buttonStyle
    @JvmField val listStyle = labelStyle
    @JvmField val Meta = tinyStyle
    @JvmField val metaStrongStyle = tinyStyle
    @JvmField val metric = numberStyle
    @JvmField val monoStyle = numberStyle
    @JvmField val numericStyle = numberStyle
    @JvmField val rowAmount = numberStyle
    @JvmField val rowCaption = footnoteStyle
    @JvmField val secondary = tinyStyle
    @JvmField val sectionCaps = overlineStyle
    @JvmField val sectionHeader = captionStyle
    @JvmField val sectionLabelStyle = smallLabelStyle
    @JvmField val sectionStyle = overlineStyle
    @JvmField val SectionTitle = captionStyle
    @JvmField val sectionTitleStyle = captionStyle
    @JvmField val sheetTitleStyle = captionStyle
    @JvmField val Stat = numberStyle
    @JvmField val stat = numberStyle
    @JvmField val subheadStyle = labelStyle
    @JvmField val subtextStyle = tinyStyle
    @JvmField val summary = labelStyle
    @JvmField val tabLabelStyle = smallLabelStyle
    @JvmField val title2Style = captionStyle
    @JvmField val TitleMedium = captionStyle
    @JvmField val valueStyle = numberStyle
    /**
     * This is a text style, the SemiBold hintStyle, and is separate from the warning colour in
     * RRColors.
     */
    @JvmField val warning = hintStyle
    @JvmStatic fun getButtonAliasStyle(): TextStyle = buttonAliasStyle
    /**
     * This returns the 12 sp footnoteStyle through the caption alias. getCaptionStyle() below
     * returns the 18 sp captionStyle, so the two getters give different text.
     */
    @JvmStatic fun getCaption(): TextStyle = caption
    @JvmStatic fun getCaptionStyle(): TextStyle = captionStyle
    @JvmStatic fun getFootnote(): TextStyle = footnote
    @JvmStatic fun getHeadline(): TextStyle = headline
    @JvmStatic fun getSmallLabelStyle(): TextStyle = smallLabelStyle
    @JvmStatic fun getSubtitleStyle(): TextStyle = subtitleStyle
    @JvmStatic fun getTitleStyle(): TextStyle = titleStyle
}
