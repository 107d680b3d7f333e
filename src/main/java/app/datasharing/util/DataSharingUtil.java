/*
 * Declares a final class with no fields or methods.
 */
package app.datasharing.util;

public final class DataSharingUtil {
}
