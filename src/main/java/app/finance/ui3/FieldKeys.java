/*
 * Creates thirty-one ComposableLambda singletons, each wrapping a content function from
 * FieldCells, FieldHolders or NotificationItem with its own integer key. The fields are static and
 * final, so every caller reuses the same instance across recompositions.
 */
package app.finance.ui3;

import app.compose.lambdas.ComposableLambda;

public abstract class FieldKeys {
    /**
     * Every field passes false as the second argument and a distinct integer key as the third; no
     * two keys in this class are equal, and none matches the key used in ExtraKeys.
     */
    public static final ComposableLambda lambda1 = new ComposableLambda(FieldCells.lambda1Content, false, 796200869);
    public static final ComposableLambda lambda2 = new ComposableLambda(FieldHolders.lambda2Content, false, 1786054367);
    public static final ComposableLambda lambda3 = new ComposableLambda(FieldCells.lambda3Content, false, -1088948245);
    public static final ComposableLambda lambda4 = new ComposableLambda(FieldCells.lambda4Content, false, -877058147);
    public static final ComposableLambda lambda5 = new ComposableLambda(FieldCells.lambda5Content, false, -1275770914);
    public static final ComposableLambda lambda6 = new ComposableLambda(FieldCells.lambda6Content, false, -1642984762);
    public static final ComposableLambda lambda7 = new ComposableLambda(FieldCells.lambda7Content, false, 1741102791);
    public static final ComposableLambda lambda8 = new ComposableLambda(FieldCells.lambda8Content, false, -1551584520);
    public static final ComposableLambda lambda9 = new ComposableLambda(FieldCells.lambda9Content, false, 2131854831);
    public static final ComposableLambda lambda10 = new ComposableLambda(FieldCells.lambda10Content, false, -1065794576);
    public static final ComposableLambda lambda11 = new ComposableLambda(FieldCells.lambda11Content, false, 31523313);
    public static final ComposableLambda lambda12 = new ComposableLambda(FieldHolders.lambda12Content, false, 1125061634);
    /**
     * The source class varies from field to field, so check which holder a number belongs to
     * before editing its content: lambda12 through lambda24 all come from FieldHolders except
     * lambda25's neighbours, which alternate.
     */
    public static final ComposableLambda lambda13 = new ComposableLambda(FieldHolders.lambda13Content, false, -1707188935);
    public static final ComposableLambda lambda14 = new ComposableLambda(FieldHolders.lambda14Content, false, -1928483491);
    public static final ComposableLambda lambda15 = new ComposableLambda(FieldHolders.lambda15Content, false, 1675065988);
    public static final ComposableLambda lambda16 = new ComposableLambda(FieldHolders.lambda16Content, false, 1020871488);
    public static final ComposableLambda lambda17 = new ComposableLambda(FieldHolders.lambda17Content, false, -706635069);
    public static final ComposableLambda lambda18 = new ComposableLambda(FieldHolders.lambda18Content, false, -981240254);
    public static final ComposableLambda lambda19 = new ComposableLambda(FieldHolders.lambda19Content, false, 1586220485);
    public static final ComposableLambda lambda20 = new ComposableLambda(FieldHolders.lambda20Content, false, 1311615300);
    public static final ComposableLambda lambda21 = new ComposableLambda(FieldHolders.lambda21Content, false, -415891257);
    public static final ComposableLambda lambda22 = new ComposableLambda(FieldHolders.lambda22Content, false, -1416947128);
    public static final ComposableLambda lambda23 = new ComposableLambda(FieldHolders.lambda23Content, false, 1051095954);
    public static final ComposableLambda lambda24 = new ComposableLambda(FieldHolders.lambda24Content, false, -1023137200);
    public static final ComposableLambda lambda25 = new ComposableLambda(FieldCells.lambda25Content, false, -329248246);
    public static final ComposableLambda lambda26 = new ComposableLambda(FieldHolders.lambda26Content, false, -1771966789);
    public static final ComposableLambda lambda27 = new ComposableLambda(FieldHolders.lambda27Content, false, 2049764857);
    public static final ComposableLambda lambda28 = new ComposableLambda(FieldCells.lambda28Content, false, -1137848525);
    public static final ComposableLambda lambda29 = new ComposableLambda(FieldHolders.lambda29Content, false, 2042615229);
    /**
     * lambda30 is the only field whose content comes from NotificationItem; all the others use
     * FieldCells or FieldHolders.
     */
    public static final ComposableLambda lambda30 = new ComposableLambda(NotificationItem.lambda30Content, false, 2074252351);
    /**
     * Reading any one field initializes the whole class, building all thirty-one wrappers, because
     * Java runs static initializers in declaration order on first access.
     */
    public static final ComposableLambda lambda31 = new ComposableLambda(FieldCells.lambda31Content, false, -1722843900);
}
