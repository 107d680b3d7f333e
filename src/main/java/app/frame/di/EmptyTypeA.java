/*
 * A final class with no members, so it holds no state.
 */
package app.frame.di;

public final class EmptyTypeA {

}
