/*
 * Decodes a dial file's fixed-layout header into public fields, then cuts out its data region and
 * splits it into entries. All work happens in the constructor in one forward pass: a running
 * offset reads each field through BitmapUtils.bytesToIntRange, and four flags come from the bits
 * of one byte. Only the data read address, size and count are then used to locate anything. The
 * data region is copied into imgData and walked with a fresh offset to build dataList as
 * ImageFrame entries, and range failures there surface as IllegalArgumentException from
 * checkRange.
 */
package app.image.codec;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

public class CustomClockDialModel {
	/**
	 * Tag passed to every DebugLog call in this class; output appears only while DebugLog.enabled
	 * is true.
	 */
	public static final String logTag = "g";

	public int version;// 文件头部版本
	public int targetFileSize;// 目标样式文件大小

	/**
	 * These four flags come from the top four bits of the byte at offset 5; the constructor only
	 * records them and reads the index, data, thumbnail and background fields whatever their
	 * values.
	 */
	public boolean isIndexes;// 索引信息是否存在
	public boolean isData;// 数据信息是否存在
	public boolean isBgImg;// 背景图片信息是否有效
	public boolean isThumbnailImg;// 预览图片数据是否有效

	public int indexReadAddress;// 读取索引地址信息
	public int indexReadSize;// 读取索引大小信息
	public int indexWriteAddress;// 索引写入起始地址
	public int indexWriteSize;// 索引写入大小信息

	public int dataReadAddress;// 数据读取地址信息
	public int dataReadSize;// 数据读取大小信息
	public int dataReadCount;// 数据读取图片个数
	public int dataWriteAddress;// 数据写入起始地址
	public int dataWriteSize;// 数据写入大小信息

	public int bgImgType;// 背景图片图片格式
	public int bgImgWidth;// 背景图片宽度
	public int bgImgHeight;// 背景图片高度
	public int bgImgWriteAddress;// 背景图片写入起始地址
	public int bgImgWriteSize;// 背景图片写入大小信息

	public int thumbnailImgType;// 预览图片图片格式
	public int thumbnailImgWidth;// 预览图片宽度
	public int thumbnailImgHeight;// 预览图片高度
	public int thumbnailImgWriteAddress;// 预览图片写入起始地址
	public int thumbnailImgWriteSize;// 预览图片写入大小信息

	/**
	 * Built from imgData, one entry per dataReadCount; in each entry the width holds the type byte
	 * and the height holds the second head byte.
	 */
	public ArrayList<ImageFrame> dataList;// 数据信息
	/**
	 * Copy of the dataReadSize bytes at dataReadAddress in the input; entry offsets used while
	 * building dataList are relative to this array, not to the file.
	 */
	public byte[] imgData;// 总数据

	/**
	 *功能描述: 解析表盘文件头部及数据信息<br />
	 *@param bytes 表盘文件数据
	 */
	public CustomClockDialModel(byte[] bytes) {
		// Running offset into bytes: each field is read at pos and pos then advances by that
		// field's width, so reordering any read shifts every later field.
		int pos = 0;
		int temp;
		// 文件头部版本
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 1);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " version = " + temp);
		setVersion(temp);
		pos++;
		// 目标样式文件大小
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " targetFileSize = " + temp);
		setTargetFileSize(temp);
		pos += 4;
		// 索引信息是否存在
		// 数据信息是否存在
		// 背景图片信息是否有效
		// 预览图片数据是否有效
		boolean bool_index;
		boolean bool_data;
		boolean bool_bgImg;
		boolean bool_thumbnailImg;

		// The flag byte sits at offset 5, right after the 1-byte version and the 4-byte target
		// size.
		int[] bits = byteToBits(bytes[pos]);

		// bits[0] is the most significant bit (0x80), so a flag byte of 0xC0 sets the index and
		// data flags and clears the background and thumbnail flags; the low four bits are ignored.
		if (bits[0] == 1)
			bool_index = true;
		else
			bool_index = false;

		if (bits[1] == 1)
			bool_data = true;
		else
			bool_data = false;

		if (bits[2] == 1)
			bool_bgImg = true;
		else
			bool_bgImg = false;

		if (bits[3] == 1)
			bool_thumbnailImg = true;
		else
			bool_thumbnailImg = false;

		setIsIndexes(bool_index);
		setIsData(bool_data);
		setIsBgImg(bool_bgImg);
		setIsThumbnailImg(bool_thumbnailImg);

		DebugLog.logInfo(logTag, "getNewCustomClockDialData is_index = " + bool_index);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData is_data = " + bool_data);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData is_bg_img = " + bool_bgImg);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData is_thumbnail_img = " + bool_thumbnailImg);

		// Skips the flag byte and the three bytes after it, so the index read address starts at
		// offset 9; with the widths below, the header ends at offset 70 with the background write
		// size at 67.
		pos += 4;
		// 索引信息
			// 索引读取地址信息
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		setIndexReadAddress(temp);
		pos += 4;
			// 索引读取大小信息
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " indexesReadSize = " + temp);
		setIndexReadSize(temp);
		pos += 4;
			// 索引写入起始地址
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " indexesWriteAddress = " + temp);
		setIndexWriteAddress(temp);
		pos += 4;
			// 索引写入大小信息
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " indexesWriteSize = " + temp);
		setIndexWriteSize(temp);
		pos += 4;
		// 数据信息
			// 数据读取地址信息
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " dataReadAddress = " + temp);
		setDataReadAddress(temp);
		pos += 4;
			// 数据读取大小信息
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " dataReadSize = " + temp);
		setDataReadSize(temp);
		pos += 4;
			// 数据读取图片个数(格式)
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " dataReadCount = " + temp);
		setDataReadCount(temp);
		pos += 4;
			// 数据写入起始地址
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " dataWriteAddress = " + temp);
		setDataWriteAddress(temp);
		pos += 4;
			// 数据写入大小信息
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " dataWriteSize = " + temp);
		setDataWriteSize(temp);
		pos += 4;
		// 预览图片
			// 预览图片图片格式
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 1);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " thumbnailFormat = " + temp);
		setThumbnailImgType(temp);
		pos += 1;
			// 预览图片宽度
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 2);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " thumbnailWidth = " + temp);
		setThumbnailImgWidth(temp);
		pos += 2;
			// 预览图片高度
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 2);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " thumbnailHeight = " + temp);
		setThumbnailImgHeight(temp);
		pos += 2;
			// 预览图片写入起始地址
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " thumbnailWriteAddress = " + temp);
		setThumbnailImgWriteAddress(temp);
		pos += 4;
			// 预览图片写入大小信息
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " thumbnailWriteSize = " + temp);
		setThumbnailImgWriteSize(temp);
		pos += 4;

		// 背景图片
			// 背景图片图片格式
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 1);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " bgFormat = " + temp);
		setBgImgType(temp);
		pos += 1;
			// 背景图片宽度
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 2);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " bgWidth = " + temp);
		setBgImgWidth(temp);
		pos += 2;
			// 背景图片高度
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 2);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " bgHeight = " + temp);
		setBgImgHeight(temp);
		pos += 2;
			// 背景图片写入起始地址
		temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " bgWriteAddress = " + temp);
		setBgImgWriteAddress(temp);
		pos += 4;
			// 背景图片写入大小信息
        temp = BitmapUtils.bytesToIntRange(bytes, pos, 4);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData pos = " + pos + " bgWriteSize = " + temp);
		setBgImgWriteSize(temp);


		// 开始获取数据

		int readAdd = dataReadAddress;
		int readSize = dataReadSize;

		DebugLog.logInfo(logTag, "getNewCustomClockDialData 数据读取-地址 = " + readAdd);
		DebugLog.logInfo(logTag, "getNewCustomClockDialData 数据读取-大小 = " + readSize);



		// Validates the slice before copying; for example a 100-byte input with read address 80
		// and size 30 gives 110 > 100 and throws IllegalArgumentException.
		checkRange(bytes.length, readAdd, readSize);
		byte[] imgBytes = BitmapUtils.copyRange(bytes, readAdd, readSize);
		setImgData(imgBytes);

		// The count field decides how many entries are parsed; zero or a negative value leaves
		// dataList empty.
		int imgCount = dataReadCount;
		DebugLog.logInfo(logTag, "getNewCustomClockDialData 数据格式 = " + imgCount);

		// Entries are read from imgBytes, so the offset restarts at 0 instead of continuing past
		// the header.
		pos = 0;

		ArrayList<ImageFrame> imageFrameList = new ArrayList<ImageFrame>();

		for (int i = 0; i < imgCount; i++) {

			ImageFrame imageFrame = new ImageFrame();

			// Every entry needs at least these 2 head bytes whatever its type, so both are checked
			// together before either is read.
			checkRange(imgBytes.length, pos, 2);
			int dataType = BitmapUtils.bytesToIntRange(imgBytes, pos, 1);
			pos += 1;
			int dataSize = BitmapUtils.bytesToIntRange(imgBytes, pos, 1);
			pos += 1;

			// The type byte goes into width and the second head byte into height; for an entry of
			// non-zero type these are the only values it carries.
			imageFrame.setWidth(dataType);
			imageFrame.setHeight(dataSize);

			// 类型为0时后面跟随20字节的子视图数据
			if (dataType == 0x00) {
				// pos advances by 20 here, so with dataReadCount 2 and entries of type 0 then type
				// 1, the second head starts at 22 and parsing ends at 24.
				checkRange(imgBytes.length, pos, 20);
				byte[] img = BitmapUtils.copyRange(imgBytes, pos, 20);
				pos += 20;
				imageFrame.setData(img);
			}
			// Entries of non-zero type are still added, with no data and only their 2 head bytes
			// consumed; the second head byte never moves pos.
			imageFrameList.add(imageFrame);
		}

		setDataList(imageFrameList);
	}

	/**
	 * Arguments are widened to long so offset + size cannot overflow int; negative offsets or
	 * sizes and ranges running past length are all rejected.
	 */
	private static void checkRange(int length, long offset, long size) {
		if (offset < 0 || size < 0 || offset + size > length) {
			throw new IllegalArgumentException("range " + offset + "+" + size + " exceeds length " + length);
		}
	}

	/**
	 * 把byte[]按指定进制转为字符串
	 * @param bytes
	 * @return
	 */
	public static String bytesToRadixString(byte[] bytes, int mod) {

		// Signum 1 makes the bytes an unsigned big-endian magnitude, so 0xFF gives 255 rather than
		// -1; leading zeros are dropped, and a radix outside 2 to 36 falls back to 10 in
		// BigInteger.toString.
		return new BigInteger(1, bytes).toString(mod);

	}

	/**
	 * 把一个byte转换为8个二进制位(高位在前)
	 * 
	 * @param b
	 * @return
	 */


	public static int[] byteToBits(byte b) {

		int[] bits = new int[8];

		String temString;

		temString = bytesToRadixString(new byte[]{b}, 2);

		// The binary text has no leading zeros, so the loop right-aligns its digits into the 8
		// slots and leaves the rest 0; for 0x05 the text is 101 and bits[5] to bits[7] become 1,
		// 0, 1.
		for (int i = temString.length() - 1; i >= 0; i--) {

			bits[i+8-temString.length()] = Integer.valueOf(temString.substring(i, i + 1));
		}

		return bits;
	}


	/**
	 * The constructor stores each parsed value through these setters, so any logic added to a
	 * setter also runs during parsing.
	 */
	public void setBgImgType(int bgImgType) {
		this.bgImgType = bgImgType;
	}

	public int getBgImgHeight() {
		return bgImgHeight;
	}

	public void setBgImgHeight(int bgImgHeight) {
		this.bgImgHeight = bgImgHeight;
	}


	public void setDataList(ArrayList<ImageFrame> dataList) {
		this.dataList = dataList;
	}




	public void setImgData(byte[] imgData) {
		this.imgData = imgData;
	}

	public void setIsBgImg(boolean isBgImg) {
		this.isBgImg = isBgImg;
	}

	public void setIsIndexes(boolean isIndexes) {
		this.isIndexes = isIndexes;
	}

	public void setIsThumbnailImg(boolean isThumbnailImg) {
		this.isThumbnailImg = isThumbnailImg;
	}

	public int getBgImgType() {
		return bgImgType;
	}

	public void setIsData(boolean isData) {
		this.isData = isData;
	}

	public int getBgImgWidth() {
		return bgImgWidth;
	}

	public void setBgImgWidth(int bgImgWidth) {
		this.bgImgWidth = bgImgWidth;
	}

	public int getBgImgWriteAddress() {
		return bgImgWriteAddress;
	}

	public void setBgImgWriteAddress(int bgImgWriteAddress) {
		this.bgImgWriteAddress = bgImgWriteAddress;
	}

	public void setBgImgWriteSize(int bgImgWriteSize) {
		this.bgImgWriteSize = bgImgWriteSize;
	}

	public int getBgImgWriteSize() {
		return bgImgWriteSize;
	}

	public ArrayList<ImageFrame> getDataList() {
		return dataList;
	}

	public void setDataReadSize(int dataReadSize) {
		this.dataReadSize = dataReadSize;
	}

	public int getDataWriteAddress() {
		return dataWriteAddress;
	}

	public void setDataReadAddress(int dataReadAddress) {
		this.dataReadAddress = dataReadAddress;
	}

	public void setDataReadCount(int dataReadCount) {
		this.dataReadCount = dataReadCount;
	}

	public int getDataWriteSize() {
		return dataWriteSize;
	}

	public void setDataWriteAddress(int dataWriteAddress) {
		this.dataWriteAddress = dataWriteAddress;
	}

	public int getIndexReadAddress() {
		return indexReadAddress;
	}

	public int getIndexWriteAddress() {
		return indexWriteAddress;
	}

	public int getIndexWriteSize() {
		return indexWriteSize;
	}

	public void setDataWriteSize(int dataWriteSize) {
		this.dataWriteSize = dataWriteSize;
	}

	public void setIndexReadAddress(int indexReadAddress) {
		this.indexReadAddress = indexReadAddress;
	}

	public int getTargetFileSize() {
		return targetFileSize;
	}

	public void setThumbnailImgType(int thumbnailImgType) {
		this.thumbnailImgType = thumbnailImgType;
	}

	public int getThumbnailImgType() {
		return thumbnailImgType;
	}

	public void setIndexReadSize(int indexReadSize) {
		this.indexReadSize = indexReadSize;
	}

	public int getThumbnailImgHeight() {
		return thumbnailImgHeight;
	}

	public void setIndexWriteAddress(int indexWriteAddress) {
		this.indexWriteAddress = indexWriteAddress;
	}

	public void setIndexWriteSize(int indexWriteSize) {
		this.indexWriteSize = indexWriteSize;
	}

	public int getThumbnailImgWidth() {
		return thumbnailImgWidth;
	}

	public int getThumbnailImgWriteAddress() {
		return thumbnailImgWriteAddress;
	}

	public void setTargetFileSize(int targetFileSize) {
		this.targetFileSize = targetFileSize;
	}

	public void setThumbnailImgHeight(int thumbnailImgHeight) {
		this.thumbnailImgHeight = thumbnailImgHeight;
	}

	public int getThumbnailImgWriteSize() {
		return thumbnailImgWriteSize;
	}

	public boolean isData() {
		return isData;
	}

	public boolean isBgImg() {
		return isBgImg;
	}

	public void setThumbnailImgWidth(int thumbnailImgWidth) {
		this.thumbnailImgWidth = thumbnailImgWidth;
	}

	public void setThumbnailImgWriteAddress(int thumbnailImgWriteAddress) {
		this.thumbnailImgWriteAddress = thumbnailImgWriteAddress;
	}

	public void setThumbnailImgWriteSize(int thumbnailImgWriteSize) {
		this.thumbnailImgWriteSize = thumbnailImgWriteSize;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public boolean isThumbnailImg() {
		return isThumbnailImg;
	}

	public boolean isIndexes() {
		return isIndexes;
	}

	/**
	 * Arrays.toString lists every byte of imgData, so the output length grows with dataReadSize.
	 */
	@Override
	public String toString() {
		return "HandleCustomClockDialModle{" +
				"Version=" + version +
				", targetFileSize=" + targetFileSize +
				", isIndexes=" + isIndexes +
				", isData=" + isData +
				", isBgImg=" + isBgImg +
				", isThumbnailImg=" + isThumbnailImg +
				", indexReadAddress=" + indexReadAddress +
				", indexReadSize=" + indexReadSize +
				", indexWriteAddress=" + indexWriteAddress +
				", indexWriteSize=" + indexWriteSize +
				", dataReadAddress=" + dataReadAddress +
				", dataReadSize=" + dataReadSize +
				", dataReadCount=" + dataReadCount +
				", dataWriteAddress=" + dataWriteAddress +
				", dataWriteSize=" + dataWriteSize +
				", bgImgType=" + bgImgType +
				", bgImgWidth=" + bgImgWidth +
				", bgImgHeight=" + bgImgHeight +
				", bgImgWriteAddress=" + bgImgWriteAddress +
				", bgImgWriteSize=" + bgImgWriteSize +
				", thumbnailImgType=" + thumbnailImgType +
				", thumbnailImgWidth=" + thumbnailImgWidth +
				", thumbnailImgHeight=" + thumbnailImgHeight +
				", thumbnailImgWriteAddress=" + thumbnailImgWriteAddress +
				", thumbnailImgWriteSize=" + thumbnailImgWriteSize +
				", dataList=" + dataList +
				", imgData=" + Arrays.toString(imgData) +
				'}';
	}
}
