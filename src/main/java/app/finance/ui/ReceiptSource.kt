package app.finance.ui

/**
 * A receipt that can be shared: the endpoint path its image and poster hang under, and the base
 * name of the shared file.
 */
data class ReceiptSource(val baseURL: String, val fileName: String)
