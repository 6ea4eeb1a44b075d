package app.navigation;

import app.ui.AuthNavGraph;

import app.enums.EnumEntriesList;

import functions.ActionCallback;

import kt.Unit;

import navigation.NavController;

import runtime.MutableIntState;
import runtime.MutableState;

/**
 * Sets loading, selects the Profile tab, and navigates to its route. Mode 0 passes
 * NavOptionsAction mode 6. Every other mode passes 7.
 */
public final class ProfileSelectAction implements ActionCallback {

	public final int mode;
	public final EnumEntriesList entries;
	public final NavController navController;
	public final MutableState loading;
	public final MutableIntState selectedTab;

	public ProfileSelectAction(EnumEntriesList entries, NavController navController, MutableState loading, MutableIntState selectedTab, int mode) {
		this.mode = mode;
		this.entries = entries;
		this.navController = navController;
		this.loading = loading;
		this.selectedTab = selectedTab;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0: {
				// Loading is set before the navigate call.
				this.loading.setValue(Boolean.TRUE);
				Screen screen = Screen.Profile;
				AuthNavGraph.setSelectedTab(
										this.selectedTab,
										this.entries.indexOf(screen));
				String route6 = screen.route;
				NavController controller = this.navController;
				controller.navigate(route6, new NavOptionsAction(controller, 6));
			return (Unit.INSTANCE);
			}
			default: {
			this.loading.setValue(Boolean.TRUE);
				Screen screen = Screen.Profile;
								AuthNavGraph.setSelectedTab(
										this.selectedTab,
										this.entries.indexOf(screen));
				String route = screen.route;
				NavController controller = this.navController;
				controller.navigate(route, new NavOptionsAction(controller, 7));
			return (Unit.INSTANCE);
			}
		}
	}
}
