/*
 * Five shared ComposableLambda instances, each wrapping a ChurchAssetLogFileCompanion or
 * ChurchAssetLogFileSerializer member with false and a fixed integer key, built once when the
 * class initializes.
 */
package app.finance.ui3;

import app.compose.lambdas.ComposableLambda;

/**
 * Abstract with only static fields, so it is used through its fields, not instantiated.
 */
public abstract class PrimaryPreferenceKeys {

    public static final ComposableLambda keyA = new ComposableLambda(ChurchAssetLogFileCompanion.FIRST, false, -1656700368);
    public static final ComposableLambda keyB = new ComposableLambda(ChurchAssetLogFileCompanion.SECOND, false, -1882955417);
    public static final ComposableLambda keyC = new ComposableLambda(ChurchAssetLogFileSerializer.ITEM_C, false, -286038302);
    public static final ComposableLambda keyD = new ComposableLambda(ChurchAssetLogFileSerializer.ITEM_D, false, -543590759);
    public static final ComposableLambda keyE = new ComposableLambda(ChurchAssetLogFileSerializer.ITEM_E, false, -1258179755);
}
