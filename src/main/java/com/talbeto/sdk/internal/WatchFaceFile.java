/*
 * Loads, edits and rewrites a watch-face file made of a version word, a 148-byte FileHeader, extra
 * header bytes, image frames and trailing raw data. load fills these fields and save writes them
 * back in the same order, so load must succeed before the other methods are used. setImage redraws
 * the first one or two frames from a bitmap, and setAttributes and setFileSize patch header.raw,
 * which save writes as is.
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
import java.util.ArrayList;
import java.util.Iterator;

public final class WatchFaceFile implements FileContent {

    public int version;
    /**
     * Null until load has read the header.
     */
    public FileHeader header;
    public byte[] extraData;
    /**
     * ImageFrame objects for the non-empty frames, in file order; empty frames are skipped, so a
     * list index need not equal the frame index.
     */
    public final ArrayList layers = new ArrayList();
    public final ArrayList chunks = new ArrayList();
    public int mode = 0;

    @Override
    public int getCount() {
        return header.count;
    }

    @Override
    public void setAttributes(int type) {
        // imageSize goes in the bits from 28, count in the bits from 7, the low 4 bits of type in
        // bits 3 to 6, and flags is ORed in; imageSize 2, count 1, type 5 and flags 0 give
        // 0x200000A8.
        int attrs = (header.imageSize << 28) | (header.count << 7) | (type & 0x0F) << 3 | header.flags;
        // the attribute word is stored little-endian
        header.raw[0] = (byte) (attrs & 0xFF);
        header.raw[1] = (byte) (attrs >> 8 & 0xFF);
        header.raw[2] = (byte) (attrs >> 16 & 0xFF);
        header.raw[3] = (byte) (attrs >> 24 & 0xFF);
    }

    @Override
    public void setFileSize(int size) {
        // the file size is stored big-endian
        header.raw[4] = (byte) ((size & 0xFF000000) >> 24);
        // Size 70000 (0x00011170) becomes bytes 00 01 11 70 in raw[4] to raw[7].
        header.raw[5] = (byte) ((size & 0x00FF0000) >> 16);
        header.raw[6] = (byte) ((size & 0x0000FF00) >> 8);
        header.raw[7] = (byte) (size & 0xFF);
    }

    @Override
    public boolean load(File file) {
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                // total counts the bytes consumed before the extra data, 152 once the version and
                // header are read.
                int total = 0;
                // 1. version
                this.version = Integer.reverseBytes(in.readInt());
                total += 4;
                TGLogger.d("head:" + version);

                // 2. header
                byte[] buffer = new byte[148];
                in.read(buffer);
                total += buffer.length;
                // FileHeader supplies the lengths, frameSizes, imageSize and count used below;
                // save later writes header.raw.
                header = new FileHeader(buffer);
                TGLogger.d("info:" + header);

                // 3. extra data
                int extraSize = header.lengths[0] - 4 - total;
                // extraSize is lengths[0] minus 156, so 200 gives 44 bytes; a negative size, or
                // one beyond the file length, aborts the load.
                if (extraSize < 0 || extraSize > file.length()) {
                    throw new IOException("invalid extra data length: " + extraSize);
                }
                this.extraData = new byte[extraSize];
                in.read(this.extraData);

                // 4. images
                int imageSize = header.imageSize;
                TGLogger.d("imageSize=" + imageSize);
                // At most 16 frames are read; a frame size of 4 or less adds no layer and consumes
                // no bytes.
                for (int i = 0; i < Math.min(imageSize, 16); i++) {
                    int size = header.frameSizes[i];
                    if (size > 4) {
                        if (size - 4 > file.length()) {
                            throw new IOException("invalid frame size: " + size);
                        }
                        // Each frame is a 4-byte little-endian id followed by size minus 4 pixel
                        // bytes, so a size of 1028 gives 1024 pixel bytes.
                        int id = Integer.reverseBytes(in.readInt());
                        ImageFrame item = new ImageFrame(i, id);
                        byte[] pixel = new byte[size - 4];
                        in.read(pixel);
                        item.pixels = pixel;
                        TGLogger.d(item.toString());
                        this.layers.add(item);
                    }
                }

                // 5. others data
                while (true) {
                    byte[] data = new byte[1024];
                    // Reading continues until the stream reports no more bytes; each chunk keeps
                    // its own array and the count actually read.
                    int read = in.read(data);
                    if (read <= 0) {
                        break;
                    }
                    this.chunks.add(new DataChunk(read, data));
                }

            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Any IOException, including the size checks, returns false and leaves fields already
            // set; the lists are never cleared, so a second load appends to them.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean save(File file) {
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            try {
                out.write(ByteUtils.toBytes(version));
                out.write(header.raw);
                out.write(extraData);
                Iterator iterator = this.layers.iterator();
                while (iterator.hasNext()) {
                    ImageFrame item = (ImageFrame) iterator.next();
                    // Each layer is written as ByteUtils.toBytes(item.size) followed by its
                    // pixels, in layer order.
                    out.write(ByteUtils.toBytes(item.size));
                    out.write(item.pixels);
                }
                iterator = this.chunks.iterator();
                while (iterator.hasNext()) {
                    DataChunk chunk = (DataChunk) iterator.next();
                    // Only the read count of each chunk is written, so a short last read adds no
                    // padding.
                    out.write(chunk.data, 0, chunk.length);
                }

            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void setImage(Bitmap source) {
        if (null == source) {
            return;
        }
        // Layer 0 must exist, or get throws IndexOutOfBoundsException.
        ImageFrame item = (ImageFrame) this.layers.get(0);
        if (item.width == item.height && mode == 1) {
            source = BitmapUtils.crop(source, item.width / 2f);
        }

        int landscapeWidth = item.width;
        int landscapeHeight = item.height;
        // RGB_565 uses 2 bytes per pixel, so a 240 by 240 frame yields 115200 bytes of pixels.
        Bitmap landscape = Bitmap.createBitmap(landscapeWidth, landscapeHeight,
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas();
        canvas.setBitmap(landscape);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        // The whole source is stretched to the frame size with filtering, without keeping its
        // aspect ratio.
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                new Rect(0, 0, landscapeWidth, landscapeHeight),
                paint);
        canvas.setBitmap(null);

        ByteBuffer buffer = ByteBuffer.allocate(landscape.getByteCount());
        landscape.copyPixelsToBuffer(buffer);
        item.pixels = buffer.array();

        // A second layer is drawn the same way from the same, possibly cropped, source at its own
        // size.
        if (this.layers.size() > 1) {
            ImageFrame item2 = (ImageFrame) this.layers.get(1);
            int portraitWidth = item2.width;
            int portraitHeight = item2.height;
            Bitmap portrait = Bitmap.createBitmap(portraitWidth, portraitHeight,
                    Bitmap.Config.RGB_565);
            Canvas canvas2 = new Canvas();
            canvas2.setBitmap(portrait);
            Paint paint2 = new Paint();
            paint2.setFilterBitmap(true);
            canvas2.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                    new Rect(0, 0, portraitWidth, portraitHeight),
                    paint2);
            canvas2.setBitmap(null);

            ByteBuffer buffer2 = ByteBuffer.allocate(portrait.getByteCount());
            portrait.copyPixelsToBuffer(buffer2);
            item2.pixels = buffer2.array();
        }
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

}
