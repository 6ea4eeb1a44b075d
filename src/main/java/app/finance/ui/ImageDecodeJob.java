package app.finance.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes the bitmap at imageUri through the context's content resolver.
 */
public final class ImageDecodeJob extends B6.j_2 implements J6.e_2 {
    public final Context appContext;
    public final Uri imageUri;

    public ImageDecodeJob(Context context, Uri uri, z6.c_2 continuation) {
        super(2, continuation);
        this.appContext = context;
        this.imageUri = uri;
    }

    @Override
    public final z6.c_2 create(Object value, z6.c_2 continuation) {
        return new ImageDecodeJob(this.appContext, this.imageUri, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ImageDecodeJob) this.create((U6.w) p0, (z6.c_2) p1)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            A6.a_2 coroutineSuspended = A6.a_2.COROUTINE_SUSPENDED;
            app.finance.ui4.J6_2.b(obj);
            // decodeStream returns null when the data is not a decodable image, while a missing or
            // unreadable URI makes openInputStream throw instead.
            return BitmapFactory.decodeStream(this.appContext.getContentResolver().openInputStream(this.imageUri));
        } catch (Throwable th) {
            // Checked exceptions such as FileNotFoundException propagate unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
