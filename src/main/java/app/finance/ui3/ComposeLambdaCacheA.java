/*
 * Holds one D0.e_2, built once at class load from StreamReader.cacheALambdaContent, false and a
 * fixed int.
 */
package app.finance.ui3;

public abstract class ComposeLambdaCacheA {
    public static final D0.e_2 lambda;

    static {
        StreamReader streamReader = StreamReader.cacheALambdaContent;
        lambda = new D0.e_2(streamReader, false, 1646304649);
    }
}
