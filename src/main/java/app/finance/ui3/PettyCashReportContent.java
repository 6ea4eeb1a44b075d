/*
 * Composable content lambdas for petty-cash and submission screens, with four shapes chosen by the
 * constructor used. Variants 0, 1 and 3 each draw a button. Its click action (SubmitAction or
 * FormActionTask) is cached in the composer and rebuilt only when one of its checked inputs
 * changes. Variant 2 draws a whole screen with a back handler, top bar, body and result dialog.
 * Shared MutableState objects carry a busy flag, a SubmitState result and a dialog-visible flag
 * between these parts and the actions they build, so each part redraws when an action writes to
 * them.
 */
package app.finance.ui3;

import android.content.Context;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.finance.api.FinanceApi;
import app.finance.api.FinanceSession;
import app.finance.ui.LabelSpec;
import app.finance.ui.LabelSpecContent;
import app.finance.ui2.FormActionTask;
import app.finance.ui2.TopBarContent;
import app.management.ui.ButtonLabelComposable;

import com.melvaza.churchos.finance.model.PettyCashTahunanLine;
import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Each variant holds the captures of a different screen part; the meaning of the Object fields depends on it.
public final class PettyCashReportContent implements Function2 {
    /**
     * Each constructor fixes this value: 0 for the SubmissionForm constructor, 1 for the
     * PettyCashForm one, 2 for the FinanceSession one and 3 for the Context one. invoke sends
     * every value other than 0 to 2 to the variant-3 branch.
     */
    public final int variant;
    /**
     * Holds the SubmissionForm (variant 0), PettyCashForm (1), back Function0 (2) or Context (3),
     * and invoke casts it by variant. A variant built with another type here would fail with
     * ClassCastException.
     */
    public final Object owner;
    public final Object firstValue;
    public final Object extraValue;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * The only capture with the same type in every variant. It is passed to each action built
     * here, and to the variant-2 body and confirm content.
     */
    public final CoroutineScope scope;
    public final Object dependency;
    /**
     * Holds the APIClient in variants 0, 2 and 3. In variant 1 it holds the onDone Function0, and
     * dependency holds the FinanceApi instead.
     */
    public final Object service;
    public final Object fourthValue;
    /**
     * In variant 1 this is the Boolean that disables the button and drives its label. In variant 2
     * it is the Boolean that turns the back handler off. In variants 0 and 3 it is handed to the
     * action and checked as a rebuild key.
     */
    public final MutableState firstState;
    /**
     * In variant 2 this holds the SubmitState that decides whether the result dialog can show.
     */
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;

    /**
     * Variant 1: the four strings go to firstValue, secondValue, thirdValue and fourthValue in
     * argument order. The line goes to extraValue, the FinanceApi to dependency and onDone to
     * service.
     */
    public PettyCashReportContent(Function0 onDone, FinanceApi api, PettyCashForm form, CoroutineScope scope,
            PettyCashTahunanLine line, String s1, String s2, String s3, String s4, MutableState state1,
            MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6,
            MutableState state7, MutableState state8) {
        variant = 1;
        this.owner = form;
        firstValue = s1;
        this.extraValue = line;
        secondValue = s2;
        thirdValue = s3;
        this.scope = scope;
        this.dependency = api;
        this.service = onDone;
        fourthValue = s4;
        firstState = state1;
        secondState = state2;
        thirdState = state3;
        fourthState = state4;
        fifthState = state5;
        sixthState = state6;
        seventhState = state7;
        this.eighthState = state8;
    }

    /**
     * Variant 2: extraState, dependencyState and lastState are stored in the Object fields
     * extraValue, dependency and fourthValue, and invoke casts them back to MutableState.
     * lastState is the flag that gates the result dialog.
     */
    public PettyCashReportContent(Function0 onBack, MutableState state1, FinanceSession session, F0.A_2 holder,
            CoroutineScope scope, APIClient client, Function1 callback, MutableState state2, MutableState state3,
            MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8,
            MutableState extraState, MutableState dependencyState, MutableState lastState) {
        variant = 2;
        this.owner = onBack;
        firstState = state1;
        firstValue = session;
        secondValue = holder;
        this.scope = scope;
        this.service = client;
        thirdValue = callback;
        secondState = state2;
        thirdState = state3;
        fourthState = state4;
        fifthState = state5;
        sixthState = state6;
        seventhState = state7;
        this.eighthState = state8;
        this.extraValue = extraState;
        this.dependency = dependencyState;
        fourthValue = lastState;
    }

    /**
     * Variant 0: the strings go to the four value fields in order, and extraState and
     * dependencyState go to extraValue and dependency.
     */
    public PettyCashReportContent(SubmissionForm form, CoroutineScope scope, APIClient client, String s1, String s2,
            String s3, String s4, MutableState state1, MutableState state2, MutableState state3, MutableState state4,
            MutableState state5, MutableState state6, MutableState state7, MutableState state8,
            MutableState extraState, MutableState dependencyState) {
        variant = 0;
        this.scope = scope;
        this.owner = form;
        firstState = state1;
        secondState = state2;
        this.service = client;
        firstValue = s1;
        secondValue = s2;
        thirdValue = s3;
        fourthValue = s4;
        thirdState = state3;
        fourthState = state4;
        fifthState = state5;
        sixthState = state6;
        seventhState = state7;
        this.eighthState = state8;
        this.extraValue = extraState;
        this.dependency = dependencyState;
    }

    /**
     * Variant 3 has only two strings, in firstValue and secondValue. The callback sits in
     * thirdValue and the LabelSpec in fourthValue.
     */
    public PettyCashReportContent(MutableState state1, MutableState state2, CoroutineScope scope, APIClient client,
            Context context, Function0 callback, String s1, String s2, MutableState state3, MutableState state4,
            MutableState state5, MutableState state6, MutableState state7, MutableState state8,
            MutableState extraState, MutableState dependencyState, LabelSpec labelSpec) {
        variant = 3;
        firstState = state1;
        secondState = state2;
        this.scope = scope;
        this.service = client;
        this.owner = context;
        thirdValue = callback;
        firstValue = s1;
        secondValue = s2;
        thirdState = state3;
        fourthState = state4;
        fifthState = state5;
        sixthState = state6;
        seventhState = state7;
        this.eighthState = state8;
        this.extraValue = extraState;
        this.dependency = dependencyState;
        fourthValue = labelSpec;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // All four branches first test the changed flags the same way. For example, obj2 = 2 gives
        // 2 & 3 = 2, so a skipping composer keeps the previous output; obj2 = 3 gives 3, so the
        // content is redrawn.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The replace group scopes the cached click action, so its remembered slot
                        // stays matched to this call across recompositions.
                        composer.startReplaceGroup(-98553256);
                        CoroutineScope scope = this.scope;
                        boolean changed = composer.changedInstance(scope);
                        SubmissionForm form = (SubmissionForm) owner;
                        // Bitwise | is used instead of || so every changed call runs, because each
                        // one stores its argument for the next comparison. Short-circuiting would
                        // leave later inputs unrecorded. Only the values checked here rebuild the
                        // action; fourthState to eighthState, extraValue and dependency go into it
                        // but are not compared.
                        boolean invalid = changed | composer.changed(form) | composer.changed(firstState)
                                | composer.changed(secondState) | composer.changedInstance((APIClient) service)
                                | composer.changed((String) firstValue) | composer.changed((String) secondValue)
                                | composer.changed((String) thirdValue) | composer.changed((String) fourthValue)
                                | composer.changed(thirdState);
                        Object remembered = composer.rememberedValue();
                        // The action is rebuilt on first composition (empty slot) or when any
                        // checked input differs. The click then uses the current form, strings and
                        // client rather than those from an earlier composition.
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            SubmitAction submitAction = new SubmitAction(form, scope, (APIClient) service,
                                    (String) firstValue, (String) secondValue, (String) thirdValue,
                                    (String) fourthValue, firstState, secondState, fourthState, fifthState, sixthState,
                                    seventhState, eighthState, (MutableState) extraValue, (MutableState) dependency,
                                    thirdState);
                            composer.updateRememberedValue(submitAction);
                            remembered = submitAction;
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The cached action is passed first, and the label content is built from
                        // ButtonLabelComposable over the same form.
                        r0.G2_2.k(onClick, null, false, null, null, null,
                                D0.f_2.b(185874644, new ButtonLabelComposable(14, form), composer), composer,
                                805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Colors are computed on every recomposition, outside the cached group.
                        r0.E_2 colors = p3.r_2.c(composer);
                        MutableState loading = firstState;
                        boolean busy = (Boolean) loading.getValue();
                        PettyCashForm form = (PettyCashForm) owner;
                        // Example: busy = false and isLocked() = false give enabled = true; either
                        // being true gives false.
                        boolean enabled = !busy && !form.isLocked();
                        composer.startReplaceGroup(-1184354459);
                        boolean changed = composer.changed((String) firstValue);
                        PettyCashTahunanLine line = (PettyCashTahunanLine) extraValue;
                        boolean changedValues = changed | composer.changedInstance(line)
                                | composer.changed((String) secondValue) | composer.changed((String) thirdValue);
                        boolean changedForm = composer.changed(form) | changedValues;
                        CoroutineScope scope = this.scope;
                        boolean invalid = changedForm | composer.changedInstance(scope)
                                | composer.changedInstance((FinanceApi) dependency)
                                | composer.changed((Function0) service) | composer.changed((String) fourthValue);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            // The SubmitAction constructor takes the states in a different order
                            // than the fields. firstState, the busy flag, is passed after
                            // sixthState, so both sides must change together.
                            SubmitAction submitAction = new SubmitAction((Function0) service,
                                    (FinanceApi) dependency, (PettyCashForm) owner, scope, line, (String) firstValue,
                                    (String) secondValue, (String) thirdValue, (String) fourthValue, secondState,
                                    thirdState, fourthState, fifthState, sixthState, firstState, seventhState,
                                    eighthState);
                            composer.updateRememberedValue(submitAction);
                            remembered = submitAction;
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // enabled goes in the slot where variants 0 and 3 pass false. The label is
                        // LoadingLabel over the busy state, so label and enabled follow the same
                        // flag.
                        r0.G2_2.k(onClick, null, enabled, null, colors, null,
                                D0.f_2.b(308628976, new LoadingLabel(21, loading), composer), composer, 805306368,
                                490);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        MutableState blockedState = firstState;
                        // The back handler is active only while firstState is false; when it is
                        // true, back presses are not routed to onBack.
                        boolean backEnabled = !(Boolean) blockedState.getValue();
                        composer.startReplaceGroup(443136464);
                        Function0 onBack = (Function0) owner;
                        boolean changed = composer.changed(onBack);
                        Object remembered = composer.rememberedValue();
                        // empty is read once and reused for both cache checks in this branch.
                        Object empty = Composer.Companion.getEmpty();
                        if (changed || remembered == empty) {
                            // The back action wraps onBack and is rebuilt only when onBack
                            // changes.
                            remembered = new DelegateAction(7, onBack);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 backAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        BackHandlerKt.BackHandler(backEnabled, backAction, composer, 0, 0);
                        // The top bar gets the same onBack and firstState, so it sees the same
                        // flag as the back handler.
                        D0.e_2 topBar = D0.f_2.b(-265749200, new TopBarContent(onBack, blockedState, 6), composer);
                        FinanceSession session = (FinanceSession) firstValue;
                        CoroutineScope scope = this.scope;
                        MutableState dependencyState = (MutableState) dependency;
                        MutableState dialogState = (MutableState) fourthValue;
                        F0.A_2 holder = (F0.A_2) secondValue;
                        APIClient client = (APIClient) service;
                        Function1 callback = (Function1) thirdValue;
                        // The body receives fourthValue as dialogState, so the body and the dialog
                        // below share one visibility flag.
                        r0.P3_2.a(null, topBar, null, null, null, 0, 0L, 0L, null,
                                D0.f_2.b(108383237,
                                new PettyCashScreenBody(session, holder, scope, client, callback, secondState,
                                        thirdState, fourthState, fifthState, sixthState, seventhState, eighthState,
                                        (MutableState) extraValue, firstState, dependencyState, dialogState),
                                composer),
                                composer, 805306416, 509);
                        SubmitState value = (SubmitState) secondState.getValue();
                        SubmitResult result;
                        // Any SubmitState that is not a SubmitResult, including null, leaves
                        // result null, and then no dialog is drawn.
                        if (value instanceof SubmitResult) {
                            result = (SubmitResult) value;
                        } else {
                            result = null;
                        }
                        MutableState visibleState = (MutableState) fourthValue;
                        // The dialog appears only when the flag in fourthValue is true and a
                        // result exists; either alone is not enough. The group opens only inside
                        // this branch, so the cached dismiss action holds a slot only while the
                        // dialog is shown.
                        if ((Boolean) visibleState.getValue() && result != null) {
                            composer.startReplaceGroup(443247808);
                            Object rememberedDismiss = composer.rememberedValue();
                            if (rememberedDismiss == empty) {
                                // The dismiss action is created when the dialog enters composition
                                // and is not keyed to visibleState.
                                rememberedDismiss = new DismissAction(6, visibleState);
                                composer.updateRememberedValue(rememberedDismiss);
                            }
                            Function0 onDismiss = (Function0) rememberedDismiss;
                            composer.endReplaceGroup();
                            // The confirm content gets scope, client, session, callback, the
                            // visibility flag, firstState, dependency and thirdState. The result
                            // text uses the same result that gated the dialog.
                            r0.G2_2.a(onDismiss,
                                    D0.f_2.b(-72602495,
                                    new ConfirmButtonContent(5, scope, (APIClient) service, session,
                                            (Function1) thirdValue, (MutableState) fourthValue, firstState,
                                            (MutableState) dependency, thirdState),
                                    composer),
                                    null, D0.f_2.b(-1261395069, new DismissButtonContent(20, visibleState), composer),
                                    PettyCashDialogParts.icon,
                                    D0.f_2.b(-897100282, new ResultTextContent(24, result), composer), null, 0L, 0L,
                                    0L, 0L, 0.0F, null, composer, 1772598, 16276);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1094130774);
                        // The rebuild keys are firstState to fourthState, scope, client, context,
                        // callback and both strings. fifthState to eighthState, extraValue and
                        // dependency go into the task but are not compared.
                        boolean changed = composer.changed(firstState);
                        MutableState second = secondState;
                        boolean changedInputs = changed | composer.changed(second)
                                | composer.changedInstance(scope) | composer.changedInstance((APIClient) service)
                                | composer.changedInstance((Context) owner) | composer.changed((Function0) thirdValue)
                                | composer.changed((String) firstValue) | composer.changed((String) secondValue);
                        MutableState third = thirdState;
                        boolean changedThird = changedInputs | composer.changed(third);
                        MutableState fourth = fourthState;
                        boolean invalid = changedThird | composer.changed(fourth);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            // FormActionTask receives fifthState first and firstState third, not
                            // in field order, so any constructor change must keep this mapping.
                            FormActionTask task = new FormActionTask(fifthState, scope, firstState, second,
                                    sixthState, seventhState, (APIClient) service, (Context) owner,
                                    (Function0) thirdValue, (String) firstValue, (String) secondValue, eighthState,
                                    (MutableState) extraValue, (MutableState) dependency, third, fourth);
                            composer.updateRememberedValue(task);
                            remembered = task;
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        LabelSpec labelSpec = (LabelSpec) fourthValue;
                        // The label comes from the LabelSpec stored in fourthValue.
                        r0.G2_2.k(onClick, null, false, null, null, null,
                                D0.f_2.b(1194950928, new LabelSpecContent(labelSpec, 0), composer), composer,
                                805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
