/*
 * Holds one image-slot record decoded from a 20-byte array and renders its images. The constructor
 * fills address, size, count, position and dimensions from fixed offsets. buildImageBytes then
 * slices imgWidth by imgHeight bytes per image out of imageData, draws each onto selectedBitmap at
 * the stored coordinates in the given colour, converts the result with BitmapUtils.bitmapToRgb and
 * joins the results in order.
 */
package app.image.codec;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class CustomModelData {

	public int address;
	public int size;
	public int imgCount;
	public int coordinateX;
	public int coordinateY;
	public int imgWidth;
	public int imgHeight;

	/**
	 *
	 * 功能描述:<br />
	 * <p>
	 *     0		.. 3		地址(address)
	 * </p>
	 * <p>
	 *     4		.. 7		大小(size)
	 * </p>
	 * <p>
	 *     8		.. 11		图片个数(imgCount)
	 * </p>
	 * <p>
	 	   12		.. 13		坐标x(coordinateX)
	 * </p>
	 * <p>
	 * 	   14		.. 15		坐标y(coordinateY)
	 * </p>
	 * <p>
	 	   16		.. 17		图片宽度(imgWidth)
	 * </p>
	 * <p>
	 *     18		.. 19		图片高度(imgHeight)
	 * </p>
	 */
	public CustomModelData(byte[] modleSubView){

		// Any other length leaves every field 0, and buildImageBytes then returns null because
		// imgCount is 0.
		if (modleSubView.length==20) {

			setAddress(BitmapUtils.bytesToIntRange(modleSubView, 0, 4));
			setSize(BitmapUtils.bytesToIntRange(modleSubView, 4, 4));
			setImgCount(BitmapUtils.bytesToIntRange(modleSubView, 8, 4));

			setCoordinateX(BitmapUtils.bytesToIntRange(modleSubView, 12, 2));
			setCoordinateY(BitmapUtils.bytesToIntRange(modleSubView, 14, 2));

			setImgWidth(BitmapUtils.bytesToIntRange(modleSubView, 16, 2));
			setImgHeight(BitmapUtils.bytesToIntRange(modleSubView, 18, 2));
		}

	}


	/**
	 * 功能描述: 获取img图片信息
	 * <br />
	 */
	public byte[] buildImageBytes(boolean isReverse, int r, int g, int b, byte[] imageData, Bitmap selectedBitmap){

		List<byte[]> list = new ArrayList<>();


		int address = this.address;
		int size = this.size;
		int imgCount = this.imgCount;
		int coordinateX = this.coordinateX;
		int coordinateY = this.coordinateY;
		int imgWidth = this.imgWidth;
		int imgHeight = this.imgHeight;

		byte[] valueByte = null;

		// size only gates this check, since the step between images is imgWidth * imgHeight; a
		// negative imgCount passes here but skips the loop, so the method returns null.
		if ( imgCount!= 0 && size != 0) {

			if (imgCount > 0) {
				// Computed in long so large products cannot wrap; for address 100, a 10 by 20
				// image and 3 images, 700 bytes are required.
				long required = (long) address + (long) imgWidth * imgHeight * imgCount;
				if (address < 0 || imgWidth < 0 || imgHeight < 0 || required > imageData.length) {
					throw new IllegalArgumentException("image range exceeds data length " + imageData.length);
				}
			}

			int customImgSize = imgWidth * imgHeight;

			for (int i = 0; i < imgCount ; i++) {

				// Images lie back to back: with address 100 and 200-byte images they start at 100,
				// 300 and 500.
				int startPos = i * customImgSize + address;

				//取单个需要显示的样式图片
				byte[] oneImgByte = BitmapUtils.copyRange(imageData, startPos, customImgSize);

				//在图片上绘制单个图片
                Bitmap imgToBe = BitmapUtils.drawPixelsOverlay(selectedBitmap,
                        oneImgByte,
                        r, g, b,
                        imgWidth,
                        imgHeight,
                        coordinateX,
                        coordinateY);

				//获取图片的byte[]数组
                valueByte = BitmapUtils.bitmapToRgb(isReverse, imgToBe);

				list.add(valueByte);
			}
		}

		if (list.size() > 0) {
			// A single result is returned as is, without the copy ByteArrayJoiner would make; with
			// several, their bytes are concatenated in image order.
			if (list.size() == 1) {
				return valueByte;
			} else {
				return ByteArrayJoiner.joinAll(list);
			}
		} else {
			return null;
		}
	}

	public void setAddress(int address) {
		this.address = address;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setImgCount(int imgCount) {
		this.imgCount = imgCount;
	}

	public void setCoordinateX(int coordinateX) {
		this.coordinateX = coordinateX;
	}

	public void setCoordinateY(int coordinateY) {
		this.coordinateY = coordinateY;
	}

	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}

	@Override
	public String toString() {
		return "CustomModleDataA{" +
				"address=" + address +
				", size=" + size +
				", imgCount=" + imgCount +
				", coordinateX=" + coordinateX +
				", coordinateY=" + coordinateY +
				", imgWidth=" + imgWidth +
				", imgHeight=" + imgHeight +
				'}';
	}
}
