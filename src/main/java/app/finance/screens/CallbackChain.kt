/*
 * Bundles several unrelated one-argument callbacks into one Function1, with caseIndex picking the
 * branch and the untyped callback and holder slots cast to whatever that branch needs. The
 * branches forward an import row id, look up subcategories, save a split ledger entry, persist
 * lock settings, finish an activity result, clear a busy flag, replace the save-policy setting, or
 * decrypt a stored vault document. Branch 1 and the final branch return a value, and every other
 * branch returns Unit.
 */
package app.finance.screens

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.finance.model.PFSnapshot
import app.finance.model.ImportCandidate
import app.finance.model.PFEntry
import app.finance.model.TransactionKind
import app.finance.update.LedgerRepository
import app.finance.update.SplitUpdate
import app.lock.LockSettings
import app.lock.LockSettingsHandler
import app.lock.AppLockState
import app.screens.DocumentVault
import app.screens.PeribadiDocument
import app.screens.VaultEnvelope
import javax.crypto.SecretKey

class CallbackChain(val callback: Any?, val caseIndex: Int, val holder: Any?) : Function1<Any?, Any?> {

    /**
     * Takes the index first, then forwards to the primary constructor with callback and caseIndex
     * swapped into their usual places.
     */
    constructor(caseIndex: Int, callback: Function1<*, *>, holder: Any?) : this(callback, caseIndex, holder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> {
            // The Boolean is only cast, never read, so any non-Boolean argument throws
            // ClassCastException before the callback runs.
            o as Boolean
            (callback as (Any?) -> Any?).invoke((holder as ImportCandidate).id)
            Unit
        }
        // The holder kind may be null here, unlike the non-null kind casts in
        // SelectionResetAction.
        1 -> (callback as PFSnapshot).subcategoriesFor((o as String), (holder as TransactionKind?))
        2 -> {
            // The entry is written through the repository as a SplitUpdate with 0 before the
            // callback receives it.
            val entry = o as PFEntry
            (holder as LedgerRepository).update(SplitUpdate(entry, 0))
            (callback as (Any?) -> Any?).invoke(entry)
            Unit
        }
        3 -> {
            // The settings in holder are saved only when o is true, and false does nothing.
            if (o as Boolean) (callback as LockSettingsHandler).store.save(holder as LockSettings)
            Unit
        }
        4 -> {
            val result = o as ActivityResult
            val pendingState = holder as MutableState<((Boolean) -> Any?)?>
            // The pending callback is read and cleared before it runs, so it fires at most once,
            // and a later result with nothing pending does nothing.
            val pending = pendingState.value
            pendingState.value = null
            (callback as AppLockState).busy.value = false
            // Only RESULT_OK passes true, so a cancelled or any other result code passes false.
            pending?.invoke(result.resultCode == Activity.RESULT_OK)
            Unit
        }
        5 -> {
            val ok = o as Boolean
            (holder as AppLockState).busy.value = false
            (callback as (Any?) -> Any?).invoke(ok)
            Unit
        }
        6 -> {
            val persistSavePolicy = o as Boolean
            (callback as LockSettingsHandler).onSettingsUpdate((holder as AppLockState).current().copy(persistSavePolicy))
            Unit
        }
        else -> {
            val doc = o as PeribadiDocument
            val vault = callback as DocumentVault
            // Reads the whole file for the document id and decrypts it with the holder key, the
            // vault memberId and the same id, then returns the result.
            VaultEnvelope.decrypt(vault.docFile(doc.id).readBytes(), 2.toByte(), (holder as SecretKey), vault.memberId, doc.id)
        }
    }

}
