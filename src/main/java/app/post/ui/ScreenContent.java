/*
 * Passes eighteen captured values to BibleStudyScreens.ChurchSection, along with the Composer
 * given as the first argument. The constructor stores the values unchanged, and invoke forwards
 * them in declaration order. Only flags is altered: its lowest bit is forced on before it goes
 * through v0.d_2.a0. The Number second argument is read and discarded.
 */
package app.post.ui;

import java.util.List;
import java.util.Set;

import app.finance.ui4.BibleStudyScreens;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final List items;
    public final boolean expanded;
    public final String hint;
    public final boolean enabled;
    public final Set selected;
    public final String label;
    public final String description;
    public final t2.j_2 navController;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function1 leadingAction;
    public final kotlin.jvm.functions.Function1 trailingAction;
    public final kotlin.jvm.functions.Function1 dismissAction;
    public final kotlin.jvm.functions.Function1 confirmAction;
    public final kotlin.jvm.functions.Function1 cancelAction;
    public final int flags;

    /**
     * Seven Function1 parameters and four Strings sit close together, so a call site can swap two
     * callbacks or two labels without a compile error. Keep this order in step with ChurchSection.
     */
    public ScreenContent(String text, List items, boolean expanded, String hint, boolean enabled, Set selected, String label, String description, t2.j_2 navController, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function1 leadingAction, kotlin.jvm.functions.Function1 trailingAction, kotlin.jvm.functions.Function1 dismissAction, kotlin.jvm.functions.Function1 confirmAction, kotlin.jvm.functions.Function1 cancelAction, int flags) {
        this.text = text;
        this.items = items;
        this.expanded = expanded;
        this.hint = hint;
        this.enabled = enabled;
        this.selected = selected;
        this.label = label;
        this.description = description;
        this.navController = navController;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.content = content;
        this.onAction = onAction;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.dismissAction = dismissAction;
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // confirm and cancel are plain local copies of the fields, used in the same positions the
        // fields would take.
        kotlin.jvm.functions.Function1 confirm = this.confirmAction;
        kotlin.jvm.functions.Function1 cancel = this.cancelAction;
        // flags 0 becomes 1 and flags 4 becomes 5 before v0.d_2.a0 sees it, while odd values pass
        // through unchanged.
        BibleStudyScreens.ChurchSection(text, items, expanded, hint, enabled, selected, label, description, navController, onClick, onSelect, content, onAction, leadingAction, trailingAction, dismissAction, confirm, cancel, (androidx.compose.runtime.Composer) obj, v0.d_2.a0(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
