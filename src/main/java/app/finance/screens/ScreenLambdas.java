/*
 * Builds twenty-seven static e_2 instances once, during class initialization, each wrapping an
 * existing singleton from ScreenTextLambda, DialogButtonContent, SessionStore or
 * FinanceScreenContent2 together with false and a fixed int. Every field is final and none reads
 * another, so the order of the static block, which differs from the declaration order, does not
 * affect the result. Touching any field runs the whole block and constructs all of them.
 */
package app.finance.screens;

import D0.e_2;

public abstract class ScreenLambdas {
   public static final e_2 backNavigationSaved;
   public static final e_2 addButton2;
   public static final e_2 sessionStoreSecond;
   public static final e_2 newCategoryLabel;
   public static final e_2 categoryNameLabel;
   public static final e_2 sessionStoreThird;
   public static final e_2 sessionStoreFourth;
   public static final e_2 renameCategoryDialog;
   public static final e_2 categoryNameField;
   public static final e_2 okButton;
   public static final e_2 saveFailedMessage;
   public static final e_2 addButton;
   public static final e_2 cancelButton9;
   public static final e_2 newSubcategoryLabel;
   public static final e_2 subcategoryNameLabel;
   public static final e_2 saveButton5;
   public static final e_2 cancelButton10;
   public static final e_2 renameSubcategoryDialog;
   public static final e_2 subcategoryNameField;
   public static final e_2 removeSubcategoryButton;
   public static final e_2 cancelButton11;
   public static final e_2 removeCategoryButton;
   public static final e_2 sessionStoreFirst;
   public static final e_2 renameCategoryBar;
   public static final e_2 removeCategoryBar;
   public static final e_2 renameSubcategoryBar;
   public static final e_2 removeSubcategoryBar;

   static {
      // The four locals textLambda, button, store and content are reassigned before each wrap, so
      // each field takes whatever the local held at its own constructor call; moving a line
      // without its matching assignment would wrap the wrong singleton.
      ScreenTextLambda textLambda = ScreenTextLambda.backNavigationSaved;
      // No two wrappers here or in DebtScreenLambdas use the same int.
      backNavigationSaved = new e_2(textLambda, false, 1067301217);
      DialogButtonContent button = DialogButtonContent.ADD_BUTTON_2;
      addButton2 = new e_2(button, false, -1956082184);
      SessionStore store = SessionStore.SECOND;
      sessionStoreSecond = new e_2(store, false, -869122634);
      FinanceScreenContent2 content = FinanceScreenContent2.NEW_CATEGORY_LABEL;
      newCategoryLabel = new e_2(content, false, -1150191471);
      content = FinanceScreenContent2.CATEGORY_NAME_LABEL;
      categoryNameLabel = new e_2(content, false, 1688737760);
      store = SessionStore.THIRD;
      sessionStoreThird = new e_2(store, false, 869005894);
      store = SessionStore.FOURTH;
      sessionStoreFourth = new e_2(store, false, 633732356);
      content = FinanceScreenContent2.RENAME_CATEGORY_DIALOG;
      renameCategoryDialog = new e_2(content, false, -401291425);
      content = FinanceScreenContent2.CATEGORY_NAME_FIELD;
      // categoryNameField and categoryNameLabel wrap cases 10 and 8 of FinanceScreenContent2,
      // which render the same Category name text.
      categoryNameField = new e_2(content, false, -149434140);
      button = DialogButtonContent.OK_BUTTON;
      okButton = new e_2(button, false, 1740503513);
      textLambda = ScreenTextLambda.saveFailedMessage;
      saveFailedMessage = new e_2(textLambda, false, -1187601870);
      button = DialogButtonContent.ADD_BUTTON;
      addButton = new e_2(button, false, 58298264);
      button = DialogButtonContent.CANCEL_BUTTON_9;
      cancelButton9 = new e_2(button, false, -1130494310);
      textLambda = ScreenTextLambda.newSubcategoryLabel;
      newSubcategoryLabel = new e_2(textLambda, false, -343384929);
      content = FinanceScreenContent2.SUBCATEGORY_NAME_LABEL;
      subcategoryNameLabel = new e_2(content, false, 1835792048);
      button = DialogButtonContent.SAVE_BUTTON_5;
      saveButton5 = new e_2(button, false, -247336265);
      button = DialogButtonContent.CANCEL_BUTTON_10;
      cancelButton10 = new e_2(button, false, -1436128839);
      content = FinanceScreenContent2.RENAME_SUBCATEGORY_DIALOG;
      renameSubcategoryDialog = new e_2(content, false, -649019458);
      content = FinanceScreenContent2.SUBCATEGORY_NAME_FIELD;
      // Likewise subcategoryNameField and subcategoryNameLabel wrap cases 2 and 0, both showing
      // Subcategory name.
      subcategoryNameField = new e_2(content, false, -972475943);
      button = DialogButtonContent.REMOVE_SUBCATEGORY_BUTTON;
      removeSubcategoryButton = new e_2(button, false, -552970794);
      button = DialogButtonContent.CANCEL_BUTTON_11;
      cancelButton11 = new e_2(button, false, -1741763368);
      button = DialogButtonContent.REMOVE_CATEGORY_BUTTON;
      removeCategoryButton = new e_2(button, false, -659166751);
      store = SessionStore.FIRST;
      sessionStoreFirst = new e_2(store, false, -894440289);
      content = FinanceScreenContent2.RENAME_CATEGORY_BAR;
      // The four bar fields wrap cases 3 to 6: rename icons in InkFaint with size value 14,
      // removal icons in Critical with 18 for categories and 16 for subcategories.
      renameCategoryBar = new e_2(content, false, 149656554);
      content = FinanceScreenContent2.REMOVE_CATEGORY_BAR;
      removeCategoryBar = new e_2(content, false, 1674528929);
      content = FinanceScreenContent2.RENAME_SUBCATEGORY_BAR;
      renameSubcategoryBar = new e_2(content, false, -538970792);
      content = FinanceScreenContent2.REMOVE_SUBCATEGORY_BAR;
      removeSubcategoryBar = new e_2(content, false, -1170790975);
   }
}
