/*
 * Pairs a list of app entries with a mutable loading flag.
 */
package apps

class AppListState(var loading: Boolean, val apps: List<AppItem>)
