/*
 * Holds what downloadAndOpenVersion in GovernanceDocumentsKt keeps across suspension: file,
 * context, document version, label and the latest resumed result. On resume, invokeSuspend records
 * the result, flags the label and re-enters that function with this object.
 */
package app.management.ui;

import android.content.Context;

import com.melvaza.churchos.management.model.GovernanceDocumentVersion;

import java.io.File;

public final class DocumentContinuation extends continuations.ContinuationImpl {
  public File file;
  public Context context;
  public int label;
  public Object result;
  public GovernanceDocumentVersion version;

  public DocumentContinuation(coroutines.Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks the call as a resumption, which is why the other arguments are
    // passed as null.
    this.label |= Integer.MIN_VALUE;

    return GovernanceDocumentsKt.downloadAndOpenVersion(null, null, null, this);
  }
}
