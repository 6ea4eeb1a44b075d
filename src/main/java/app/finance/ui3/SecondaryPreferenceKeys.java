/*
 * Six shared ComposableLambda instances, built once when the class initializes, each wrapping a
 * ChurchAssetLogFileCompanion or ChurchAssetLogFileSerializer member with false and a fixed
 * integer key.
 */
package app.finance.ui3;

import app.compose.lambdas.ComposableLambda;

public abstract class SecondaryPreferenceKeys {

    /**
     * Starts at THIRD, after the FIRST and SECOND members taken by PrimaryPreferenceKeys.
     */
    public static final ComposableLambda keyA = new ComposableLambda(ChurchAssetLogFileCompanion.THIRD, false, 1713937298);
    public static final ComposableLambda keyB = new ComposableLambda(ChurchAssetLogFileSerializer.ITEM_F, false, 279479858);
    public static final ComposableLambda keyC = new ComposableLambda(ChurchAssetLogFileCompanion.FOURTH, false, 1116154438);
    public static final ComposableLambda keyD = new ComposableLambda(ChurchAssetLogFileSerializer.ITEM_G, false, 1461712593);
    public static final ComposableLambda keyE = new ComposableLambda(ChurchAssetLogFileCompanion.FIFTH, false, 1123121999);
    public static final ComposableLambda keyF = new ComposableLambda(ChurchAssetLogFileCompanion.SIXTH, false, -1283781818);
}
