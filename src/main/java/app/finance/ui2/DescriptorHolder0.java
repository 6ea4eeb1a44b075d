/*
 * Holds one shared ComposableLambda over TabRowContent.contentOne, built once when the class
 * initializes.
 */
package app.finance.ui2;

import app.compose.lambdas.ComposableLambda;

public abstract class DescriptorHolder0 {

    public static final ComposableLambda plainDescriptor = new ComposableLambda(TabRowContent.contentOne, false, 1480591521);
}
