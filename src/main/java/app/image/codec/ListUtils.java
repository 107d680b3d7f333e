package app.image.codec;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a ZH custom clock dial from its package file: the package header (CustomClockDialModel)
 * says where each part is read from and where it goes in the target file. The index block is
 * copied as is, each sub-view's glyph frames are drawn in the chosen colour over the background,
 * and the background and thumbnail are scaled to their sizes; pictures go out as RGB565.
 */
public class ListUtils {

    /**
     * swapBytes picks high-byte-first RGB565. background is drawn under the glyphs and sent as the
     * dial background; thumbnail is the dial preview.
     */
    public static byte[] encodeBitmap(boolean swapBytes, byte[] pkgData, int red, int green, int blue,
                                      Bitmap background, Bitmap thumbnail) {
        CustomClockDialModel model = new CustomClockDialModel(pkgData);
        byte[] target = new byte[model.getTargetFileSize()];
        // Sub-view coordinates are on the background's own grid.
        Bitmap bg = BitmapUtils.scaleBitmap(background, model.getBgImgWidth(), model.getBgImgHeight());
        if (model.isIndexes()) {
            byte[] index = BitmapUtils.copyRange(pkgData, model.getIndexReadAddress(), model.indexReadSize);
            place(target, model.getIndexWriteAddress(), model.getIndexWriteSize(), index);
        }
        if (model.isData()) {
            List<byte[]> frames = new ArrayList<>();
            for (ImageFrame frame : model.getDataList()) {
                // The frame type is kept in width; only type 0 carries a sub-view.
                if (frame.getWidth() == 0 && frame.getData() != null) {
                    byte[] images = new CustomModelData(frame.getData())
                            .buildImageBytes(swapBytes, red, green, blue, model.imgData, bg);
                    if (images != null) {
                        frames.add(images);
                    }
                }
            }
            place(target, model.getDataWriteAddress(), model.getDataWriteSize(), ByteArrayJoiner.joinAll(frames));
        }
        if (model.isBgImg()) {
            place(target, model.getBgImgWriteAddress(), model.getBgImgWriteSize(), BitmapUtils.bitmapToRgb(swapBytes, bg));
        }
        if (model.isThumbnailImg()) {
            Bitmap thumb = BitmapUtils.scaleBitmap(thumbnail, model.getThumbnailImgWidth(), model.getThumbnailImgHeight());
            place(target, model.getThumbnailImgWriteAddress(), model.getThumbnailImgWriteSize(),
                    BitmapUtils.bitmapToRgb(swapBytes, thumb));
        }
        return target;
    }

    /** Writes at most size bytes at address, never past the end of the target. */
    private static void place(byte[] target, int address, int size, byte[] data) {
        if (data == null || address < 0 || address >= target.length) {
            return;
        }
        int length = Math.min(Math.min(data.length, size), target.length - address);
        System.arraycopy(data, 0, target, address, length);
    }
}
