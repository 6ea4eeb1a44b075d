/*
 * Uploads one file's bytes to a petty cash entry and returns the repository result directly.
 */
package app.finance.viewmodel

internal suspend fun PettyCashViewModel.uploadAttachment(entryId: String, fileBytes: ByteArray, fileName: String, mimeType: String) = repository.uploadPettyCashAttachment(entryId, fileBytes, fileName, mimeType)
