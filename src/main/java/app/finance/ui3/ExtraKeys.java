/*
 * Holds one shared composable lambda built once from FieldCells.extraContent.
 */
package app.finance.ui3;

import app.compose.lambdas.ComposableLambda;

public abstract class ExtraKeys {
    public static final ComposableLambda INSTANCE = new ComposableLambda(FieldCells.extraContent, false, -1617745651);
}
