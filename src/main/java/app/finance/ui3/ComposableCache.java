/*
 * Keeps five static D0.e_2 values. Each is built once, when the class is initialised, from one
 * ReceiptScreenLambdas or ReceiptItemLambdas member, the flag false and a fixed int key. Being
 * abstract with only static members, the class cannot itself be instantiated, so callers read the
 * fields directly.
 */
package app.finance.ui3;

public abstract class ComposableCache {
    public static final D0.e_2 cachedLambdaA;
    public static final D0.e_2 cachedLambdaB;
    public static final D0.e_2 cachedLambdaC;
    public static final D0.e_2 cachedLambdaD;
    public static final D0.e_2 cachedLambdaE;

    static {
        // The body and empty members come from ReceiptScreenLambdas, the header, footer and
        // caption from ReceiptItemLambdas. Each field is paired with its own literal key.
        ReceiptScreenLambdas receiptScreenBody = ReceiptScreenLambdas.ReceiptScreenBody;
        cachedLambdaA = new D0.e_2(receiptScreenBody, false, 1633504568);
        ReceiptItemLambdas receiptRowHeader = ReceiptItemLambdas.ReceiptRowHeader;
        cachedLambdaB = new D0.e_2(receiptRowHeader, false, 648493073);
        ReceiptItemLambdas receiptRowFooter = ReceiptItemLambdas.ReceiptRowFooter;
        cachedLambdaC = new D0.e_2(receiptRowFooter, false, -1261550533);
        ReceiptItemLambdas receiptRowCaption = ReceiptItemLambdas.ReceiptRowCaption;
        cachedLambdaD = new D0.e_2(receiptRowCaption, false, 2119328019);
        ReceiptScreenLambdas receiptScreenEmpty = ReceiptScreenLambdas.ReceiptScreenEmpty;
        cachedLambdaE = new D0.e_2(receiptScreenEmpty, false, 1085914547);
    }
}
