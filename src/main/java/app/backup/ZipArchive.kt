/*
 * Packs files into a flat zip and unpacks a zip into a cache directory, reading or writing the
 * archive through a file descriptor. zip names each entry after the last path segment, so
 * directory structure is dropped. unzip writes each entry directly under the cache directory and
 * returns the written files in archive order.
 */
package app.backup

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

sealed class ZipArchive {
    companion object {
        /**
         * Buffer size in bytes, shared by the read buffer, the buffered input stream and copyTo.
         */
        private const val BUFFER = 0x1800

        @Throws(IOException::class)
        fun unzip(zipFile: FileDescriptor, cacheDirectory: File): List<File> {
            val files = mutableListOf<File>()
            val basePath = cacheDirectory.canonicalFile.path
            // The trailing separator keeps a sibling directory such as cache2 from passing the
            // prefix check for cache.
            val basePrefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipStream ->
                while (true) {
                    val entry = zipStream.nextEntry ?: break
                    val file = File(cacheDirectory, entry.name)
                    // An entry whose canonical path falls outside the directory, for example
                    // through .. segments, aborts the whole unzip. Files already written stay on
                    // disk but are not returned.
                    if (!file.canonicalFile.path.startsWith(basePrefix)) {
                        throw IOException("Zip entry outside target directory: ${entry.name}")
                    }
                    BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                        val data = ByteArray(BUFFER)
                        while (true) {
                            val readByte = zipStream.read(data)
                            if (readByte == -1) break
                            outputStream.write(data, 0, readByte)
                        }
                        // A file is added only after its whole content has been copied.
                        files.add(file)
                    }
                }
            }
            return files
        }

        @Throws(IOException::class)
        fun zip(filesPath: List<String>, zipFile: FileDescriptor) {
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipStream ->
                for (filePath: String in filesPath) {
                    // A path with no slash is used as it is for the entry name.
                    val fileName = filePath.substringAfterLast("/")
                    BufferedInputStream(FileInputStream(filePath), BUFFER).use { inputStream ->
                        try {
                            zipStream.putNextEntry(ZipEntry(fileName))
                            inputStream.copyTo(zipStream, BUFFER)
                        } finally {
                            zipStream.closeEntry()
                        }
                    }
                }
            }
        }
    }
}
