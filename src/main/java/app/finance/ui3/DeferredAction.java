/*
 * Defers one of four small actions until invoked, chosen by kind. Kind 0 drops the
 * WeeklyForeignCurrencyLine at position from a list and passes the rest to a callback. Kind 1
 * returns EnumDescriptor.e for a key. Kind 2 calls a two-argument callback with an Account and the
 * position. Any other kind copies the current lock settings with position and sends them to a
 * LockSettingsHandler. target and source are untyped and cast per branch.
 */
package app.finance.ui3;

import app.finance.model.Account;
import app.lock.LockSettings;
import app.lock.LockSettingsHandler;
import app.lock.LockSettingsModel;
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.internal.EnumDescriptor;

public final class DeferredAction implements Function0 {
    public final int kind;

    public final Object target;
    public final Object source;

    public final int position;

    /**
     * kind comes from the caller here, serving kinds 0, 2 and the lock-settings branch. target and
     * source must match what that branch casts them to.
     */
    public DeferredAction(int i, int kind, Object onConfirm, Object histories) {
        this.kind = kind;
        this.target = onConfirm;
        this.source = histories;
        this.position = i;
    }

    /**
     * Always yields kind 1, with the key in target and the descriptor in source.
     */
    public DeferredAction(int i, String k, EnumDescriptor callback) {
        this.kind = 1;
        this.position = i;
        this.target = k;
        this.source = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Keeps every line except the one at the given position.
                final List items = new ArrayList();
                int i = 0;
                // Example: with lines A, B, C and position 1, the callback receives a new list of
                // A and C. A position outside the list keeps every line, and the source list is
                // not modified.
                Iterator iterator = ((List) this.source).iterator();
                while (iterator.hasNext()) {
                    Object previous = iterator.next();
                    int next = i + 1;
                    // Throws through CollectionsKt.throwIndexOverflow if the counter wraps
                    // negative.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    WeeklyForeignCurrencyLine entry = (WeeklyForeignCurrencyLine) previous;
                    if (i != this.position) {
                        items.add(previous);
                    }
                    i = next;
                }
                ((Function1) this.target).invoke(items);
                return Unit.INSTANCE;
            case 1:
                // This is the only branch whose result is not Unit.
                return EnumDescriptor.e(this.position, (String) this.target, (EnumDescriptor) this.source);
            case 2:
                ((Function2) this.target).invoke((Account) this.source, Integer.valueOf(this.position));
                return Unit.INSTANCE;
            default:
                final LockSettings current = LockSettings.copy(((LockSettingsModel) this.source).currentAction(), false, this.position, 1);
                ((LockSettingsHandler) this.target).onSettingsUpdate(current);
                return Unit.INSTANCE;
        }
    }
}
