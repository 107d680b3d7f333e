package app.bracelet.callback;

/**
 * No arguments, no result and no checked exceptions.
 */
public interface Task2 {
    void run();
}
