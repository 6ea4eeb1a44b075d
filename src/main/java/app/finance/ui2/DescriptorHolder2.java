/*
 * Keeps eight ComposableLambda constants, each built once at class initialization from a content
 * lambda, the flag false and its own integer key. Every reader of a field therefore shares one
 * instance.
 */
package app.finance.ui2;

import app.compose.lambdas.ComposableLambda;

public abstract class DescriptorHolder2 {

    public static final ComposableLambda stringDescriptor = new ComposableLambda(TabRowContent.contentThree, false, 488198175);

    public static final ComposableLambda boolDescriptor = new ComposableLambda(TabRowContent.contentFour, false, -2117857366);

    public static final ComposableLambda longDescriptor = new ComposableLambda(TabRowContent.contentFive, false, 1632237356);

    /**
     * From here the sources change: listDescriptor wraps ChurchScreenLambda.SCREEN_29 and the next
     * three wrap ActionContentLambda members. dateDescriptor then returns to TabRowContent.
     */
    public static final ComposableLambda listDescriptor = new ComposableLambda(ChurchScreenLambda.SCREEN_29, false, 1946093169);

    public static final ComposableLambda mapDescriptor = new ComposableLambda(ActionContentLambda.titleAction, false, -438279020);

    public static final ComposableLambda enumDescriptor = new ComposableLambda(ActionContentLambda.subtitleAction, false, 1774136917);

    public static final ComposableLambda nullableDescriptor = new ComposableLambda(ActionContentLambda.bodyAction, false, -1816576756);

    public static final ComposableLambda dateDescriptor = new ComposableLambda(TabRowContent.contentSix, false, -2031665443);
}
