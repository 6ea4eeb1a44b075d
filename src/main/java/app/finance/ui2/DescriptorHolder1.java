/*
 * Holds one shared ComposableLambda over TabRowContent.contentTwo, created once at class
 * initialization.
 */
package app.finance.ui2;

import app.compose.lambdas.ComposableLambda;

public abstract class DescriptorHolder1 {

    public static final ComposableLambda numberDescriptor = new ComposableLambda(TabRowContent.contentTwo, false, 1252367109);
}
