/*
 * Declares no fields or methods, so its instances carry no state.
 */
package value.holder;

public class EmptyData {}
