/*
 * Mutable box holding one public int index, set by the constructor.
 */
package value.holder;

public class IndexValue
{
  public int index = 0;
  
  public IndexValue(int index)
  {
    this.index = index;
  }
}
