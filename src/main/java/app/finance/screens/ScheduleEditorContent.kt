package app.finance.screens

import app.finance.display.StateLabel
import app.finance.editor.ScheduleSession
import app.finance.input.TextStateAction
import app.finance.menus.FrequencyMenuItems
import app.finance.model.FinanceViewModel
import app.finance.model.RecurringRecord
import app.finance.model.TransactionKind
import app.finance.text.Translations
import app.finance.ui2.ComposeHelpers
import app.finance.ui2.KindSelectAction
import app.finance.ui3.DropdownMenuLambda
import app.finance.ui3.NodeHelpers
import app.finance.ui3.RecurringTemplateSaveAction2
import app.finance.ui3.SelectionPickerLambda
import app.finance.ui4.DateUtils
import app.finance.ui4.FinanceComposables
import app.finance.ui4.ScrollHelpers
import app.finance.util.ComposeGroups
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import r0.G2_2
import r0.k5_2
import r0.u3_2

// Variant 0 draws the schedule editor form, variant 1 draws the save button of the dialog.
class ScheduleEditorContent : J6.e_2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0 for the form and 1 for the save button. Any value other
     * than 0 takes the save-button path.
     */
    val variant: Int
    /**
     * In variant 0 this holds the amount as Long?, and in variant 1 it holds the ScheduleSession.
     * The casts in invoke depend on which constructor set it, so reading it with the other
     * variant's type throws ClassCastException.
     */
    val amountOrSession: Any?
    val accounts: List<*>
    val store: FinanceViewModel
    val titleState: v0.U_2<String>
    val kindState: v0.U_2<TransactionKind>
    val categoryState: v0.U_2<String>
    val subcategoryState: v0.U_2<String>
    val amountTextState: v0.U_2<String>
    val accountState: v0.U_2<*>
    val toAccountState: v0.U_2<*>
    val frequencyState: v0.U_2<*>
    val startDateState: v0.U_2<Long>
    val hasEndDateState: v0.U_2<Boolean>
    val endDateState: v0.U_2<Long>
    val autoPostState: v0.U_2<Boolean>
    val remindState: v0.U_2<Boolean>
    val activeState: v0.U_2<Boolean>
    val deleteDialogState: v0.U_2<*>
    /**
     * Holds the category List in variant 0 and a state holder in variant 1. recordOrState likewise
     * holds a RecurringRecord? or a state holder. Each cast in invoke is valid only on the branch
     * of the constructor that stored it.
     */
    val categoriesOrState: Any?
    val recordOrState: Any?

    constructor(
        session: ScheduleSession,
        accounts: List<*>,
        store: FinanceViewModel,
        titleState: v0.U_2<String>,
        kindState: v0.U_2<TransactionKind>,
        categoryState: v0.U_2<String>,
        subcategoryState: v0.U_2<String>,
        amountTextState: v0.U_2<String>,
        accountState: v0.U_2<*>,
        toAccountState: v0.U_2<*>,
        frequencyState: v0.U_2<*>,
        startDateState: v0.U_2<Long>,
        hasEndDateState: v0.U_2<Boolean>,
        endDateState: v0.U_2<Long>,
        autoPostState: v0.U_2<Boolean>,
        remindState: v0.U_2<Boolean>,
        activeState: v0.U_2<Boolean>,
        deleteDialogState: v0.U_2<*>,
        categoriesState: v0.U_2<*>,
        recordState: v0.U_2<*>,
    ) {
        // The session-based constructor always yields the save-button variant.
        variant = 1
        this.amountOrSession = session
        this.accounts = accounts
        this.store = store
        this.titleState = titleState
        this.kindState = kindState
        this.categoryState = categoryState
        this.subcategoryState = subcategoryState
        this.amountTextState = amountTextState
        this.accountState = accountState
        this.toAccountState = toAccountState
        this.frequencyState = frequencyState
        this.startDateState = startDateState
        this.hasEndDateState = hasEndDateState
        this.endDateState = endDateState
        this.autoPostState = autoPostState
        this.remindState = remindState
        this.activeState = activeState
        this.deleteDialogState = deleteDialogState
        this.categoriesOrState = categoriesState
        this.recordOrState = recordState
    }

    constructor(
        amount: Long?,
        store: FinanceViewModel,
        accounts: List<*>,
        record: RecurringRecord?,
        titleState: v0.U_2<String>,
        kindState: v0.U_2<TransactionKind>,
        categoryState: v0.U_2<String>,
        subcategoryState: v0.U_2<String>,
        amountTextState: v0.U_2<String>,
        categories: List<*>,
        accountState: v0.U_2<*>,
        toAccountState: v0.U_2<*>,
        frequencyState: v0.U_2<*>,
        startDateState: v0.U_2<Long>,
        hasEndDateState: v0.U_2<Boolean>,
        endDateState: v0.U_2<Long>,
        autoPostState: v0.U_2<Boolean>,
        remindState: v0.U_2<Boolean>,
        activeState: v0.U_2<Boolean>,
        deleteDialogState: v0.U_2<*>,
    ) {
        // The amount-based constructor always yields the form variant. A null record means there
        // is no existing schedule, which hides the delete button.
        variant = 0
        this.amountOrSession = amount
        this.store = store
        this.accounts = accounts
        this.recordOrState = record
        this.titleState = titleState
        this.kindState = kindState
        this.categoryState = categoryState
        this.subcategoryState = subcategoryState
        this.amountTextState = amountTextState
        this.categoriesOrState = categories
        this.accountState = accountState
        this.toAccountState = toAccountState
        this.frequencyState = frequencyState
        this.startDateState = startDateState
        this.hasEndDateState = hasEndDateState
        this.endDateState = endDateState
        this.autoPostState = autoPostState
        this.remindState = remindState
        this.activeState = activeState
        this.deleteDialogState = deleteDialogState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val recordOrState = this.recordOrState
        val categoriesOrState = this.categoriesOrState
        // Every handler and expanded flag below is created only when the value read back is this
        // marker, and is otherwise reused as is.
        val empty = v0.l_2.a
        val amountOrSession = this.amountOrSession
        when (variant) {
            0 -> {
                val composer = o as v0.o_2
                // The form is drawn unless the low two bits of o1 equal 2 and D() returns true; in
                // that case only Q() runs. For example, o1 = 6 gives 6 and 3 = 2, so the outcome
                // depends on D(). o1 = 5 gives 1, so the form is always drawn.
                if (((o1 as Number).toInt() and 3) != 2 || !composer.D()) {
                    val modifier = H0.n_2.N
                    val scrollModifier = ScrollHelpers.scrollVertically(modifier, ScrollHelpers.rememberScroll(composer))
                    val columnPolicy = b0.w.a(b0.k_2.h(10), H0.b_2.Z, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = H0.a_2.c(scrollModifier, composer)
                    val nodeFactory = g1.j_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g1.j_2.f
                    v0.d_2.W(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g1.j_2.e
                    v0.d_2.W(setLocals, columnLocals, composer)
                    val setHash = g1.j_2.g
                    // The hash is written only when O is true or the value read back differs from
                    // columnHash. The same test repeats for every row and box below.
                    if (composer.O || composer.M() != columnHash) {
                        ComposeHelpers.updateCompositeHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = g1.j_2.d
                    v0.d_2.W(setModifier, columnModifier, composer)
                    val titleState = this.titleState
                    val title = titleState.value
                    composer.W(580376733)
                    var titleChange = composer.M()
                    if (titleChange === empty) {
                        titleChange = TextStateAction(29, titleState)
                        composer.g0(titleChange)
                    }
                    // The handler is created once and reused. It captures only titleState, which
                    // is a val and never changes for this object.
                    val onTitleChange = titleChange as J6.c_2<String, Unit>
                    composer.q(false)
                    u3_2.a(title, onTitleChange, null, false, false, null, ScheduleEditorSlots.nameLabel, null, null, null,
                        null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912,
                        8257468)
                    val rowPolicy = b0.p0.b(b0.k_2.h(6), H0.b_2.W, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = H0.a_2.c(modifier, composer)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v0.d_2.W(setMeasurePolicy, rowPolicy, composer)
                    v0.d_2.W(setLocals, rowLocals, composer)
                    if (composer.O || composer.M() != rowHash) {
                        ComposeHelpers.updateCompositeHash(rowHash, composer, rowHash, setHash)
                    }
                    v0.d_2.W(setModifier, rowModifier, composer)
                    composer.W(-227199421)
                    val kindState = this.kindState
                    val store = this.store
                    val categoryState = this.categoryState
                    val subcategoryState = this.subcategoryState
                    // One chip is drawn per TransactionKind entry, in declaration order. Only the
                    // chip equal to kindState.value is marked selected.
                    for (kind in TransactionKind.entries) {
                        val selected = kindState.value == kind
                        composer.W(2089172202)
                        val changed = composer.g(kind) or composer.i(store)
                        var selectAction = composer.M()
                        // The handler captures kind and store, so it is rebuilt whenever changed
                        // is true. Otherwise a handler built for an earlier store would keep being
                        // used.
                        if (changed || selectAction === empty) {
                            selectAction = KindSelectAction(kind, store, kindState, categoryState, subcategoryState, 28)
                            composer.g0(selectAction)
                        }
                        val onSelect = selectAction as J6.a_2<Unit>
                        composer.q(false)
                        r0.i0_2.c(selected, onSelect, D0.f_2.b(647521064, KindChipLabel(kind, 0), composer), null, false,
                            null, null, null, null, composer, 384, 4088)
                    }
                    composer.q(false)
                    composer.q(true)
                    val amountTextState = this.amountTextState
                    val amountText = amountTextState.value
                    val amountLength = amountTextState.value.length
                    // amount is supplied by the caller. This code never parses amountText itself;
                    // it only compares the text length with whether amount is null.
                    val amount = amountOrSession as Long?
                    val amountInvalid = amountLength > 0 && amount == null
                    composer.W(580396866)
                    var amountChange = composer.M()
                    if (amountChange === empty) {
                        amountChange = StateUpdate(0, amountTextState)
                        composer.g0(amountChange)
                    }
                    val onAmountChange = amountChange as J6.c_2<String, Unit>
                    composer.q(false)
                    u3_2.a(amountText, onAmountChange, null, false, false, null, ScheduleEditorSlots.amountLabel, null,
                        null, null, D0.f_2.b(-611834142, AmountPrefix(store, 0), composer), null, null, amountInvalid,
                        null, null, null, true, 0, 0, null, null, composer, 1572912, 12582918, 8248252)
                    composer.W(580403172)
                    // This repeats the amountInvalid test instead of reading it. Both must stay in
                    // step so the flag passed to the field and the message below always agree.
                    if (amountTextState.value.length > 0 && amount == null) {
                        val message = Translations.localized(
                            "Enter an amount greater than zero, with at most 2 decimals.", composer)
                        val messageStyle = TextStyles.caption
                        k5_2.b(message, null, ColorTokens.errorColor(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, messageStyle, composer, 0, 1572864, 65530)
                    }
                    val currentKind = ComposeGroups.endThenStartAndRead(composer, false, 580410362, kindState)
                        as TransactionKind
                    val transfer = TransactionKind.TRANSFER
                    val topStart = H0.b_2.N
                    val statePolicy = v0.O_2.S
                    // For TRANSFER the category menu and subcategory field are not drawn.
                    // categoryState and subcategoryState keep whatever values they already had.
                    if (currentKind != transfer) {
                        composer.W(580411793)
                        var categoryExpanded = composer.M()
                        if (categoryExpanded === empty) {
                            // Each menu's expanded flag starts as false and is kept across passes.
                            // A new flag is made only when the value read is empty.
                            categoryExpanded = v0.d_2.N(false, statePolicy)
                            composer.g0(categoryExpanded)
                        }
                        val categoryMenuState = categoryExpanded as v0.U_2<Boolean>
                        composer.q(false)
                        val boxPolicy = b0.q_2.e(topStart, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxModifier = H0.a_2.c(modifier, composer)
                        val boxFactory = g1.j_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(boxFactory)
                        } else {
                            composer.j0()
                        }
                        v0.d_2.W(g1.j_2.f, boxPolicy, composer)
                        v0.d_2.W(g1.j_2.e, boxLocals, composer)
                        val boxSetHash = g1.j_2.g
                        if (composer.O || composer.M() != boxHash) {
                            ComposeHelpers.updateCompositeHash(boxHash, composer, boxHash, boxSetHash)
                        }
                        var openMenu = ComposeHelpers.applyModifierThenRemember(composer, boxModifier, g1.j_2.d,
                            -227167543)
                        if (openMenu === empty) {
                            openMenu = StateAction(18, categoryMenuState)
                            composer.g0(openMenu)
                        }
                        val onOpenMenu = openMenu as J6.a_2<Unit>
                        composer.q(false)
                        G2_2.i(onOpenMenu, androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), false, null, null,
                            null, null, D0.f_2.b(290539704, StateLabel(26, categoryState), composer), composer,
                            805306422, 508)
                        val expanded = categoryMenuState.value
                        composer.W(-227161590)
                        var closeMenu = composer.M()
                        if (closeMenu === empty) {
                            closeMenu = StateAction(19, categoryMenuState)
                            composer.g0(closeMenu)
                        }
                        val onCloseMenu = closeMenu as J6.a_2<Unit>
                        composer.q(false)
                        // This cast is valid only in variant 0, where categoriesOrState holds the
                        // List.
                        val categories = categoriesOrState as List<*>
                        r0.r_2.a(expanded, onCloseMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                            D0.f_2.b(1950801445, CategoryMenuItems(categories, store, subcategoryState, kindState,
                                categoryState, categoryMenuState, 0), composer), composer, 48)
                        composer.q(true)
                        // Suggestions are looked up again on every pass from the current category
                        // and kind, so a change to either refreshes the list.
                        val suggestions = store.subcategoriesFor(categoryState.value, kindState.value)
                        val subcategory = subcategoryState.value
                        composer.W(580440259)
                        var subcategoryChange = composer.M()
                        if (subcategoryChange === empty) {
                            subcategoryChange = StateUpdate(1, subcategoryState)
                            composer.g0(subcategoryChange)
                        }
                        val onSubcategoryChange = subcategoryChange as J6.c_2<String, Unit>
                        composer.q(false)
                        FinanceComposables.suggestionField(suggestions, subcategory, false, onSubcategoryChange,
                            composer, 3072, 4)
                    }
                    composer.q(false)
                    val accounts = this.accounts
                    // With no accounts, neither account picker is drawn. A transfer then shows the
                    // hint instead, and other kinds show nothing here.
                    if (!accounts.isEmpty()) {
                        var accountExpanded = ComposeGroups.startTwoGroupsAndRead(813907094, 580444273, composer)
                        if (accountExpanded === empty) {
                            accountExpanded = v0.d_2.N(false, statePolicy)
                            composer.g0(accountExpanded)
                        }
                        val accountMenuState = accountExpanded as v0.U_2<Boolean>
                        composer.q(false)
                        val boxPolicy = b0.q_2.e(topStart, false)
                        val boxHash = composer.P
                        val boxLocals = composer.n()
                        val boxModifier = H0.a_2.c(modifier, composer)
                        val boxFactory = g1.j_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(boxFactory)
                        } else {
                            composer.j0()
                        }
                        val boxSetPolicy = g1.j_2.f
                        v0.d_2.W(boxSetPolicy, boxPolicy, composer)
                        val boxSetLocals = g1.j_2.e
                        v0.d_2.W(boxSetLocals, boxLocals, composer)
                        val boxSetHash = g1.j_2.g
                        if (composer.O || composer.M() != boxHash) {
                            ComposeHelpers.updateCompositeHash(boxHash, composer, boxHash, boxSetHash)
                        }
                        val boxSetModifier = g1.j_2.d
                        var openAccountMenu = ComposeHelpers.applyModifierThenRemember(composer, boxModifier,
                            boxSetModifier, -227135067)
                        if (openAccountMenu === empty) {
                            openAccountMenu = StateAction(20, accountMenuState)
                            composer.g0(openAccountMenu)
                        }
                        val onOpenAccountMenu = openAccountMenu as J6.a_2<Unit>
                        composer.q(false)
                        val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                        val accountState = this.accountState
                        G2_2.i(onOpenAccountMenu, fillWidth, false, null, null, null, null,
                            D0.f_2.b(119700247, SelectionPickerLambda(accounts, accountState, kindState, 12), composer),
                            composer, 805306422, 508)
                        val accountMenuExpanded = accountMenuState.value
                        composer.W(-227124474)
                        var closeAccountMenu = composer.M()
                        if (closeAccountMenu === empty) {
                            closeAccountMenu = StateAction(21, accountMenuState)
                            composer.g0(closeAccountMenu)
                        }
                        val onCloseAccountMenu = closeAccountMenu as J6.a_2<Unit>
                        composer.q(false)
                        r0.r_2.a(accountMenuExpanded, onCloseAccountMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                            D0.f_2.b(1779961988, SelectionPickerLambda(accounts, accountState, accountMenuState, 13),
                                composer), composer, 48)
                        composer.q(true)
                        // The destination picker appears only for transfers. It is built from the
                        // same accounts list as the source picker.
                        if (kindState.value == transfer) {
                            composer.W(580468785)
                            var toAccountExpanded = composer.M()
                            if (toAccountExpanded === empty) {
                                toAccountExpanded = v0.d_2.N(false, statePolicy)
                                composer.g0(toAccountExpanded)
                            }
                            val toAccountMenuState = toAccountExpanded as v0.U_2<Boolean>
                            composer.q(false)
                            val toBoxPolicy = b0.q_2.e(topStart, false)
                            val toBoxHash = composer.P
                            val toBoxLocals = composer.n()
                            val toBoxModifier = H0.a_2.c(modifier, composer)
                            composer.a0()
                            if (composer.O) {
                                composer.m(boxFactory)
                            } else {
                                composer.j0()
                            }
                            v0.d_2.W(boxSetPolicy, toBoxPolicy, composer)
                            v0.d_2.W(boxSetLocals, toBoxLocals, composer)
                            if (composer.O || composer.M() != toBoxHash) {
                                ComposeHelpers.updateCompositeHash(toBoxHash, composer, toBoxHash, boxSetHash)
                            }
                            var openToAccountMenu = ComposeHelpers.applyModifierThenRemember(composer, toBoxModifier,
                                boxSetModifier, -227110301)
                            if (openToAccountMenu === empty) {
                                openToAccountMenu = StateAction(22, toAccountMenuState)
                                composer.g0(openToAccountMenu)
                            }
                            val onOpenToAccountMenu = openToAccountMenu as J6.a_2<Unit>
                            composer.q(false)
                            val toFillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                            val toAccountState = this.toAccountState
                            G2_2.i(onOpenToAccountMenu, toFillWidth, false, null, null, null, null,
                                D0.f_2.b(-1984440548, DropdownMenuLambda(accounts, toAccountState, 6), composer),
                                composer, 805306422, 508)
                            val toAccountMenuExpanded = toAccountMenuState.value
                            composer.W(-227100892)
                            var closeToAccountMenu = composer.M()
                            if (closeToAccountMenu === empty) {
                                closeToAccountMenu = StateAction(23, toAccountMenuState)
                                composer.g0(closeToAccountMenu)
                            }
                            val onCloseToAccountMenu = closeToAccountMenu as J6.a_2<Unit>
                            composer.q(false)
                            r0.r_2.a(toAccountMenuExpanded, onCloseToAccountMenu, null, 0L, null, null, null, 0L, 0.0f,
                                0.0f, D0.f_2.b(-2668471, SelectionPickerLambda(accounts, toAccountState,
                                    toAccountMenuState, 14), composer), composer, 48)
                            composer.q(true)
                        }
                        composer.q(false)
                    } else if (kindState.value == transfer) {
                        composer.W(815389328)
                        val hint = Translations.localized("Add at least two accounts to schedule a transfer.", composer)
                        val hintStyle = TextStyles.small
                        k5_2.b(hint, null, ColorTokens.noticeColor(composer), 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, hintStyle, composer, 0, 1572864, 65530)
                        composer.t()
                    } else {
                        // This branch draws nothing but still makes the W and t() calls, so every
                        // path through the account section makes the same calls.
                        composer.W(815545971)
                        composer.t()
                    }
                    composer.W(580498513)
                    var frequencyExpanded = composer.M()
                    if (frequencyExpanded === empty) {
                        frequencyExpanded = v0.d_2.O(false)
                        composer.g0(frequencyExpanded)
                    }
                    val frequencyMenuState = frequencyExpanded as v0.U_2<Boolean>
                    composer.t()
                    val frequencyBoxPolicy = b0.q_2.e(topStart, false)
                    val frequencyBoxHash = v0.d_2.H(composer)
                    val frequencyBoxLocals = composer.z()
                    val frequencyBoxModifier = H0.a_2.c(modifier, composer)
                    val frequencyBoxFactory = NodeHelpers.startReusableNode(g1.k_2.H, composer)
                    if (composer.C()) {
                        composer.m(frequencyBoxFactory)
                    } else {
                        composer.j0()
                    }
                    val frequencyBoxSetHash = NodeHelpers.applyPolicyAndLocals(composer, frequencyBoxPolicy, composer,
                        frequencyBoxLocals)
                    if (composer.C() || composer.M() != frequencyBoxHash) {
                        ComposeHelpers.updateCompositeHash(frequencyBoxHash, composer, frequencyBoxHash,
                            frequencyBoxSetHash)
                    }
                    v0.d_2.W(g1.j_2.b(), frequencyBoxModifier, composer)
                    composer.W(-227081083)
                    var openFrequencyMenu = composer.M()
                    if (openFrequencyMenu === empty) {
                        openFrequencyMenu = StateAction(24, frequencyMenuState)
                        composer.g0(openFrequencyMenu)
                    }
                    val onOpenFrequencyMenu = openFrequencyMenu as J6.a_2<Unit>
                    composer.t()
                    val frequencyButtonModifier = androidx.compose.foundation.layout.d_2.g(modifier)
                    val frequencyState = this.frequencyState
                    G2_2.i(onOpenFrequencyMenu, frequencyButtonModifier, false, null, null, null, null,
                        D0.f_2.b(694464842, StateLabel(27, frequencyState), composer), composer, 805306422, 508)
                    val frequencyMenuExpanded = frequencyMenuState.value
                    composer.W(-227075194)
                    var closeFrequencyMenu = composer.M()
                    if (closeFrequencyMenu === empty) {
                        closeFrequencyMenu = StateAction(25, frequencyMenuState)
                        composer.g0(closeFrequencyMenu)
                    }
                    val onCloseFrequencyMenu = closeFrequencyMenu as J6.a_2<Unit>
                    composer.t()
                    r0.r_2.a(frequencyMenuExpanded, onCloseFrequencyMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        D0.f_2.b(157631031, FrequencyMenuItems(19, frequencyState, frequencyMenuState), composer),
                        composer, 48)
                    composer.s()
                    val startDateState = this.startDateState
                    // The field shows the date produced by DateUtils.dateOf from the stored Long.
                    // Edits come back as a String through the StateUpdate handler, not as a Long.
                    val startDateText = DateUtils.dateOf(startDateState.value).toString()
                    composer.W(580519149)
                    var startDateChange = composer.M()
                    if (startDateChange === empty) {
                        startDateChange = StateUpdate(2, startDateState)
                        composer.g0(startDateChange)
                    }
                    val onStartDateChange = startDateChange as J6.c_2<String, Unit>
                    composer.t()
                    u3_2.a(startDateText, onStartDateChange, null, false, false, null, ScheduleEditorSlots.startDateLabel,
                        null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                        1572864, 12582912, 8257468)
                    val centerVertically = H0.b_2.X
                    val spaceBetween = b0.k_2.a()
                    val endDateRowModifier = androidx.compose.foundation.layout.d_2.g(modifier)
                    val endDateRowPolicy = b0.p0.b(spaceBetween, centerVertically, composer, 54)
                    val endDateRowHash = v0.d_2.H(composer)
                    val endDateRowLocals = composer.z()
                    val endDateRowMaterialized = H0.a_2.c(endDateRowModifier, composer)
                    val endDateRowFactory = g1.j_2.a()
                    composer.a0()
                    if (composer.C()) {
                        composer.m(endDateRowFactory)
                    } else {
                        composer.j0()
                    }
                    val endDateRowSetHash = ComposeHelpers.applyPolicyAndLocals(composer, endDateRowPolicy, composer,
                        endDateRowLocals)
                    if (composer.C() || composer.M() != endDateRowHash) {
                        ComposeHelpers.updateCompositeHash(endDateRowHash, composer, endDateRowHash, endDateRowSetHash)
                    }
                    v0.d_2.W(g1.j_2.b(), endDateRowMaterialized, composer)
                    val hasEndDateText = Translations.localized("Has an end date", composer)
                    k5_2.b(hasEndDateText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyles.body, composer, 0, 1572864, 65534)
                    val hasEndDateState = this.hasEndDateState
                    val hasEndDate = hasEndDateState.value
                    composer.W(-227048131)
                    var hasEndDateChange = composer.M()
                    if (hasEndDateChange === empty) {
                        hasEndDateChange = StateUpdate(3, hasEndDateState)
                        composer.g0(hasEndDateChange)
                    }
                    val onHasEndDateChange = hasEndDateChange as J6.c_2<Boolean, Unit>
                    composer.t()
                    androidx.compose.material3.a_2.a(hasEndDate, onHasEndDateChange, null, false, null, composer, 48, 124)
                    composer.s()
                    composer.W(580536674)
                    // Turning the switch off only hides the end-date field. Nothing in this method
                    // resets endDateState, so the earlier value survives a later switch back on.
                    if (hasEndDateState.value) {
                        val endDateState = this.endDateState
                        val endDateText = DateUtils.dateOf(endDateState.value).toString()
                        composer.W(580540715)
                        var endDateChange = composer.M()
                        if (endDateChange === empty) {
                            endDateChange = StateUpdate(4, endDateState)
                            composer.g0(endDateChange)
                        }
                        val onEndDateChange = endDateChange as J6.c_2<String, Unit>
                        composer.t()
                        u3_2.a(endDateText, onEndDateChange, null, false, false, null, ScheduleEditorSlots.endDateLabel,
                            null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null,
                            composer, 1572864, 12582912, 8257468)
                    }
                    composer.t()
                    val autoPostSpacing = b0.k_2.a()
                    val autoPostRowModifier = androidx.compose.foundation.layout.d_2.g(modifier)
                    val autoPostRowPolicy = b0.p0.b(autoPostSpacing, centerVertically, composer, 54)
                    val autoPostRowHash = v0.d_2.H(composer)
                    val autoPostRowLocals = composer.z()
                    val autoPostRowMaterialized = H0.a_2.c(autoPostRowModifier, composer)
                    val autoPostRowFactory = g1.j_2.a()
                    composer.a0()
                    if (composer.C()) {
                        composer.m(autoPostRowFactory)
                    } else {
                        composer.j0()
                    }
                    val autoPostRowSetHash = ComposeHelpers.applyPolicyAndLocals(composer, autoPostRowPolicy, composer,
                        autoPostRowLocals)
                    if (composer.C() || composer.M() != autoPostRowHash) {
                        ComposeHelpers.updateCompositeHash(autoPostRowHash, composer, autoPostRowHash,
                            autoPostRowSetHash)
                    }
                    v0.d_2.W(g1.j_2.b(), autoPostRowMaterialized, composer)
                    k5_2.b(Translations.localized("Post automatically on the due date", composer), null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.body, composer, 0, 1572864, 65534)
                    val autoPostState = this.autoPostState
                    val autoPost = autoPostState.value
                    composer.W(-227025153)
                    var autoPostChange = composer.M()
                    if (autoPostChange === empty) {
                        autoPostChange = StateUpdate(5, autoPostState)
                        composer.g0(autoPostChange)
                    }
                    val onAutoPostChange = autoPostChange as J6.c_2<Boolean, Unit>
                    composer.t()
                    androidx.compose.material3.a_2.a(autoPost, onAutoPostChange, null, false, null, composer, 48, 124)
                    composer.s()
                    val remindSpacing = b0.k_2.a()
                    val remindRowModifier = androidx.compose.foundation.layout.d_2.g(modifier)
                    val remindRowPolicy = b0.p0.b(remindSpacing, centerVertically, composer, 54)
                    val remindRowHash = v0.d_2.H(composer)
                    val remindRowLocals = composer.z()
                    val remindRowMaterialized = H0.a_2.c(remindRowModifier, composer)
                    val remindRowFactory = g1.j_2.a()
                    composer.a0()
                    if (composer.C()) {
                        composer.m(remindRowFactory)
                    } else {
                        composer.j0()
                    }
                    val remindRowSetHash = ComposeHelpers.applyPolicyAndLocals(composer, remindRowPolicy, composer,
                        remindRowLocals)
                    if (composer.C() || composer.M() != remindRowHash) {
                        ComposeHelpers.updateCompositeHash(remindRowHash, composer, remindRowHash, remindRowSetHash)
                    }
                    v0.d_2.W(g1.j_2.b(), remindRowMaterialized, composer)
                    k5_2.b(Translations.localized("Remind me", composer), null, 0L, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, TextStyles.body, composer, 0, 1572864, 65534)
                    val remindState = this.remindState
                    val remind = remindState.value
                    composer.W(-227014371)
                    var remindChange = composer.M()
                    if (remindChange === empty) {
                        remindChange = StateUpdate(6, remindState)
                        composer.g0(remindChange)
                    }
                    val onRemindChange = remindChange as J6.c_2<Boolean, Unit>
                    composer.t()
                    androidx.compose.material3.a_2.a(remind, onRemindChange, null, false, null, composer, 48, 124)
                    composer.s()
                    val activeSpacing = b0.k_2.a()
                    val activeRowModifier = androidx.compose.foundation.layout.d_2.g(modifier)
                    val activeRowPolicy = b0.p0.b(activeSpacing, centerVertically, composer, 54)
                    val activeRowHash = v0.d_2.H(composer)
                    val activeRowLocals = composer.z()
                    val activeRowMaterialized = H0.a_2.c(activeRowModifier, composer)
                    val activeRowFactory = g1.j_2.a()
                    composer.a0()
                    if (composer.C()) {
                        composer.m(activeRowFactory)
                    } else {
                        composer.j0()
                    }
                    val activeRowSetHash = ComposeHelpers.applyPolicyAndLocals(composer, activeRowPolicy, composer,
                        activeRowLocals)
                    if (composer.C() || composer.M() != activeRowHash) {
                        ComposeHelpers.updateCompositeHash(activeRowHash, composer, activeRowHash, activeRowSetHash)
                    }
                    v0.d_2.W(g1.j_2.b(), activeRowMaterialized, composer)
                    k5_2.b(Translations.localized("Active", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, TextStyles.body, composer, 0, 1572864, 65534)
                    val activeState = this.activeState
                    val active = activeState.value
                    composer.W(-227003747)
                    var activeChange = composer.M()
                    if (activeChange === empty) {
                        activeChange = StateUpdate(7, activeState)
                        composer.g0(activeChange)
                    }
                    val onActiveChange = activeChange as J6.c_2<Boolean, Unit>
                    composer.t()
                    androidx.compose.material3.a_2.a(active, onActiveChange, null, false, null, composer, 48, 124)
                    composer.s()
                    val postingNote = Translations.localized(
                        "Automatic posting adds the entry for you; otherwise you confirm each one.", composer)
                    val noteStyle = TextStyles.small
                    k5_2.b(postingNote, null, ColorTokens.secondaryTextColor(composer), 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, noteStyle, composer, 0, 1572864, 65530)
                    composer.W(580586128)
                    // Only an existing schedule can be deleted.
                    if ((recordOrState as RecurringRecord?) != null) {
                        composer.W(580587274)
                        var deleteAction = composer.M()
                        if (deleteAction === empty) {
                            // deleteDialogState is read only when the handler is first built. That
                            // is enough here because the field is a val and never changes after
                            // construction.
                            val deleteDialogState = this.deleteDialogState
                            deleteAction = StateAction(26, deleteDialogState)
                            composer.g0(deleteAction)
                        }
                        val onDelete = deleteAction as J6.a_2<Unit>
                        composer.t()
                        G2_2.k(onDelete, null, false, null, null, null, ScheduleEditorSlots.deleteButtonContent, composer,
                            805306374, 510)
                    }
                    composer.t()
                    composer.s()
                } else {
                    composer.Q()
                }
            }
            else -> {
                val composer = o as v0.o_2
                // This is the same test as the form variant with the branches swapped: low bits
                // equal to 2 together with D() returning true means nothing is drawn.
                if (((o1 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(1704057973)
                    // The save action is rebuilt only when the session, accounts or store changes.
                    // The state holders it also captures are vals fixed at construction, so the
                    // ones passed first stay current.
                    val sessionChanged = composer.i(amountOrSession as ScheduleSession)
                    val accounts = this.accounts
                    val changed = sessionChanged or composer.i(accounts) or composer.i(store)
                    var saveAction = composer.M()
                    if (changed || saveAction === empty) {
                        val session = amountOrSession as ScheduleSession
                        // These casts hold only in variant 1, where the session constructor stored
                        // state holders in both fields.
                        val categoriesState = categoriesOrState as v0.U_2<*>
                        val recordState = recordOrState as v0.U_2<*>
                        val action = RecurringTemplateSaveAction2(session, accounts, store, titleState, kindState,
                            categoryState, subcategoryState, amountTextState, accountState, toAccountState,
                            frequencyState, startDateState, hasEndDateState, endDateState, autoPostState, remindState,
                            activeState, deleteDialogState, categoriesState, recordState)
                        composer.g0(action)
                        saveAction = action
                    }
                    val onSave = saveAction as J6.a_2<Unit>
                    composer.q(false)
                    G2_2.k(onSave, null, false, null, null, null, ScheduleDialogSlots.saveButtonContent, composer,
                        805306368, 510)
                }
            }
        }
        // Both variants return Unit whatever was drawn.
        return Unit
    }
}
