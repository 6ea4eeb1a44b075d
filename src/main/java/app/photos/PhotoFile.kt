package app.photos

/** A photo ready to upload: its file name, content type and bytes. */
class PhotoFile(val fileName: String, val contentType: String, val bytes: ByteArray)
