/*
 * Holds six static D0.e_2 values built once in the static initializer. Each one is built from a
 * SpacingToken or BudgetComposables2 constant, a false flag and a fixed int.
 */
package app.finance.ui3;

public abstract class ShapeTokens2 {
   public static final D0.e_2 smallShape;
   public static final D0.e_2 mediumShape;
   public static final D0.e_2 largeShape;
   public static final D0.e_2 extraLargeShape;
   public static final D0.e_2 pillShape;
   public static final D0.e_2 circleShape;

   static {
      // The token and composable locals are reused, and each is reassigned just before the field
      // that reads it.
      SpacingToken token = SpacingToken.SMALL;
      smallShape = new D0.e_2(token, false, -1648150348);
      token = SpacingToken.MEDIUM;
      mediumShape = new D0.e_2(token, false, 620622322);
      BudgetComposables2 composable = BudgetComposables2.addCategoryText;
      largeShape = new D0.e_2(composable, false, 1787193803);
      composable = BudgetComposables2.addCategoryHint;
      extraLargeShape = new D0.e_2(composable, false, 1023544794);
      token = SpacingToken.PILL;
      pillShape = new D0.e_2(token, false, 1857636110);
      composable = BudgetComposables2.addCategoryAction;
      circleShape = new D0.e_2(composable, false, 1862763292);
   }
}
