package app.management.ui

import android.content.Context

/** Hands the resolved path to [onUrl] when one comes back. */
private suspend fun FetchUploadUrlCoroutine(
  context: Context,
  service: ChurchAssetsApi,
  request: ChurchAssetLogFile,
  onUrl: (String) -> Unit,
) {
  val path = openReceipt(context, service, request)
  // A null path calls nothing, so onUrl only ever gets a resolved path.
  if (path != null) onUrl(path)
}
