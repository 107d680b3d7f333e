/*
 * Loads, redraws and saves a watch-face file made of image headers, a padded name and raw pixel
 * data. load reads a little-endian version and frame count, one 24-byte header per frame, the name
 * and then each image's pixels. drawImages scales a bitmap into the first one or two images, and
 * save writes the same layout back. load fills the shared images list that drawImages and save
 * rely on.
 */
package com.talbeto.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.talbeto.sdk.TGLogger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import compat.FileContentDefaults;

public final class WatchFaceFile2 implements FileContent {

    /**
     * Holds ImageInfo entries in file order, and pixel data is read and written in that same
     * order.
     */
    public final ArrayList images = new ArrayList();
    public short frameCount;
    public String name;
    public int version;

    @Override
    public void setVersion(int i) {
        FileContentDefaults.setVersion(this, i);
    }

    @Override
    public final void setFlag(int i) {
    }

    @Override
    public void setSize(int width, int height) {
        FileContentDefaults.setSize(this, width, height);
    }

    @Override
    public void setName(String value) {
        FileContentDefaults.setName(this, value);
    }

    @Override
    public int getVersion() {
        return FileContentDefaults.getVersion(this);
    }

    @Override
    public void setImages(ArrayList list) {
        FileContentDefaults.setImages(this, list);
    }

    @Override
    public void clear() {
        FileContentDefaults.clear(this);
    }

    @Override
    public void setDimensions(int width, int height) {
        FileContentDefaults.setDimensions(this, width, height);
    }

    @Override
    public void setCount(int i) {
        FileContentDefaults.setCount(this, i);
    }

    @Override
    public boolean load(File file) {
        try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
            // reverseBytes turns the big-endian readInt into little-endian, so bytes 01 00 00 00
            // give 1.
            this.version = Integer.reverseBytes(input.readInt());
            this.frameCount = Short.reverseBytes(input.readShort());
            for (int i = 0; i < this.frameCount; i++) {
                byte[] header = new byte[24];
                // A short read ends header parsing early and leaves fewer images than frameCount.
                if (input.read(header) != 24) {
                    break;
                }
                this.images.add(new ImageInfo(header));
            }
            short nameSize = Short.reverseBytes(input.readShort());
            // A negative size would make the array allocation fail, so it is raised as an
            // IOException and load returns false.
            if (nameSize < 0) {
                throw new IOException("invalid name size: " + nameSize);
            }
            byte[] nameBytes = new byte[nameSize];
            if (input.read(nameBytes) != nameSize) {
                TGLogger.w("load error");
            }
            int length = 0;
            for (int i = 0; i < nameSize && nameBytes[i] != 0; i++) {
                length++;
            }
            this.name = new String(nameBytes, 0, (short) length);
            new ResourceCache().register(this.name);
            // The stored pixel total is discarded, and each image's size is recomputed from its
            // header instead.
            Integer.reverseBytes(input.readInt());
            Iterator it = images.iterator();
            while (it.hasNext()) {
                ImageInfo imageInfo = (ImageInfo) it.next();
                // Format 0 means 2 bytes per pixel and anything else 4, so 240x240 at format 0
                // needs 115200 bytes. Long arithmetic avoids int overflow before the size check.
                long pixelSize = (long) imageInfo.width * imageInfo.height * (imageInfo.format == 0 ? 2 : 4);
                // Rejects sizes larger than the whole file before allocating.
                if (imageInfo.width < 0 || imageInfo.height < 0 || pixelSize > file.length()) {
                    throw new IOException("invalid image size: " + imageInfo.width + "x" + imageInfo.height);
                }
                byte[] pixels = new byte[(int) pixelSize];
                if (input.read(pixels) != pixels.length) {
                    TGLogger.w("parser image error");
                }
                imageInfo.pixels = pixels;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void drawImages(Bitmap bitmap) {
        if (bitmap != null) {
            // Requires at least one loaded image.
            ImageInfo imageInfo = (ImageInfo) this.images.get(0);
            short width = imageInfo.width;
            short height = imageInfo.height;
            // The config follows the image format, RGB_565 for 0 and ARGB_8888 otherwise, so the
            // byte count matches load's 2 or 4 bytes per pixel.
            Bitmap createBitmap = Bitmap.createBitmap(width, height, imageInfo.format == 0 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas();
            canvas2.setBitmap(createBitmap);
            Paint paint2 = new Paint();
            paint2.setFilterBitmap(true);
            canvas2.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), paint2);
            canvas2.setBitmap(null);
            ByteBuffer allocate = ByteBuffer.allocate(createBitmap.getByteCount());
            // Replaces the pixels load read with the scaled bitmap's pixels, in the bitmap's own
            // layout.
            createBitmap.copyPixelsToBuffer(allocate);
            imageInfo.pixels = allocate.array();
            // A second image gets the same bitmap scaled to its own size, and any later images
            // keep their loaded pixels.
            if (this.images.size() > 1) {
                ImageInfo imageInfo2 = (ImageInfo) this.images.get(1);
                short width2 = imageInfo2.width;
                short height2 = imageInfo2.height;
                Bitmap createBitmap2 = Bitmap.createBitmap(width2, height2, imageInfo2.format == 0 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(createBitmap2);
                Paint paint3 = new Paint();
                paint3.setFilterBitmap(true);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width2, height2), paint3);
                canvas.setBitmap(null);
                ByteBuffer allocate2 = ByteBuffer.allocate(createBitmap2.getByteCount());
                createBitmap2.copyPixelsToBuffer(allocate2);
                imageInfo2.pixels = allocate2.array();
            }
        }
    }

    @Override
    public boolean save(File file) {
        try (DataOutputStream output = new DataOutputStream(new FileOutputStream(file))) {
            output.write(ByteUtils.intToBytes(this.version));
            short count = this.frameCount;
            // little-endian, as read back by load
            output.write(new byte[]{(byte) count, (byte) (count >> 8)});
            Iterator it = this.images.iterator();
            int total = 0;
            while (it.hasNext()) {
                ImageInfo imageInfo = (ImageInfo) it.next();
                // Headers go out first, in list order, while the pixel total is summed for the
                // size field written after the name.
                output.write(imageInfo.header);
                int pixelCount = imageInfo.width * imageInfo.height;
                int bytesPerPixel = imageInfo.format == 0 ? 2 : 4;
                total += pixelCount * bytesPerPixel;
            }
            // Rounds the name field up to a multiple of four, so a 5-character name takes 8 bytes.
            short length = (short) ((this.name.length() + 3) / 4 * 4);
            output.write(new byte[]{(byte) length, (byte) (length >> 8)});
            output.write(this.name.getBytes(StandardCharsets.US_ASCII));
            // Zero bytes pad the name to that length, and load trims the name at the first of
            // them.
            for (int length2 = this.name.length(); length2 < length; length2++) {
                output.writeByte(0);
            }
            output.write(ByteUtils.intToBytes(total));
            Iterator it2 = images.iterator();
            while (it2.hasNext()) {
                // Pixel arrays follow in header order, so every image needs pixels set by load or
                // drawImages.
                output.write(((ImageInfo) it2.next()).pixels);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
