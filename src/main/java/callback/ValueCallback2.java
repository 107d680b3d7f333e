package callback;

/**
 * Same shape as IntCallback but a distinct type, so neither can substitute for the other.
 */
public interface ValueCallback2 {

    void onResult(int value);
}
