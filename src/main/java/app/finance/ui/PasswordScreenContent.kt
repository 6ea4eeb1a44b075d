/*
 * Renders one small piece of Compose-style UI, chosen by dummy, and binds it to the single value
 * holder passed in as index. Each case (0–28, plus a fallback for any other number) draws a
 * button, an outlined text field, a text, an icon, a pair of choice chips or a column. Click and
 * text-change handlers are built around index the first time a case composes and are reused on
 * later compositions. Every call to invoke first checks whether the composer may skip the group,
 * and otherwise opens and closes its groups in matched pairs. invoke then returns UnitValue.VALUE.
 */
package app.finance.ui

import app.finance.dialogs.ComposeHelpers
import app.finance.dialogs.DialogButtonContent
import app.finance.dialogs.DialogClickHandler
import app.finance.dialogs.PasswordManagementScreen
import app.finance.forms.AdminViewModelFactory
import app.finance.forms.ConfirmDialogContent
import app.finance.forms.FilterFormContent
import app.finance.forms.FormConfirmHandler
import app.finance.forms.FormTextHandler
import app.finance.forms.FormToggleHandler
import app.finance.forms.ListButtonContent
import app.finance.forms.RecordFieldLabels
import app.finance.forms.RecordFormContent
import app.finance.forms.SecondaryButtonContent
import app.finance.forms.UndoButtonContent
import fonts.FontWeights
import functions.NoArgFunction
import functions.OneArgFunction
import functions.TwoArgFunction
import graphics.VectorIcon
import helpers.ColorGroups
import modifiers.Alignments
import modifiers.BaseModifier
import modifiers.ModifierFactory
import modifiers.UiModifier
import nodes.KeySetter
import nodes.NodeFactory
import nodes.NodeSetters
import app.finance.ui4.StringResources
import resources.VisibilityIcon
import resources.VisibilityOffIcon
import runtime.EmptySlot
import runtime.GroupComposer
import runtime.LocalsMap
import runtime.MutableValueHolder
import runtime.NodeUpdater
import runtime.SlotMarkers
import runtime.ValueHolder
import spacing.Arrangements
import spacing.ColumnPolicies
import spacing.LayoutPolicy
import spacing.Spacing
import strings.TextChecks
import app.ui.theme.TextStyles
import theme.ThemeColors
import translation.Translator
import typography.TypeStyle
import values.UnitValue
import widgets.Buttons
import widgets.ChoiceChips
import widgets.IconViews
import widgets.TextFields
import widgets.Texts
import java.util.Locale

/**
 * Composable content chosen by [dummy]; every case reads or updates [index].
 */
class PasswordScreenContent(
    val dummy: Int,
    val index: MutableValueHolder
) : TwoArgFunction {

    /**
     * Renders case 27: a button whose click handler is a FormToggleHandler built with 27 and
     * index, drawn with PasswordManagementScreen.primaryContent. Its UnitValue.VALUE result is
     * what invoke returns for that case.
     */
    private fun renderPrimaryButton(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as GroupComposer
        // Masking with 3 keeps the low two bits of changed. When they equal 2 and the composer
        // reports skipping, the whole group is skipped and nothing below runs, so no handler is
        // created or read on that pass.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The replaceable group keeps the remembered handler's slot at a fixed position. The
            // matching endReplaceableGroup must run before the button is emitted.
            composer.startReplaceableGroup(-1739222663)
            var onClick = composer.rememberedValue()
            // On first composition the slot holds SlotMarkers.EMPTY, so the handler is built and
            // stored. Later compositions read back the same instance, so the button gets an
            // identical action object each time. No key is compared, so the stored handler keeps
            // the holder it was built with for as long as this group stays in the composition.
            if (onClick === SlotMarkers.EMPTY) {
                onClick = FormToggleHandler(27, index)
                composer.updateRememberedValue(onClick)
            }
            val action = onClick as NoArgFunction
            composer.endReplaceableGroup(false)
            // The content slot decides what the button shows. The remaining nulls and false leave
            // the other button options as passed, with the two trailing ints as the changed and
            // default masks.
            Buttons.button(action, null, false, null, null, null, PasswordManagementScreen.primaryContent, composer, 805306374, 510)
        }
        return UnitValue.VALUE
    }

    /**
     * Renders case 28 the same way as case 27, but the handler is a DialogClickHandler built with
     * 1 and index, and the content is PasswordManagementScreen.btnContainer.
     */
    private fun renderContainerButton(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as GroupComposer
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-679999313)
            var onClick = composer.rememberedValue()
            if (onClick === SlotMarkers.EMPTY) {
                onClick = DialogClickHandler(1, index)
                composer.updateRememberedValue(onClick)
            }
            val action = onClick as NoArgFunction
            composer.endReplaceableGroup(false)
            Buttons.button(action, null, false, null, null, null, PasswordManagementScreen.btnContainer, composer, 805306374, 510)
        }
        return UnitValue.VALUE
    }

    /**
     * Dispatches on dummy. Every branch casts composerObject to GroupComposer, so a caller must
     * pass that type. Cases 27 and 28 return the helper's result directly; every other case falls
     * through to the shared return at the end.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        when (dummy) {
            0 -> {
                val composer = composerObject as GroupComposer
                // Nothing changed and skipping is allowed: keep what was drawn before.
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each case that remembers a handler uses its own group key literal for this
                    // group.
                    composer.startReplaceableGroup(-1346755658)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 0: the handler is a UiClickHandler built with 4 and the holder. The
                        // button content comes from ScreenButtonContent.buttonContent.
                        onClick = UiClickHandler(4, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, ScreenButtonContent.buttonContent, composer, 805306374, 510)
                }
            }
            1 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(451890285)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 1 differs from case 0 only in the handler's number (15), the group
                        // key and the content slot (RecordFormContent.primaryButton).
                        onClick = UiClickHandler(15, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, RecordFormContent.primaryButton, composer, 805306374, 510)
                }
            }
            2 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(556431882)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 2 uses handler number 17 with RecordFormContent.secondaryButton as
                        // content.
                        onClick = UiClickHandler(17, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, RecordFormContent.secondaryButton, composer, 805306374, 510)
                }
            }
            3 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 3 shows the holder's string as bold body text in the ink colour. A null
                    // value throws at the non-null assertion instead of showing empty text.
                    // Compare case 25, which falls back to an empty string.
                    val text = (index.value as String?)!!
                    val bodyLargeBold = TextStyles.bodyLargeBold
                    val color = ThemeColors.ink(composer)
                    Texts.text(text, androidx.compose.foundation.layout.a_2.m(BaseModifier.INSTANCE, 16f), color, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, bodyLargeBold, composer, 48, 0, 65528)
                }
            }
            4 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Cases 4 to 10 share one shape: a full-width outlined text field showing the
                    // holder's string, with a remembered UiTextHandler for edits. They differ in
                    // handler number, group key, label and, for case 7, one flag. A null value
                    // makes the cast throw.
                    val data = index
                    val value = data.value as String
                    val modifier: UiModifier = androidx.compose.foundation.layout.d_2.f(BaseModifier.INSTANCE, 1.0f)
                    composer.startReplaceableGroup(313679581)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        // Typed text is passed to this handler. What the field shows on the next
                        // composition comes only from the holder's value read above.
                        onChange = UiTextHandler(6, data)
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    // The label is RecordFieldLabels.firstLabel. The true in the eighteenth
                    // position and the second mask 12582912 are shared with cases 5, 6, 8, 9 and
                    // 10.
                    TextFields.outlinedTextField(value, callback, modifier, false, false, null, null, RecordFieldLabels.firstLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 12583344, 12582912, 8257400)
                }
            }
            5 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = index
                    val value = data.value as String
                    val modifier: UiModifier = androidx.compose.foundation.layout.d_2.f(BaseModifier.INSTANCE, 1.0f)
                    composer.startReplaceableGroup(313694398)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        // Case 5 uses handler number 7 and RecordFieldLabels.secondLabel.
                        onChange = UiTextHandler(7, data)
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    TextFields.outlinedTextField(value, callback, modifier, false, false, null, null, RecordFieldLabels.secondLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 12583344, 12582912, 8257400)
                }
            }
            6 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = index
                    val value = data.value as String
                    val modifier: UiModifier = androidx.compose.foundation.layout.d_2.f(BaseModifier.INSTANCE, 1.0f)
                    composer.startReplaceableGroup(313710340)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        // Case 6 uses handler number 8 and RecordFieldLabels.thirdLabel.
                        onChange = UiTextHandler(8, data)
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    TextFields.outlinedTextField(value, callback, modifier, false, false, null, null, RecordFieldLabels.thirdLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 12583344, 12582912, 8257400)
                }
            }
            7 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = index
                    val value = data.value as String
                    composer.startReplaceableGroup(313819872)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        onChange = UiTextHandler(9, data)
                        // Case 7 uses handler number 9, and the field's modifier is built inline
                        // rather than stored first.
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    // Unlike the neighbouring field cases, this one passes false where they pass
                    // true, with second and default masks 0 and 8388472 instead of 12582912 and
                    // 8257400. The label is RecordFieldLabels.fourthLabel.
                    TextFields.outlinedTextField(value, callback, androidx.compose.foundation.layout.d_2.f(BaseModifier.INSTANCE, 1.0f), false, false, null,
                            null, RecordFieldLabels.fourthLabel, null, null, null, null, null, false, null, null, null, false, 0, 0,
                            null, null, composer, 12583344, 0, 8388472)
                }
            }
            8 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = index
                    val value = data.value as String
                    val modifier: UiModifier = androidx.compose.foundation.layout.d_2.f(BaseModifier.INSTANCE, 1.0f)
                    composer.startReplaceableGroup(313834465)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        // Case 8 uses handler number 10 and RecordFieldLabels.fifthLabel.
                        onChange = UiTextHandler(10, data)
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    TextFields.outlinedTextField(value, callback, modifier, false, false, null, null, RecordFieldLabels.fifthLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 12583344, 12582912, 8257400)
                }
            }
            9 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = index
                    val value = data.value as String
                    val modifier: UiModifier = androidx.compose.foundation.layout.d_2.f(BaseModifier.INSTANCE, 1.0f)
                    composer.startReplaceableGroup(313850477)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        // Case 9 uses handler number 11 and RecordFieldLabels.sixthLabel.
                        onChange = UiTextHandler(11, data)
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    TextFields.outlinedTextField(value, callback, modifier, false, false, null, null, RecordFieldLabels.sixthLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 12583344, 12582912, 8257400)
                }
            }
            10 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = index
                    val value = data.value as String
                    val modifier: UiModifier = androidx.compose.foundation.layout.d_2.f(BaseModifier.INSTANCE, 1.0f)
                    composer.startReplaceableGroup(313866734)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        // Case 10 uses handler number 12 and RecordFieldLabels.seventhLabel.
                        onChange = UiTextHandler(12, data)
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    TextFields.outlinedTextField(value, callback, modifier, false, false, null, null, RecordFieldLabels.seventhLabel, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 12583344, 12582912, 8257400)
                }
            }
            11 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 11 shows a read-only bold text. The placeholder lookup sits inside its
                    // own group because it is conditional.
                    composer.startReplaceableGroup(313895847)
                    val state: ValueHolder = index
                    var text = state.value as String
                    // A blank value shows the placeholder text instead.
                    if (TextChecks.isBlankText(text)) {
                        // The placeholder comes from a string resource resolved through the
                        // composer.
                        text = StringResources.string(2131692514, composer)
                    }
                    composer.endReplaceableGroup(false)
                    val bodyLargeBold = TextStyles.bodyLargeBold
                    val color: Long
                    // This re-reads state.value instead of testing text, because text may already
                    // hold the placeholder by now. For example, "  " gives the placeholder in the
                    // muted colour, while "abc" gives "abc" in the grouped colour.
                    if (TextChecks.isBlankText(state.value as String)) {
                        composer.startReplaceableGroup(313901912)
                        color = ThemeColors.muted(composer)
                        composer.endReplaceableGroup(false)
                    } else {
                        // A non-blank value takes its colour from ColorGroups.groupedColor, which
                        // receives its own group key. The blank path wraps ThemeColors.muted in a
                        // separate group, so the two paths never share a slot.
                        color = ColorGroups.groupedColor(composer, 313902611, composer, false)
                    }
                    Texts.text(text, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyLargeBold, composer, 0, 0,
                            65530)
                }
            }
            12 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-863318239)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 12: the click handler is an AdminViewModelFactory built with 5 and
                        // the holder, and it is used as a no-argument action for the undo button
                        // content.
                        onClick = AdminViewModelFactory(5, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, UndoButtonContent.btnUndo, composer, 805306374, 510)
                }
            }
            13 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state: ValueHolder = index
                    // Case 13 expects a Boolean. true shows the visibility-off icon with "Hide
                    // password"; false shows the visibility icon with "Show password". A null or
                    // non-Boolean value makes the cast throw.
                    val icon: VectorIcon = if (state.value as Boolean) VisibilityOffIcon.getVisibilityOff() else VisibilityIcon.getVisibility()
                    val groupKey: Int
                    val description: String
                    // The value is read a second time to choose the description and its group key.
                    // Each label path gets a distinct key, so switching between them replaces the
                    // group instead of reusing the other's slots.
                    if (state.value as Boolean) {
                        groupKey = 1169299820
                        description = "Hide password"
                    } else {
                        groupKey = 1169301036
                        description = "Show password"
                    }
                    // The description goes through ComposeHelpers.groupedLabel under the chosen
                    // key, and the icon receives the result as its label.
                    val label = ComposeHelpers.groupedLabel(composer, groupKey, description, composer, false)
                    val tint = ThemeColors.muted(composer)
                    IconViews.icon(icon, label, androidx.compose.foundation.layout.d_2.p(BaseModifier.INSTANCE, 18f), tint, composer, 384, 0)
                }
            }
            14 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 14 renders exactly as case 3, including the throw on a null value.
                    val text = (index.value as String?)!!
                    val bodyLargeBold = TextStyles.bodyLargeBold
                    val color = ThemeColors.ink(composer)
                    Texts.text(text, androidx.compose.foundation.layout.a_2.m(BaseModifier.INSTANCE, 16f), color, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, bodyLargeBold, composer, 48, 0, 65528)
                }
            }
            15 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1554885448)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 15 uses an AdminViewModelFactory built with 19 as the click handler
                        // for ListButtonContent.btnList.
                        onClick = AdminViewModelFactory(19, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, ListButtonContent.btnList, composer, 805306374, 510)
                }
            }
            16 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1381681006)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 16 uses number 22 and FilterFormContent.btnTextPrimary.
                        onClick = AdminViewModelFactory(22, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, FilterFormContent.btnTextPrimary, composer, 805306374, 510)
                }
            }
            17 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val data = index
                    // Case 17 draws two chips from one Boolean, so exactly one of them is marked
                    // selected. The first chip is selected when the value is false, the second
                    // when it is true.
                    val unselected = !(data.value as Boolean)
                    composer.startReplaceableGroup(-164423698)
                    var onFirst = composer.rememberedValue()
                    // The EMPTY marker is read once and compared for both remembered handlers.
                    val empty: EmptySlot = SlotMarkers.EMPTY
                    if (onFirst === empty) {
                        // Each chip has its own group and handler, numbers 23 and 24, so tapping
                        // either one goes to a separate action.
                        onFirst = AdminViewModelFactory(23, data)
                        composer.updateRememberedValue(onFirst)
                    }
                    val firstAction = onFirst as NoArgFunction
                    composer.endReplaceableGroup(false)
                    // The off-label chip receives unselected as its selected flag. For example,
                    // false gives true here, so this chip shows as chosen.
                    ChoiceChips.choiceChip(24624, 0L, 0L, FilterFormContent.offChipLabel, null, firstAction, composer, unselected, false)
                    val selected = data.value as Boolean
                    composer.startReplaceableGroup(-164417299)
                    var onSecond = composer.rememberedValue()
                    if (onSecond === empty) {
                        onSecond = AdminViewModelFactory(24, data)
                        composer.updateRememberedValue(onSecond)
                    }
                    val secondAction = onSecond as NoArgFunction
                    composer.endReplaceableGroup(false)
                    // The on-label chip receives the raw value, so true highlights this chip and
                    // leaves the first chip unselected.
                    ChoiceChips.choiceChip(24624, 0L, 0L, FilterFormContent.onChipLabel, null, secondAction, composer, selected, false)
                }
            }
            18 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 18 builds "All (n)" from the size of the holder's list and passes it
                    // through Translator.localized. For example, a list of 3 items gives "All
                    // (3)". A value that is not a List makes the cast throw.
                    Texts.text(Translator.localized("All (" + (index.value as List<*>).size + ")", composer, 0), null, 0L, 0L, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.labelStyle, composer, 0, 0, 65534)
                }
            }
            19 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column of a title and a text field, 8 apart.
                    val spacing: Spacing = Arrangements.spacedBy(8f)
                    val modifier: BaseModifier = BaseModifier.INSTANCE
                    // Case 19 emits a column node by hand. The measure policy places children 8
                    // apart, aligned to the start.
                    val policy: LayoutPolicy = ColumnPolicies.columnPolicy(spacing, Alignments.START, composer, 6)
                    // The compound key, the current locals and the materialized modifier are all
                    // captured before the node starts, because the setters below apply them to it.
                    val compoundKey = composer.compoundKeyHash
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized: UiModifier = ModifierFactory.materialize(modifier, composer)
                    val factory: NodeFactory = NodeSetters.factory
                    composer.startNode()
                    // On first insertion a new node is created from the factory. Otherwise the
                    // existing node is reused and only the updates below touch it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(NodeSetters.setMeasurePolicy, policy, composer)
                    NodeUpdater.update(NodeSetters.setLocals, locals, composer)
                    val setKey: KeySetter = NodeSetters.setCompositeKey
                    // The composite key is written only on insertion or when the remembered value
                    // differs from the current key. Recompositions with an unchanged key skip the
                    // write.
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        ComposeHelpers.updateCompositeKey(compoundKey, composer, compoundKey, setKey)
                    }
                    NodeUpdater.update(NodeSetters.setModifier, materialized, composer)
                    // Both children are emitted after the node's setters and before the closing
                    // call, so they become children of this column. The title is a string resource
                    // in bold body style.
                    Texts.text(StringResources.string(2131694424, composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, TextStyles.bodyLargeBold, composer, 0, 0, 65534)
                    val data = index
                    val value = data.value as String
                    composer.startReplaceableGroup(-469531542)
                    var onChange = composer.rememberedValue()
                    if (onChange === SlotMarkers.EMPTY) {
                        // The field's edits go to a FormTextHandler built with 6 and the holder,
                        // remembered in its own group.
                        onChange = FormTextHandler(6, data)
                        composer.updateRememberedValue(onChange)
                    }
                    val callback = onChange as OneArgFunction
                    composer.endReplaceableGroup(false)
                    // The field's width modifier is built from the plain base modifier, not from
                    // the materialized one set on the column.
                    TextFields.outlinedTextField(value, callback, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, false, null, null,
                            FilterFormContent.inputLabel, null, null, null, null, null, false, null, null, null, false, 0, 0, null,
                            null, composer, 12583344, 0, 8388472)
                    // Passing true here closes the node that startNode opened. Moving either child
                    // below this line would place it outside the column.
                    composer.endReplaceableGroup(true)
                }
            }
            20 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-548360733)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 20 uses an AdminViewModelFactory built with 29 for
                        // SecondaryButtonContent.buttonContent.
                        onClick = AdminViewModelFactory(29, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, SecondaryButtonContent.buttonContent, composer, 805306374, 510)
                }
            }
            21 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 21 picks between two string resources. Only the exact string "pass"
                    // selects the first one; null or any other string, such as "fail", selects the
                    // second.
                    Texts.text(StringResources.string(if ((index.value as String?) == "pass") 2131690708 else 2131690707,
                            composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                            131070)
                }
            }
            22 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-546253922)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Cases 22 and 24 both use FormConfirmHandler, with numbers 4 and 5, for
                        // the primary and secondary confirm-dialog buttons.
                        onClick = FormConfirmHandler(4, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, ConfirmDialogContent.btnPrimary, composer, 805306374, 510)
                }
            }
            23 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Case 23 treats a null value as an empty string, so the formatted text still
                    // renders.
                    var value = index.value as String?
                    if (value == null) {
                        value = ""
                    }
                    // Capitalize the first character.
                    if (value.length > 0) {
                        // Only the first character is upper-cased, using Locale.ROOT, and the rest
                        // is appended from index 1. For example, "pending" becomes "Pending". An
                        // empty string skips this block and stays empty.
                        val sb = StringBuilder()
                        ComposeHelpers.appendUpperCase(ComposeHelpers.firstCharacter(0, value, "null cannot be cast to non-null type java.lang.String"),
                                Locale.ROOT, "toUpperCase(...)", sb)
                        value = ComposeHelpers.appendRemainder(value, 1, "substring(...)", sb)
                    }
                    // The capitalised value is passed through Translator.localizedArgument and
                    // then formatted into a string resource as its single argument.
                    Texts.text(StringResources.formattedString(2131690039, arrayOf<Any?>(Translator.localizedArgument(value, composer)), composer), null, 0L, 0L, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
            24 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-546227261)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        onClick = FormConfirmHandler(5, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, ConfirmDialogContent.btnSecondary, composer, 805306374, 510)
                }
            }
            25 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val value = index.value as String?
                    val text = value ?: ""
                    // The style is bold body style copied with FontWeights.STRONG. The trailing
                    // mask tells copyWith which of the other arguments to keep from the original.
                    val style = TypeStyle.copyWith(TextStyles.bodyLargeBold, 0L, 0L, FontWeights.STRONG, null, null, 0L, null, 0, 0L, null, 16777211)
                    val color = ThemeColors.secondaryInk(composer)
                    Texts.text(text, androidx.compose.foundation.layout.a_2.m(BaseModifier.INSTANCE, 10f), color, 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                }
            }
            26 -> {
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1591005029)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        // Case 26 uses a FormToggleHandler built with 26 and
                        // PasswordManagementScreen.secondaryContent. Case 27 uses the same handler
                        // class with 27.
                        onClick = FormToggleHandler(26, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, PasswordManagementScreen.secondaryContent, composer, 805306374, 510)
                }
            }
            // Cases 27 and 28 go to the private helpers. Their result is returned immediately and
            // skips the shared return below.
            27 -> return renderPrimaryButton(composerObject, changed)
            28 -> return renderContainerButton(composerObject, changed)
            else -> {
                // Any dummy outside 0 to 28, including negatives, lands here. It draws a dialog
                // button whose handler is a DialogClickHandler built with 18 and the holder.
                val composer = composerObject as GroupComposer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-297508037)
                    var onClick = composer.rememberedValue()
                    if (onClick === SlotMarkers.EMPTY) {
                        onClick = DialogClickHandler(18, index)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as NoArgFunction
                    composer.endReplaceableGroup(false)
                    Buttons.button(action, null, false, null, null, null, DialogButtonContent.buttonContent, composer, 805306374, 510)
                }
            }
        }
        // Every branch that reaches this line returns the same unit value, whether it was skipped
        // or rendered.
        return UnitValue.VALUE
    }
}
