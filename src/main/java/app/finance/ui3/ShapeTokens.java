/*
 * Creates eight D0.e_2 values once, when the class is initialized, and exposes them as static
 * fields. Each is built from a content value, false and a fixed int. Six take their content from
 * AssetFiltersSerializer, and two, largeShape and pillShape, take it from AssetFilters.
 */
package app.finance.ui3;

public abstract class ShapeTokens {
    public static final D0.e_2 circleShape;
    public static final D0.e_2 cornerShape;
    public static final D0.e_2 extraLargeShape;
    public static final D0.e_2 extraSmallShape;
    public static final D0.e_2 largeShape;
    public static final D0.e_2 mediumShape;
    public static final D0.e_2 pillShape;
    public static final D0.e_2 smallShape;

    static {

        // No value depends on another, so the order of creation carries no meaning. Each field is
        // set right after its value is built.
        final D0.e_2 smallShape2 = new D0.e_2(AssetFiltersSerializer.smallShapeContent, false, 878055690);
        smallShape = smallShape2;
        final D0.e_2 mediumShape2 = new D0.e_2(AssetFiltersSerializer.mediumShapeContent, false, -1246785049);
        mediumShape = mediumShape2;
        final D0.e_2 largeShape2 = new D0.e_2(AssetFilters.largeShapeContent, false, -2096430034);
        largeShape = largeShape2;
        final D0.e_2 extraSmallShape2 = new D0.e_2(AssetFiltersSerializer.extraSmallShapeContent, false, -1928764382);
        extraSmallShape = extraSmallShape2;
        final D0.e_2 extraLargeShape2 = new D0.e_2(AssetFiltersSerializer.extraLargeShapeContent, false, -1402207207);
        extraLargeShape = extraLargeShape2;
        final D0.e_2 cornerShape2 = new D0.e_2(AssetFiltersSerializer.cornerShapeContent, false, -1762666918);
        cornerShape = cornerShape2;
        final D0.e_2 pillShape2 = new D0.e_2(AssetFilters.pillShapeContent, false, -775954077);
        pillShape = pillShape2;
        final D0.e_2 circleShape2 = new D0.e_2(AssetFiltersSerializer.circleShapeContent, false, 1148346609);
        circleShape = circleShape2;
    }
}
