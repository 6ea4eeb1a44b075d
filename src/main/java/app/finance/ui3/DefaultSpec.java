/*
 * One shared state flow, created at class load and starting with an empty list.
 */
package app.finance.ui3;

import app.collections.EmptyList;

public abstract class DefaultSpec {
    public static final runtime.MutableStateFlow spec = runtime.ComposerUtils.createStateFlow(EmptyList.INSTANCE, runtime.ComposerEmptyMarker.EMPTY);
}
