/*
 * Holds stateless composable content lambdas of shape (scope, composer, changed) that, when not
 * skipped, emit a text label, a titled header, a line, a surface or an icon followed by text.
 * Labels come from two sources: literal English passed through
 * StringResourceIds2.formatIntegerString, or integer resource ids passed to
 * StringResources.getString, both resolved against the composer given to the call. Text styling
 * takes three forms: default, accent-on color with TextWeights.BUTTON, and critical color. The
 * values share no state and can be read in any order; each call writes only to the composer it
 * receives.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.finance.ui4.StringResources
import app.ui.ArrowUpSurface
import app.ui.DocumentScanIcons
import app.ui.StringResourceIds2
import app.ui.TitledHeader
import app.ui.theme.ColorTokens
import components.ColorLines
import components.IconElements
import components.TextElements
import helpers.GapText
import typography.TextWeights

// Each block skips its content when the composer reports that nothing changed.
public val addClaimItemButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
// Reached only when changed masked with 17 equals 16 and the composer is skipping: changed = 16
// gives 16 and can skip, while changed = 0 or 17 gives 0 or 17 and always emits.
composer.skipToGroupEnd()
} else{
// The literal is resolved through formatIntegerString at composition time; every other text
// parameter stays null, 0L, 0 or false, and the trailing ints stay 0, 0, 131070 for this unstyled
// form.
TextElements.text(StringResourceIds2.formatIntegerString("Add claim item", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val removeButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Remove", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val doneButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Accent-on color goes third and TextWeights.BUTTON fifth; every block here that passes both ends
// with 196608, 0, 131034 instead of 0, 0, 131070, so those ints change together with the styling
// arguments.
TextElements.text(StringResourceIds2.formatIntegerString("Done", composer), null, ColorTokens.getAccentOn(composer), 0L, 
TextWeights.BUTTON, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
}
}

public val resourceButton695624: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Looked up by integer id through StringResources.getString rather than from a literal, so the
// label text lives outside this file.
TextElements.text(StringResources.getString(2131695624, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val editAndResubmitButtonAlt: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Critical color alone, without the button weight, is paired here with the trailing ints 0, 0,
// 131066.
TextElements.text(StringResources.getString(2131695945, composer), null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L, 0, 
false, 0, 0, null, null, composer, 0, 0, 131066)
}
}

public val textButtonResource695943: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResources.getString(2131695943, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val textButtonResource692465: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Uses the same id and styling as textButtonResourceAlt, so both lambdas render the same label.
TextElements.text(StringResources.getString(2131692465, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val cancelTextButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// cancelTextButtonAlt makes the identical call, so editing this label leaves that one unchanged.
TextElements.text(StringResourceIds2.formatIntegerString("Cancel", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val backTextButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Back", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val newWithdrawalRequestButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("New withdrawal request", composer), null, ColorTokens.getAccentOn(composer), 0L, 
TextWeights.BUTTON, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
}
}

public val tryAgainTextButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Matches tryAgainRetryButton call for call.
TextElements.text(StringResourceIds2.formatIntegerString("Try again", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val buttonResource695631: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Id-based counterpart of the accent-on, button-weight style used by doneButton.
TextElements.text(StringResources.getString(2131695631, composer), null, ColorTokens.getAccentOn(composer), 0L, 
TextWeights.BUTTON, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
}
}

public val outlinedResource695621: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResources.getString(2131695621, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val outlinedResource695615: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResources.getString(2131695615, composer), null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L, 0, 
false, 0, 0, null, null, composer, 0, 0, 131066)
}
}

public val editAndResubmitButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Edit and resubmit", composer), null, ColorTokens.getAccentOn(composer), 0L, 
TextWeights.BUTTON, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
}
}

public val editOutlinedButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Edit", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val cancelRequestOutlinedButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Cancel request", composer), null, ColorTokens.getCritical(composer), 0L, null, null, 0L, null, null, 0L, 0, 
false, 0, 0, null, null, composer, 0, 0, 131066)
}
}

public val buttonResource690433: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResources.getString(2131690433, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val tryAgainRetryButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Try again", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val approveButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Approve", composer), null, ColorTokens.getAccentOn(composer), 0L, 
TextWeights.BUTTON, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
}
}

public val rejectOutlinedButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Critical color is combined with TextWeights.BUTTON, so this block takes the styled trailing ints
// 196608, 0, 131034 even though its color is critical rather than accent-on.
TextElements.text(StringResourceIds2.formatIntegerString("Reject", composer), null, ColorTokens.getCritical(composer), 0L, 
TextWeights.BUTTON, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
}
}

public val returnForChangesOutlinedButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Return for changes", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val textButtonResourceAlt: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResources.getString(2131692465, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val cancelTextButtonAlt: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResourceIds2.formatIntegerString("Cancel", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val departmentReportsItem: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Emits a TitledHeader instead of text: the title and the descriptive line go through
// formatIntegerString, while "FINANCE" is passed as a plain string; the fourth argument is null,
// and 48, 8 close the call.
TitledHeader(StringResourceIds2.formatIntegerString("Department Reports", composer), "FINANCE", StringResourceIds2.formatIntegerString("The web hierarchy, balances, and matched church-bank transactions.", composer), null, composer, 48, 
8)
}
}

public val spacerItem: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Emits no text: the only themed input is ColorTokens.getAccent, and every other argument to
// ColorLines.line is a fixed literal.
ColorLines.line(0.0f, 0, 0, 29, ColorTokens.getAccent(composer), 0L, null, composer)
}
}

public val textButtonResource690240: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
TextElements.text(StringResources.getString(2131690240, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val dividerItem: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Places ReportSectionContent.content inside ArrowUpSurface.iconSurface at the full available
// width via fillMaxWidth(1.0f); that inner lambda is composed with this same composer.
ArrowUpSurface.iconSurface(Modifier.fillMaxWidth(1.0f), 0.0f, null, ReportSectionContent.content, composer, 3078, 6)
}
}

public val outlinedIconButton: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// Emits two children in order, an 18 dp document-scanner icon tinted with the accent color and
// then the text, so the icon is emitted before the label.
IconElements.icon(DocumentScanIcons.documentScannerIcon(), null, Modifier.size(18.dp), ColorTokens.getAccent(composer), composer, 432, 0)
// The label string is whatever GapText.gapThenString returns when given Modifier, 6, the composer,
// the id 2131690127 and the composer again; it is then drawn as default text.
TextElements.text(GapText.gapThenString(Modifier, 6, composer, 2131690127, composer), null, 0L, 0L, null, null, 0L, null, null,
 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}

public val textButtonResource690192: (Any?, Composer, Int) -> Unit = { scope, composer, changed ->
if ((changed and 17) == 16 && composer.skipping) {
composer.skipToGroupEnd()
} else{
// The last id-based label, in the default style with trailing ints 0, 0, 131070.
TextElements.text(StringResources.getString(2131690192, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
}
}
