/*
 * Copies the packaged client executable out of the app's native library folder to a path the
 * caller chooses.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers for the client binary that Android unpacks from the APK.
 */
public final class FileUtils {

    // Copies <name>.so from the native library folder to target and makes it runnable; null
    // when the APK holds no such library.
    public static File resolveBinary(Context context, String name, File target) throws IOException {
        String libraryDir = context.getApplicationInfo().nativeLibraryDir;
        if (libraryDir == null) {
            return null;
        }
        File library = new File(libraryDir, name + ".so");
        if (!library.isFile()) {
            return null;
        }
        // REPLACE_EXISTING overwrites a copy left by an earlier call instead of throwing
        // FileAlreadyExistsException.
        Files.copy(library.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Marks the copy runnable for its owner so it can be started as a process.
        target.setExecutable(true);
        return target;
    }

    public static void delete(File file) {
        file.delete();
    }
}
