/*
 * Holds one shared ComposableLambda, built once at class load from IconLambdas.DEFAULT_ICON, for
 * default icon styling.
 */
package app.finance.ui3;

import app.compose.lambdas.ComposableLambda;

public abstract class DefaultStyles {
    public static final ComposableLambda DefaultIconStyle;

    static {
        IconLambdas iconLambda = IconLambdas.DEFAULT_ICON;
        DefaultIconStyle = new ComposableLambda(iconLambda, false, 43587813);
    }
}
