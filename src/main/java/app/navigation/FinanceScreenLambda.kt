/*
 * Implements a three-argument function that Compose calls as a content lambda with (receiver,
 * composer, changed flags), and turns it into one of thirty UI bodies for finance, budget,
 * settings, Bible and post screens. Each instance stores up to three captured values in first,
 * second and third plus a switchId, and invoke routes the call to the private body that switchId
 * selects. Each body casts first, second and third to the types it expects, so the constructor a
 * caller uses and the switchId it passes must agree, or the cast fails when the content is drawn.
 * Most bodies build click callbacks from these captured values and the states they hold, and reuse
 * them across calls unless the composer's checks report a change.
 */
package app.navigation

import access.FeatureFlags
import androidx.compose.foundation.layout.PaddingValues
import b0.p0
import androidx.compose.foundation.layout.RowScope
import b0.s0_2
import bible.BibleViewModel
import budget.BudgetColumns
import budget.BudgetLine
import budget.BudgetTable
import budget.LanguageNames
import budget.TextLabel
import com.melvaza.churchos.finance.model.AccountTransaction
import com.melvaza.churchos.finance.model.AutoMatchCandidate
import com.melvaza.churchos.finance.model.BankStatementAccountSummary
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.ClaimReturnedInfo
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.ManualAccountRow
import com.melvaza.churchos.finance.model.MyRequestsCanCreate
import com.melvaza.churchos.finance.model.PaymentVoucherRef
import com.melvaza.churchos.finance.model.ReconciliationSession
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.growth.model.BibleTranslation
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BjBoard
import com.melvaza.churchos.management.model.BjFinanceCodes
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.one.model.OnePostDetail
import common.BoundCallback
import app.finance.ui.ButtonStyle
import common.LanguageOptions
import common.MenuAction
import common.RowLabel
import common.ViewModelAction
import design.Banners
import design.BarItems
import app.ui.ButtonColors
import design.Buttons
import design.Cards
import design.Headers
import design.Permissions
import design.Texts
import allefen.AccountSelection
import allefen.CountLabel
import allefen.DismissAction
import allefen.EmptyStates
import allefen.FinanceLabels
import allefen.ItemLabel
import allefen.OpenRequestForm
import allefen.OptionLabel
import allefen.OptionSelection
import allefen.RequestCounts
import allefen.StateToggle
import allefen.StewardshipViews
import allefen.TextJoin
import allefen.TransactionClick
import allefen.TransactionOrder
import allefen.TransactionViews
import allefen.VoucherClick
import handlers.SelectAction
import helpers.CategorySelection
import helpers.ComposeHelpers
import labels.ToggleLabel
import ledger.EntryKind
import ledger.Feature
import ledgerui.ClearEntryKind
import ledgerui.EntryKindLabel
import ledgerui.EntryKindSelection
import ledgerui.EntryMenus
import onefeed.PostViewModel
import oneui.MenuLabel
import oneui.PostAction
import oneui.SearchContent
import r0.G2_2
import r0.i0_2
import r0.k5_2
import records.MenuOptions
import records.ProfileAccount
import records.ProfileDraft
import records.ProfileRecord
import records.StewardshipViewModel
import references.MethodReference
import requests.ClearAction
import requests.ClearSelection
import requests.FilterSelection
import requests.KeyAction
import requests.NumberLabel
import requests.NumberOptions
import requests.NumberSelection
import requests.RecordCallback
import settings.SettingsViewModel
import theme.AppColors
import theme.AppType
import theme.Dimens
import theme.VoucherContent
import viewmodels.LedgerViewModel
import app.finance.viewmodel.ReconciliationViewModel
import widgets.FormFields
import widgets.InfoRows
import widgets.ListHelpers
import widgets.ScrollModifiers
import widgets.StateHelpers
import widgets.Strings
import java.util.Locale

/**
 * Composable content lambdas shared by several finance, budget and settings screens;
 * [switchId] selects which content is drawn.
 */
class FinanceScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body that invoke runs: 0 to 28 each map to one body, and every other value,
     * negative ones included, runs buildEntryKindMenu. It is fixed at construction, so one
     * instance always draws the same kind of content.
     */
    @JvmField
    val switchId: Int

    /**
     * Third captured value. Depending on switchId it holds a callback, a MutableState, a view
     * model, a list, a Locale or feature flags, and the chosen body casts it without any check.
     * first and second follow the same per-case convention.
     */
    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(onSelect: Function1<Any?, Any?>, labels: Map<*, *>, selected: androidx.compose.runtime.MutableState) {
        // This constructor always produces case 18 (buildOptionMenu). The selection callback goes
        // to third, the label map to first and the state to second, which matches the casts that
        // buildOptionMenu makes.
        switchId = 18
        third = onSelect
        first = labels
        second = selected
    }

    /**
     * General constructor. The three values land in the fields of the same name, in order, with no
     * type checks, so a wrong type only fails later, when invoke casts it inside the selected
     * body.
     */
    constructor(first: Any?, second: Any?, third: Any?, switchId: Int) {
        this.switchId = switchId
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Watch the parameter order: the second argument is stored in third and the string is stored
     * in second, so callers pass (first, third, text, switchId).
     */
    constructor(first: Any?, third: Any?, text: String?, switchId: Int) {
        this.switchId = switchId
        this.second = text
        this.first = first
        this.third = third
    }

    /**
     * The arguments are stored in the order first, third, second, so the value that ends up in
     * second is passed last, just before switchId.
     */
    constructor(first: Any?, third: Any?, flag: Boolean, second: Any?, switchId: Int) {
        this.switchId = switchId
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Here the string comes first in the call but is stored in second, the callback goes to third,
     * and the last value before switchId goes to first.
     */
    constructor(text: String?, onSelect: Function1<Any?, Any?>, first: Any?, switchId: Int) {
        this.switchId = switchId
        this.second = text
        this.third = onSelect
        this.first = first
    }

    /**
     * Receives Compose's receiver, composer and changed-flags triple as untyped values and hands
     * all three to the body picked by switchId. Each body does its own casts and its own skip
     * test, and invoke returns Unit whichever body ran.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switchId) {
            0 -> renderBarContainer(p1, p2, p3)
            1 -> renderLanguageSettings(p1, p2, p3)
            2 -> buildNumberMenu(p1, p2, p3)
            3 -> renderTransactionSection(p1, p2, p3)
            4 -> buildAccountMenu(p1, p2, p3)
            5 -> renderCompletionItem(p1, p2, p3)
            6 -> renderCompleteReconciliation(p1, p2, p3)
            7 -> renderAutoMatchCount(p1, p2, p3)
            8 -> renderDepartmentField(p1, p2, p3)
            9 -> renderSubmitButton(p1, p2, p3)
            10 -> renderVoucherCard(p1, p2, p3)
            11 -> renderClaimActions(p1, p2, p3)
            12 -> renderStewardshipItem(p1, p2, p3)
            13 -> renderLedgerHeader(p1, p2, p3)
            14 -> buildRequestTypeChips(p1, p2, p3)
            15 -> buildNewRequestMenu(p1, p2, p3)
            16 -> buildLoadItem(p1, p2, p3)
            17 -> buildSummaryHeader(p1, p2, p3)
            18 -> buildOptionMenu(p1, p2, p3)
            19 -> buildTranslationMenu(p1, p2, p3)
            20 -> buildCategoryMenu(p1, p2, p3)
            21 -> buildBucketChips(p1, p2, p3)
            22 -> buildBudgetBreakdown(p1, p2, p3)
            23 -> buildLabeledValue(p1, p2, p3)
            24 -> buildExposedMenu(p1, p2, p3)
            25 -> buildMpgCards(p1, p2, p3)
            26 -> buildSearchField(p1, p2, p3)
            27 -> buildEntryMenu(p1, p2, p3)
            28 -> buildPostItem(p1, p2, p3)
            else -> buildEntryKindMenu(p1, p2, p3)
        }
        return Unit
    }

    /**
     * Draws one bar item per tab in first, a List<BarTab>. The tab whose id equals the string in
     * second is marked selected, and each tab gets a click callback that binds the handler in
     * third to that tab.
     */
    private fun renderBarContainer(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = receiver as RowScope
        val composer = composerArg as androidx.compose.runtime.Composer
        // The low bits of changed concern the receiver scope. When the caller left bits 1 and 2 at
        // zero, this line ORs in 4 if composer.g(scope) returns true and 2 otherwise; for example,
        // changed 0 becomes 2 or 4.
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(scope)) 4 else 2)
        }
        // Drawing is skipped only when changed masked with 0x13 equals exactly 18 and composer.D()
        // returns true. For example, after the step above gives 2, the mask yields 2 rather than
        // 18, so the tabs are drawn.
        if ((changed and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            for (tab in first as List<BarTab>) {
                val label = tab.label
                // Selection compares ids for equality, so a null in second selects no tab unless
                // some tab's id is also null.
                val selected = tab.id == (second as String?)
                composer.W(176678337)
                val onSelect = third as Function1<Any?, Any?>
                // Both the handler and the tab feed the check. When either check is true, or the
                // composer yields Composer.Empty, a fresh BoundCallback is built; otherwise the
                // value returned by composer.M() is used as is.
                val invalid = composer.g(onSelect) or composer.g(tab)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    // BoundCallback receives the handler, the tag 2 and this tab. It is what
                    // barItem gets as its Function0 click action.
                    onClick = BoundCallback(onSelect, 2, tab)
                    composer.g0(onClick)
                }
                composer.q(false)
                val badge = tab.badge
                // Only the bits of changed under the mask 0xe are forwarded to barItem, together
                // with the scope, the tab's label, icon and badge, and the selection flag.
                BarItems.barItem(scope, label, tab.icon, selected, onClick as Function0<Unit>, badge, composer, changed and 0xe, 0)
            }
        }
    }

    /**
     * Builds the language settings screen inside the given padding: a column with a translated
     * header, followed by a full-width card whose content comes from LanguageOptions over the list
     * in first, the SettingsViewModel in second and the state in third.
     */
    private fun renderLanguageSettings(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val padding = receiver as PaddingValues
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            // The receiver padding, a scroll state from ScrollModifiers.rememberState,
            // Dimens.screenPadding and the constants 8 and 48 are combined into the single
            // modifier used by the column below.
            val modifier = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.a_2.o(
                    ScrollModifiers.vertical(
                        androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, padding),
                        ScrollModifiers.rememberState(composer)
                    ),
                    Dimens.screenPadding, 0.0f, 2
                ),
                0.0f, 8f, 0.0f, 48f, 5
            )
            // From here through the v0.d_2.W call with g1.j_2.d, the same sequence recurs for
            // every row or column laid out in this class. Each copy is followed later in its
            // branch by a closing composer.q(true), here the one at the end of the else block.
            val column = b0.w.a(b0.k_2.h(16f), H0.b_2.Z, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, column, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            // updateKeyHash runs when composer.O is true, or when composer.M() returns something
            // other than the hash read from composer.P a few lines earlier.
            if (composer.O || composer.M() != hash) {
                ComposeHelpers.updateKeyHash(hash, composer, hash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            // The title and subtitle go through Texts.tr for translation, while the middle
            // argument "SETTINGS" is passed as is, untranslated.
            Headers.header(
                Texts.tr("Language", composer), "SETTINGS",
                Texts.tr("Choose the display language for MelvaZa.", composer), null, composer, 48, 8
            )
            // The card's content is built by D0.f_2.b from a LanguageOptions that holds all three
            // captured values plus the tag 1, so this case needs a List, a SettingsViewModel and a
            // MutableState, in that field order.
            Cards.card(
                androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), 0.0f, null,
                D0.f_2.b(2132326773, LanguageOptions(first as List<*>, second as SettingsViewModel, third as androidx.compose.runtime.MutableState, 1), composer),
                composer, 3078, 6
            )
            composer.q(true)
        }
    }

    /**
     * Emits one menu item per integer in first's options list. Each item is labelled with
     * NumberLabel and wired to a NumberSelection that captures the value together with the two
     * MutableStates in second and third.
     */
    private fun buildNumberMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // With no receiver to check, the skip test uses only the mask 0x11: the body is skipped
        // when the masked value equals 16 and composer.D() is true. For example, changed 17 masks
        // to 17, so the items are drawn.
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val iterator = (first as NumberOptions).options.iterator()
            while (iterator.hasNext()) {
                // Each option is read as a Number and converted with toInt, so a Long or Double
                // entry is truncated; for example, 2.9 becomes 2.
                val value = (iterator.next() as Number).toInt()
                val label = D0.f_2.b(631018034, NumberLabel(value, 1), composer)
                composer.W(1049528406)
                // Only the Int value feeds the check. The states in second and third are captured
                // when the callback is created and are not part of the check.
                val invalid = composer.e(value)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = NumberSelection(value, 0, second as androidx.compose.runtime.MutableState, third as androidx.compose.runtime.MutableState)
                    composer.g0(onClick)
                }
                composer.q(false)
                // r0.r_2.b receives the label content and the click action. The trailing 6 and 508
                // are the same values the other menu builders here pass.
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    /**
     * Shows one bank account's transactions: a header line with the bank, the masked account
     * digits and the transaction count, then either rows sorted by TransactionOrder with a detail
     * sheet for the tapped row, or an empty-state card. first is the account summary, second the
     * account reference and third the transaction list.
     */
    private fun renderTransactionSection(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val padding = receiver as PaddingValues
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            // The modifier combines the receiver padding, a colour read from field n of the value
            // at r0.t0_2.a together with O0.N_2.a, vertical scrolling, and Dimens.screenPadding.
            val modifier = androidx.compose.foundation.layout.a_2.m(
                ScrollModifiers.vertical(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.d_2.c, padding),
                        (composer.l(r0.t0_2.a) as r0.r0_2).n, O0.N_2.a
                    ),
                    ScrollModifiers.rememberState(composer)
                ),
                Dimens.screenPadding
            )
            // The column spacing here comes from Dimens.sectionSpacing, while the settings screen
            // uses a fixed 16.
            val column = b0.w.a(b0.k_2.h(Dimens.sectionSpacing), H0.b_2.Z, composer, 0)
            val hash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, column, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != hash) {
                ComposeHelpers.updateKeyHash(hash, composer, hash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            val summary = first as BankStatementAccountSummary
            val bank = summary.bank
            val accountLast4 = summary.accountLast4
            val transactions = third as ArrayList<AccountTransaction>
            // With bank "Bank", last four digits "1234" and 3 transactions, the text passed to
            // Texts.trFormatted is "Bank · •••• 1234 · 3 transactions". The count is the full list
            // size, before any sorting.
            val header = Texts.trFormatted(
                bank + " \u00b7 \u2022\u2022\u2022\u2022 " + accountLast4 + " \u00b7 " +
                    transactions.size + " transactions", composer, 0
            )
            val style = AppType.body
            k5_2.b(header, null, AppColors.text(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                0, 0, 65530)
            // An empty list shows EmptyStates.noTransactions in a full-width card instead of rows,
            // and no selection state is created on that path.
            if (!transactions.isEmpty()) {
                // The selection state starts as null, which means no sheet is shown. It is created
                // by v0.d_2.N only when A.e_2.g yields Composer.Empty; otherwise the earlier
                // instance is reused.
                var selectedState = A.e_2.g(-811651726, 1913481452, composer)
                if (selectedState === androidx.compose.runtime.Composer.Empty) {
                    selectedState = v0.d_2.N(null, v0.O_2.S)
                    composer.g0(selectedState)
                }
                val selected = selectedState as androidx.compose.runtime.MutableState
                composer.q(false)
                composer.W(1913485155)
                val accountRef = second as String?
                for (transaction in transactions.sortedWith(TransactionOrder(0))) {
                    composer.W(957709841)
                    val invalid = composer.g(transaction)
                    var onClick = composer.M()
                    if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                        // TransactionClick captures the transaction and the selection state. The
                        // sheet below appears whenever that state holds a non-null transaction.
                        onClick = TransactionClick(transaction, selected, 1)
                        composer.g0(onClick)
                    }
                    composer.q(false)
                    TransactionViews.row(transaction, accountRef, onClick as Function0<Unit>, composer, 0)
                }
                composer.q(false)
                // A non-null selection opens TransactionViews.sheet for that transaction with the
                // same account reference. DismissAction, built once over the same state, is passed
                // as the sheet's dismiss callback.
                val value = selected.value as AccountTransaction?
                if (value != null) {
                    composer.W(957713843)
                    var onDismiss = composer.M()
                    if (onDismiss === androidx.compose.runtime.Composer.Empty) {
                        onDismiss = DismissAction(3, selected)
                        composer.g0(onDismiss)
                    }
                    composer.q(false)
                    TransactionViews.sheet(value, accountRef, false, false, null, null, false, null, null, null, null,
                        onDismiss as Function0<Unit>, composer, 0, 2044)
                }
                composer.q(false)
            } else {
                composer.W(-811879855)
                Cards.card(androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), 0.0f, null, EmptyStates.noTransactions,
                    composer, 3078, 6)
                composer.q(false)
            }
            composer.q(true)
        }
    }

    /**
     * Emits one menu item per ManualAccountRow in first. Each item is labelled through RowLabel
     * with tag 12, and choosing it runs AccountSelection with the row and the two states held in
     * second and third.
     */
    private fun buildAccountMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val rows = first as ArrayList<*>
            // The size is read once before the loop, so a row added to the list while items are
            // being emitted is not shown in this pass.
            val size = rows.size
            var index = 0
            while (index < size) {
                val row = rows[index] as ManualAccountRow
                index++
                val label = D0.f_2.b(-1405076196, RowLabel(12, row), composer)
                composer.W(-1237110288)
                // Only the row feeds the check, so a different row object gets a new
                // AccountSelection, while the states are captured as they were at creation.
                val invalid = composer.g(row)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = AccountSelection(row, second as androidx.compose.runtime.MutableState, third as androidx.compose.runtime.MutableState, 2)
                    composer.g0(onClick)
                }
                composer.q(false)
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    /**
     * Shows a banner with the text in second. Its action is a BoundCallback over the
     * ReconciliationViewModel in first, the tag 14 and the key in third.
     */
    private fun renderCompletionItem(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-2016065740)
            val viewModel = first as ReconciliationViewModel
            val changedViewModel = composer.i(viewModel)
            val key = third as String?
            val invalid = changedViewModel or composer.g(key)
            var onClick = composer.M()
            if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = BoundCallback(viewModel, 14, key)
                composer.g0(onClick)
            }
            composer.q(false)
            Banners.banner(second as String?, onClick as Function0<Unit>, null, null, composer, 0, 12)
        }
    }

    /**
     * Draws the full-width Complete Reconciliation button and, for an unbalanced session, an error
     * note below it. first is the session, second the view model whose complete() becomes the
     * click action, and third a Boolean state that disables the button while it is true.
     */
    private fun renderCompleteReconciliation(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val title = Texts.tr("Complete Reconciliation", composer)
            val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
            composer.W(-2015857387)
            // third must hold a non-null Boolean; a null value fails the cast before the enabled
            // flag is worked out.
            val busy = (third as androidx.compose.runtime.MutableState).value as Boolean
            val session = first as ReconciliationSession
            // Only a balanced session (difference under one cent) can be completed
            val enabled = !busy && Math.abs(session.difference) < 0.01 &&
                !Permissions.isRestricted("finance.reconciliation", composer)
            // Besides the difference, the button is also disabled while busy is true or when
            // Permissions reports finance.reconciliation as restricted.
            composer.q(false)
            composer.W(-2015853078)
            val viewModel = second as ReconciliationViewModel
            val invalid = composer.i(viewModel)
            var onComplete = composer.M()
            if (invalid || onComplete === androidx.compose.runtime.Composer.Empty) {
                // The action is a MethodReference bound to this view model's complete() with the
                // descriptor "complete()V". It is rebuilt only when the composer.i check on the
                // view model returns true.
                onComplete = MethodReference(0, viewModel, ReconciliationViewModel::class.java, "complete", "complete()V", 0, 4)
                composer.g0(onComplete)
            }
            composer.q(false)
            Buttons.primary(title, modifier, null, enabled, null, onComplete as Function0<Unit>, composer, 48, 20)
            // The note uses the same 0.01 bound as the enabled flag. A difference of -0.005 hides
            // the note, while 0.01 or -0.02 shows it and also disables the button.
            if (Math.abs(session.difference) >= 0.01) {
                val note = Strings.get(2131693458, composer)
                val style = AppType.body
                k5_2.b(note, null, AppColors.error(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, 0, 0, 65530)
            }
        }
    }

    /**
     * Labels a button with the number of candidates flagged suggested, using the state in second.
     * For example, five candidates of which two are suggested format the string with 2, not 5.
     */
    private fun renderAutoMatchCount(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val candidates = (second as androidx.compose.runtime.MutableState).value as List<AutoMatchCandidate>
            val suggested = candidates.count { it.suggested }
            val label = Strings.format(2131689586, arrayOf<Any?>(suggested), composer)
            val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
            composer.W(-2015995916)
            // The button is disabled while the Boolean state in third is true or when the
            // finance.reconciliation permission is restricted. Unlike the complete button, the
            // session difference plays no part here.
            val enabled = !((third as androidx.compose.runtime.MutableState).value as Boolean) &&
                !Permissions.isRestricted("finance.reconciliation", composer)
            composer.q(false)
            composer.W(-2015992934)
            val viewModel = first as ReconciliationViewModel
            val invalid = composer.i(viewModel)
            var onClick = composer.M()
            if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                // ViewModelAction with tag 3 over the view model is the click action; which view
                // model call it makes is decided inside ViewModelAction.
                onClick = ViewModelAction(3, viewModel)
                composer.g0(onClick)
            }
            composer.q(false)
            Buttons.primary(label, modifier, null, enabled, null, onClick as Function0<Unit>, composer, 48, 20)
        }
    }

    /**
     * Draws a picker whose flag is true when no department is set in second. Tapping it runs
     * ClearSelection over the callback in third and the state in first.
     */
    private fun renderDepartmentField(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val label = Strings.get(2131691629, composer)
            // isNone is true only for null, so an empty string counts as a selection.
            val isNone = (second as String?) == null
            composer.W(-998141373)
            // Only the callback feeds the check; the state in first is captured when
            // ClearSelection is created.
            val onSelect = third as Function1<Any?, Any?>
            val invalid = composer.g(onSelect)
            var onClick = composer.M()
            if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = ClearSelection(onSelect, first as androidx.compose.runtime.MutableState, 3)
                composer.g0(onClick)
            }
            composer.q(false)
            FormFields.picker(label, null, isNone, onClick as Function0<Unit>, composer, 48)
        }
    }

    /**
     * Picks the submit caption by priority. While the Boolean state in third is true it shows
     * "Submitting…"; otherwise, with no withdrawal detail in first it shows "Submit request"; with
     * "resubmit" in second it shows "Resubmit for approval"; and any other case shows "Save
     * changes".
     */
    private fun renderSubmitButton(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = receiver as RowScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val text = if ((third as androidx.compose.runtime.MutableState).value as Boolean) {
                ComposeHelpers.groupedText(composer, -1848157978, "Submitting\u2026", composer, false)
            } else if ((first as WithdrawalDetailData?) == null) {
                ComposeHelpers.groupedText(composer, -1848155479, "Submit request", composer, false)
            } else if ((second as String?) == "resubmit") {
                ComposeHelpers.groupedText(composer, -1848152656, "Resubmit for approval", composer, false)
            } else {
                ComposeHelpers.groupedText(composer, -1848150201, "Save changes", composer, false)
            }
            k5_2.b(text, null, AppColors.onPrimary(composer), 0L, u1.t_2.U, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131034)
        }
    }

    /**
     * Draws a full-width clickable card for the PaymentVoucherRef in first. Tapping it runs
     * VoucherClick with the state in second, and the card content is a VoucherContent over the
     * reference and the ClaimDetailResponse in third.
     */
    private fun renderVoucherCard(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
            composer.W(-579637813)
            val ref = first as PaymentVoucherRef
            // Only the reference feeds the check, so the state in second stays as it was when the
            // callback was created.
            val invalid = composer.g(ref)
            var onClick = composer.M()
            if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = VoucherClick(ref, second as androidx.compose.runtime.MutableState, 2)
                composer.g0(onClick)
            }
            composer.q(false)
            Cards.card(
                androidx.compose.foundation.a_2.f(modifier, false, null, null, onClick as Function0<Unit>, 7), 0.0f, null,
                D0.f_2.b(-2005941643, VoucherContent(ref, 23, third as ClaimDetailResponse), composer), composer, 3072, 6
            )
        }
    }

    /**
     * Lays out up to two buttons in a row based on the claim's permissions: an edit or resubmit
     * button when can.edit or can.resubmit is set, and a secondary "Cancel claim" button when
     * can.cancel is set. When all three flags are false, the row is left empty.
     */
    private fun renderClaimActions(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
            // The row's children are laid out by p0.b with a spacing of 8, filling the width given
            // by the modifier above.
            val row = p0.b(b0.k_2.h(8f), H0.b_2.W, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, row, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != hash) {
                ComposeHelpers.updateKeyHash(hash, composer, hash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            val rowScope = s0_2.a
            composer.W(-579880845)
            val response = first as ClaimDetailResponse
            if (response.can.edit || response.can.resubmit) {
                val label: String
                // Wording follows the returned changes. A non-empty changes collection gives
                // "Resubmit for approval"; no returned info, null changes or an empty collection
                // give "Edit and resubmit"; and edit permission without resubmit gives "Edit
                // claim".
                if (response.can.resubmit) {
                    var changes: Collection<*>? = null
                    val returned: ClaimReturnedInfo? = response.returned
                    if (returned != null) {
                        changes = returned.changes
                    }
                    label = if (changes != null && !changes.isEmpty()) "Resubmit for approval" else "Edit and resubmit"
                } else {
                    label = "Edit claim"
                }
                val text = Texts.tr(label, composer)
                // Both buttons pass 1.0f and true to rowScope.b, so they receive identical
                // modifiers inside the row.
                val weighted = rowScope.b(androidx.compose.ui.Modifier, 1.0f, true)
                composer.W(-579874273)
                var onClick = composer.M()
                if (onClick === androidx.compose.runtime.Composer.Empty) {
                    // StateToggle is created only when the composer yields Composer.Empty and is
                    // never rebuilt here, so it keeps the state from second that was present on
                    // the first call.
                    onClick = StateToggle(11, second as androidx.compose.runtime.MutableState)
                    composer.g0(onClick)
                }
                composer.q(false)
                Buttons.primary(text, weighted, null, false, null, onClick as Function0<Unit>, composer, 196608, 28)
            }
            composer.q(false)
            composer.W(-579873170)
            if (response.can.cancel) {
                val text = Texts.tr("Cancel claim", composer)
                val weighted = rowScope.b(androidx.compose.ui.Modifier, 1.0f, true)
                // Only the cancel button passes ButtonStyle.Secondary; the edit button passes null
                // for the style.
                val style = ButtonStyle.Secondary
                composer.W(-579869915)
                var onClick = composer.M()
                if (onClick === androidx.compose.runtime.Composer.Empty) {
                    // As with the edit button, this toggle is built once over the state in third
                    // and is not rebuilt if third later refers to another state.
                    onClick = StateToggle(12, third as androidx.compose.runtime.MutableState)
                    composer.g0(onClick)
                }
                composer.q(false)
                Buttons.primary(text, weighted, style, false, null, onClick as Function0<Unit>, composer, 196992, 24)
            }
            composer.q(false)
            composer.q(true)
        }
    }

    /**
     * Draws the record card for the StewardshipRecord held in the state in second, using the
     * StewardshipViewModel in first. Card events go to a RecordCallback that holds the states in
     * third and second.
     */
    private fun renderStewardshipItem(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val state = second as androidx.compose.runtime.MutableState
            // The !! means the state must already hold a record before this content is drawn; a
            // null value throws NullPointerException.
            val record = (state.value as StewardshipRecord?)!!
            composer.W(350191892)
            var onEvent = composer.M()
            if (onEvent === androidx.compose.runtime.Composer.Empty) {
                // RecordCallback is created only when the composer yields Composer.Empty, so it
                // keeps whichever states were present on the first call.
                onEvent = RecordCallback(7, third as androidx.compose.runtime.MutableState, state)
                composer.g0(onEvent)
            }
            composer.q(false)
            StewardshipViews.recordCard(first as StewardshipViewModel, record, onEvent as Function1<Any?, Unit>, composer, 384)
        }
    }

    /**
     * Header for a department's fund ledger: the title from second, the fixed tag "FINANCE FUND
     * LEDGER", and a subtitle built from the size of the list in first and the department name in
     * third, for example "12 transactions in Youth".
     */
    private fun renderLedgerHeader(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val subtitle = Texts.trFormatted(
                (first as List<*>).size.toString() + " transactions in " + (third as FinanceDepartmentNode).name,
                composer, 0
            )
            Headers.header(second as String?, "FINANCE FUND LEDGER", subtitle, null, composer, 48, 8)
        }
    }

    /**
     * Builds a horizontally scrolling row of request-type filter chips. Each chip shows its label
     * resource with a count from RequestCounts.countOfType over the two request lists in first and
     * second, and selecting it runs FilterSelection with its key and the state in third.
     */
    private fun buildRequestTypeChips(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        // The skip test is written inverted here, but it matches the other bodies: drawing runs
        // unless changed masked with 0x11 equals 16 and composer.D() is true.
        if ((changed and 0x11) != 16 || !composer.D()) {
            val modifier = ScrollModifiers.horizontal(androidx.compose.ui.Modifier, ScrollModifiers.rememberState(composer))
            val row = p0.b(b0.k_2.h(8f), H0.b_2.W, composer, 6)
            val hash = composer.P
            val locals = composer.n()
            val materialized = H0.a_2.c(modifier, composer)
            val factory = g1.j_2.b
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            v0.d_2.W(g1.j_2.f, row, composer)
            v0.d_2.W(g1.j_2.e, locals, composer)
            val setHash = g1.j_2.g
            if (composer.O || composer.M() != hash) {
                ComposeHelpers.updateKeyHash(hash, composer, hash, setHash)
            }
            v0.d_2.W(g1.j_2.d, materialized, composer)
            composer.W(1384386323)
            // Keys and label resources in display order. The key strings are what countOfType and
            // the selection state are compared against, so changing a key changes which requests
            // and selections match it.
            val types = listOf(
                "all" to 2131695551,
                "claim" to 2131695552,
                "department_fund_withdrawal" to 2131695555,
                "petty_cash" to 2131695554,
                "other" to 2131695553
            )
            val requests = first as List<*>
            val otherRequests = second as List<*>
            val selected = third as androidx.compose.runtime.MutableState
            // "all" and the current selection stay visible even without requests of that type
            val visible = ArrayList<Pair<String, Int>>()
            // For example, with only claim and petty_cash requests present and "other" selected,
            // the row shows all, claim, petty_cash and other in list order, while
            // department_fund_withdrawal is hidden.
            for (type in types) {
                val key = type.first
                if (key == "all" || RequestCounts.countOfType(requests, otherRequests, key) > 0 ||
                    (selected.value as String?) == key
                ) {
                    visible.add(type)
                }
            }
            val size = visible.size
            var index = 0
            while (index < size) {
                val (key, labelRes) = visible[index]
                index++
                val count = RequestCounts.countOfType(requests, otherRequests, key)
                val isSelected = (selected.value as String?) == key
                composer.W(1156331363)
                val invalid = composer.g(key)
                var onClick = composer.M()
                // Only the key feeds the check; the selection state is captured with it when
                // FilterSelection is created.
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = FilterSelection(key, selected, 20)
                    composer.g0(onClick)
                }
                composer.q(false)
                i0_2.c(isSelected, onClick as Function0<Unit>, D0.f_2.b(-650966382, CountLabel(labelRes, count, 1), composer),
                    null, false, null, null, null, null, composer, 384, 4088)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.Q()
        }
    }

    /**
     * Adds one menu entry per request type the user may create, in the order claim, department
     * fund withdrawal, petty cash and wrong transfer refund; a null in first shows none. Each
     * entry's action is an OpenRequestForm over the state in second, and requestTypeItem also
     * hands it the menu state in third.
     */
    private fun buildNewRequestMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            composer.W(-277685396)
            val openForm = second as androidx.compose.runtime.MutableState
            val expanded = third as androidx.compose.runtime.MutableState
            val create = first as MyRequestsCanCreate?
            if (create != null && create.claim) {
                composer.W(-277682358)
                var onClick = composer.M()
                if (onClick === androidx.compose.runtime.Composer.Empty) {
                    // The Int given to OpenRequestForm is 5, 6, 7 and 8 for the four entries and
                    // is the only argument that differs between them. Each is built once, when the
                    // composer yields Composer.Empty.
                    onClick = OpenRequestForm(5, openForm)
                    composer.g0(onClick)
                }
                composer.q(false)
                requestTypeItem(expanded, 2131695560, 2131695556, onClick as Function0<Unit>, composer)
            }
            composer.q(false)
            composer.W(-277680962)
            if (create != null && create.departmentFundWithdrawal) {
                composer.W(-277677025)
                var onClick = composer.M()
                if (onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = OpenRequestForm(6, openForm)
                    composer.g0(onClick)
                }
                composer.q(false)
                requestTypeItem(expanded, 2131695562, 2131695558, onClick as Function0<Unit>, composer)
            }
            composer.q(false)
            composer.W(-277675019)
            if (create != null && create.pettyCash) {
                composer.W(-277671857)
                var onClick = composer.M()
                if (onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = OpenRequestForm(7, openForm)
                    composer.g0(onClick)
                }
                composer.q(false)
                requestTypeItem(expanded, 2131695561, 2131695557, onClick as Function0<Unit>, composer)
            }
            composer.q(false)
            // Wrong transfer refund uses its own pair of title and description resources, like the
            // three entries above.
            if (create != null && create.wrongTransferRefund) {
                composer.W(-277667366)
                var onClick = composer.M()
                if (onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = OpenRequestForm(8, openForm)
                    composer.g0(onClick)
                }
                composer.q(false)
                requestTypeItem(expanded, 2131696048, 2131696047, onClick as Function0<Unit>, composer)
            }
        }
    }

    /**
     * Draws a reload button whose action is LedgerViewModel.load() through a MethodReference. It
     * is disabled while the Boolean state in second is true or StateHelpers.isTrue reports the
     * state in third as true.
     */
    private fun buildLoadItem(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val colors = ButtonColors.plain(composer)
            composer.W(-604945802)
            val viewModel = first as LedgerViewModel
            val invalid = composer.i(viewModel)
            var onLoad = composer.M()
            if (invalid || onLoad === androidx.compose.runtime.Composer.Empty) {
                // The reference is rebuilt only when the composer.i check on the view model
                // returns true or nothing is stored yet, and it is stored before being used as
                // onLoad.
                val reference = MethodReference(0, viewModel, LedgerViewModel::class.java, "load", "load()V", 0, 6)
                composer.g0(reference)
                onLoad = reference
            }
            composer.q(false)
            val enabled = !((second as androidx.compose.runtime.MutableState).value as Boolean) && !StateHelpers.isTrue(third as androidx.compose.runtime.MutableState)
            G2_2.k(onLoad as Function0<Unit>, null, enabled, null, colors, null, FinanceLabels.reload, composer, 805306368, 490)
        }
    }

    /**
     * Shows an info row with a display name taken from a fallback chain: the draft's name in first
     * unless it is blank, otherwise the saved record's name in third, otherwise the account
     * identifier in second. The identifier is also passed as the row's second value.
     */
    private fun buildSummaryHeader(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val label = Strings.get(2131690964, composer)
            var value = (first as ProfileDraft).displayName
            // isBlank treats whitespace as blank, so a draft name of "  " falls back to the
            // record; if the record's name is null, the identifier is shown in both places.
            val blank = value.isBlank()
            val identifier = (second as ProfileAccount).identifier
            if (blank) {
                value = (third as ProfileRecord).displayName ?: identifier
            }
            InfoRows.infoRow(label, value, Strings.get(2131690965, composer), identifier, composer, 0)
        }
    }

    /**
     * Lists MenuOptions.options, taking each option's key from its Pair's first element. The label
     * comes from OptionLabel over first (the label map from the switch-18 constructor) and the
     * key, and the action is OptionSelection with the callback in third, the key and the state in
     * second.
     */
    private fun buildOptionMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            for (option in MenuOptions.options) {
                // Each option must be a Pair whose first element is a String, or one of the casts
                // throws.
                val key = (option as Pair<*, *>).first as String
                val label = D0.f_2.b(-1009152410, OptionLabel(first, 11, key), composer)
                composer.W(-851984849)
                val onSelect = third as Function1<Any?, Any?>
                // Both the callback and the key feed the check; the state in second is captured
                // with them when OptionSelection is created.
                val invalid = composer.g(onSelect) or composer.g(key)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = OptionSelection(onSelect, key, second as androidx.compose.runtime.MutableState, 3)
                    composer.g0(onClick)
                }
                composer.q(false)
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    /**
     * Emits one item per BibleTranslation in the list held by the state in first. Choosing one
     * runs SelectAction with the BibleViewModel in second, the translation and the state in third.
     * Because the list is read from a Compose MutableState during composition, a new list in that
     * state redraws the menu.
     */
    private fun buildTranslationMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            for (translation in (first as androidx.compose.runtime.MutableState).value as List<BibleTranslation>) {
                val label = D0.f_2.b(1327247296, ItemLabel(5, translation), composer)
                composer.W(-1213040991)
                val viewModel = second as BibleViewModel
                // The action is rebuilt when the view model or the translation checks true; the
                // state in third is not part of the check.
                val invalid = composer.i(viewModel) or composer.g(translation)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = SelectAction(viewModel, translation, third as androidx.compose.runtime.MutableState, 4)
                    composer.g0(onClick)
                }
                composer.q(false)
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    /**
     * Emits one item per finance category from BjFinanceCodes in first. Each item runs
     * CategorySelection with the category, the current-value state in second and the state in
     * third.
     */
    private fun buildCategoryMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val current = second as androidx.compose.runtime.MutableState
            val blank = (current.value as String).isBlank()
            val codes = first as BjFinanceCodes
            // A current value that is not a known category is offered first
            val options = if (!blank && !codes.categories.contains(current.value as String)) {
                ListHelpers.listOfOne(current.value as String) + codes.categories
            } else {
                codes.categories
            }
            for (category in options) {
                val label = D0.f_2.b(-281733233, TextLabel(category, 0), composer)
                composer.W(451852084)
                // The current-value state and the category feed the check; the state in third is
                // captured without a check.
                val invalid = composer.g(current) or composer.g(category)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = CategorySelection(4, category, current, third as androidx.compose.runtime.MutableState)
                    composer.g0(onClick)
                }
                composer.q(false)
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    /**
     * Builds a row of filter chips: first an all chip, selected when second is null, then one chip
     * per entry of Bajet2027Rules.BUCKETS, selected when equal to second. The all chip runs
     * ClearAction on the callback in third, and each bucket chip runs SelectAction with the
     * callback, the current selection and its bucket.
     */
    private fun buildBucketChips(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = receiver as b0.V_2
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val selected = second as String?
            val isAll = selected == null
            composer.W(332404361)
            val onSelect = third as Function1<Any?, Any?>
            val invalid = composer.g(onSelect)
            var onClick = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (invalid || onClick === empty) {
                onClick = ClearAction(onSelect, 21)
                composer.g0(onClick)
            }
            composer.q(false)
            val board = first as BjBoard
            // The all chip's label is an ItemLabel over the BjBoard in first, and bucket labels
            // pair each bucket with the same board.
            i0_2.c(isAll, onClick as Function0<Unit>, D0.f_2.b(-457568211, ItemLabel(11, board), composer), null, false, null,
                null, null, null, composer, 384, 4088)
            for (bucket in Bajet2027Rules.BUCKETS) {
                val isSelected = selected == bucket
                composer.W(2081257380)
                // The current selection is in the check because SelectAction captures it along
                // with the bucket, so a changed selection gives every bucket chip a new action.
                val invalidBucket = composer.g(onSelect) or composer.g(selected) or composer.g(bucket)
                var onBucket = composer.M()
                if (invalidBucket || onBucket === empty) {
                    onBucket = SelectAction(onSelect, selected, bucket, 9)
                    composer.g0(onBucket)
                }
                composer.q(false)
                i0_2.c(isSelected, onBucket as Function0<Unit>, D0.f_2.b(-1173423177, OptionLabel(bucket, 21, board), composer),
                    null, false, null, null, null, null, composer, 384, 4088)
            }
        }
    }

    /**
     * Renders budget lines in one of two layouts. first is the list of BudgetLine, second the text
     * of the first header cell, and third the BudgetColumns that supply the column labels. The
     * table layout has a header row and one row per line; the stacked layout shows title, optional
     * note and three labelled amount rows per line.
     */
    private fun buildBudgetBreakdown(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = receiver as androidx.compose.foundation.layout.c_2
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(scope)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.D()) {
            composer.Q()
        } else {
            // Wide layouts show a table; narrow ones stack each line with label/value rows
            val compare = java.lang.Float.compare(scope.b(), BudgetTable.WIDE_MIN_WIDTH)
            val start = H0.b_2.Z
            val lines = first as List<*>
            val base = androidx.compose.ui.Modifier
            val columns = third as BudgetColumns
            if (compare >= 0) {
                composer.W(1368831297)
                val spacing = b0.k_2.h(4f)
                val fill = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                val column = b0.w.a(spacing, start, composer, 6)
                val hash = composer.P
                val locals = composer.n()
                val materialized = H0.a_2.c(fill, composer)
                val factory = g1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                val setPolicy = g1.j_2.f
                v0.d_2.W(setPolicy, column, composer)
                val setLocals = g1.j_2.e
                v0.d_2.W(setLocals, locals, composer)
                val setHash = g1.j_2.g
                if (composer.O || composer.M() != hash) {
                    ComposeHelpers.updateKeyHash(hash, composer, hash, setHash)
                }
                val setModifier = g1.j_2.d
                v0.d_2.W(setModifier, materialized, composer)
                val rowGap = 10f
                val rowSpacing = b0.k_2.h(rowGap)
                val rowFill = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                val top = H0.b_2.W
                // The header row uses the same spacing (rowGap, 10) as the data rows below, so all
                // rows share the same gap between cells.
                val headerRow = p0.b(rowSpacing, top, composer, 6)
                val headerHash = composer.P
                val headerLocals = composer.n()
                val headerMaterialized = H0.a_2.c(rowFill, composer)
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(setPolicy, headerRow, composer)
                v0.d_2.W(setLocals, headerLocals, composer)
                if (composer.O || composer.M() != headerHash) {
                    ComposeHelpers.updateKeyHash(headerHash, composer, headerHash, setHash)
                }
                v0.d_2.W(setModifier, headerMaterialized, composer)
                val rowScope = s0_2.a
                val headerStyle = androidx.compose.ui.text.TextStyle.a(AppType.body, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
                val headerColor = AppColors.text(composer)
                // The title cell passes 2.2 to rowScope.b, the same number each data row passes
                // for its title column.
                val titleModifier = rowScope.b(base, 2.2f, true)
                val title = second as String?
                k5_2.b(title, titleModifier, headerColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle,
                    composer, 0, 0, 65528)
                composer.W(309514531)
                // Column headers and the numbers passed to rowScope.b: 1.3 for each of the three
                // amount columns and 0.8 for the percent column. Each data row passes the same
                // numbers in the same order. The amount headers get " (RM)" appended; for example,
                // a current label "2027" becomes "2027 (RM)".
                val headers = listOf(
                    A.e_2.o(columns.previousLabel, " (RM)") to 1.3f,
                    TextJoin.append(StringBuilder(), columns.currentLabel, " (RM)") to 1.3f,
                    TextJoin.append(StringBuilder(), columns.changeLabel, " (RM)") to 1.3f,
                    columns.percentLabel to 0.8f
                )
                for ((text, weight) in headers) {
                    val style = androidx.compose.ui.text.TextStyle.a(AppType.body, 0L, 0L, u1.t_2.T, null, null, 0L, null, 0, 0L, null, 16777211)
                    val color = AppColors.text(composer)
                    k5_2.b(text, rowScope.b(base, weight, true), color, 0L, null, null, 0L, null, A1.i(6), 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 65016)
                }
                composer.q(false)
                composer.q(true)
                composer.W(1226998626)
                // A divider is drawn before every line, including the first, so the first data row
                // is also separated from the header.
                for (line in lines as Iterable<BudgetLine>) {
                    G2_2.f(null, 0.0f, AppColors.divider(composer), composer, 0, 3)
                    // Amounts on total lines use u1.t_2.U and other lines use u1.t_2.R; the title
                    // uses U for totals and T otherwise, so totals stand out in both places.
                    val amountWeight = if (line.isTotal) u1.t_2.U else u1.t_2.R
                    val lineSpacing = b0.k_2.h(rowGap)
                    val lineFill = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                    val lineRow = p0.b(lineSpacing, top, composer, 6)
                    val lineHash = composer.P
                    val lineLocals = composer.n()
                    val lineMaterialized = H0.a_2.c(lineFill, composer)
                    val lineFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(lineFactory)
                    } else {
                        composer.j0()
                    }
                    val linePolicy = g1.j_2.f
                    v0.d_2.W(linePolicy, lineRow, composer)
                    val lineSetLocals = g1.j_2.e
                    v0.d_2.W(lineSetLocals, lineLocals, composer)
                    val lineSetHash = g1.j_2.g
                    if (composer.O || composer.M() != lineHash) {
                        ComposeHelpers.updateKeyHash(lineHash, composer, lineHash, lineSetHash)
                    }
                    val lineSetModifier = g1.j_2.d
                    v0.d_2.W(lineSetModifier, lineMaterialized, composer)
                    val labelModifier = rowScope.b(base, 2.2f, true)
                    // Title and note sit in a nested column that takes the 2.2 share, so a long
                    // note wraps inside the title column instead of pushing the amounts.
                    val labelColumn = b0.w.a(b0.k_2.c, start, composer, 0)
                    val labelHash = composer.P
                    val labelLocals = composer.n()
                    val labelMaterialized = H0.a_2.c(labelModifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(lineFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(linePolicy, labelColumn, composer)
                    v0.d_2.W(lineSetLocals, labelLocals, composer)
                    if (composer.O || composer.M() != labelHash) {
                        ComposeHelpers.updateKeyHash(labelHash, composer, labelHash, lineSetHash)
                    }
                    v0.d_2.W(lineSetModifier, labelMaterialized, composer)
                    val body = AppType.body
                    val titleStyle = androidx.compose.ui.text.TextStyle.a(body, 0L, 0L, if (line.isTotal) u1.t_2.U else u1.t_2.T, null, null, 0L, null, 0, 0L,
                        null, 16777211)
                    k5_2.b(line.title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0,
                        0, 65534)
                    var note = line.note
                    // A blank note such as "  " is treated like a missing one, so no empty muted
                    // line is drawn.
                    if (note == null || note.isBlank()) {
                        note = null
                    }
                    composer.W(1709214712)
                    if (note != null) {
                        k5_2.b(note, null, AppColors.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body,
                            composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    composer.q(true)
                    val doc = BajetDoc
                    // Table cells strip every "RM " from BajetDoc.money because the headers
                    // already carry (RM). If money returns "RM 1,200.00", the cell shows
                    // "1,200.00"; text without that exact prefix and space is left as is.
                    val previous = doc.money(line.previous, false).replace("RM ", "")
                    val previousStyle = androidx.compose.ui.text.TextStyle.a(body, 0L, 0L, amountWeight, null, null, 0L, null, 0, 0L, null, 16777211)
                    k5_2.b(previous, rowScope.b(base, 1.3f, true), 0L, 0L, null, null, 0L, null, A1.i(6), 0L, 0, false, 0, 0, null,
                        previousStyle, composer, 0, 0, 65020)
                    val current = doc.money(line.current, false).replace("RM ", "")
                    val currentStyle = androidx.compose.ui.text.TextStyle.a(body, 0L, 0L, amountWeight, null, null, 0L, null, 0, 0L, null, 16777211)
                    k5_2.b(current, rowScope.b(base, 1.3f, true), 0L, 0L, null, null, 0L, null, A1.i(6), 0L, 0, false, 0, 0, null,
                        currentStyle, composer, 0, 0, 65020)
                    // The change amount passes true as the second argument to money, unlike
                    // previous and current, and its percent cell comes from BajetDoc.percent on
                    // changePercent.
                    val change = doc.money(line.change, true).replace("RM ", "")
                    val changeStyle = androidx.compose.ui.text.TextStyle.a(body, 0L, 0L, amountWeight, null, null, 0L, null, 0, 0L, null, 16777211)
                    k5_2.b(change, rowScope.b(base, 1.3f, true), 0L, 0L, null, null, 0L, null, A1.i(6), 0L, 0, false, 0, 0, null,
                        changeStyle, composer, 0, 0, 65020)
                    val percent = doc.percent(line.changePercent)
                    val percentStyle = androidx.compose.ui.text.TextStyle.a(body, 0L, 0L, amountWeight, null, null, 0L, null, 0, 0L, null, 16777211)
                    k5_2.b(percent, rowScope.b(base, 0.8f, true), 0L, 0L, null, null, 0L, null, A1.i(6), 0L, 0, false, 0, 0, null,
                        percentStyle, composer, 0, 0, 65020)
                    composer.q(true)
                }
                n0.a_2.q(composer, false, true, false)
            } else {
                composer.W(1370966329)
                val spacing = b0.k_2.h(6f)
                val fill = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                val column = b0.w.a(spacing, start, composer, 6)
                val hash = composer.P
                val locals = composer.n()
                val materialized = H0.a_2.c(fill, composer)
                val factory = g1.j_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                v0.d_2.W(g1.j_2.f, column, composer)
                v0.d_2.W(g1.j_2.e, locals, composer)
                val setHash = g1.j_2.g
                if (composer.O || composer.M() != hash) {
                    ComposeHelpers.updateKeyHash(hash, composer, hash, setHash)
                }
                v0.d_2.W(g1.j_2.d, materialized, composer)
                composer.W(1227046542)
                (lines as Iterable<BudgetLine>).forEachIndexed { index, line ->
                    composer.W(1227047375)
                    // In the stacked layout, dividers go only between lines (index above zero), so
                    // unlike the table there is none above the first line.
                    if (index > 0) {
                        G2_2.f(null, 0.0f, AppColors.divider(composer), composer, 0, 3)
                    }
                    composer.q(false)
                    val lineSpacing = b0.k_2.h(2f)
                    val lineFill = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                    val lineColumn = b0.w.a(lineSpacing, start, composer, 6)
                    val lineHash = composer.P
                    val lineLocals = composer.n()
                    val lineMaterialized = H0.a_2.c(lineFill, composer)
                    val lineFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(lineFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(g1.j_2.f, lineColumn, composer)
                    v0.d_2.W(g1.j_2.e, lineLocals, composer)
                    val lineSetHash = g1.j_2.g
                    if (composer.O || composer.M() != lineHash) {
                        ComposeHelpers.updateKeyHash(lineHash, composer, lineHash, lineSetHash)
                    }
                    v0.d_2.W(g1.j_2.d, lineMaterialized, composer)
                    val title = line.title
                    val body = AppType.body
                    k5_2.b(title, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        androidx.compose.ui.text.TextStyle.a(body, 0L, 0L, if (line.isTotal) u1.t_2.U else u1.t_2.T, null, null, 0L, null, 0, 0L, null,
                            16777211), composer, 0, 0, 65534)
                    var note = line.note
                    if (note == null || note.isBlank()) {
                        note = null
                    }
                    composer.W(364286585)
                    if (note != null) {
                        k5_2.b(note, null, AppColors.muted(composer), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body,
                            composer, 0, 0, 65530)
                    }
                    composer.q(false)
                    // The stacked layout keeps the money text unchanged and labels each amount row
                    // with the matching column label from third.
                    val previousLabel = columns.previousLabel
                    val doc = BajetDoc
                    BudgetTable.amountRow(previousLabel, doc.money(line.previous), false, null, composer, 0, 12)
                    val current = doc.money(line.current)
                    // Only the current amount passes true as amountRow's third argument; the
                    // previous and change rows pass false.
                    BudgetTable.amountRow(columns.currentLabel, current, true, null, composer, 384, 8)
                    // The change row combines the change amount and the percent into one string,
                    // where the table shows them in separate columns.
                    val change = n0.a_2.f(doc.money(line.change, true), " (", doc.percent(line.changePercent), ")")
                    BudgetTable.amountRow(columns.changeLabel, change, false, null, composer, 0, 12)
                    composer.q(true)
                }
                n0.a_2.q(composer, false, true, false)
            }
        }
    }

    /**
     * Shows a label and a language name joined by r.t_2.g with ": ". The label comes from second,
     * and the name is LanguageNames.displayName for the code in first and the Locale in third,
     * falling back to the raw code when that returns null; for example, code "ms" with no name
     * shows "ms".
     */
    private fun buildLabeledValue(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val scope = receiver as RowScope
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val locale = third as Locale
            val code = first as String
            val name = LanguageNames.displayName(code, locale)
            val shown = name ?: code
            k5_2.b(r.t_2.g(StringBuilder(), second as String?, ": ", shown), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }

    /**
     * Emits one item per (key, title) pair in first. The title becomes the label through
     * TextLabel, and the key goes to OptionSelection with the callback in third and the state in
     * second.
     */
    private fun buildExposedMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            // first must be a java.util.AbstractList of pairs, which java.util.ArrayList
            // satisfies; a List of any other class fails the cast.
            for ((key, title) in first as java.util.AbstractList<Pair<String, String>>) {
                val label = D0.f_2.b(327857226, TextLabel(title, 6), composer)
                composer.W(882883369)
                val onSelect = third as Function1<Any?, Any?>
                val invalid = composer.g(onSelect) or composer.g(key)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = OptionSelection(onSelect, key, second as androidx.compose.runtime.MutableState, 7)
                    composer.g0(onClick)
                }
                composer.q(false)
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    /**
     * Emits one button per string key in first, each passed b0.l0_2 built from four zeros and
     * content from ItemRow over the key and the MpgWorkspaceResponse in second. Tapping a button
     * runs KeyAction with the key and the callback in third.
     */
    private fun buildMpgCards(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            for (item in first as List<String>) {
                composer.W(53342330)
                val onOpen = third as Function1<Any?, Any?>
                // The action is rebuilt when the callback or the key checks true, so each key
                // keeps its own KeyAction.
                val invalid = composer.g(onOpen) or composer.g(item)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = KeyAction(7, item, onOpen)
                    composer.g0(onClick)
                }
                composer.q(false)
                val zero = 0f
                G2_2.k(onClick as Function0<Unit>, null, false, null, null, b0.l0_2(zero, zero, zero, zero),
                    D0.f_2.b(-942839715, ItemRow(item, 28, second as MpgWorkspaceResponse), composer), composer, 817889280, 382)
            }
        }
    }

    /**
     * Draws a full-width card whose content is SearchContent over the string in second and the two
     * states in first and third. No callback is created in this body itself.
     */
    private fun buildSearchField(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            Cards.card(androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f), 0.0f, null,
                D0.f_2.b(-1584024360, SearchContent(0, second as String?, first as androidx.compose.runtime.MutableState, third as androidx.compose.runtime.MutableState), composer),
                composer, 3078, 6)
        }
    }

    /**
     * Follows the same pattern as buildExposedMenu, but reads an ArrayList of Pairs by index,
     * labels items through MenuLabel and selects with OptionSelection tag 11.
     */
    private fun buildEntryMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val options = first as ArrayList<*>
            val size = options.size
            var index = 0
            while (index < size) {
                val option = options[index] as Pair<*, *>
                index++
                val key = option.first as String
                // Both halves of each Pair must be Strings, or the casts throw.
                val title = option.second as String
                val label = D0.f_2.b(970654937, MenuLabel(title, 4), composer)
                composer.W(-1994482476)
                val onSelect = third as Function1<Any?, Any?>
                val invalid = composer.g(onSelect) or composer.g(key)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = OptionSelection(onSelect, key, second as androidx.compose.runtime.MutableState, 11)
                    composer.g0(onClick)
                }
                composer.q(false)
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    /**
     * Draws a full-width button for the post in second, disabled while the Boolean state in third
     * is true. Its action is PostAction over the PostViewModel in first and the post detail, and
     * its content is a ToggleLabel over the same state.
     */
    private fun buildPostItem(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val colors = ButtonColors.filled(0L, composer, 3)
            val sending = third as androidx.compose.runtime.MutableState
            val enabled = !(sending.value as Boolean)
            val modifier = androidx.compose.foundation.layout.d_2.f(androidx.compose.ui.Modifier, 1.0f)
            composer.W(758320222)
            val viewModel = first as PostViewModel
            val changedViewModel = composer.i(viewModel)
            val detail = second as OnePostDetail
            // The view model and the detail are both checked with composer.i, so a new detail
            // object gives a new PostAction.
            val invalid = changedViewModel or composer.i(detail)
            var onClick = composer.M()
            if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = PostAction(viewModel, 11, detail)
                composer.g0(onClick)
            }
            composer.q(false)
            G2_2.i(onClick as Function0<Unit>, modifier, enabled, null, colors, null, null,
                D0.f_2.b(891064726, ToggleLabel(23, sending), composer), composer, 805306416, 488)
        }
    }

    /**
     * Builds a menu of entry kinds. An all item comes first and runs ClearEntryKind on the
     * expanded state in first and the selection state in second. Then one item follows per
     * EntryKind in declaration order, each running EntryKindSelection with the kind and both
     * states.
     */
    private fun buildEntryKindMenu(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.Q()
        } else {
            val allItem = EntryMenus.allItem
            composer.W(694397119)
            var onAll = composer.M()
            val selected = second as androidx.compose.runtime.MutableState
            val expanded = first as androidx.compose.runtime.MutableState
            // The all item's action is created only when the composer yields Composer.Empty, so it
            // keeps the states present on the first call.
            if (onAll === androidx.compose.runtime.Composer.Empty) {
                onAll = ClearEntryKind(2, expanded, selected)
                composer.g0(onAll)
            }
            composer.q(false)
            r0.r_2.b(allItem, onAll as Function0<Unit>, null, null, null, false, null, null, composer, 54, 508)
            // Transfers are only offered when that feature is enabled
            val kinds = ArrayList<EntryKind>()
            // The feature flag is read once for each kind. With TRANSFERS disabled, every kind
            // except EntryKind.TRANSFER is listed; with it enabled, all kinds appear in
            // declaration order.
            for (kind in EntryKind.entries) {
                if ((third as FeatureFlags).isEnabled(Feature.TRANSFERS) || kind != EntryKind.TRANSFER) {
                    kinds.add(kind)
                }
            }
            val size = kinds.size
            var index = 0
            while (index < size) {
                val kind = kinds[index]
                index++
                val label = D0.f_2.b(-545754408, EntryKindLabel(kind, 2), composer)
                composer.W(759140891)
                // Only the kind feeds the check; both states are captured when EntryKindSelection
                // is created.
                val invalid = composer.g(kind)
                var onClick = composer.M()
                if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = EntryKindSelection(kind, expanded, selected, 1)
                    composer.g0(onClick)
                }
                composer.q(false)
                r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            }
        }
    }

    companion object {
        /**
         * Builds one menu entry for buildNewRequestMenu. The label is a CountLabel over the title
         * and description resources with tag 2, and the click is a MenuAction wrapping onSelect
         * with the expanded state. The MenuAction is created only when the composer yields
         * Composer.Empty, so a later call with a different onSelect for the same slot keeps the
         * first one.
         */
        @JvmStatic
        fun requestTypeItem(expanded: androidx.compose.runtime.MutableState, titleRes: Int, descriptionRes: Int, onSelect: Function0<Unit>, composer: androidx.compose.runtime.Composer) {
            composer.W(-1928456964)
            val label = D0.f_2.b(921029836, CountLabel(titleRes, descriptionRes, 2), composer)
            composer.W(1262777177)
            var onClick = composer.M()
            if (onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = MenuAction(onSelect, expanded, 12)
                composer.g0(onClick)
            }
            composer.q(false)
            r0.r_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, composer, 6, 508)
            composer.q(false)
        }
    }
}
