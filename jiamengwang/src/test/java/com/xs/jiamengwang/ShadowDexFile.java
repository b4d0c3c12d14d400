/*
 * Answers every dex lookup with a single list of class names, built by scanning the JVM class path
 * once. Constructors, loadDex and close do nothing, and entries returns the cached list whatever
 * file was named. classNames uses double-checked locking so that concurrent first calls scan only
 * once. scan reads class-path directories and archive files, and add turns each entry path into a
 * dotted class name.
 */
package com.xs.jiamengwang;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

/**
 * The host's part for ARouter: on a device ARouter finds the route classes by reading the app's dex
 * files. Robolectric has no dex, so this DexFile lists the class names on the class path.
 */
@SuppressWarnings("deprecation")
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    /**
     * Volatile so that a list built by one thread is seen complete by others that read it without
     * the lock.
     */
    private static volatile List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
        // no native openDexFile: nothing to open
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // The path is dropped because the shadowed constructors do nothing; the instance only
        // serves entries.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Every DexFile reports the same list, whichever path it was created for.
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    static List<String> classNames() {
        List<String> names = classNames;
        if (names == null) {
            synchronized (ShadowDexFile.class) {
                // Read again inside the lock so that a thread that waited uses the list another
                // thread has just built.
                names = classNames;
                if (names == null) {
                    names = scan(System.getProperty("java.class.path"));
                    classNames = names;
                }
            }
        }
        return names;
    }

    private static List<String> scan(String classPath) {
        List<String> names = new ArrayList<>();
        // Entries that are neither a directory nor a file, such as paths that do not exist, are
        // skipped.
        for (String entry : classPath.split(File.pathSeparator)) {
            File f = new File(entry);
            try {
                if (f.isDirectory()) {
                    Path root = f.toPath();
                    try (Stream<Path> files = Files.walk(root)) {
                        // Separators are turned into '/', so directory classes look the same as
                        // archive entries before add converts them.
                        files.filter(p -> p.toString().endsWith(".class"))
                                .forEach(p -> add(names, root.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                } else if (f.isFile()) {
                    // A file that is not a zip archive throws a ZipException, an IOException,
                    // which ends the scan.
                    try (ZipFile zip = new ZipFile(f)) {
                        zip.stream().forEach(e -> add(names, e.getName()));
                    }
                }
            } catch (IOException e) {
                // Rethrown unchecked because classNames and entries declare no checked exceptions.
                throw new UncheckedIOException(e);
            }
        }
        // Unmodifiable because the one list is shared by every caller.
        return Collections.unmodifiableList(names);
    }

    private static void add(List<String> names, String path) {
        // For example, "com/xs/jiamengwang/StartRunner.class" becomes
        // "com.xs.jiamengwang.StartRunner"; nested classes keep their '$' part.
        if (path.endsWith(".class") && !path.startsWith("META-INF/") && !path.endsWith("module-info.class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
