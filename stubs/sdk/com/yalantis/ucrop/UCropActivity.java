// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): crops the centre of the
// source image to the asked ratio, scales it down to the max result size, writes the destination
// and returns its URI (UCrop.getOutput reads it). No gestures: the crop is the centred one.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri src = in.getParcelableExtra(UCrop.EXTRA_INPUT);
        Uri dst = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            Bitmap image;
            try (InputStream is = getContentResolver().openInputStream(src)) {
                image = BitmapFactory.decodeStream(is);
            }
            if (image == null) throw new java.io.IOException("not an image: " + src);
            Bitmap out = crop(image, in.getFloatExtra(UCrop.EXTRA_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_W, 0), in.getIntExtra(UCrop.EXTRA_MAX_H, 0));
            try (OutputStream os = "file".equals(dst.getScheme())
                    ? new FileOutputStream(dst.getPath()) : getContentResolver().openOutputStream(dst)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            // Only the output URI comes back; uCrop also returns the crop's ratio, size and
            // offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, dst));
        } catch (Exception e) {
            // A failure gives RESULT_CANCELED, where uCrop returns its error result code with the
            // exception attached, so a failed crop reads as a cancel.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    static Bitmap crop(Bitmap image, float ratioX, float ratioY, int maxW, int maxH) {
        int w = image.getWidth(), h = image.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) w = Math.max(1, Math.round(h * ratioX / ratioY));
            else h = Math.max(1, Math.round(w * ratioY / ratioX));
        }
        Bitmap cut = Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h);
        float scale = 1f;
        if (maxW > 0 && w > maxW) scale = (float) maxW / w;
        if (maxH > 0 && h * scale > maxH) scale = (float) maxH / h;
        if (scale >= 1f) return cut;
        return Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }
}
