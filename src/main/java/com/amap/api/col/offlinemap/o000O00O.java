/*
 * Copies a file or directory tree to a target path and reports progress as a percentage of an
 * expected byte total through OooO00o_2. The byte count starts at the given offset and is threaded
 * through the recursive calls for directory entries, so the percentage is cumulative across the
 * whole tree. a() fires after a file once the count reaches total minus one. b() fires on any
 * exception or on a zero offset.
 */
package com.amap.api.col.offlinemap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class o000O00O {
    public final long OooO00o(File source, File target, long offset, long total, OooO00o_2 listener) {
        long copied = offset;
        // A zero offset counts as failure: b() fires and nothing is copied, so callers must start
        // from a nonzero count.
        if (copied == 0) {
            if (listener != null) {
                listener.b();
            }
            return 0;
        }
        source.getAbsolutePath();
        target.getAbsolutePath();
        try {
            if (!source.isDirectory()) {
                InputStream input;
                File parentFile = target.getParentFile();
                // Missing parent directories are created, and this only throws when mkdirs fails.
                if (!(parentFile == null || parentFile.exists() || parentFile.mkdirs())) {
                    throw new IOException("Cannot create dir " + parentFile.getAbsolutePath());
                }
                input = new FileInputStream(source);
                OutputStream output = new FileOutputStream(target);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                    copied += (long) read;
                    if (listener != null) {
                        // Example: with offset 1 and total 2049, a first 1024-byte read brings the
                        // count to 1025, which reports about 50.0.
                        listener.OooO00o((((float) copied) / ((float) total)) * 100.0f);
                    }
                }
                input.close();
                output.flush();
                output.close();
                // Using total minus one lets a count that started at 1 finish: 1 plus 2048 bytes
                // gives 2049, which is at least 2048.
                if (listener != null && copied >= total - 1) {
                    listener.a();
                }
            } else if (target.exists() || target.mkdirs()) {
                String[] names = source.list();
                if (names != null) {
                    for (String name : names) {
                        // Children go under target/, and the running count carries
                        // into each call.
                        copied = OooO00o(new File(source, name), new File(target, name), copied, total, listener);
                    }
                }
            } else {
                throw new IOException("Cannot create dir " + target.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.b();
            }
        }
        return copied;
    }

    public interface OooO00o_2 {
        void a();

        void b();

        void OooO00o(float percent);
    }
}
