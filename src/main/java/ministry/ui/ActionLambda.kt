/*
 * Packs a case number and up to four captured values into one two-argument function, so a single
 * class can stand in for several composable lambdas and one confirm callback. A constructor fixes
 * caseId and fills the four slots; invoke switches on caseId, casts each slot back to the type its
 * branch needs and calls the target. In every branch except case 6 the first argument is the
 * Composer and the second is ignored; case 6 instead receives a category and an optional
 * subcategory.
 */
package ministry.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.finance.model.PFSnapshot
import app.finance.model.ImportCandidate
import app.finance.model.MerchantGroup
import app.finance.model.TransactionKind
import app.finance.ui4.AccountScreens
import app.finance.ui4.DevotionScreens
import app.finance.ui4.FeedComposablesKt
import app.finance.ui4.HouseholdComposablesKt
import app.finance.ui4.StatementImportScreens
import app.finance.update.LedgerRepository
import app.notifications.SessionViewModel
import app.ui.dialogs.TodayReading
import com.melvaza.churchos.network.APIClient
import personal.layout.PersonalHomeLayoutStore

class ActionLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: values 0 to 7 have their own branch, and any other value,
     * including the 8 set by the SessionViewModel constructor, runs the HomeScreen branch.
     */
    val caseId: Int
    /**
     * The slots are untyped and each constructor fills them in its own order, so each branch reads
     * them in the order its target expects rather than first to fourth.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?

    constructor(
        snapshot: List<*>,
        session: List<*>,
        pool: String,
        updater: Function1<*, *>,
        state: Int
    ) : super() {
        // Case 3 puts the snapshot list in secondArg and the session list in firstArg, because the
        // branch passes secondArg and then firstArg to renderEntryList.
        this.caseId = 3
        this.secondArg = snapshot
        this.firstArg = session
        this.thirdArg = pool
        this.fourthArg = updater
    }

    constructor(
        first: Function0<*>,
        second: Function0<*>,
        third: Function0<*>,
        fourth: Function0<*>,
        marker: Int
    ) : super() {
        this.caseId = 2
        this.firstArg = first
        this.secondArg = second
        this.thirdArg = third
        this.fourthArg = fourth
    }

    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        first: Function<*>,
        flags: Int,
        caseId: Int
    ) : super() {
        // The caller picks caseId, and the slot values must match that branch's casts or invoke
        // throws ClassCastException. The Function-typed parameter lands in firstArg, where cases
        // such as 0, 1 and 4 read their callback.
        this.caseId = caseId
        this.secondArg = second
        this.thirdArg = third
        this.fourthArg = fourth
        this.firstArg = first
    }

    constructor(
        third: String,
        second: Any?,
        first: Any?,
        fourth: Any?,
        flags: Int,
        caseId: Int
    ) : super() {
        // This overload takes a String first and stores it in thirdArg, where cases 5 and 7 read
        // their String.
        this.caseId = caseId
        this.thirdArg = third
        this.secondArg = second
        this.firstArg = first
        this.fourthArg = fourth
    }

    constructor(
        session: SessionViewModel,
        layoutStore: PersonalHomeLayoutStore,
        repository: LedgerRepository,
        onChange: Function1<*, *>,
        flags: Int
    ) : super() {
        this.caseId = 8
        this.secondArg = session
        this.thirdArg = layoutStore
        this.firstArg = repository
        this.fourthArg = onChange
    }

    constructor(
        onConfirm: Function4<*, *, *, *, *>,
        candidate: ImportCandidate,
        kind: TransactionKind,
        dialogVisible: MutableState<Boolean>
    ) : super() {
        // Case 6 keeps dialogVisible in firstArg so the confirm branch can clear it.
        this.caseId = 6
        this.secondArg = onConfirm
        this.thirdArg = candidate
        this.fourthArg = kind
        this.firstArg = dialogVisible
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            0 -> {
                val composer = first as Composer
                // The constant goes through updateChangedFlags, and the result is given to the
                // composable as its changed mask; each branch uses its own constant.
                val changed = updateChangedFlags(385)
                MinistryScreens.EventMessageList(secondArg as List<*>, thirdArg as String, fourthArg as Function1<*, *>, firstArg as Function0<*>, composer, changed)
                Unit
            }

            1 -> {
                val composer = first as Composer
                val changed = updateChangedFlags(1)
                BudgetDialogsKt.showSundayEditor(secondArg as APIClient, thirdArg as String, fourthArg as String, firstArg as Function0<*>, composer, changed)
                Unit
            }

            2 -> {
                val composer = first as Composer
                val changed = updateChangedFlags(1)
                FeedComposablesKt.showActionButtons(firstArg as Function0<*>, secondArg as Function0<*>, thirdArg as Function0<*>, fourthArg as Function0<*>, composer, changed)
                Unit
            }

            3 -> {
                val composer = first as Composer
                val changed = updateChangedFlags(3073)
                // Arguments go in the order secondArg, firstArg, so the snapshot list comes before
                // the session list, which matches how the case-3 constructor filled the slots.
                AccountScreens.renderEntryList(secondArg as List<*>, firstArg as List<*>, thirdArg as String, fourthArg as Function1<*, *>, composer, changed)
                Unit
            }

            4 -> {
                val composer = first as Composer
                val changed = updateChangedFlags(1)
                com.google.crypto.tink.shaded.protobuf.o0.a(secondArg as MerchantGroup, thirdArg as TransactionKind, fourthArg as PFSnapshot, firstArg as Function4<*, *, *, *, *>, composer, changed)
                Unit
            }

            5 -> {
                val composer = first as Composer
                val changed = updateChangedFlags(7)
                StatementImportScreens.renderMessage(thirdArg as String, secondArg as List<*>, firstArg as Int?, fourthArg as Function1<*, *>, composer, changed)
                Unit
            }

            6 -> {
                val category = first as String
                // subcategory may be null and is passed on unchanged. The dialog state is set to
                // false before onConfirm runs, so the dialog is already hidden when the callback
                // executes, and the callback receives the candidate's id rather than the whole
                // candidate.
                val subcategory = second as String?
                (firstArg as MutableState<Boolean>).value = false
                (secondArg as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(
                    (thirdArg as ImportCandidate).id,
                    fourthArg as TransactionKind,
                    category,
                    subcategory
                )
                Unit
            }

            7 -> {
                val composer = first as Composer
                val changed = updateChangedFlags(1)
                DevotionScreens.DevotionEntry(thirdArg as String, secondArg as TodayReading, firstArg as Function0<*>, fourthArg as Modifier, composer, changed)
                Unit
            }

            else -> {
                val composer = first as Composer
                val changed = updateChangedFlags(1)
                HouseholdComposablesKt.HomeScreen(secondArg as SessionViewModel, thirdArg as PersonalHomeLayoutStore, firstArg as LedgerRepository, fourthArg as Function1<*, *>, composer, changed)
                Unit
            }
        }
    }
}
