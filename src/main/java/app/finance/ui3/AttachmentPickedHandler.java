/*
 * Reacts to a picked Uri. For a non-null uri it builds a LoadStatementCoroutine from the context,
 * the uri, a file name, the three callbacks and referenceId, and passes it with scope to U6.y_2.q;
 * a null uri returns Unit with no call.
 */
package app.finance.ui3;

import android.content.Context;
import android.net.Uri;

public final class AttachmentPickedHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 uses the name slip.jpg; every other value uses document.
     */
    public final int variant;
    public final Z6.d_2 scope;
    public final Context context;
    /**
     * onStart, onLoaded and onError are only forwarded into the coroutine; invoke calls none of
     * them itself.
     */
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function1 onLoaded;
    public final kotlin.jvm.functions.Function1 onError;
    public final String referenceId;

    public AttachmentPickedHandler(Z6.d_2 scope, Context context, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function1 onLoaded, kotlin.jvm.functions.Function1 onError,
            String referenceId, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.context = context;
        this.onStart = onStart;
        this.onLoaded = onLoaded;
        this.onError = onError;
        this.referenceId = referenceId;
    }

    // A null uri means the picker was cancelled; nothing is loaded then.
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Cast before the null check, so a non-null argument that is not a Uri throws
                // ClassCastException here.
                Uri uri = (Uri) obj;
                if (uri != null) {
                    U6.y_2.q(this.scope, null, new LoadStatementCoroutine(this.context, uri, "slip.jpg", this.onStart, this.onLoaded, this.onError, this.referenceId, null), 3);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    U6.y_2.q(this.scope, null, new LoadStatementCoroutine(this.context, uri2, "document", this.onStart, this.onLoaded, this.onError, this.referenceId, null), 3);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
