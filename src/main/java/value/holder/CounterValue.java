/*
 * Mutable box holding one public int, set by the constructor.
 */
package value.holder;

public class CounterValue {
    public int value;

    public CounterValue(int value) {
        this.value = value;
    }
}
