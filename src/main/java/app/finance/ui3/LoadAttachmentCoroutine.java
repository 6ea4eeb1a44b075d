/*
 * A coroutine body that reads a content URI fully into memory and wraps it as a StatementFile, or
 * returns null. The MIME type comes from the ContentResolver or, failing that, from the file name.
 * PDFs are returned as read, while every other type is passed through ReceiptUtilsKt.compressImage
 * and relabelled as a JPEG. The body has no suspension points, so a single invokeSuspend call runs
 * it to completion.
 */
package app.finance.ui3;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import app.finance.api.StatementFile;
import app.finance.ui4.ReceiptUtilsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;

public final class LoadAttachmentCoroutine extends SuspendLambda implements Function2 {
    public final boolean $compress;
    public final Context $context;
    public final String $fileName;
    public final Uri $uri;

    public LoadAttachmentCoroutine(Context context, Uri uri, String str, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
        this.$fileName = str;
        this.$compress = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Binds the same context, URI, file name and compress flag to the given continuation;
        // invoke goes through here, so each call runs on a fresh instance.
        return new LoadAttachmentCoroutine(this.$context, this.$uri, this.$fileName, this.$compress, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAttachmentCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows before any I/O if the coroutine was resumed with a failure result.
            ResultKt.throwOnFailure(obj);
            Context context = this.$context;
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = this.$uri;
            InputStream inputStreamOpenInputStream = contentResolver.openInputStream(uri);
            // A null stream skips all work and ends in the null return at the bottom.
            if (inputStreamOpenInputStream != null) {
                byte[] bArrReadBytes;
                try {
                    bArrReadBytes = ByteStreamsKt.readBytes(inputStreamOpenInputStream);
                } catch (Throwable th) {
                    // On a read failure closeFinally closes the stream and the original throwable
                    // propagates; on success the stream is closed explicitly just after.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(inputStreamOpenInputStream, th);
                    }
                }
                inputStreamOpenInputStream.close();
                String type = contentResolver.getType(uri);
                String str = this.$fileName;
                // Without a resolver type the name decides: 'Statement.PDF' matches
                // case-insensitively and becomes application/pdf, while 'photo.png' or a name with
                // no extension becomes image/jpeg. In this case $fileName must be non-null.
                if (type == null) {
                    if (StringsKt.endsWith(str, ".pdf", true)) {
                        type = "application/pdf";
                    } else {
                        type = "image/jpeg";
                    }
                }
                // Any non-PDF type, image/png included, continues into compression and comes out
                // labelled image/jpeg.
                if (type.equals("application/pdf")) {
                    return new StatementFile(ReceiptUtilsKt.getDisplayName(context, uri, str), type, bArrReadBytes);
                }
                if (this.$compress) {
                    bArrReadBytes = ReceiptUtilsKt.compressImage(2800, true, bArrReadBytes);
                } else {
                    bArrReadBytes = ReceiptUtilsKt.compressImage(1600, false, bArrReadBytes);
                }
                // A null result from compressImage falls through to the null return.
                if (bArrReadBytes != null) {
                    String displayName = ReceiptUtilsKt.getDisplayName(context, uri, str);
                    // The last extension is replaced with .jpg, so 'scan.png' becomes 'scan.jpg';
                    // a name with no dot keeps its whole text, so 'receipt' becomes 'receipt.jpg'.
                    return new StatementFile(StringsKt.substringBeforeLast(displayName, '.', displayName).concat(".jpg"), "image/jpeg", bArrReadBytes);
                }
            }
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
