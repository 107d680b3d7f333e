/*
 * Mutable box holding one public boolean, set by the constructor.
 */
package value.holder;

public class BooleanValue
{
  public boolean value = false;
  
  public BooleanValue(boolean value)
  {
    this.value = value;
  }
}
