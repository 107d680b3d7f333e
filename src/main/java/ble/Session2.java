/*
 * Empty class with no fields or methods.
 */
package ble;

public class Session2 {
}
