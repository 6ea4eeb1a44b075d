/*
 * Adapts a set of screen arguments to a two-argument function that Compose can call with a
 * Composer and an integer. Mode 0 renders AttendanceUiKt.AttendanceScreen, and every other mode
 * renders AssetUi.showAssetScreen. Both get the same stored client, title, message, callback and
 * two ints. The incoming integer is read and ignored, and the first argument each screen receives
 * is derived from width instead.
 */
package app.attendance;

import com.melvaza.churchos.network.APIClient;

import app.management.ui.AssetUi;

public final class ActionButtonContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final APIClient client;
    public final String title;
    public final String message;
    public final kotlin.jvm.functions.Function0 action;
    public final int width;
    public final int height;

    /**
     * Fixes mode at 0, so instances built here always render the attendance screen. The title
     * comes before the client here, the reverse of the other constructor.
     */
    public ActionButtonContent(String str, APIClient aPIClient, String str2, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.mode = 0;
        this.title = str;
        this.client = aPIClient;
        this.message = str2;
        this.action = function0;
        this.width = i;
        this.height = i2;
    }

    /**
     * Takes the mode as its last argument: 0 selects the attendance screen, and any other value,
     * negative ones included, selects the asset screen.
     */
    public ActionButtonContent(APIClient aPIClient, String str, String str2, kotlin.jvm.functions.Function0 function0, int i, int i2, int i3) {
        this.mode = i3;
        this.client = aPIClient;
        this.title = str;
        this.message = str2;
        this.action = function0;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // width is OR-ed with 1 before a0 receives it, so the low bit is always set: width
                // 4 gives 5, and width 5 stays 5.
                int changed = v0.d_2.a0(this.width | 1);
                kotlin.jvm.functions.Function0 callback = this.action;
                int i = this.height;
                String str = this.title;
                // Argument order matters: the derived int comes first, then height, the callback,
                // client, title and message, with the Composer last.
                AttendanceUiKt.AttendanceScreen(changed, i, callback, this.client, str, this.message, $composer);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.a0(this.width | 1);
                kotlin.jvm.functions.Function0 callback2 = this.action;
                // Uses the same argument order as the attendance call, with showAssetScreen as the
                // target.
                AssetUi.showAssetScreen(changed2, this.height, callback2, this.client, this.title, this.message, $composer2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = v0.d_2.a0(this.width | 1);
                kotlin.jvm.functions.Function0 callback3 = this.action;
                AssetUi.showAssetScreen(changed3, this.height, callback3, this.client, this.title, this.message, $composer3);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = v0.d_2.a0(this.width | 1);
                kotlin.jvm.functions.Function0 callback4 = this.action;
                AssetUi.showAssetScreen(changed4, this.height, callback4, this.client, this.title, this.message, $composer4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
