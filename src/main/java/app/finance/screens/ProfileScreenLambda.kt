/*
 * Supplies five composable bodies from one class, picking the body by the integer n given at
 * construction; each call receives a scope, the Composer and an int of change flags. Branches 0
 * and 1 emit one clickable entry per account of a PFSnapshot or per string label, and their click
 * handlers are cached in the composer's remembered values. Branch 2 chooses content for each coil
 * AsyncImagePainter state, and branch 3 forwards to AppScreens.ProfileContent. Every other n
 * builds a journal note editor with save, delete and a confirmation dialog. The untyped fields v,
 * f1 and f2 are cast differently by each branch, so a caller must pair n with matching payloads or
 * a ClassCastException is thrown at invocation.
 */
package app.finance.screens

import app.management.ui.ActionLambda2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.ui.ButtonComponents
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import ministry.ui.BudgetScreenContent
import data.ProfileData
import i18n.Translations
import app.screens.AppScreens
import journal.DeleteNoteAction
import app.screens.PeribadiJournalEntry
import app.notifications.SessionViewModel
import app.screens.SetValueLambda
import app.screens.StateSetterAction
import app.finance.update.LedgerRepository
import app.finance.model.PFSnapshot
import app.finance.ui.ButtonStyle

/**
 * Stateless apart from its four final fields; invoke re-reads them on every recomposition, so one
 * instance can be called any number of times.
 */
class ProfileScreenLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Branch selector: 0, 1, 2 and 3 have their own cases, and any other value, negatives
     * included, falls through to the journal editor.
     */
    val n: Int
    /**
     * Per branch: a PFSnapshot (0), a List<String> (1), the loading slot lambda (2), a
     * SessionViewModel (3) or a PeribadiJournalEntry (any other n).
     */
    val v: Any?
    val f1: Any?
    val f2: Any?

    constructor(v: Any?, f1: Any?, f2: Any?, n: Int) {
        this.n = n
        this.v = v
        this.f1 = f1
        this.f2 = f2
    }

    /**
     * Assigns the same fields as the first constructor; only the declared type of f1 differs, and
     * the value is stored as given.
     */
    constructor(v: Any?, f1: MutableState<*>, f2: Any?, n: Int) {
        this.n = n
        this.v = v
        this.f2 = f2
        this.f1 = f1
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, c: Any?) {
        when (n) {
            0 -> {
                a as ColumnScope
                val composer = b as Composer
                val changed = (c as Number).toInt()
                // When the change flags match the skip pattern and the composer reports skipping,
                // the whole group is skipped and nothing below is re-emitted.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fixed first entry's handler is built only while its slot is empty, so
                    // later recompositions reuse the StatePairAction made from the first pair of
                    // states.
                    val firstText = ScreenLambdas.firstMenuItem
                    composer.startReplaceGroup(694427687)
                    var firstClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Both states are shared by the first entry and by every per-account handler
                    // below, so all entries act on the same two values.
                    val thirdState = f2 as MutableState<*>
                    val secondState = f1 as MutableState<*>
                    if (firstClick === empty) {
                        firstClick = StatePairAction(3, secondState, thirdState)
                        composer.updateRememberedValue(firstClick)
                    }
                    val onFirstClick = firstClick as Function0<Unit>
                    composer.endReplaceGroup()
                    r0.r_2.b(firstText, onFirstClick, null, null, null, false, null, null, composer, 54, 508)
                    // one menu entry per account
                    for (account in (v as PFSnapshot).accounts) {
                        val text = D0.f_2.b(-903894956, ApprovalsRefresher(account, 6), composer)
                        composer.startReplaceGroup(759167974)
                        // The handler is rebuilt when the account at this loop position differs
                        // from the last composition, so reordering accounts rebuilds the handlers
                        // of the moved positions.
                        val accountChanged = composer.changed(account)
                        var click = composer.rememberedValue()
                        if (accountChanged || click === empty) {
                            click = ItemSelectAction(account, secondState, thirdState, 4)
                            composer.updateRememberedValue(click)
                        }
                        val onClick = click as Function0<Unit>
                        composer.endReplaceGroup()
                        r0.r_2.b(text, onClick, null, null, null, false, null, null, composer, 6, 508)
                    }
                }
            }
            1 -> {
                a as ColumnScope
                val composer = b as Composer
                val changed = (c as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (label in v as List<String>) {
                        val text = D0.f_2.b(-1682636695, BudgetScreenContent(label, 14), composer)
                        composer.startReplaceGroup(-737760303)
                        val repository = f2 as LedgerRepository
                        // The non-short-circuit or makes both checks run every time, so each
                        // stores its current value for the next comparison even when the first
                        // already reports a change.
                        val invalid = composer.changedInstance(repository) or composer.changed(label)
                        var click = composer.rememberedValue()
                        if (invalid || click === Composer.Empty) {
                            // Each label gets its own ActionLambda2 holding the repository, that
                            // label and the f1 state; an empty list emits nothing.
                            click = ActionLambda2(repository, label, f1 as MutableState<*>, 27)
                            composer.updateRememberedValue(click)
                        }
                        val onClick = click as Function0<Unit>
                        composer.endReplaceGroup()
                        r0.r_2.b(text, onClick, null, null, null, false, null, null, composer, 6, 508)
                    }
                }
            }
            2 -> {
                val scope = a as SubcomposeAsyncImageScope
                val composer = b as Composer
                var changed = (c as Number).toInt()
                // If the caller left the scope bits unset, they are filled from
                // composer.changed(scope); for example, an incoming 0 with an unchanged scope
                // becomes 2.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Exactly one of the branches below opens a group, so the group structure
                    // stays balanced for every state.
                    val state = scope.painter.state
                    // the default content is drawn only when no slot handled the state
                    var draw = false
                    if (state is AsyncImagePainter.State.Loading) {
                        composer.startReplaceableGroup(1739512213)
                        (v as ComposableLambda).invoke(scope, state, composer, changed and 0xe or 0x40)
                        composer.endReplaceableGroup()
                    } else if (state is AsyncImagePainter.State.Success) {
                        composer.startReplaceableGroup(1739605461)
                        // A null success slot leaves draw true, so the default painter content is
                        // shown instead; a present slot replaces it.
                        val success = f1 as Function4<Any?, Any?, Composer, Int, Unit>?
                        draw = true
                        if (success != null) {
                            success.invoke(scope, state, composer, changed and 0xe or 0x40)
                            draw = false
                        }
                        composer.endReplaceableGroup()
                    } else if (state is AsyncImagePainter.State.Error) {
                        composer.startReplaceableGroup(1739696601)
                        (f2 as ComposableLambda).invoke(scope, state, composer, changed and 0xe or 0x40)
                        composer.endReplaceableGroup()
                    } else {
                        // The four coil states are handled above; any other state closes an empty
                        // group before throwing NoWhenBranchMatchedException, keeping the group
                        // start and end paired.
                        if (state !is AsyncImagePainter.State.Empty) {
                            composer.startReplaceableGroup(-82435959)
                            composer.endReplaceableGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceableGroup(1739782316)
                        composer.endReplaceableGroup()
                        draw = true
                    }
                    if (draw) {
                        // Reached for Empty, or for Success without a slot; only the scope bits of
                        // the flags are passed on.
                        u2.p_2.e(scope, null, null, null, null, null, 0.0f, null, false, composer, changed and 0xe)
                    }
                }
            }
            3 -> {
                a as ColumnScope
                val composer = b as Composer
                val changed = (c as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val repository = f2 as LedgerRepository
                    // Casts v to SessionViewModel, f1 to ProfileData and f2 to LedgerRepository; a
                    // mismatch throws here rather than inside ProfileContent.
                    AppScreens.ProfileContent(v as SessionViewModel, f1 as ProfileData, repository, composer, 520)
                }
            }
            else -> {
                a as ColumnScope
                val composer = b as Composer
                val changed = (c as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = v as PeribadiJournalEntry
                    composer.startReplaceGroup(936644321)
                    // Title and body states are keyed on entry.key only, so edits survive
                    // recompositions with an equal key and are reset to the entry's stored text
                    // when the key changes.
                    val key = entry.key
                    val keyChanged = composer.changed(key)
                    var titleValue = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (keyChanged || titleValue === empty) {
                        titleValue = mutableStateOf(entry.title, structuralEqualityPolicy())
                        composer.updateRememberedValue(titleValue)
                    }
                    val title = titleValue as MutableState<String>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(936646720)
                    val keyChangedForBody = composer.changed(key)
                    var bodyValue = composer.rememberedValue()
                    if (keyChangedForBody || bodyValue === empty) {
                        bodyValue = mutableStateOf(entry.body, structuralEqualityPolicy())
                        composer.updateRememberedValue(bodyValue)
                    }
                    val body = bodyValue as MutableState<String>
                    composer.endReplaceGroup()
                    // The confirmation flag has no key, so it persists across entries shown at
                    // this position until a handler clears it.
                    composer.startReplaceGroup(936649361)
                    var confirmValue = composer.rememberedValue()
                    if (confirmValue === empty) {
                        confirmValue = mutableStateOf(false, structuralEqualityPolicy())
                        composer.updateRememberedValue(confirmValue)
                    }
                    val confirmDelete = confirmValue as MutableState<Boolean>
                    composer.endReplaceGroup()
                    val viewModel = f2 as SessionViewModel
                    val entries = viewModel.currentState().entries
                    // an entry not yet stored has no delete button
                    val isNew = entries.none { it.key == key }

                    val titleText = title.value
                    composer.startReplaceGroup(936653501)
                    val titleChanged = composer.changed(title)
                    var titleChange = composer.rememberedValue()
                    if (titleChanged || titleChange === empty) {
                        // The setter is rebuilt only if a different title state object appears,
                        // which happens when the key change above replaced it.
                        titleChange = SetValueLambda(1, title)
                        composer.updateRememberedValue(titleChange)
                    }
                    val onTitleChange = titleChange as Function1<String, Unit>
                    composer.endReplaceGroup()
                    AppScreens.extractPackCredentials(titleText, onTitleChange, Translations.text("Title", composer), null, 0, false, composer, 0, 56)

                    val bodyText = body.value
                    composer.startReplaceGroup(936655196)
                    val bodyChanged = composer.changed(body)
                    var bodyChange = composer.rememberedValue()
                    if (bodyChanged || bodyChange === empty) {
                        bodyChange = SetValueLambda(2, body)
                        composer.updateRememberedValue(bodyChange)
                    }
                    val onBodyChange = bodyChange as Function1<String, Unit>
                    composer.endReplaceGroup()
                    // The body field differs from the title field in the extra arguments it passes
                    // to extractPackCredentials.
                    AppScreens.extractPackCredentials(bodyText, onBodyChange, Translations.text("Note", composer), null, 10, false, composer, 24576, 40)

                    val saveLabel = Translations.text("Save", composer)
                    // Save needs a ready view model and non-blank combined text; for example,
                    // title "" with body "  " gives "  ", which is blank, so the button is
                    // disabled.
                    val canSave = viewModel.isReady() && !(title.value + body.value).isBlank()
                    composer.startReplaceGroup(936660125)
                    // The save action captures the view model, entry, both states and the close
                    // state, so it is rebuilt whenever any of the checked inputs changes.
                    val saveInvalid = composer.changedInstance(viewModel) or composer.changed(entry) or
                        composer.changed(title) or composer.changed(body)
                    var save = composer.rememberedValue()
                    // f1 is handed to both the save and the delete-confirm actions, so both act on
                    // the same close state.
                    val closeState = f1 as MutableState<*>
                    if (saveInvalid || save === empty) {
                        save = SaveNoteAction(viewModel, entry, title, body, closeState, 2)
                        composer.updateRememberedValue(save)
                    }
                    val onSave = save as Function0<Unit>
                    composer.endReplaceGroup()
                    ButtonComponents.AppButton(saveLabel, null, null, canSave, null, onSave, composer, 0, 22)

                    // This wrapping group keeps slot positions stable whether or not the delete
                    // button is emitted.
                    composer.startReplaceGroup(936666071)
                    if (!isNew) {
                        val deleteLabel = Translations.text("Delete", composer)
                        val style = ButtonStyle.Ghost
                        composer.startReplaceGroup(936668519)
                        var delete = composer.rememberedValue()
                        if (delete === empty) {
                            // Built once and reused; it receives the confirmDelete state, which
                            // gates the dialog below.
                            delete = StateSetterAction(26, confirmDelete)
                            composer.updateRememberedValue(delete)
                        }
                        val onDelete = delete as Function0<Unit>
                        composer.endReplaceGroup()
                        ButtonComponents.AppButton(deleteLabel, null, style, false, null, onDelete, composer, 196992, 26)
                    }
                    composer.endReplaceGroup()

                    // The dialog stays composed while the flag is true, and its confirm and
                    // dismiss actions are built only in that case.
                    if (confirmDelete.value) {
                        val message = Translations.text("Delete this note?", composer)
                        val confirmLabel = Translations.text("Delete", composer)
                        composer.startReplaceGroup(936673216)
                        val confirmInvalid = composer.changedInstance(viewModel) or composer.changed(entry)
                        var confirm = composer.rememberedValue()
                        if (confirmInvalid || confirm === empty) {
                            // Rebuilt when the view model instance or the entry changes, so
                            // confirming acts on the entry currently shown.
                            confirm = DeleteNoteAction(viewModel, entry, closeState, 2)
                            composer.updateRememberedValue(confirm)
                        }
                        val onConfirm = confirm as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(936675208)
                        var dismiss = composer.rememberedValue()
                        if (dismiss === empty) {
                            // Like the delete handler, this one is remembered once with no key and
                            // receives the same confirmDelete state.
                            dismiss = StateSetterAction(27, confirmDelete)
                            composer.updateRememberedValue(dismiss)
                        }
                        val onDismiss = dismiss as Function0<Unit>
                        composer.endReplaceGroup()
                        AppScreens.ConfirmDialog(message, null, confirmLabel, onConfirm, onDismiss, composer, 24624)
                    }
                }
            }
        }
    }
}
