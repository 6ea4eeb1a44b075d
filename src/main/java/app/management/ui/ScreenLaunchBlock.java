/*
 * Composable re-entry block that redraws MpgWorkspaceScreen with a fixed set of captured
 * arguments. Every kind value takes the same path. It unboxes the second argument, sets bit 0 of
 * the stored changed flags and passes them through updateChangedFlags. It then calls
 * MpgWorkspaceScreen with the client, the six callbacks and functions, the subtitle, the composer,
 * the updated flags and the untouched flags field. For example, a stored changed value of 0x10
 * becomes 0x11 before the update, while flags is forwarded as given.
 */
package app.management.ui;

import app.core.Unit;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import com.melvaza.churchos.network.APIClient;

public final class ScreenLaunchBlock implements Function2 {
    public final APIClient apiClient;
    /**
     * Changed-state bits from the caller; bit 0 is forced on each time the block runs.
     */
    public final int changed;
    public final Function2 content;
    /**
     * A second bit set, passed to the screen unchanged as its final argument.
     */
    public final int flags;
    public final int kind;
    public final ActionCallback onAction;
    public final ActionCallback onDelete;
    public final ActionCallback onOpen;
    public final ActionCallback onSave;
    public final ActionCallback onSelect;
    public final Function1 render;
    public final String subtitle;
    public final Function1 transform;

    /**
     * The last three ints are changed, flags and kind, in that order; kind is stored first but
     * only chooses among identical branches.
     */
    public ScreenLaunchBlock(APIClient aPIClient, ActionCallback actionCallback, Function2 function2, Function1 function1, ActionCallback actionCallback2, Function1 function12, ActionCallback actionCallback3, ActionCallback actionCallback4, ActionCallback actionCallback5, String str, int i, int i2, int i3) {
        this.kind = i3;
        this.apiClient = aPIClient;
        this.onAction = actionCallback;
        this.content = function2;
        this.render = function1;
        this.onSelect = actionCallback2;
        this.transform = function12;
        this.onOpen = actionCallback3;
        this.onSave = actionCallback4;
        this.onDelete = actionCallback5;
        this.subtitle = str;
        this.changed = i;
        this.flags = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
                // Arguments go out in constructor order, with the composer and the two int values
                // placed after the subtitle.
                MpgWorkspaceScreens.MpgWorkspaceScreen(this.apiClient, this.onAction, this.content, this.render, this.onSelect, this.transform, this.onOpen, this.onSave, this.onDelete, this.subtitle, composer, changedFlags, this.flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                MpgWorkspaceScreens.MpgWorkspaceScreen(this.apiClient, this.onAction, this.content, this.render, this.onSelect, this.transform, this.onOpen, this.onSave, this.onDelete, this.subtitle, composer2, changedFlags2, this.flags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = ComposerUtils.updateChangedFlags(this.changed | 1);
                MpgWorkspaceScreens.MpgWorkspaceScreen(this.apiClient, this.onAction, this.content, this.render, this.onSelect, this.transform, this.onOpen, this.onSave, this.onDelete, this.subtitle, composer3, changedFlags3, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags4 = ComposerUtils.updateChangedFlags(this.changed | 1);
                MpgWorkspaceScreens.MpgWorkspaceScreen(this.apiClient, this.onAction, this.content, this.render, this.onSelect, this.transform, this.onOpen, this.onSave, this.onDelete, this.subtitle, composer4, changedFlags4, this.flags);
                return Unit.INSTANCE;
        }
    }
}
