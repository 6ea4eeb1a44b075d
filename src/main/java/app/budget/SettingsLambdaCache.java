/*
 * Builds seven ComposableLambda wrappers once, in the static initializer, and keeps them as static
 * finals so every caller shares the same wrapper objects. Each wrapper pairs a shared content
 * instance from SettingsWidgetContent or WidgetPickerContent with a fixed integer key and false.
 */
package app.budget;

import app.compose.lambdas.ComposableLambda;

public abstract class SettingsLambdaCache {
    public static final ComposableLambda backButtonLambda;
    public static final ComposableLambda emptyWidgetsLambda;
    public static final ComposableLambda resetDialogLambda;
    public static final ComposableLambda restoreDialogLambda;
    public static final ComposableLambda widgetPickerConfirmLambda;
    public static final ComposableLambda widgetPickerLambda;
    public static final ComposableLambda removeIconLambda;

    static {
        // The lambda field names match what each wrapped kind draws, but the SettingsWidgetContent
        // instance names do not. Here the kind-0 content draws the Back arrow, and
        // emptyWidgetsLambda below wraps the kind-1 empty-widgets text. Check kind in
        // SettingsWidgetContent.invoke before rewiring.
        backButtonLambda = new ComposableLambda(SettingsWidgetContent.restoreDialogContent, false, -1617386220);
        emptyWidgetsLambda = new ComposableLambda(SettingsWidgetContent.resetDialogContent, false, 503728015);
        widgetPickerLambda = new ComposableLambda(WidgetPickerContent.picker, false, -1894448960);
        widgetPickerConfirmLambda = new ComposableLambda(WidgetPickerContent.confirm, false, -888432879);
        resetDialogLambda = new ComposableLambda(
                SettingsWidgetContent.resetTitleContent, false, 712367916);
        restoreDialogLambda = new ComposableLambda(SettingsWidgetContent.restoreMessageContent, false, 997503819);
        removeIconLambda = new ComposableLambda(SettingsWidgetContent.removeIconContent, false, -2030223423);
    }
}
