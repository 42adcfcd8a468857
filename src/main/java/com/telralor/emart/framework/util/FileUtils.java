/*
 * Static helpers that copy bytes between streams, copy a bundled asset into a directory, read an
 * asset as text lines and take the file name from a URL or path. copyAssets names its output file
 * through getFileNameFromUrl and moves the bytes through copy, which closes both streams itself.
 * An IOException inside copy reaches callers unchecked through rethrow.
 */
package com.telralor.emart.framework.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    private static final int COPY_BUFFER_SIZE = 16384;
    private static final int DEFAULT_SIZE = 4 * 1024;

    /**
     * Null is skipped and a failed close is swallowed, so this can run in finally blocks without
     * replacing an exception that is already propagating.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void copy(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[COPY_BUFFER_SIZE];
            int read;
            // read returns -1 only at end of stream, and the read > 0 check skips zero-length
            // reads.
            while ((read = in.read(buffer)) != -1) {
                if (read > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // rethrow throws the IOException itself, so the checked exception escapes without a
            // throws clause, and this return is never reached.
            throw rethrow(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void copyAssets(Context context, String from, String destDir) throws IOException {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open(from);
            // Only the last path segment of from is kept, so "fonts/a.ttf" is written as
            // destDir/a.ttf.
            File outFile = new File(destDir, getFileNameFromUrl(from));
            out = new FileOutputStream(outFile);
            copy(in, out);
            out.flush();
        } catch(IOException e) {
            throw e;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static String getFileNameFromUrl(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }

        // The test is i > 0 rather than >= 0, so a '#' or '?' at index 0 stays in place. For
        // example, "img/c.png?x=1#top" loses "#top", then "?x=1", then "img/", which gives
        // "c.png".
        int i = url.lastIndexOf('#');
        if (i > 0) {
            url = url.substring(0, i);
        }

        i = url.lastIndexOf('?');
        if (i > 0) {
            url = url.substring(0, i);
        }

        i = url.lastIndexOf('/');
        if (i >= 0) {
            url = url.substring(i + 1);
        }

        return url;
    }

    public static List<String> getFromAssets(Context context, String fileName){
        List<String> results = new ArrayList<>();

        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            // If reading fails partway, the lines read so far are still returned, and a missing
            // asset gives an empty list.
            while ((line = bufReader.readLine()) != null) {
                results.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
