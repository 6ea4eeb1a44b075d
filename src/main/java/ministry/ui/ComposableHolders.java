/*
 * Builds six shared ComposableBlock instances once, during class initialization. Three of them
 * wrap MinistryStringContent singletons with variants 0, 1 and 2. The other three wrap
 * MinistryContentLambdas values, and each block gets false and its own integer key.
 */
package ministry.ui;

import app.compose.lambdas.ComposableBlock;

/** Shared composable lambdas, each wrapped with its fixed group key. */
public abstract class ComposableHolders {
    public static final ComposableBlock back;
    public static final ComposableBlock releaseNotFound;
    public static final ComposableBlock emptyTitle;
    public static final ComposableBlock header;
    public static final ComposableBlock body;
    public static final ComposableBlock footer;

    static {
        // The static block reads constants of MinistryStringContent and MinistryContentLambdas, so
        // loading this class initializes those classes first. The fields are final and are
        // assigned only here.
        MinistryStringContent backText = MinistryStringContent.BackText;
        back = new ComposableBlock(backText, false, 104663653);
        MinistryStringContent releaseNotFoundText = MinistryStringContent.ReleaseNotFoundText;
        releaseNotFound = new ComposableBlock(releaseNotFoundText, false, 1332512805);
        MinistryStringContent emptyTitleText = MinistryStringContent.EmptyTitleText;
        emptyTitle = new ComposableBlock(emptyTitleText, false, -1316265367);
        MinistryContentLambdas headerContent = MinistryContentLambdas.headerContent;
        header = new ComposableBlock(headerContent, false, 1965882668);
        MinistryContentLambdas bodyContent = MinistryContentLambdas.bodyContent;
        body = new ComposableBlock(bodyContent, false, 1625757806);
        MinistryContentLambdas footerContent = MinistryContentLambdas.footerContent;
        footer = new ComposableBlock(footerContent, false, 1637906201);
    }
}
