/*
 * Writes a byte array to a file and reads a whole file back into a byte array. Both methods catch
 * I/O errors, print their stack traces and signal failure by returning null rather than throwing.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description: 文件工具类
 */
public class FileUtils2 {
    private FileUtils2() {

    }

    // 将字节数组保存为文件
    public static String writeBytes(byte[] data, File file) {
        if (data == null) { // 判空
            return null;
        }
        FileOutputStream fos = null;

        try {
            // Opening the stream creates the file or overwrites its existing contents.
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.close(); // 这里要关闭流
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    // This close covers the path where write throws before the close inside the
                    // try block.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The path is returned only after a write that completed without an exception.
        return file.getAbsolutePath();
    }

    // 从文件中读取字节数组
    public static byte[] readBytes(String path) {
        if (TextUtils.isEmpty(path)) { // 判空
            return null;
        }
        File file = new File(path); // 创建文件对象
        if (!file.exists()) { // 判断文件存在性
            return null;
        }
        FileInputStream fis = null;
        byte[] data = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available() in one step, and the result of the single read
            // call is not checked.
            data = new byte[fis.available()];
            fis.read(data);
            fis.close(); // 这里要关闭流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null for an empty path, a missing file or a failure to open the file. An
        // IOException after allocation still returns the allocated array.
        return data;
    }
}
