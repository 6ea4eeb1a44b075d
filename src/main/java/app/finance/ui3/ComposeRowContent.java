/*
 * Stores the arguments of ReceiptHelpers.showSplitLayout apart from the Composer. When invoked
 * with a Composer and an Integer, it makes that call and returns Unit.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRowContent implements Function2 {
    public final boolean showHeader;
    public final boolean showFooter;
    public final D0.e_2 header;
    public final D0.e_2 footer;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeRowContent(boolean showHeader, boolean showFooter, D0.e_2 header, D0.e_2 footer, int changedFlags, int defaultFlags) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.header = header;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer argument is only cast and null-checked; its value is never used.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // changedFlags gets its lowest bit set before v0.d_2.a0, so for example 4 becomes 5.
        // defaultFlags is forwarded as stored.
        int changed = v0.d_2.a0(changedFlags | 1);
        int defaultFlags = this.defaultFlags;
        ReceiptHelpers.showSplitLayout(showHeader, showFooter, header, footer, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
