/*
 * Holds seventeen static D0.e_2 values created once in the static initializer when the class is
 * first used. Each one pairs a source constant with false and a fixed int. Eight come from
 * BudgetComposables2, eight from SpacingToken, and outlineColor comes from BudgetCodeComposables.
 * The field names do not match their sources: primaryColor, for example, is built from
 * BudgetComposables2.backButton.
 */
package app.finance.ui3;

public abstract class ThemeColors {
   public static final D0.e_2 backgroundColor;
   public static final D0.e_2 dividerColor;
   public static final D0.e_2 disabledColor;
   public static final D0.e_2 errorColor;
   public static final D0.e_2 focusColor;
   public static final D0.e_2 hoverColor;
   public static final D0.e_2 onPrimaryColor;
   public static final D0.e_2 onSecondaryColor;
   public static final D0.e_2 onSurfaceColor;
   public static final D0.e_2 outlineColor;
   public static final D0.e_2 pressedColor;
   public static final D0.e_2 primaryColor;
   public static final D0.e_2 scrimColor;
   public static final D0.e_2 secondaryColor;
   public static final D0.e_2 shadowColor;
   public static final D0.e_2 surfaceColor;
   public static final D0.e_2 tertiaryColor;

   static {
      // The fields are assigned in this order rather than the declaration order above, and each
      // field is assigned exactly once.
      BudgetComposables2 composable = BudgetComposables2.backButton;
      primaryColor = new D0.e_2(composable, false, 768983811);
      SpacingToken token = SpacingToken.XSMALL;
      secondaryColor = new D0.e_2(token, false, -1091748277);
      token = SpacingToken.SMALL_ALT;
      tertiaryColor = new D0.e_2(token, false, 443648393);
      composable = BudgetComposables2.newCategoryTitle;
      surfaceColor = new D0.e_2(composable, false, -2076759772);
      composable = BudgetComposables2.categoryDialogContent;
      backgroundColor = new D0.e_2(composable, false, -660516301);
      token = SpacingToken.MEDIUM_ALT;
      errorColor = new D0.e_2(token, false, -410035789);
      token = SpacingToken.LARGE_ALT;
      onPrimaryColor = new D0.e_2(token, false, 481038833);
      composable = BudgetComposables2.newSubcategoryTitle;
      onSecondaryColor = new D0.e_2(composable, false, 956826124);
      composable = BudgetComposables2.subcategoryDialogContent;
      onSurfaceColor = new D0.e_2(composable, false, 1863584155);
      // outlineColor is the only field built from BudgetCodeComposables, so it has its own typed
      // local instead of reusing composable.
      BudgetCodeComposables codeComposable = BudgetCodeComposables.RemoveCategoryButton;
      outlineColor = new D0.e_2(codeComposable, false, -2067042030);
      token = SpacingToken.PRIMARY;
      dividerColor = new D0.e_2(token, false, -1175967408);
      token = SpacingToken.SECONDARY;
      shadowColor = new D0.e_2(token, false, -2121552787);
      token = SpacingToken.TERTIARY;
      scrimColor = new D0.e_2(token, false, -497332949);
      token = SpacingToken.QUATERNARY;
      hoverColor = new D0.e_2(token, false, 157283385);
      composable = BudgetComposables2.couldNotSaveCategoryText;
      pressedColor = new D0.e_2(composable, false, -548410798);
      composable = BudgetComposables2.couldNotSaveSubcategoryText;
      focusColor = new D0.e_2(composable, false, 713235244);
      composable = BudgetComposables2.errorDialogContent;
      // If any referenced constant class fails its own initialization, this class fails to
      // initialize as well, and none of its fields can be read.
      disabledColor = new D0.e_2(composable, false, -931469145);
   }
}
