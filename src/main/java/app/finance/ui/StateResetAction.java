/*
 * Implements a back or dismiss handler that checks one MutableState before or after running a
 * wrapped callback. The variant chooses one of three patterns. The first runs the action only when
 * the state is empty or false and leaves the state alone. The second resets a non-empty state and
 * stops, and runs the action only when the state is already empty. The third resets the state
 * unconditionally and then runs the action. The value type of the state varies by variant, so the
 * constructor's variant must match what the state holds.
 */
package app.finance.ui;

import android.graphics.Bitmap;

import app.finance.ui3.ReportScreensKt;
import app.finance.ui3.StateFlagsKt;
import app.finance.ui3.Tagged;
import app.finance.ui3.Untagged;

import com.melvaza.churchos.finance.model.FinanceSnapshotStatement;
import com.melvaza.churchos.finance.model.StewardshipCampaignRow;

import app.finance.ui3.PaymentVoucherScreens;

/**
 * Dismiss handler: depending on the variant it either clears the held state or,
 * when nothing is open, runs the wrapped action.
 */
public final class StateResetAction implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the state check in invoke. Values 0 to 28 have cases; anything else sets the state to
     * null and runs the action.
     */
    public final int variant;
    /**
     * The callback run after the state check; each invoke runs it at most once, and some branches
     * skip it.
     */
    public final kotlin.jvm.functions.Function0 action;
    /**
     * Holds a String, Boolean, FinanceSnapshotStatement, Tagged, Bitmap or StewardshipCampaignRow
     * value depending on variant. The Boolean branches unbox it directly, so for them it must not
     * hold null or a NullPointerException follows.
     */
    public final androidx.compose.runtime.MutableState showPicker$delegate;

    public StateResetAction(kotlin.jvm.functions.Function0 $callback, androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.action = $callback;
        this.showPicker$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState mutableState = this.showPicker$delegate;
        switch (this.variant) {
            case 0:
                // This branch only tests for null and never writes the state, so the action runs
                // on every call while the String stays null.
                if ((String) mutableState.getValue() == null) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Clearing before invoking means the action already sees false if it reads the
                // same state.
                mutableState.setValue(Boolean.FALSE);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                // Two-step back: a first call with a statement held only clears it, and a second
                // call, now seeing null, runs the action.
                if ((FinanceSnapshotStatement) mutableState.getValue() != null) {
                    mutableState.setValue(null);
                } else {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                if ((String) mutableState.getValue() != null) {
                    mutableState.setValue(null);
                } else {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                // Untagged is the resting value. Any other Tagged value is reset to
                // Untagged.INSTANCE instead of running the action, so leaving a tagged state takes
                // two calls.
                if ((Tagged) mutableState.getValue() instanceof Untagged) {
                    this.action.invoke();
                } else {
                    mutableState.setValue(Untagged.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                if ((Tagged) mutableState.getValue() instanceof Untagged) {
                    this.action.invoke();
                } else {
                    mutableState.setValue(Untagged.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                // The state is set to null before the action runs, so the action never sees the
                // old value in this state.
                mutableState.setValue(null);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                mutableState.setValue(null);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                mutableState.setValue(null);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                mutableState.setValue(null);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 13:
                // The check is delegated to StateFlagsKt.isSet, and the action runs only when it
                // returns false.
                if (!StateFlagsKt.isSet(mutableState)) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 14:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                // Same two-step pattern for a held Bitmap: a non-null image is dropped first, and
                // only a null state lets the action run.
                if ((Bitmap) mutableState.getValue() != null) {
                    mutableState.setValue(null);
                } else {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 16:
                if ((Bitmap) mutableState.getValue() != null) {
                    mutableState.setValue(null);
                } else {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 17:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 18:
                if ((StewardshipCampaignRow) mutableState.getValue() != null) {
                    mutableState.setValue(null);
                } else {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 19:
                // The flag is read through ReportScreensKt.readFlag rather than a direct cast.
                if (!ReportScreensKt.readFlag(mutableState)) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 20:
                if (!ReportScreensKt.isEnabled(mutableState)) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 21:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 23:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 24:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 25:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 26:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 27:
                // PaymentVoucherScreens.booleanValue supplies the flag here, and false lets the
                // action run.
                if (!PaymentVoucherScreens.booleanValue(mutableState)) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 28:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            // Covers every variant above 28 and any negative value: null is written even if the
            // state held a Boolean, and then the action runs.
            default:
                mutableState.setValue(null);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
