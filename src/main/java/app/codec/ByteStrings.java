package app.codec;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Conversions between byte arrays, chars and ASCII case.
 */
public final class ByteStrings
{

    // Reads the line separator at class load; the result is not kept.
    static
    {
        try
        {
            String lineSeparator = AccessController.doPrivileged(new PrivilegedAction<String>()
            {
                @Override
                public String run()
                {
                    return System.getProperty("line.separator");
                }
            });
        }
        catch (Exception e)
        {
            try
            {
                String.format("%n");
            }
            catch (Exception e2)
            {
            }
        }
    }

    /**
     * BytesToChars
     *
     * @param bytes the byte array.
     * @return a char array based on the passed in bytes
     */
    public static char[] toChars(byte[] bytes)
    {
        char[] chars = new char[bytes.length];
        for (int i = 0; i != chars.length; i++)
        {
            // Masking with 0xff maps each byte to 0..255 before widening, so byte 0xFF becomes
            // U+00FF rather than a negative value.
            chars[i] = (char)(bytes[i] & 0xff);
        }
        return chars;
    }

    /**
     * BytesToStrings
     *
     * @param bytes the byte array.
     * @return a string with the content of the passed in bytes
     */
    public static String bytesToString(byte[] bytes)
    {
        // One char per byte with no charset lookup, so the string length always equals
        // bytes.length.
        return new String(toChars(bytes));
    }

    /**
     * Convert ASCII uppercase characters in a string to lowercase.
     *
     * @param string the string to convert.
     * @return the equivalent string with no uppercase ASCII characters.
     */
    public static String toLowerAscii(String string)
    {
        char[] chars = string.toCharArray();
        // Records whether any char changed, so an input with no ASCII capitals is returned as the
        // same instance without building a new String.
        int isDirty = 0;
        for (int i = 0; i != chars.length; i++)
        {
            int ci = (int)chars[i];
            // Only 'A'..'Z' are mapped. Accented or other non-ASCII letters are left alone, and
            // the default locale has no effect.
            if ('A' <= ci && 'Z' >= ci)
            {
                chars[i] = (char)(ci - 'A' + 'a');
                isDirty = 1;
            }
        }
        return isDirty != 0 ? new String(chars) : string;
    }

    /**
     * Convert ASCII lowercase characters in a string to uppercase.
     *
     * @param string the string to convert.
     * @return the equivalent string with no lowercase ASCII characters.
     */
    public static String toUpperAscii(String string)
    {
        char[] chars = string.toCharArray();
        int isDirty = 0;
        for (int i = 0; i != chars.length; i++)
        {
            int ci = (int)chars[i];
            // Only 'a'..'z' are mapped, mirroring toLowerAscii.
            if ('a' <= ci && 'z' >= ci)
            {
                chars[i] = (char)(ci - 'a' + 'A');
                isDirty = 1;
            }
        }
        return isDirty != 0 ? new String(chars) : string;
    }
}
