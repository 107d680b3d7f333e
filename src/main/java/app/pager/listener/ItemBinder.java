/*
 * Binds one data item together with its index.
 */
package app.pager.listener;

public interface ItemBinder<T> {
    void bind(T data, int index);
}
