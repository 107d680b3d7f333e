/*
 * Describes one entry of a multi-item pack file: where its data starts, how many bytes it holds
 * and which bud role it targets. PackReader creates each one from an 8-byte table entry with
 * parse. openStream later reopens the source at the entry's data, from assets when assets is set
 * or from the file system otherwise.
 */
package app.pack;

import app.log.Logger;

import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class PackItem {

    public String path;

    public long skipOffset;

    public int length;

    public int budRole;

    /**
     * Set for a pack read from the app assets, whose path is then an asset name.
     */
    public AssetManager assets;

    public PackItem(String path, int skipOffset, int length, int budRole) {
        this.path = path;
        this.skipOffset = skipOffset;
        this.length = length;
        this.budRole = budRole;
    }

    public static PackItem parse(String path, int skipOffset, byte[] data) {
        // Bytes 0..3 are a little-endian 32-bit length, so 00 10 00 00 gives 0x1000 = 4096. Only
        // the low bit of byte 4 is the bud role and bytes 5..7 are not read, so data needs at
        // least 5 bytes.
        int length = (data[0] & 0x000000ff)
                | ((data[1] << 8) & 0x0000ff00)
                | ((data[2] << 16) & 0x00ff0000)
                | ((data[3] << 24) & 0xff000000);
        int budRole = data[4] & 0x01;

        PackItem packItem = new PackItem(path, skipOffset, length, budRole);
        Logger.d(packItem.toString());
        return packItem;
    }

    public int getBudRole() {
        return budRole;
    }

    public InputStream openStream() {
        InputStream stream = null;
        try {
            // Returns null when opening fails; the returned stream is not closed here, so the
            // caller closes it.
            stream = assets != null ? assets.open(path) : new FileInputStream(path);
            stream.skip(skipOffset);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    public int getLength() {
        return length;
    }

    public long getSkipOffset() {
        return skipOffset;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "skipOffset=%d, length=0x%02X, budRole=0x%02X",
                skipOffset, length, budRole);
    }
}
