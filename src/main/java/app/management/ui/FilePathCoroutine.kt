/*
 * Returns the repository's deleteAsset result for one stored file, addressed as
 * basePath/files/<id>.
 */
package app.management.ui

class FilePathCoroutine(
    private val repository: ChurchAssetsApi,
    private val basePath: String,
    private val storedFile: ChurchAssetLogFile,
) {
    suspend fun run() = repository.deleteAsset("$basePath/files/${storedFile.id}")
}
