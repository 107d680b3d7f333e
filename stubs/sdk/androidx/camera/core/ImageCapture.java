// Stand-in for CameraX's ImageCapture (androidx.camera.core): takes a still once bound to a
// camera and saves it as a JPEG to a file or a MediaStore entry. Without a camera device the
// picture is a plain frame of the sensor's size.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults output);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final ContentResolver resolver;
        final Uri collection;
        final ContentValues values;

        OutputFileOptions(File file, ContentResolver resolver, Uri collection, ContentValues values) {
            this.file = file;
            this.resolver = resolver;
            this.collection = collection;
            this.values = values;
        }

        public static final class Builder {
            private final OutputFileOptions options;

            public Builder(File file) {
                options = new OutputFileOptions(file, null, null, null);
            }

            public Builder(ContentResolver resolver, Uri collection, ContentValues values) {
                options = new OutputFileOptions(null, resolver, collection, values);
            }

            public OutputFileOptions build() {
                return options;
            }
        }
    }

    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (boundCamera == null) {
            // CameraX's ImageCaptureException also carries an error code (ERROR_INVALID_CAMERA
            // here), but this stub's carries only the message and cause.
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a valid Camera", null)));
            return;
        }
        // Always saves a fixed 640 by 480 dark gray frame, whatever the lens, unlike CameraX,
        // which saves a still taken by the camera.
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        Uri saved = null;
        try {
            OutputStream out;
            if (options.file != null) {
                File dir = options.file.getParentFile();
                if (dir != null) dir.mkdirs();
                out = new FileOutputStream(options.file);
            } else {
                saved = options.resolver.insert(options.collection, options.values);
                if (saved == null) throw new java.io.IOException("insert into " + options.collection + " failed");
                out = options.resolver.openOutputStream(saved);
            }
            try (OutputStream o = out) {
                frame.compress(Bitmap.CompressFormat.JPEG, 95, o);
            }
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Failed to write the picture", e)));
            return;
        }
        OutputFileResults results = new OutputFileResults(saved);
        executor.execute(() -> callback.onImageSaved(results));
    }
}
