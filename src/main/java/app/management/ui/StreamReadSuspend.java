/*
 * Reads the content behind a Uri through a ContentResolver inside a suspendable body, returning
 * what p3.y3_2.c produces from the stream, or null. create binds a copy to the scope and
 * completion, and invoke runs invokeSuspend on that copy.
 */
package app.management.ui;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;

public final class StreamReadSuspend extends B6.j_2 implements J6.e_2 {
    public final Uri uri;
    public final ContentResolver resolver;
    public Object scope;

    public StreamReadSuspend(ContentResolver resolver, Uri uri, z6.c_2 completion) {
        super(2, completion);
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public final z6.c_2 create(Object value, z6.c_2 completion) {
        StreamReadSuspend copy = new StreamReadSuspend(resolver, uri, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StreamReadSuspend) create((U6.w) value, (z6.c_2) completion)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object output;
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(value);
        U6.w coroutineScope = (U6.w) scope;
        ContentResolver localResolver = resolver;
        Uri localUri = uri;
        
        try {
            InputStream inputStream = localResolver.openInputStream(localUri);
            // openInputStream may return null, which gives a null result without reading.
            if (inputStream == null) {
                output = null;
            } else {
                try {
                    output = p3.y3_2.c(inputStream);
                } catch (Throwable readError) {
                    // On a read error, p3.z3_2.a gets the stream and the error before the rethrow,
                    // and the outer catch then handles it like an open failure.
                    p3.z3_2.a(inputStream, readError);
                    throw readError;
                }
                inputStream.close();
            }
        } catch (Throwable result) {
            output = app.finance.ui4.J6_2.a(result);
        }
        // Any Throwable, including one from close, goes through J6_2.a; outputs that are v6.m_2
        // instances come back as null, and others as they are.
        return output instanceof v6.m_2 ? null : output;
    }
}
