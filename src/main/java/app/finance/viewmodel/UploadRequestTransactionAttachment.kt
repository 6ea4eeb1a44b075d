package app.finance.viewmodel

/**
 * Argument order differs here: the transaction id precedes fileName, and bytes go last.
 */
internal suspend fun PettyCashViewModel.uploadRequestTransactionAttachment(requestId: String, transactionId: String, fileBytes: ByteArray, fileName: String, mimeType: String) = repository.uploadTransactionAttachment(requestId, transactionId, fileName, mimeType, fileBytes)
