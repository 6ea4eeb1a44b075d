/*
 * Renders the inner content of one of many buttons or rows, chosen by the integer variant, in an
 * idle form and a busy or alternate form chosen by active. The object is itself a three-argument
 * content function taking a scope, the composer and a change mask, and the scope is never read.
 * Each call first checks the change mask and the skipping state, then runs one branch of the
 * variant switch, emitting text, a progress spinner, an icon or a spacer through the composer.
 * Where the two sides of active make different composer calls, the choice is bracketed in a group,
 * either opened here with startReplaceGroup and closed with end or keyed through the group-key
 * arguments of the GroupedText and StringUtils helpers. The upload-file icon used by variant 7 is
 * built once and kept in UploadFileIconCache for later compositions.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.d_2
import app.finance.ui4.StringResources
import app.finance.ui4.UploadFileIconCache
import app.graphics.ImageVectorBuilder
import app.graphics.ImageVectorDefaults
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import colors.Color2
import colors.SolidColor
import common.AttachmentIcons
import common.Localizer
import font.FontWeight
import helpers.GroupedText
import layout.Spacer
import material.Icon
import material.ProgressIndicator
import material.Text
import paths.PathHelpers
import runtime.Composer
import app.util.StringUtils
import text.TextStyle2
import ui.ModifierCompanion

/**
 * Content of action buttons and list items, selected by [variant].
 * [active] switches each one to its busy or alternate form.
 */
class ApprovalActionButtons(
    @JvmField val active: Boolean,
    @JvmField val variant: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * Called with the receiving scope, which this body ignores, and a change mask; the branch
     * taken depends only on the two constructor fields, so a given instance always produces the
     * same content shape for its active value.
     */
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: keep the previous content.
        if ((changed and 0x11) == 16 && composer.getSkipping()) {
            // Worked mask: changed = 16 gives 16 and 0x11 = 16, so if the composer also reports
            // skipping, the group is skipped and nothing below runs; changed = 17 or 0 fails the
            // test, and the content is emitted again even while the composer is skipping.
            composer.skipToGroupEnd()
            return
        }
        // Base modifier from which every spinner size and spacer width below is derived through
        // d_2.p and d_2.t.
        val modifier = ModifierCompanion.INSTANCE
        // Variants 0 through 24 each have their own branch; any other value, such as 25 or -1,
        // falls to the else branch and shows the balance-fix description.
        when (variant) {
            3 -> {
                // The busy label is a literal while the idle label goes through Localizer with the
                // composer, so that composer call happens on one path only and is bracketed by
                // this group; ending the group before Text.render keeps the text outside it.
                composer.startReplaceGroup(1202307666)
                val label = when {
                    active -> "Saving…"
                    else -> Localizer.localize("Save", composer)
                }
                composer.end(false)
                // Unlike the Save labels of variants 4 and 6, this one is drawn in the accent
                // color with SEMI_BOLD weight.
                Text.render(label, null, ColorTokens.accent(composer), 0L, FontWeight.SEMI_BOLD, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
            }
            14 -> {
                // The busy state replaces the text with a 16-unit spinner instead of relabeling;
                // each side opens its own group key, and the single end after the if closes
                // whichever one was opened.
                if (active) {
                    composer.startReplaceGroup(1333880004)
                    val sizeModifier = d_2.p(modifier, 16f)
                    ProgressIndicator.render(2f, 0, 390, 24, ColorTokens.accentOn(composer), 0L, sizeModifier,
                        composer)
                } else {
                    composer.startReplaceGroup(-1203894157)
                    Text.render(Localizer.localize("Save", composer), null, 0L, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                composer.end(false)
            }
            24 -> {
                // Both sides call stringResource with the composer, so no group is opened; only
                // the resource id changes with active.
                Text.render(StringResources.stringResource(if (active) 2131690403 else 2131690750, composer), null,
                    0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            8 -> {
                // The sentence is picked before localizing, so Localizer runs on both paths and no
                // group is needed, unlike the Save labels.
                val text = Localizer.localize(when {
                    active -> "Change what was asked, then resubmit. Approval starts again from step 1."
                    else -> "After you save, approval starts again from step 1."
                }, composer)
                val footnote = TextStyles.footnote
                Text.render(text, null, ColorTokens.inkSoft(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, footnote, composer, 0, 0, 65530)
            }
            5 -> {
                composer.startReplaceGroup(-863236085)
                val label = when {
                    active -> "Transferring…"
                    else -> Localizer.localize("Transfer", composer)
                }
                composer.end(false)
                Text.render(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
            }
            1 -> {
                composer.startReplaceGroup(-1869676882)
                // The spinner and an 8-unit spacer are prepended only while active, so the Submit
                // Vote label stays the same and the group covers just that optional prefix.
                if (active) {
                    ProgressIndicator.render(2f, 0, 390, 24, ColorTokens.accentOn(composer), 0L,
                        d_2.p(modifier, 16f), composer)
                    Spacer.render(d_2.t(modifier, 8f), composer)
                }
                composer.end(false)
                Text.render(Localizer.localize("Submit Vote", composer), null, 0L, 0L, FontWeight.MEDIUM, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
            }
            15 -> {
                Text.render(StringResources.stringResource(if (active) 2131691930 else 2131691924, composer), null,
                    0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            4 -> {
                composer.startReplaceGroup(16707586)
                val label = when {
                    active -> "Saving…"
                    else -> Localizer.localize("Save", composer)
                }
                composer.end(false)
                Text.render(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
            }
            23 -> {
                // Both labels go through Localizer, so switching between Hide and Record follow-up
                // needs no group; the style is footnote with MEDIUM weight, drawn in the accent
                // color.
                val label = Localizer.localize(when {
                    active -> "Hide"
                    else -> "Record follow-up"
                }, composer)
                val style = TextStyle2.withStyle(TextStyles.footnote, 0L, 0L, FontWeight.MEDIUM, null, null, 0L,
                    null, 0, 0L, null, 16777211)
                Text.render(label, null, ColorTokens.accent(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, style, composer, 0, 0, 65530)
            }
            12 -> {
                val index = when {
                    active -> 2131690923
                    else -> 2131690917
                }
                Text.render(StringResources.stringResource(index, composer), null, 0L, 0L, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            16 -> {
                // The same spinner swap as variant 14, but with a 14-unit spinner instead of 16.
                if (active) {
                    composer.startReplaceGroup(779028692)
                    val sizeModifier = d_2.p(modifier, 14f)
                    ProgressIndicator.render(2f, 0, 390, 24, ColorTokens.accentOn(composer), 0L, sizeModifier,
                        composer)
                } else {
                    composer.startReplaceGroup(302228070)
                    Text.render(Localizer.localize("Publish", composer), null, 0L, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                composer.end(false)
            }
            9 -> {
                // Each side passes its own key to a different helper, so the busy and idle texts
                // are produced under distinct keys; both are drawn in the critical color.
                val text = if (active) {
                    StringUtils.stringResource(composer, 705628015, 2131695615, composer, false)
                } else {
                    GroupedText.localizedInGroup(composer, 705629635, "Cancel request", composer, false)
                }
                Text.render(text, null, ColorTokens.critical(composer), 0L, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131066)
            }
            2 -> {
                // The key is chosen together with the label, so Voiding… and Void are localized
                // under different keys by the same helper call.
                val groupKey: Int
                val label: String
                if (active) {
                    groupKey = 1441509278
                    label = "Voiding…"
                } else {
                    groupKey = 1441510330
                    label = "Void"
                }
                Text.render(GroupedText.localizedInGroup(composer, groupKey, label, composer, false), null,
                    ColorTokens.critical(composer), 0L, FontWeight.SEMI_BOLD, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 196608, 0, 131034)
            }
            22 -> {
                val label = StringResources.stringResource(if (active) 2131691982 else 2131691964, composer)
                val style = TextStyle2.withStyle(TextStyles.headline, 0L, 0L, FontWeight.MEDIUM, null, null, 0L,
                    null, 0, 0L, null, 16777211)
                // The label comes from a resource id in both states, while the color comes from
                // two helpers under distinct keys; the style is headline with MEDIUM weight.
                Text.render(label, null,
                    if (active) {
                        StringUtils.colorInGroup(composer, 1394743940, composer, false)
                    } else {
                        GroupedText.colorInGroup(composer, 1394744582, composer, false)
                    }, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
            }
            13 -> {
                // Each side closes its own group inside the branch instead of sharing one end
                // after the if; both patterns hold as long as every opened group is ended exactly
                // once.
                if (active) {
                    composer.startReplaceGroup(1154619639)
                    ProgressIndicator.render(0.0f, 0, 6, 28, ColorTokens.accentOn(composer), 0L,
                        d_2.p(modifier, 16f), composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1154748165)
                    Text.render(Localizer.localize("Save Classification", composer), null,
                        ColorTokens.accentOn(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131066)
                    composer.end(false)
                }
            }
            17 -> {
                // Neither label calls into the composer, so no group is opened and both strings
                // are shown without Localizer.
                val label = when {
                    active -> "Creating…"
                    else -> "Create"
                }
                Text.render(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
            }
            6 -> {
                // The busy form shows Saving… even though the idle label is Create.
                composer.startReplaceGroup(-5149740)
                val label = when {
                    active -> "Saving…"
                    else -> Localizer.localize("Create", composer)
                }
                composer.end(false)
                Text.render(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
            }
            19 -> {
                // The spinner and the label both use the secondaryOn color, so the busy and idle
                // forms share one color.
                if (active) {
                    composer.startReplaceGroup(-106305929)
                    val sizeModifier = d_2.p(modifier, 16f)
                    ProgressIndicator.render(2f, 0, 390, 24, ColorTokens.secondaryOn(composer), 0L, sizeModifier,
                        composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-106301795)
                    Text.render(StringResources.stringResource(2131690697, composer), null,
                        ColorTokens.secondaryOn(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131066)
                    composer.end(false)
                }
            }
            20 -> {
                if (active) {
                    composer.startReplaceGroup(1868543118)
                    // Like variants 14 and 16, both sides share the single end after the if.
                    ProgressIndicator.render(2f, 0, 390, 26, 0L, 0L, d_2.p(modifier, 16f), composer)
                } else {
                    composer.startReplaceGroup(1868545438)
                    Text.render(StringResources.stringResource(2131692842, composer), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                composer.end(false)
            }
            10 -> {
                composer.startReplaceGroup(525480340)
                val label = when {
                    active -> "Saving…"
                    else -> Localizer.localize("Log spending", composer)
                }
                composer.end(false)
                Text.render(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
            }
            11 -> {
                composer.startReplaceGroup(-1183081423)
                val label = when {
                    active -> "Releasing…"
                    else -> Localizer.localize("Release funds", composer)
                }
                composer.end(false)
                Text.render(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070)
            }
            21 -> {
                // The busy form is a lone 16-unit spinner; the idle form is a row of icon, 6-unit
                // spacer and SEMI_BOLD headline text, all in the accent color.
                if (active) {
                    composer.startReplaceGroup(-1670787687)
                    val sizeModifier = d_2.p(modifier, 16f)
                    ProgressIndicator.render(2f, 0, 390, 24, ColorTokens.accent(composer), 0L, sizeModifier,
                        composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1670649706)
                    Icon.render(AttachmentIcons.attachFileIcon(), null, d_2.p(modifier, 16f),
                        ColorTokens.accent(composer), composer, 432, 0)
                    Spacer.render(d_2.t(modifier, 6f), composer)
                    Text.render(Localizer.localize("Add Attachment", composer), null, ColorTokens.accent(composer),
                        0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle2.withStyle(TextStyles.headline, 0L, 0L, FontWeight.SEMI_BOLD, null, null, 0L, null,
                            0, 0L, null, 16777211), composer, 0, 0, 65530)
                    composer.end(false)
                }
            }
            18 -> {
                if (active) {
                    // Like variant 19, but the spinner uses the accent color and the idle text
                    // keeps the default color.
                    composer.startReplaceGroup(-106322667)
                    val sizeModifier = d_2.p(modifier, 16f)
                    ProgressIndicator.render(2f, 0, 390, 24, ColorTokens.accent(composer), 0L, sizeModifier,
                        composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-106318624)
                    Text.render(StringResources.stringResource(2131690698, composer), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    composer.end(false)
                }
            }
            0 -> {
                // The same optional spinner-and-spacer prefix as variant 1, with the label taken
                // from a string resource instead of Localizer.
                composer.startReplaceGroup(435272147)
                if (active) {
                    ProgressIndicator.render(2f, 0, 390, 24, ColorTokens.accentOn(composer), 0L,
                        d_2.p(modifier, 16f), composer)
                    Spacer.render(d_2.t(modifier, 8f), composer)
                }
                composer.end(false)
                Text.render(StringResources.stringResource(2131690706, composer), null, 0L, 0L, FontWeight.MEDIUM,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
            }
            7 -> {
                // The upload icon is built once and cached.
                var icon = UploadFileIconCache.icon
                // Only the first call that reaches this branch with an empty cache builds the
                // icon; every later call reuses the stored value, whatever active is.
                if (icon == null) {
                    // The path commands below use coordinates from 0 to 24, matching the 24.0f
                    // values passed to the builder.
                    val builder = ImageVectorBuilder("Filled.UploadFile", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                        96)
                    val defaultFillType = ImageVectorDefaults.defaultFillType
                    // Solid black is the only paint attached to the path, passed to addPath below.
                    val fill = SolidColor(Color2.black)
                    val path = PathHelpers.newPath(14.0f, 2.0f, 6.0f, 2.0f)
                    path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.lineTo(4.0f, 20.0f)
                    // Relative commands are offset from the current point: after lineTo(4, 20),
                    // this curve's end offset (1.99, 2) lands at (5.99, 22), and the curve after
                    // lineTo(18, 22) ends at (20, 20).
                    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
                    path.lineTo(18.0f, 22.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    PathHelpers.addSegments(path, 20.0f, 8.0f, -6.0f, -6.0f)
                    // Second subpath: from (18, 20) to (6, 20) and (6, 4), then the relative steps
                    // reach (13, 4), (13, 9), (18, 9) and return to (18, 20), so close adds no
                    // extra edge.
                    path.moveTo(18.0f, 20.0f)
                    path.lineTo(6.0f, 20.0f)
                    path.lineTo(6.0f, 4.0f)
                    path.horizontalLineToRelative(7.0f)
                    path.verticalLineToRelative(5.0f)
                    path.horizontalLineToRelative(5.0f)
                    path.verticalLineToRelative(11.0f)
                    path.close()
                    // Third subpath: lineToRelative(1.41, 1.41) moves from (8, 15.01) to (9.41,
                    // 16.42); the later steps reach (13, 19), (13, 14.84) and (14.59, 16.43)
                    // before finishSubpath.
                    path.moveTo(8.0f, 15.01f)
                    path.lineToRelative(1.41f, 1.41f)
                    path.lineTo(11.0f, 14.84f)
                    path.lineTo(11.0f, 19.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-4.16f)
                    path.lineToRelative(1.59f, 1.59f)
                    PathHelpers.finishSubpath(path, 16.0f, 15.01f, 12.01f, 11.0f)
                    // The path's nodes become one filled path of the vector, and the built image
                    // is then stored, so later calls skip this block.
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                    icon = builder.build()
                    UploadFileIconCache.icon = icon
                }
                // The icon, the 8-unit spacer and the label are emitted in every state; only the
                // label text changes with active.
                Icon.render(icon, null, d_2.p(modifier, 18f), 0L, composer, 432, 8)
                Spacer.render(d_2.t(modifier, 8f), composer)
                composer.startReplaceGroup(-1695448857)
                val label = when {
                    active -> "Importing…"
                    else -> Localizer.localize("Choose CSV or PDF", composer)
                }
                composer.end(false)
                Text.render(Localizer.localize(label, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            else -> {
                // Reached for any variant outside 0 to 24; both descriptions are localized and
                // drawn in the accentOn color.
                val description = when {
                    active -> "Set up as a credit card and fix the balance"
                    else -> "Fix the opening balance"
                }
                Text.render(Localizer.localize(description, composer), null, ColorTokens.accentOn(composer), 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            }
        }
    }
}
