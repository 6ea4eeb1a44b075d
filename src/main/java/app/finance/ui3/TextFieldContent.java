/*
 * Holds the arguments of ReceiptHelpers.SettingRow apart from the Composer and makes that call
 * when invoked with a Composer and an Integer. The three flag words are handled differently on the
 * way out. changedFlags gets its lowest bit set and goes through v0.d_2.a0. defaultFlags goes
 * through v0.d_2.a0 without the extra bit, and extraFlags is passed as stored.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final Modifier style;
    public final float fraction;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * minLines and maxLines are forwarded unchecked; nothing here requires minLines to be at most
     * maxLines.
     */
    public final int minLines;
    public final int maxLines;
    public final String placeholder;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public TextFieldContent(String text, Function1 onValueChange, Modifier style, float fraction, boolean enabled, boolean readOnly, int minLines, int maxLines,
            String placeholder, boolean flagA, boolean flagB, boolean flagC, int changedFlags, int defaultFlags, int extraFlags) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.style = style;
        this.fraction = fraction;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.placeholder = placeholder;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // A stored changedFlags of 0 reaches v0.d_2.a0 as 1, and 1 stays 1. The next line applies
        // no such bit to defaultFlags.
        int changed = v0.d_2.a0(changedFlags | 1);
        int defaultFlags = v0.d_2.a0(this.defaultFlags);
        boolean flagC = this.flagC;
        int extraFlags = this.extraFlags;
        ReceiptHelpers.SettingRow(text, onValueChange, style, fraction, enabled, readOnly, minLines, maxLines, placeholder, flagA, flagB, flagC, composer, changed, defaultFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
