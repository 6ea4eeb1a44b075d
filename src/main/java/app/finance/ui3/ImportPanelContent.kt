/*
 * Supplies two composable bodies for the import panel behind one Function3 object, and kind
 * decides which one invoke draws. Kind 0 draws the full-width import button, and kind 1 draws the
 * padded screen list. Both bodies share the same coroutine scope, API service and state holders.
 * Each body builds its click handler or list content once and keeps it in the composer's
 * remembered slot, so BatchDetailContent and StewardshipLazyContent receive the same state objects
 * across recompositions.
 */
package app.finance.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui4.ButtonComposable
import app.ui.ButtonComponents
import app.ui.theme.ColorTokens
import app.ui.Strings
import app.ui.lifecycle.CoroutineScopeHolder

/**
 * kind is set once by whichever public constructor is used and never changes. The remaining fields
 * are the shared holders that invoke reads and passes on.
 */
internal class ImportPanelContent private constructor(
    private val kind: Int,
    private val scope: CoroutineScopeHolder,
    private val apiService: FinanceApi,
    private val loadingState: MutableState<Any?>,
    private val primarySelectionState: v0.Y_2,
    private val inputState: MutableState<Any?>,
    private val secondarySelectionState: v0.Y_2,
    private val entriesState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val failedImportState: MutableState<Any?>,
    private val successState: MutableState<Any?>
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the button body (kind 0). Its parameter order differs from the other constructor, and
     * that order is what lets Kotlin tell the two overloads apart, so callers must pass arguments
     * in exactly this sequence.
     */
    constructor(
        scope: CoroutineScopeHolder,
        apiService: FinanceApi,
        loadingState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        entriesState: MutableState<Any?>,
        primarySelectionState: v0.Y_2,
        messageState: MutableState<Any?>,
        secondarySelectionState: v0.Y_2,
        failedImportState: MutableState<Any?>,
        successState: MutableState<Any?>
    ) : this(
        0, scope, apiService, loadingState, primarySelectionState, inputState, secondarySelectionState,
        entriesState, messageState, failedImportState, successState
    )

    /**
     * Builds the screen list body (kind 1). The holders come in a different order here, but both
     * constructors fill the same private fields.
     */
    constructor(
        scope: CoroutineScopeHolder,
        apiService: FinanceApi,
        loadingState: MutableState<Any?>,
        primarySelectionState: v0.Y_2,
        inputState: MutableState<Any?>,
        secondarySelectionState: v0.Y_2,
        entriesState: MutableState<Any?>,
        messageState: MutableState<Any?>,
        failedImportState: MutableState<Any?>,
        successState: MutableState<Any?>
    ) : this(
        1, scope, apiService, loadingState, primarySelectionState, inputState, secondarySelectionState,
        entriesState, messageState, failedImportState, successState
    )

    /**
     * p1 carries PaddingValues only for kind 1, p2 is always the Composer, and p3 holds the
     * changed flags as a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the changed flags masked with 0x11 equal 16 and
                // the composer reports skipping. Flags of 16 can skip, while flags of 17 or 0
                // recompose.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1419703241)
                    // While loadingState is true the label is a fixed in-progress text. Otherwise
                    // the localized label is read inside its own replace group.
                    val text = if (loadingState.value as Boolean) "Importing…" else Strings.localized("Import QR giving", composer)
                    composer.endReplaceGroup()
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    // Each holder must have the expected type: inputState a String, entriesState a
                    // List and loadingState a Boolean. For example, input "ABC" with two entries
                    // and no loading gives true, while a blank input such as "  " disables the
                    // button.
                    val enabled = !(inputState.value as String).isBlank() &&
                        !(entriesState.value as List<*>).isEmpty() &&
                        !(loadingState.value as Boolean)
                    // Click handler is remembered until the scope or the API service changes
                    composer.startReplaceGroup(1419707999)
                    // Using or instead of || makes both changedInstance checks run every time, so
                    // the composer records both values even when the first one already differs.
                    val invalid = composer.changedInstance(scope) or composer.changedInstance(apiService)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        // The handler captures every state holder, but only scope and apiService
                        // are checked, so replacing any other holder keeps the earlier handler.
                        onClick = BatchDetailContent(
                            scope, apiService, loadingState, inputState, entriesState, primarySelectionState,
                            messageState, secondarySelectionState, failedImportState, successState
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    ButtonComponents.ActionButton(text, modifier, null, enabled, null, onClick as () -> Unit, composer, 48, 20)
                }
            }
            else -> {
                val pad = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The pad check runs only when the low bits masked with 6 are zero. Example: flags
                // of 16 with an unchanged pad give 18, and a changed pad gives 20.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
                // A dirty value of 18 masks to 18 and can skip, while 20 masks to 16 and forces
                // this body to recompose with the new padding.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The background comes before the padding, so the screen colour also fills the
                    // area covered by the incoming padding.
                    val modifier = Modifier.fillMaxSize()
                        .background(ColorTokens.screenBackground(composer), RectangleShape)
                        .padding(pad)
                    // The list content gets 16 dp on every side and 12 dp between items.
                    val contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
                    val spacing = Arrangement.spacedBy(12.dp)
                    composer.startReplaceGroup(73870664)
                    val invalid = composer.changedInstance(scope) or composer.changedInstance(apiService)
                    var content = composer.rememberedValue()
                    if (invalid || content == Composer.Empty) {
                        // The list content is rebuilt only when scope or apiService changes. It is
                        // then handed to ScreenList as a Function1.
                        content = StewardshipLazyContent(
                            scope, apiService, loadingState, inputState, entriesState, primarySelectionState,
                            messageState, secondarySelectionState, failedImportState, successState
                        )
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    ButtonComposable.ScreenList(
                        modifier, null, contentPadding, spacing, null, null, false,
                        content as Function1<Any?, Unit>, composer, 24960, 234
                    )
                }
            }
        }
    }
}
