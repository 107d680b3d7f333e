/*
 * Holds one image's pixel bytes with its width and height. The fields are public, and the
 * accessors read or replace them without any checks, storing the given array as is.
 */
package app.image.codec;

public class ImageFrame {
    public int height;
    public byte[] data;
    public int width;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
