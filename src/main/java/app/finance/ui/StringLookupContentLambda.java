/*
 * Renders content chosen by a String key from a map. Variant 0 looks up a composable entry and
 * runs it. Any other variant shows the mapped label text, or the key itself when no label is
 * mapped.
 */
package app.finance.ui;

import java.util.LinkedHashMap;

import r0.k5_2;

public final class StringLookupContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * The value type depends on variant: ComposableEntry for 0 and String for the others.
     */
    public final LinkedHashMap lambdas;
    public final String key;

    public StringLookupContentLambda(LinkedHashMap linkedHashMap, String str, int variant) {
        this.variant = variant;
        this.lambdas = linkedHashMap;
        this.key = str;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                // For p2 = 6, 6 & 3 is 2, so if $composer.D() also returns true the branch calls
                // Q() and emits nothing. Any other low bits go straight to rendering.
                if ((((Number) p2).intValue() & 3) == 2 && $composer.D()) {
                    $composer.Q();
                } else {
                    LinkedHashMap map = this.lambdas;
                    ((ComposableEntry) app.collections.B_2.e(this.key, map)).content.invoke($composer, Integer.valueOf(0));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && $composer2.D()) {
                    $composer2.Q();
                } else {
                    LinkedHashMap map = this.lambdas;
                    String defaultValue = this.key;
                    // Falls back to the key itself when no label is mapped.
                    String it = (String) map.get(defaultValue);
                    k5_2.b(it != null ? it : defaultValue, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
