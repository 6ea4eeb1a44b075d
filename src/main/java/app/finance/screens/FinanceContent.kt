/*
 * Supplies the body of one composable lambda, chosen by the integer which given at construction,
 * for finance, home, church and setup screens. invoke receives a ComposerImpl and a changed bit
 * mask, and every branch first checks whether it may skip before emitting anything. Most branches
 * show one button whose click handler is an action object built from a fixed code and the shared
 * MutableState, cached in the composition so it is created once rather than on each recomposition.
 * Text-field branches read the state as a String, the filter branches as a PFFilter and the months
 * branch as a Number. Values 0 to 28 pick a specific body, and any other value falls through to
 * the setup save button.
 */
package app.finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.church.ChurchContents
import app.finance.model.PFFilter
import com.melvaza.churchos.finance.model.CommonHelpers
import app.home.HomeContents
import app.setup.NameChange
import app.setup.SetupAction
import app.setup.SetupContents
import app.setup.SetupFields
import app.ui.common.ButtonStyles
import app.ui.common.Localization
import app.ui.layout.LayoutOutlines
import app.ui.strings.UiStrings
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.util.Outlines
import r0.G2_2
import r0.k5_2
import r0.u3_2

/**
 * Composable content bodies of the finance screens; [which] selects the body and
 * [state] is the state it reads and hands to its actions.
 */
class FinanceContent(@JvmField val which: Int, @JvmField val state: MutableState<*>) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the empty-home body used when which is 25: a padded column holding a headline, a body
     * text inviting the user to add widgets, and a filled button whose click runs HomeActions(18,
     * state).
     */
    private fun homeEmptyContent(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as ComposerImpl
        // When the low two bits of changedArg equal 2 and the composer reports it is skipping,
        // nothing this body reads has changed, so the group is skipped and the previous content is
        // kept; otherwise everything below is emitted again.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Screen padding surrounds the whole column; children stack top to bottom,
            // start-aligned, with ThemeSpacing.itemSpacing between each pair.
            val modifier = Modifier.padding(ThemeSpacing.screenPadding)
            val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(ThemeSpacing.itemSpacing), Alignment.Start, composer, 0)
            // The compound key hash and the current composition locals are read here, before the
            // node is opened, and attached to the node below.
            val hash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = H0.a_2.c(modifier, composer)
            val factory = ComposeUiNode.Constructor
            // On first composition (inserting) a new layout node is created from
            // ComposeUiNode.Constructor; on recomposition the node already at this position is
            // reused instead.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            v0.d_2.W(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
            v0.d_2.W(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only for a new node or when the hash stored in the slot
            // differs from the current one, so an unchanged node skips the write.
            if (composer.inserting || composer.rememberedValue() != hash) {
                LayoutOutlines.applyKeyHash(hash, composer, hash, setKeyHash)
            }
            v0.d_2.W(ComposeUiNode.SetModifier, materialized, composer)
            // The localized title is paired with TextStyles.headline and the title color from
            // ColorTokens.
            val title = Localization.localize("Your Home is empty", composer)
            val titleStyle = TextStyles.headline
            k5_2.b(title, null, ColorTokens.title(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530)
            val message = Localization.localize(
                "Add widgets to see what matters to you \u2014 your month, bills, giving, verse of the day and more.",
                composer
            )
            val messageStyle = TextStyles.body
            k5_2.b(message, null, ColorTokens.body(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0,
                65530)
            // Filled-button colors are derived from the accent color of the current theme.
            val colors = ButtonStyles.filledColors(ColorTokens.accent(composer), 0L, 0L, 0L, composer, 14)
            val buttonModifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
            composer.W(-735344946)
            // On first composition the slot holds Composer.Empty, so HomeActions(18, state) is
            // built and stored; later recompositions reuse the stored object and the click handler
            // stays the same instance. No key is checked, so the stored action keeps the state it
            // captured first.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = HomeActions(18, state)
                composer.updateRememberedValue(remembered)
            }
            // The stored object must be a no-argument function; the cast throws if any other value
            // sits in that slot.
            val onClick = remembered as Function0<*>
            composer.q(false)
            // HomeContents.addWidgetsButton is passed along with the cached handler, the modifier
            // and the accent colors.
            G2_2.b(onClick, buttonModifier, false, null, colors, null, null, null, HomeContents.addWidgetsButton, composer, 805306422, 492)
            composer.q(true)
        }
        // Returns Unit whether the group was skipped or emitted, as the Function2 result of invoke
        // expects.
        return Unit
    }

    /**
     * Builds the editable name field used when which is 28: the current text comes from state and
     * each edit goes to a NameChange(0, state) handler.
     */
    private fun nameFieldContent(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as ComposerImpl
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val nameState = state
            // The state must hold a non-null String here; a null or any other type makes the cast
            // throw.
            val value = nameState.value as String
            composer.W(-610652965)
            // Unlike the button branches, this cache is keyed: composer.changed compares nameState
            // with the value recorded last time, so a different state object forces a new
            // NameChange to be built and stored instead of reusing one bound to the old state.
            val stateChanged = composer.changed(nameState)
            var remembered = composer.rememberedValue()
            if (stateChanged || remembered === Composer.Empty) {
                remembered = NameChange(0, nameState)
                composer.updateRememberedValue(remembered)
            }
            // The handler is a one-argument function and is passed to the name field as its change
            // callback.
            val onValueChange = remembered as Function1<*, *>
            composer.q(false)
            // UiStrings.text supplies the localized "Name" label for the field.
            SetupFields.nameField(value, onValueChange, UiStrings.text("Name", composer), null, 0, false, composer, 0, 56)
        }
        return Unit
    }

    /**
     * Dispatches on which to one body; every branch ends in Unit. For example, which = 9 shows the
     * form save button with FormActions(20, state), and which = 42 lands in else and shows the
     * setup save button.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (which) {
            // Overview dismiss button: FormActions(5, state) is built once and reused as the click
            // handler.
            0 -> {
                val composer = composerArg as ComposerImpl
                // Same skip rule as in homeEmptyContent: low two bits equal to 2 while skipping
                // means the previous content is kept unchanged.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(49753830)
                    // Remember pattern shared by all button branches: read the slot, build the
                    // action only when it still holds Composer.Empty, store it, then pass the
                    // stored instance so recomposition allocates no new handler.
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(5, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    // OverviewContents.dismissButton is passed with the cached handler; the plain
                    // button branches below share this call shape and differ only in handler and
                    // content.
                    G2_2.k(onClick, null, false, null, null, null, OverviewContents.dismissButton, composer, 805306374, 510)
                }
            }

            // Form cancel button; every form button passes the same state to FormActions but with
            // its own code, here 14, against 15 to 20 in the others.
            1 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1264757202)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(14, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, FormContents.cancelButton, composer, 805306374, 510)
                }
            }

            // Form confirm button, wired to FormActions(15, state).
            2 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1264782640)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(15, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, FormContents.confirmButton, composer, 805306374, 510)
                }
            }

            // Form title text field: the state supplies the current String and FormTextChanges(14,
            // state) receives each edit.
            3 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fieldState = state
                    // A null or non-String value in the state makes this cast throw before
                    // anything is emitted for the field.
                    val value = fieldState.value as String
                    composer.W(1264767502)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        // Built once for this slot without a key, so the same change handler is
                        // reused while the text changes.
                        remembered = FormTextChanges(14, fieldState)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.q(false)
                    u3_2.a(value, onValueChange, null, false, false, null, FormContents.titleLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468)
                }
            }

            // Form dismiss button with FormActions(16, state).
            4 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1264794095)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(16, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, FormContents.dismissButton, composer, 805306374, 510)
                }
            }

            // Form done button with FormActions(17, state).
            5 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1264829073)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(17, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, FormContents.doneButton, composer, 805306374, 510)
                }
            }

            // Form close button with FormActions(18, state).
            6 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1264857907)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(18, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, FormContents.closeButton, composer, 805306374, 510)
                }
            }

            // Note text field; same shape as the title field in branch 3 but with
            // FormTextChanges(16, state) and the note label, and the same String requirement on
            // the state.
            7 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fieldState = state
                    val value = fieldState.value as String
                    composer.W(1264839566)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormTextChanges(16, fieldState)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.q(false)
                    u3_2.a(value, onValueChange, null, false, false, null, FormContents.noteLabel, null, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468)
                }
            }

            // Form back button with FormActions(19, state).
            8 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1264893139)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(19, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, FormContents.backButton, composer, 805306374, 510)
                }
            }

            // Form save button with FormActions(20, state).
            9 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1264921584)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = FormActions(20, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, FormContents.saveButton, composer, 805306374, 510)
                }
            }

            // Budget sheet cancel button, handled by SheetActions(4, state).
            10 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(280733893)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = SheetActions(4, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, BudgetContents.cancelButton, composer, 805306374, 510)
                }
            }

            // Budget sheet save button, handled by SheetActions(8, state).
            11 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1836835188)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = SheetActions(8, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, BudgetContents.saveButton, composer, 805306374, 510)
                }
            }

            // Giving sheet cancel button, handled by SheetActions(21, state).
            12 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(-1976300831)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = SheetActions(21, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, GivingContents.cancelButton, composer, 805306374, 510)
                }
            }

            // Giving sheet confirm button, handled by SheetActions(22, state).
            13 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(-543032927)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = SheetActions(22, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, GivingContents.confirmButton, composer, 805306374, 510)
                }
            }

            // Giving sheet done button, handled by SheetActions(23, state).
            14 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(-1976270461)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = SheetActions(23, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, GivingContents.doneButton, composer, 805306374, 510)
                }
            }

            // Account close button with ToolActions(3, state).
            15 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1544990612)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = ToolActions(3, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, AccountContents.closeButton, composer, 805306374, 510)
                }
            }

            // Statement password step: a column holding an explanatory caption and a masked
            // password field bound to state.
            16 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Items in this column are a fixed 10 dp apart rather than using ThemeSpacing.
                    val spacing = Arrangement.spacedBy(10.dp)
                    val measurePolicy = columnMeasurePolicy(spacing, Alignment.Start, composer, 6)
                    val hash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // No padding here: the column gets the bare Modifier.
                    val materialized = H0.a_2.c(Modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v0.d_2.W(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    v0.d_2.W(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        LayoutOutlines.applyKeyHash(hash, composer, hash, setKeyHash)
                    }
                    v0.d_2.W(ComposeUiNode.SetModifier, materialized, composer)
                    val hint = Localization.localize(
                        "Bank e-statements are often locked with a password your bank tells you (for example your ID number). It is used only to open the file on this device.",
                        composer
                    )
                    val hintStyle = TextStyles.caption
                    k5_2.b(hint, null, ColorTokens.body(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer,
                        0, 1572864, 65530)
                    val passwordState = state
                    // The state holds the typed password as a String; a null or non-String value
                    // makes the cast throw.
                    val value = passwordState.value as String
                    composer.W(1562889690)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        // PasswordChanges(10, state) receives each edit; like the other field
                        // handlers it is built once and reused.
                        remembered = PasswordChanges(10, passwordState)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.q(false)
                    // PasswordVisualTransformation masks every character of the displayed text,
                    // while the value passed in and the text handed to the change handler stay
                    // unmasked.
                    u3_2.a(value, onValueChange, null, false, false, null, StatementImportContents.passwordLabel, null, null, null, null, null, null, false,
                        PasswordVisualTransformation(), i0.Y_2(7, 0, 123), null, true, 0, 0, null, null, composer, 1572912,
                        12779520, 8208316)
                    composer.q(true)
                }
            }

            // Unlock button for the statement, wired to ToolActions(11, state).
            17 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1562942430)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = ToolActions(11, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, StatementImportContents.unlockButton, composer, 805306374, 510)
                }
            }

            // Emergency-fund target: a column containing a row of decrease button, month count and
            // increase button, followed by a guidance caption; the state holds the month count as
            // a Number.
            18 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val spacing = Arrangement.spacedBy(10.dp)
                    val measurePolicy = columnMeasurePolicy(spacing, Alignment.Start, composer, 6)
                    val hash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = H0.a_2.c(Modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setter references are kept in locals because both the column node and
                    // the nested row node use them.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    v0.d_2.W(setMeasurePolicy, measurePolicy, composer)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    v0.d_2.W(setLocals, localMap, composer)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        LayoutOutlines.applyKeyHash(hash, composer, hash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    v0.d_2.W(setModifier, materialized, composer)
                    val centerVertically = Alignment.CenterVertically
                    // The inner row centers its children vertically and spaces them by
                    // ThemeSpacing.itemSpacing.
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(ThemeSpacing.itemSpacing), centerVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = H0.a_2.c(Modifier, composer)
                    // A second node, for the row, is opened after the column node, created from
                    // the same factory on first composition and reused afterwards.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        LayoutOutlines.applyKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    // The result is compared with Composer.Empty just like rememberedValue, so on
                    // first composition ToolActions(18, state) is created and stored as the
                    // decrease handler.
                    var remembered = Outlines.rememberedAfterSet(composer, rowModifier, setModifier, composer, 1449192413)
                    val empty = Composer.Empty
                    // The same state instance feeds both month buttons and the label between them.
                    val monthsState = state
                    if (remembered === empty) {
                        remembered = ToolActions(18, monthsState)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDecrease = remembered as Function0<*>
                    composer.q(false)
                    G2_2.i(onDecrease, null, false, null, null, null, null, EmergencyFundContents.decreaseButton, composer, 805306374, 510)
                    // The count is formatted with one decimal in the default locale, e.g. 3
                    // becomes "3.0 months of expenses" and 4.5 becomes "4.5 months of expenses";
                    // the whole sentence, number included, goes to Localization.localize. A
                    // non-Number value makes the cast throw.
                    val months = Localization.localize(
                        "%.1f".format((monthsState.value as Number).toDouble()) + " months of expenses",
                        composer
                    )
                    val monthsStyle = TextStyles.body
                    // A weight of 1 gives the label the row width left after the two buttons,
                    // which pushes the increase button to the end.
                    val weight = 1.0f
                    // The weight must be positive; otherwise an IllegalArgumentException naming
                    // the value is thrown.
                    if (!(weight > 0.0)) {
                        val message = CommonHelpers.concat("invalid weight ", weight, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // A weight above Float.MAX_VALUE is capped to it, and true makes the label
                    // fill the width it is given.
                    k5_2.b(months, LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, monthsStyle, composer, 0, 1572864, 65532)
                    // Increase handler ToolActions(19, state), cached the same way and checked
                    // against the same Composer.Empty as the decrease handler.
                    composer.W(1449200573)
                    var rememberedIncrease = composer.rememberedValue()
                    if (rememberedIncrease === empty) {
                        rememberedIncrease = ToolActions(19, monthsState)
                        composer.updateRememberedValue(rememberedIncrease)
                    }
                    val onIncrease = rememberedIncrease as Function0<*>
                    composer.q(false)
                    G2_2.i(onIncrease, null, false, null, null, null, null, EmergencyFundContents.increaseButton, composer, 805306374, 510)
                    composer.q(true)
                    // The guidance caption follows the row, in the hint color.
                    val guidance = Localization.localize(
                        "Most guidance suggests 3\u20136 months of essential spending. Choose what fits your own situation.",
                        composer
                    )
                    val guidanceStyle = TextStyles.caption
                    k5_2.b(guidance, null, ColorTokens.hint(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, guidanceStyle, composer,
                        0, 1572864, 65530)
                    composer.q(true)
                }
            }

            // Clear-filters action for the entries list.
            19 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val filterState = state
                    // The state must hold a PFFilter; any other value makes the cast throw.
                    val filter = filterState.value as PFFilter
                    // Only offer clearing while any filter is set.
                    if (Outlines.lengthOf(filter.query) > 0 || filter.kind != null || filter.accountId != null) {
                        // For example, query "" with null kind and null accountId emits nothing at
                        // all, while query "rent" shows the button; the cached EntriesActions(13,
                        // state) sits inside the condition, so it is only composed while the
                        // button is shown.
                        composer.W(-213864927)
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = EntriesActions(13, filterState)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composer.q(false)
                        G2_2.g(onClick, null, false, null, EntriesContents.clearFiltersButton, composer, 196614, 30)
                    }
                }
            }

            // Label for the entry-type filter: the localized label of the chosen kind, or "All
            // types" when no kind is set.
            20 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val kind = (state.value as PFFilter).kind
                    composer.W(694388524)
                    val kindLabel: String?
                    if (kind == null) {
                        kindLabel = null
                    } else {
                        // kind.label() supplies the text to localize; localize is only called when
                        // a kind exists.
                        kindLabel = Localization.localize(kind.label(), composer)
                    }
                    composer.q(false)
                    composer.W(694388153)
                    // Example: a null kind leaves kindLabel null, so the text falls back to the
                    // localized "All types".
                    val text = kindLabel ?: Localization.localize("All types", composer)
                    composer.q(false)
                    k5_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                }
            }

            // Empty-state message for the entries list; the same active-filter test as branch 19
            // picks between a no-match message and a first-entry prompt. Example: query "" with no
            // kind or account gives the first-entry prompt.
            21 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val filter = state.value as PFFilter
                    val message = Localization.localize(
                        if (Outlines.lengthOf(filter.query) > 0 || filter.kind != null || filter.accountId != null)
                            "No entries match your search."
                        else "No entries yet. Add your first income, expense or giving.", composer
                    )
                    val messageStyle = TextStyles.body
                    val color = ColorTokens.body(composer)
                    // Screen padding surrounds the message, which uses the body style and body
                    // color.
                    k5_2.b(message, Modifier.padding(ThemeSpacing.screenPadding), color, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 1572864, 65528)
                }
            }

            // Entries close button with EntriesActions(14, state).
            22 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(-416214109)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = EntriesActions(14, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, EntriesContents.closeButton, composer, 805306374, 510)
                }
            }

            // Report close button; it goes through HomeActions(5, state) rather than a
            // report-specific action class.
            23 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(-42312409)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = HomeActions(5, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, ReportContents.closeButton, composer, 805306374, 510)
                }
            }

            // Church close button, also through HomeActions, with code 8.
            24 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1908755833)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = HomeActions(8, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, ChurchContents.closeButton, composer, 805306374, 510)
                }
            }

            // Branch 25 delegates to homeEmptyContent, which makes its own skip check and returns
            // directly.
            25 -> return homeEmptyContent(composerArg, changedArg)

            // Home close button with HomeActions(19, state).
            26 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(518380629)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = HomeActions(19, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, HomeContents.closeButton, composer, 805306374, 510)
                }
            }

            // Setup cancel button with SetupAction(25, state).
            27 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(-610646143)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = SetupAction(25, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, SetupContents.cancelButton, composer, 805306374, 510)
                }
            }

            // Branch 28 delegates to nameFieldContent, the one body whose cached handler is keyed
            // on the state.
            28 -> return nameFieldContent(composerArg, changedArg)

            else -> {
                // Every which outside 0 to 28 reaches this branch and shows the setup save button
                // with SetupAction(28, state), so no value of which fails to match.
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.W(1535317214)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = SetupAction(28, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.q(false)
                    G2_2.k(onClick, null, false, null, null, null, SetupContents.saveButton, composer, 805306374, 510)
                }
            }
        }
        // All branches except 25 and 28, which return on their own, reach this return.
        return Unit
    }
}
