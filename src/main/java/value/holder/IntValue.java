/*
 * Mutable box holding one public int, set by the constructor.
 */
package value.holder;

public class IntValue {
    public int value;

    public IntValue(int value) {
        this.value = value;
    }
}
