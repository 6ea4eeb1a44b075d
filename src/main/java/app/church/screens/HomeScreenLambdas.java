/*
 * Holds eighteen D0.e_2 values built once at class load, each pairing a HomeEditContent or
 * ButtonLabelContent instance with a fixed integer key. What each value shows is decided by the
 * instance it wraps, not by its field name, so check the wrapped instance before reusing one.
 */
package app.church.screens;

public abstract class HomeScreenLambdas {
    public static final D0.e_2 homeTabItem = new D0.e_2(ButtonLabelContent.homeTab, false, -311247376);
    public static final D0.e_2 widgetTabItem = new D0.e_2(ButtonLabelContent.widgetTab, false, -1283388829);
    /**
     * Wraps HomeEditContent.customizeHome, the Customize Home icon.
     */
    public static final D0.e_2 moveUpItem = new D0.e_2(HomeEditContent.customizeHome, false, -604473163);
    public static final D0.e_2 moveDownItem = new D0.e_2(ButtonLabelContent.moveDown, false, 482015025);
    public static final D0.e_2 removeItem = new D0.e_2(ButtonLabelContent.remove, false, -6459764);
    public static final D0.e_2 addWidgetItem = new D0.e_2(ButtonLabelContent.addWidget, false, -203854829);
    public static final D0.e_2 customizeItem = new D0.e_2(ButtonLabelContent.customize, false, 1319907793);
    /**
     * moveUpAction wraps the Reset Home? text, and moveDownAction wraps the text explaining the
     * reset.
     */
    public static final D0.e_2 moveUpAction = new D0.e_2(HomeEditContent.resetHome, false, -1460952148);
    public static final D0.e_2 moveDownAction = new D0.e_2(HomeEditContent.resetHomeInfo, false, -699070837);
    /**
     * backAction, removeAction and resetAction wrap the Move up, Move down and Remove icons, in
     * that order.
     */
    public static final D0.e_2 backAction = new D0.e_2(HomeEditContent.moveUp, false, -1669546249);
    public static final D0.e_2 removeAction = new D0.e_2(HomeEditContent.moveDown, false, 148645728);
    public static final D0.e_2 resetAction = new D0.e_2(HomeEditContent.remove, false, -266401857);
    public static final D0.e_2 financeTabItem = new D0.e_2(ButtonLabelContent.financeTab, false, -1877519447);
    public static final D0.e_2 profileTabItem = new D0.e_2(ButtonLabelContent.profileTab, false, 1665898696);
    public static final D0.e_2 growthTabItem = new D0.e_2(ButtonLabelContent.growthTab, false, 295092445);
    public static final D0.e_2 tabItem = new D0.e_2(ButtonLabelContent.tab, false, 590520829);
    /**
     * Wraps the Add Widget text.
     */
    public static final D0.e_2 deleteAction = new D0.e_2(HomeEditContent.addWidget, false, -1461112298);
    public static final D0.e_2 confirmItem = new D0.e_2(ButtonLabelContent.confirm, false, -1524997929);
}
