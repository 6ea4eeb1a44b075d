package app.management.ui

import app.management2.LeadershipViewModel
import com.melvaza.churchos.network.APIResult

/** Downloads the bytes at the given path. */
private suspend fun downloadBytes(viewModel: LeadershipViewModel, url: String): APIResult<ByteArray> =
    viewModel.repository.apiClient.downloadBytes(url)
