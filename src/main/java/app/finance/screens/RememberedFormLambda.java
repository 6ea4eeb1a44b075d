/*
 * Draws a G2_2.k button whose click callback is a SaveRecurringRecordAction built from a record
 * id, a flag, a record, a repository, a callback and thirteen v0.U_2 states. invoke runs the same
 * low-bit and composer.D() guard as ContentSwitchLambda, then checks five of the inputs through
 * the composer. It reuses the action from composer.M() unless one of those inputs changed or the
 * slot held v0.l_2.a. A newly built action is passed to composer.g0 and used at once.
 */
package app.finance.screens;

import app.finance.update.LedgerRepository;
import app.finance.model.RecurringRecord;
import r0.G2_2;
import app.ui.ButtonColors;

/** Button whose click action is remembered and rebuilt only when its inputs change. */
public final class RememberedFormLambda implements J6.e_2 {
    public final Long recordId;
    public final boolean flag;
    public final RecurringRecord record;
    public final LedgerRepository repository;
    public final J6.a_2 callback;
    /**
     * The thirteen states are only forwarded to a new SaveRecurringRecordAction, and they take no
     * part in the check that decides whether one is built.
     */
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public final v0.U_2 fourthState;
    public final v0.U_2 fifthState;
    public final v0.U_2 sixthState;
    public final v0.U_2 seventhState;
    public final v0.U_2 eighthState;
    public final v0.U_2 ninthState;
    public final v0.U_2 tenthState;
    public final v0.U_2 eleventhState;
    public final v0.U_2 twelfthState;
    public final v0.U_2 thirteenthState;
    /**
     * Passed to G2_2.k as its third argument and, like the states, left out of the rebuild check.
     */
    public final boolean enabled;

    public RememberedFormLambda(Long recordId, boolean flag, RecurringRecord record, LedgerRepository repository, J6.a_2 callback, boolean enabled, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 fourthState, v0.U_2 fifthState, v0.U_2 sixthState, v0.U_2 seventhState, v0.U_2 eighthState, v0.U_2 ninthState, v0.U_2 tenthState, v0.U_2 eleventhState, v0.U_2 twelfthState, v0.U_2 thirteenthState) {
        this.recordId = recordId;
        this.flag = flag;
        this.record = record;
        this.repository = repository;
        this.callback = callback;
        this.enabled = enabled;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.D()) {
            r0.E_2 colors = ButtonColors.create(composer);
            composer.W(-1113858758);
            // The non-short-circuit | makes all five composer calls run on every pass, in this
            // order, even after one has returned true; with || the later calls would be skipped.
            boolean changed = composer.g(this.recordId) | composer.h(this.flag) | composer.g(this.record) | composer.i(this.repository) | composer.g(this.callback);
            Object remembered = composer.M();
            // A rebuild happens on either condition alone; only when none of the five inputs
            // changed and composer.M() returned an earlier action is that action reused as it is.
            if (changed || remembered == v0.l_2.a) {
                Long recordId = this.recordId;
                boolean flag = this.flag;
                RecurringRecord record = this.record;
                LedgerRepository repository = this.repository;
                J6.a_2 callback = this.callback;
                v0.U_2 firstState = this.firstState;
                v0.U_2 secondState = this.secondState;
                v0.U_2 thirdState = this.thirdState;
                v0.U_2 fourthState = this.fourthState;
                v0.U_2 fifthState = this.fifthState;
                v0.U_2 sixthState = this.sixthState;
                v0.U_2 seventhState = this.seventhState;
                v0.U_2 eighthState = this.eighthState;
                v0.U_2 ninthState = this.ninthState;
                v0.U_2 tenthState = this.tenthState;
                v0.U_2 eleventhState = this.eleventhState;
                v0.U_2 twelfthState = this.twelfthState;
                v0.U_2 thirteenthState = this.thirteenthState;
                SaveRecurringRecordAction saveRecurringRecordAction = new SaveRecurringRecordAction(recordId, flag, record, repository, callback, firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState);
                composer.g0(saveRecurringRecordAction);
                remembered = saveRecurringRecordAction;
            }
            // The cast assumes the slot holds a J6.a_2, either the earlier action or the one just
            // built.
            J6.a_2 onClick = (J6.a_2) remembered;
            // Runs after the action is settled, matching the composer.W call with the fixed key
            // made before the comparisons on this same path.
            composer.q(false);
            D0.e_2 lambda = BlockersSerializer.buttonContent;
            // Unlike ContentSwitchLambda, this call passes enabled and the colors from
            // ButtonColors.create, with 490 as the last argument in place of 510.
            G2_2.k(onClick, null, this.enabled, null, colors, null, lambda, composer, 805306368, 490);
        } else {
            composer.Q();
        }
        return v6.E_2.a;
    }
}
