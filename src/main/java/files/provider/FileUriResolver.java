/*
 * Turns a URI back into a file: the first path segment names a root in rootsByName, the rest
 * resolves under it, and the canonical result must stay inside that root.
 */
package files.provider;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileUriResolver {
    public final String authority;
    public final HashMap rootsByName = new HashMap();

    public FileUriResolver(String str) {
        this.authority = str;
    }

    public final File getFileForUri(Uri uri) {
        String encodedPath;
        encodedPath = uri.getEncodedPath();
        // 47 is '/', so "/docs/a%20b.txt" gives root "docs" and path "a b.txt"; a path with no
        // second slash makes substring throw.
        int indexOf = encodedPath.indexOf(47, 1);
        String decode = Uri.decode(encodedPath.substring(1, indexOf));
        String decode2 = Uri.decode(encodedPath.substring(indexOf + 1));
        File file = (File) this.rootsByName.get(decode);
        if (file == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file2 = new File(file, decode2);
        try {
            // The canonical form folds away "..", so a relative part of "../x" resolves outside
            // the root and fails the check below.
            file2 = file2.getCanonicalFile();
            if (isSubPath(file2.getPath(), file.getPath())) {
                return file2;
            }
            throw new SecurityException("Resolved path jumped beyond configured root");
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file2);
        }
    }

    public static boolean isSubPath(String name, String prefix) {
        final String normalizedName = FileProvider.a(name);
        final String normalizedPrefix = FileProvider.a(prefix);
        // A match needs equality or the prefix plus '/', so "/data/files2" is not counted under
        // "/data/files".
        return normalizedName.equals(normalizedPrefix) ||
                normalizedName.startsWith(normalizedPrefix + "/");

    }
}
