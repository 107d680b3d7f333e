/*
 * Single-method listener that receives a total count as an int.
 */
package callback;

public interface CountCallback {

    void onCount(int total);
}
