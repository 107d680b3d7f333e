/*
 * Reads the header and item table of a multi-item pack, from a file path or from app assets. Each
 * constructor checks for at least 12 bytes and calls readHeader. readHeader checks the signature,
 * reads version and item count, builds one PackItem per 8-byte table entry with its absolute data
 * offset, and then closes the stream. Item data is never read here; each PackItem reopens the
 * source through openStream.
 */
package app.pack;

import app.hex.HexUtil;

import app.log.Logger;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import firmware.FileParams;

public class PackReader extends BufferedInputStream {

    public String path;

    public int signature;

    public int version;

    public int itemCount;

    public ArrayList<PackItem> items;

    /**
     * 创建 PackReader
     *
     * @param path         资源文件路径
     * @param baseInStream 输入流
     * @throws IOException 读取异常
     */
    public PackReader(String path, InputStream baseInStream)
            throws IOException {
        super(baseInStream);

        // Fewer than 12 available bytes cannot hold the header.
        if (available() < 12) {
            throw new IOException("The input file size is less to 12, please check!");
        }

        this.path = path;
        readHeader();
    }

    /**
     * 创建 PackReader
     *
     * @param path 资源文件路径
     * @throws IOException 读取异常
     */
    public PackReader(String path) throws IOException {
        super(new BufferedInputStream(new FileInputStream(path)));

        if (available() < 12) {
            throw new IOException("The input file size is less to 12, please check!");
        }

        this.path = path;
        readHeader();
    }

    public static PackReader open2(FileParams fileParams) {
        if (fileParams == null) {
            return null;
        }
        PackReader reader = null;
        try {
            // Location 1 means an asset path. The AssetManager is then set on every item so that
            // openStream reads from assets instead of the file system.
            if (fileParams.getFileLocation() == 1) {
                Context context = fileParams.getContext();
                if (context == null) {
                    return null;
                }

                AssetManager am = context.getAssets();
                InputStream stream = am.open(fileParams.getFilePath());

                reader = new PackReader(fileParams.getFilePath(), stream);
                for (PackItem item : reader.items) {
                    item.assets = am;
                }
            } else {
                reader = new PackReader(fileParams.getFilePath());
            }

        } catch (IOException e) {
            // Any read or format error is logged and null is returned, just as for null params or
            // a null context.
            Logger.e(e.toString());
        }

        return reader;
    }

    public ArrayList<PackItem> getItems() {
        return items;
    }

    public PackItem findItemByBudRole(int budRole) {
        PackItem packItem = null;
        if (items != null && items.size() > 0) {
            for (PackItem item : items) {
                // Returns the first item with that role, or null when none matches or the list is
                // empty.
                if (item.getBudRole() == budRole) {
                    packItem = item;
                    break;
                }
            }
        }
        return packItem;
    }

    public final void readHeader() throws IOException {
        byte[] head = new byte[12];
        read(head, 0, 12);
        Logger.d(HexUtil.toHexString(head));
        // All three header words are little-endian 32-bit ints, and a signature other than
        // 0x9697B5C8 rejects the stream.
        signature = (head[0] & 0x000000ff)
                | ((head[1] << 8) & 0x0000ff00)
                | ((head[2] << 16) & 0x00ff0000)
                | ((head[3] << 24) & 0xff000000);
        if (signature != 0x9697B5C8) {
            throw new IOException(
                    String.format("invalid multipack signature(0x%08X) ",
                            signature));
        }

        version = (head[4] & 0x000000ff)
                | ((head[5] << 8) & 0x0000ff00)
                | ((head[6] << 16) & 0x00ff0000)
                | ((head[7] << 24) & 0xff000000);

        itemCount = (head[8] & 0x000000ff)
                | ((head[9] << 8) & 0x0000ff00)
                | ((head[10] << 16) & 0x00ff0000)
                | ((head[11] << 24) & 0xff000000);

        items = new ArrayList<PackItem>();

        // Item data follows the header and the whole table, so the first offset is 12 + 8 *
        // itemCount and each later one adds the previous length. With 2 items of 4096 and 512
        // bytes, the offsets are 28 and 4124.
        int skipOffset = 12 + 8 * itemCount;
        byte[] item = new byte[8];
        for (int i = 0; i < itemCount; i++) {
            read(item, 0, 8);

            PackItem packItem = PackItem.parse(path, skipOffset, item);
            items.add(packItem);

            skipOffset += packItem.getLength();
        }

        // This reader's stream is closed once the table is parsed; later data access goes through
        // each item's own stream.
        close();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("signature=" + String.format("0x%04X", signature)
                + ", version=" + String.format(Locale.US, "0x%08x(%d)", version, version)
                + ", num=" + String.format("0x%04x", itemCount));
        if (items != null && items.size() > 0) {
            for (PackItem item : items) {
                builder.append("\n" + item.toString());
            }
        }
        return builder.toString();
    }
}
