/*
 * An action callback that changes one integer state, choosing the change by a mode fixed at
 * construction. Modes 10 to 16 go through FinanceOverviewScreen.setStep, either to a fixed step or
 * to a step one away from the value h() returns. Every other mode, including any unlisted value,
 * calls ComposerCache.update on the state with 1.
 */
package app.navigation;

import cache.ComposerCache;

import app.finance.ui4.FinanceOverviewScreen;

import functions.ActionCallback;

import kt.Unit;

import runtime.MutableIntState;

public final class StepAction implements ActionCallback {
	public final int mode;
	/**
	 * The only state that any mode writes to.
	 */
	public final MutableIntState count;

	public StepAction(MutableIntState count, int mode) {
		this.mode = mode;
		this.count = count;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 1:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 2:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 3:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 4:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 5:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 6:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 7:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 8:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 9:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			// Fixed targets: mode 12 sets step 1, modes 10 and 14 set step 2, mode 13 sets step 3
			// and mode 11 sets step 4.
			case 10:
				FinanceOverviewScreen.setStep(this.count, 2);
				return (Unit.INSTANCE);
			case 11:
				FinanceOverviewScreen.setStep(this.count, 4);
				return (Unit.INSTANCE);
			case 12:
				FinanceOverviewScreen.setStep(this.count, 1);
				return (Unit.INSTANCE);
			case 13:
				FinanceOverviewScreen.setStep(this.count, 3);
				return (Unit.INSTANCE);
			case 14:
				FinanceOverviewScreen.setStep(this.count, 2);
				return (Unit.INSTANCE);
			case 15: {
				MutableIntState state = this.count;
				// Passes the value from h() minus one; this branch applies no lower bound of its
				// own.
				FinanceOverviewScreen.setStep(state, state.h() - 1);
				return (Unit.INSTANCE);
			}
			case 16: {
				MutableIntState state = this.count;
				// Mirror of mode 15 with plus one, again with no bound checked here.
				FinanceOverviewScreen.setStep(state, state.h() + 1);
				return (Unit.INSTANCE);
			}
			// Modes 17 to 24 and the default repeat the update used by modes 0 to 9.
			case 17:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 18:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 19:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 20:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 21:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 22:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 23:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			case 24:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
			default:
				ComposerCache.update(this.count, 1);
				return (Unit.INSTANCE);
		}
	}
}
