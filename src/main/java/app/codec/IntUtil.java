/*
 * Rotates an int's bits left by n places, delegating to Integer.rotateLeft.
 */
package app.codec;

public class IntUtil
{

    public static int rotateLeft(
            int x,
            int n)
    {
        return Integer.rotateLeft(x, n);
    }


}
