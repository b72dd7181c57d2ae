/*
 * Unpacks zip archives into a directory through one shared loop. Each entry name loses everything
 * up to its first "/" and is resolved under the destination. isInsideDirectory then rejects any
 * path whose canonical form leaves that destination. Directories are created as needed, and file
 * bodies are copied in chunks of up to 2048 bytes. extractZipRenamed also rewrites numbered names,
 * and extractZipStream reads from a caller's stream. Every method returns true on success and
 * false on any IOException; files written before a failure stay on disk.
 */
package app.manager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static Boolean extractZipFile(String inputZipFileLocation, String outputDirName) {
        String zipFileName = inputZipFileLocation.substring(inputZipFileLocation.lastIndexOf("/"));

        ZipInputStream zin = null;
        FileOutputStream fout = null;
        try {
            ZipEntry entry;
            String name, dir;
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(inputZipFileLocation)));
            byte[] buffer = new byte[2048];
            int size;
            while ((entry = zin.getNextEntry()) != null) {
                name = entry.getName();
                // Everything up to and including the first "/" is dropped: "root/img/a.png"
                // becomes "img/a.png". A name with no "/" has index -1, so the whole name is kept.
                // A bare "root/" becomes "", which resolves to the destination itself.
                String innerPath = name.substring(name.indexOf("/") + 1);// remove root
                File extractedFile = new File(outputDirName, innerPath); // create our file
                // Canonical paths resolve ".." and links, so an entry such as "root/../../x" lands
                // outside, throws, and makes the method return false.
                if (!isInsideDirectory(new File(outputDirName, ""), extractedFile)) {
                    throw new IOException("Entry is outside of the target directory: " + name);
                }
                String abs = extractedFile.getAbsolutePath();

                // A directory entry creates its own path; a file entry needs only its parent
                // directory.
                dir = entry.isDirectory() ? abs : extractedFile.getParentFile().getAbsolutePath();
                File f = new File(dir);

                // mkdirs returns false when it cannot create the path, and that ends the
                // extraction with a FileNotFoundException.
                if (f.isDirectory() || f.mkdirs()) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    // fout is reopened for each file entry and closed after its body is copied, so
                    // only the current entry's stream is open.
                    fout = new FileOutputStream(extractedFile);
                } else {
                    throw new FileNotFoundException("Invalid path: " + f.getAbsolutePath());
                }
                // On a ZipInputStream, read returns -1 at the end of the current entry, not of the
                // archive, so this copies exactly one file.
                while ((size = zin.read(buffer)) != -1) {
                    fout.write(buffer, 0, size);
                }
                fout.close();
            }
        } catch (IOException e) {
            String.valueOf(e.getMessage());
            // Entries written before the failure are not removed.
            return false;
        } finally {
            // The finally block closes whichever streams were opened, including one left open by
            // an exception in the middle of an entry.
            try {
                if (zin != null)
                    zin.close();
                if (fout != null)
                    fout.close();
            } catch (IOException ignored) {
            }
        }

        return true;
    }

    public static Boolean extractZipRenamed(String zipPath, String destDirPath) {
        // Keeps only the text after the last "/": "/sdcard/packs/heart" gives "heart", and a path
        // with no "/" is kept whole.
        String zipFileName = zipPath.substring(zipPath.lastIndexOf("/") + 1, zipPath.length());
        String str_toRemove = "";
        ZipInputStream zin = null;
        FileOutputStream fout = null;
        try {
            ZipEntry entry;
            String name, dir;
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            byte[] buffer = new byte[2048];
            int size;
            while ((entry = zin.getNextEntry()) != null) {
                name = entry.getName();
                String innerPath = name.substring(name.indexOf("/") + 1);// remove first directory
                // The longest marker is tested first, so leading zeros disappear. With zip name
                // "heart", "heart_001.png" becomes "d1.png", "heart_012.png" becomes "d12.png" and
                // "heart_123.png" becomes "d123.png". replace changes every occurrence in the
                // name.
                if (innerPath.contains(zipFileName + "_00")) {
                    str_toRemove = zipFileName + "_00";
                    innerPath = innerPath.replace(str_toRemove, "d");
                } else if (innerPath.contains(zipFileName + "_0")) {
                    str_toRemove = zipFileName + "_0";
                    innerPath = innerPath.replace(str_toRemove, "d");
                } else if (innerPath.contains(zipFileName + "_")) {
                    str_toRemove = zipFileName + "_";
                    innerPath = innerPath.replace(str_toRemove, "d");
                }
                File extractedFile = new File(destDirPath, innerPath); // create our file
                // The check runs on the renamed path, which is the one that is written.
                if (!isInsideDirectory(new File(destDirPath, ""), extractedFile)) {
                    throw new IOException("Entry is outside of the target directory: " + name);
                }
                String abs = extractedFile.getAbsolutePath();

                dir = entry.isDirectory() ? abs : extractedFile.getParentFile().getAbsolutePath();
                File f = new File(dir);

                if (f.isDirectory() || f.mkdirs()) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    fout = new FileOutputStream(extractedFile);
                } else {
                    throw new FileNotFoundException("Invalid path: " + f.getAbsolutePath());
                }
                while ((size = zin.read(buffer)) != -1) {
                    fout.write(buffer, 0, size);
                }
                fout.close();
            }

        } catch (IOException e) {
            String.valueOf(e.getMessage());
            return false;
        } finally {
            try {
                if (zin != null)
                    zin.close();
                if (fout != null)
                    fout.close();
            } catch (IOException ignored) {
            }
        }

        return true;
    }

    /**
     * The entry loop is the same as in extractZipFile. Closing zin in the finally block also
     * closes the caller's stream.
     */
    public static Boolean extractZipStream(InputStream zipStream, String destDirPath) {
        ZipInputStream zin = null;
        FileOutputStream fout = null;
        try {
            ZipEntry entry;
            String name, dir;
            zin = new ZipInputStream(zipStream);
            byte[] buffer = new byte[2048];
            int size;
            while ((entry = zin.getNextEntry()) != null) {
                name = entry.getName();
                String innerPath = name.substring(name.indexOf("/") + 1);// remove root
                File extractedFile = new File(destDirPath, innerPath); // create our file
                if (!isInsideDirectory(new File(destDirPath, ""), extractedFile)) {
                    throw new IOException("Entry is outside of the target directory: " + name);
                }
                String abs = extractedFile.getAbsolutePath();

                dir = entry.isDirectory() ? abs : extractedFile.getParentFile().getAbsolutePath();
                File f = new File(dir);

                if (f.isDirectory() || f.mkdirs()) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    fout = new FileOutputStream(extractedFile);
                } else {
                    throw new FileNotFoundException("Invalid path: " + f.getAbsolutePath());
                }
                while ((size = zin.read(buffer)) != -1) {
                    fout.write(buffer, 0, size);
                }
                fout.close();
            }
        } catch (IOException e) {
            String.valueOf(e.getMessage());
            return false;
        } finally {
            try {
                if (zin != null)
                    zin.close();
                if (fout != null)
                    fout.close();
            } catch (IOException ignored) {
            }
        }
        return true;
    }

    /**
     * Both paths are made canonical before comparing, and a trailing separator is added to the
     * base so that "/data/out2" is not taken as inside "/data/out". The base itself counts as
     * inside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }
}
