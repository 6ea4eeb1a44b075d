/*
 * Static one-line wrappers over Android framework calls for scroll capture, view translation and
 * render effects; the class is abstract and only holds these helpers.
 */
package ui.compat;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewCompatHelper {

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        // Arguments go to the framework constructor in order: target view, visible rectangle in
        // view coordinates, position in the window, then the callback.
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        // "android:text" is the key for text values, the same key setTranslationText writes under.
        return response.getValue("android:text");
    }

    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId id, long requestId) {
        // requestId fills the builder's second parameter, a long id passed alongside the autofill
        // id.
        return new ViewTranslationRequest.Builder(id, requestId);
    }

    public static void noOp() {}

    public static void clearRenderEffect(RenderNode renderNode) {
        // Passing null removes any effect set on the node.
        renderNode.setRenderEffect(null);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        builder.setValue("android:text", value);
    }

    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }

}
