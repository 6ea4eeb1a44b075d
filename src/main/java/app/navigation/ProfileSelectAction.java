/*
 * A no-argument callback that switches the UI to the Profile screen by writing two pieces of
 * Compose state and then navigating. It sets the loading flag, points the selected-tab state at
 * Profile's position in the given enum entries, and calls navigate with Profile's route and a
 * RouteNavigator built on the same controller.
 */
package app.navigation;

import app.ui.AuthNavGraph;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;

/**
 * Sets loading, selects the Profile tab, and navigates to its route. Mode 0 passes
 * RouteNavigator branch 6. Every other mode passes 7.
 */
public final class ProfileSelectAction implements Function0<Unit> {

	public final int mode;
	/**
	 * Searched with indexOf for Screen.Profile; if Profile is absent, indexOf yields -1 and that
	 * value is passed on as the tab index.
	 */
	public final EnumEntries entries;
	public final NavController navController;
	public final MutableState loading;
	public final MutableIntState selectedTab;

	public ProfileSelectAction(EnumEntries entries, NavController navController, MutableState loading, MutableIntState selectedTab, int mode) {
		this.mode = mode;
		this.entries = entries;
		this.navController = navController;
		this.loading = loading;
		this.selectedTab = selectedTab;
	}

	@Override
	public final Unit invoke() {
		switch (this.mode) {
			case 0: {
				// Loading is written first, then the tab, then navigation is started, in that
				// order in both branches.
				this.loading.setValue(Boolean.TRUE);
				Screen screen = Screen.Profile;
				AuthNavGraph.setSelectedTab(
										this.selectedTab,
										this.entries.indexOf(screen));
				String route6 = screen.getRoute();
				NavController controller = this.navController;
				// The navigator wraps the same controller that performs the navigate call.
				controller.navigate(route6, new RouteNavigator(controller, 6));
			return (Unit.INSTANCE);
			}
			// Identical to case 0 apart from the number handed to RouteNavigator.
			default: {
			this.loading.setValue(Boolean.TRUE);
				Screen screen = Screen.Profile;
								AuthNavGraph.setSelectedTab(
										this.selectedTab,
										this.entries.indexOf(screen));
				String route = screen.getRoute();
				NavController controller = this.navController;
				controller.navigate(route, new RouteNavigator(controller, 7));
			return (Unit.INSTANCE);
			}
		}
	}
}
