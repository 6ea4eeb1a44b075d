/*
 * Holds four boolean flags and three J6.a_2 values fixed at construction and, each time it is
 * invoked, passes all seven in the same order to MinistryScreens.ProposalAttachmentButtons with
 * the composer cast from the first argument, then returns Unit.INSTANCE.
 */
package ministry.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContent implements Function2 {

    public final boolean enabled;

    public final boolean visible;

    public final boolean expanded;

    public final boolean compact;

    public final J6.a_2 header;

    public final J6.a_2 body;

    public final J6.a_2 footer;

    public BottomSheetContent(boolean enabled, boolean visible, boolean expanded, boolean compact, J6.a_2 header, J6.a_2 body, J6.a_2 footer, int count) {
        this.enabled=enabled;
        this.visible=visible;
        this.expanded=expanded;
        this.compact=compact;
        this.header=header;
        this.body=body;
        this.footer=footer;

    }

    @Override
    public final Object invoke(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        // changed flags forwarded to the wrapped composable
        final int  i=v0.d_2.a0(1);
        // The four booleans share one type, so a swapped argument here still compiles and only
        // shows up at run time.
        MinistryScreens.ProposalAttachmentButtons(enabled,visible,expanded,compact,header,body ,footer ,composer,i);

        return Unit.INSTANCE;

    }
}
