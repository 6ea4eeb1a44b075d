/*
 * Holds six ComposableLambdaImpl instances, each created once when the class loads. Each wraps a
 * LockState or PrayerSink constant under its own int key, with the tracked flag false.
 */
package app.finance.ui2;

public abstract class RuleMoveIcons {

    /**
     * These static instances give every reader the same lambda object instead of a new one each
     * time.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1512012167, false, LockState.INSTANCE_4);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1376702832, false, LockState.INSTANCE_5);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-663972273, false, LockState.INSTANCE_6);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda4 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1390619134, false, LockState.INSTANCE_7);

    /**
     * lambda5 is the only one built from a PrayerSink constant; the other five use LockState.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda5 = new androidx.compose.runtime.internal.ComposableLambdaImpl(939636220, false, PrayerSink.INSTANCE_11);

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda6 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1625755056, false, LockState.INSTANCE_8);
}
