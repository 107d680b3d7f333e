/*
 * Listener that receives two int values through separate methods, onFirst and onSecond.
 */
package callback;

public interface TwoIntCallback {
    void onFirst(int a);

    void onSecond(int b);

}
