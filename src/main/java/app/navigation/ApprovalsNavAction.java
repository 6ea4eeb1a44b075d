package app.navigation;

import functions.ActionCallback;

import kt.Unit;

import navigation.NavController;

/**
 * Mode 0 navigates to "my-approvals". Every other mode, including unknown ones, calls n().
 */
public final class ApprovalsNavAction implements ActionCallback {

	public final int mode;
	public final NavController navController;

	public ApprovalsNavAction(NavController navController, int i) {
		this.mode = i;
		this.navController = navController;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0: {
				NavController.m(this.navController, "my-approvals", null, 6);
				return Unit.INSTANCE;
			}
			case 1: {
				this.navController.n();
				return Unit.INSTANCE;
			}
			case 2: {
				this.navController.n();
				return Unit.INSTANCE;
			}
			default: {
				this.navController.n();
				return Unit.INSTANCE;
			}
		}
	}
}
