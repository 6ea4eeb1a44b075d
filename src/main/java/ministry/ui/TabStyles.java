/*
 * Holds four shared D0.e_2 constants, each built once when the class loads from a
 * BankStatementViewModel block, false and a fixed integer.
 */
package ministry.ui;

public abstract class TabStyles {
    public static final D0.e_2 tabStyleOne = new D0.e_2(BankStatementViewModel.tabStyleOneBlock, false, -1788949110);
    public static final D0.e_2 tabStyleTwo = new D0.e_2(BankStatementViewModel.tabStyleTwoBlock, false, -1585463795);
    public static final D0.e_2 tabStyleThree = new D0.e_2(BankStatementViewModel.tabStyleThreeBlock, false, 1885603071);
    public static final D0.e_2 tabStyleFour = new D0.e_2(BankStatementViewModel.tabStyleFourBlock, false, -44898755);
}
