/*
 * Wraps a single navigation step on the held NavController as a Kotlin no-argument function, so it
 * can be passed wherever a Function0 callback is expected; the mode stored at construction decides
 * which step each call runs.
 */
package app.navigation;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 navigates to "my-approvals". Every other mode, including unknown ones, goes back.
 */
public final class ApprovalsNavAction implements Function0<Unit> {

	public final int mode;
	public final NavController navController;

	public ApprovalsNavAction(NavController navController, int mode) {
		this.mode = mode;
		this.navController = navController;
	}

	@Override
	public final Unit invoke() {
		// Cases 1 and 2 run the same popBackStack as the default branch; each call returns Unit
		// with no other result.
		switch (this.mode) {
			case 0: {
				this.navController.navigate("my-approvals");
				return Unit.INSTANCE;
			}
			case 1: {
				this.navController.popBackStack();
				return Unit.INSTANCE;
			}
			case 2: {
				this.navController.popBackStack();
				return Unit.INSTANCE;
			}
			default: {
				this.navController.popBackStack();
				return Unit.INSTANCE;
			}
		}
	}
}
