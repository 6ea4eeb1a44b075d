/*
 * Turns a content Uri into a byte array, a display name and a MIME type, and hands all three to
 * the stored Function3 sink. The kind field picks one of two branches. They differ in the fallback
 * name ("attachment" for kind 0, "receipt" otherwise) and in when the MIME type is looked up. Both
 * branches query the Uri's _display_name column, then open the stream and pass it to readAllBytes.
 * A null Uri, or a null stream from openInputStream, leaves the sink uncalled. Any throwable,
 * checked or not, leaves invoke through rethrow.
 */
package app.finance.ui3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import kotlin.io.CloseableKt;
import app.ui.DocumentScanIconsKt;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class AttachmentReader implements Function1 {
    /**
     * Selects the branch in invoke: 0 uses the default name "attachment", and every other value
     * uses "receipt".
     */
    public final int kind;
    public final Context context;
    /**
     * Called with (bytes, display name, MIME type) once per successful read. It is not called when
     * the Uri is null or openInputStream returns null.
     */
    public final Function3 sink;

    public AttachmentReader(Context context, Function3 sink, int kind) {
        this.kind = kind;
        this.context = context;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (kind) {
                case 0:
                    {
                        Function3 sink = this.sink;
                        Uri uri = (Uri) o;
                        // A null Uri is a no-op: nothing is queried, and Unit is returned.
                        if (uri != null) {
                            ContentResolver contentResolver = context.getContentResolver();
                            // Only the _display_name column is requested, so column index 0 below
                            // is that column.
                            Cursor cursor = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
                            // This fallback is kept when the cursor is null, has no first row, or
                            // holds null in that column.
                            String name = "attachment";
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        String string = cursor.getString(0);
                                        if (string != null) {
                                            name = string;
                                        }
                                    }
                                } catch (Throwable e) {
                                    // On a failure while reading the cursor, closeFinally closes
                                    // it and the original throwable still propagates. The normal
                                    // path closes it at cursor.close() below instead, so exactly
                                    // one of the two closes runs.
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(cursor, e);
                                    }
                                }
                                cursor.close();
                            }
                            // openInputStream can throw for a missing or unreadable Uri. That
                            // exception leaves through the outer catch, and the sink is not
                            // called.
                            InputStream stream = contentResolver.openInputStream(uri);
                            if (stream != null) {
                                try {
                                    byte[] bytes = DocumentScanIconsKt.readAllBytes(stream);
                                    String type = contentResolver.getType(uri);
                                    // The type is looked up only after the bytes are read. A null
                                    // type is replaced by application/octet-stream, so the sink
                                    // never receives a null type from this branch.
                                    sink.invoke(bytes, name, type == null ? "application/octet-stream" : type);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(stream, e);
                                    }
                                }
                                // Runs only on the normal path; the failure path has already
                                // closed the stream through closeFinally.
                                stream.close();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                // Same steps as kind 0, except that the type is resolved before the cursor query
                // and the fallback name is "receipt". For example, a Uri whose provider returns no
                // display-name row reaches the sink named "receipt".
                default:
                    {
                        Function3 sink = this.sink;
                        Uri uri = (Uri) o;
                        if (uri != null) {
                            ContentResolver contentResolver = context.getContentResolver();
                            // Resolved before the query, so an exception from getType ends the
                            // branch before any cursor or stream is opened.
                            String type = contentResolver.getType(uri);
                            if (type == null) {
                                type = "application/octet-stream";
                            }
                            Cursor cursor = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
                            String name = "receipt";
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        String string = cursor.getString(0);
                                        if (string != null) {
                                            name = string;
                                        }
                                    }
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(cursor, e);
                                    }
                                }
                                cursor.close();
                            }
                            InputStream stream = contentResolver.openInputStream(uri);
                            if (stream != null) {
                                try {
                                    sink.invoke(DocumentScanIconsKt.readAllBytes(stream), name, type);
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        CloseableKt.closeFinally(stream, e);
                                    }
                                }
                                stream.close();
                            }
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable undeclared) {
            // Function1.invoke declares no checked exceptions. rethrow therefore lets an
            // IOException from openInputStream or from reading escape as the same object rather
            // than a wrapped one.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
