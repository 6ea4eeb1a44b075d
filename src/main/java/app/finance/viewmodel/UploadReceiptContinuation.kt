/*
 * Uploads one receipt file to a petty cash entry and returns the repository result unchanged.
 */
package app.finance.viewmodel

internal suspend fun PettyCashViewModel.uploadReceipt(entryId: String, fileBytes: ByteArray, fileName: String, mimeType: String) = repository.uploadPettyCashReceipt(entryId, fileBytes, fileName, mimeType)
