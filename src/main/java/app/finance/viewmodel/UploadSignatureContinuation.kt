package app.finance.viewmodel

/**
 * Argument order differs here: name precedes fileName, and bytes go last.
 */
internal suspend fun PettyCashViewModel.uploadSignature(entryId: String, name: String, fileBytes: ByteArray, fileName: String, mimeType: String) = repository.uploadTransactionAttachment(entryId, name, fileName, mimeType, fileBytes)
