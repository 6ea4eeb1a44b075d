/*
 * Coroutine body that opens an image Uri through the context's content resolver and decodes it
 * into a Bitmap. create copies the context and Uri into a fresh instance bound to the given
 * continuation. invoke runs that instance from the start. invokeSuspend then performs the whole
 * decode in one step, with no suspension point, and failures propagate to the caller unchanged.
 */
package app.finance.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

public final class ImageDecodeJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context appContext;
    public final Uri imageUri;

    public ImageDecodeJob(Context context, Uri uri) {
        this(context, uri, null);
    }

    public ImageDecodeJob(Context context, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.imageUri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ImageDecodeJob(this.appContext, this.imageUri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ImageDecodeJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            // throwOnFailure rethrows if the job was resumed with a failure, so decode runs only
            // on a successful start; the result is null when the stream cannot be decoded.
            return decode();
        } catch (Throwable th) {
            // rethrowUnchecked lets the checked FileNotFoundException from decode escape
            // invokeSuspend, which declares no checked exceptions.
            throw rethrowUnchecked(th);
        }
    }

    public final android.graphics.Bitmap decode() throws java.io.FileNotFoundException {
        java.io.InputStream in = this.appContext.getContentResolver().openInputStream(this.imageUri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // openInputStream may return null, in which case close is skipped; a failing close is
            // ignored, so the decoded bitmap is still returned.
            if (in != null) {
                try {
                    in.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
