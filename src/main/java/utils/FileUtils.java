package utils;

import app.manager.ZipUtils;

public class FileUtils {

    /**
     * Extracts a downloaded zip into destDir; the zip's top folder is dropped from the entry
     * names.
     */
    public static Boolean extractZip(String zipPath, String destDir) {
        // Returns exactly what ZipUtils.extractZipFile returns.
        return ZipUtils.extractZipFile(zipPath, destDir);
    }
}
