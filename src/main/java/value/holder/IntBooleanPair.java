/*
 * Mutable pair of a public int count and boolean flag, both set by the constructor.
 */
package value.holder;

public class IntBooleanPair {
    public int count;
    public boolean flag;
    public IntBooleanPair(int count,boolean flag){
        this.count = count;
        this.flag = flag;
    }
}
