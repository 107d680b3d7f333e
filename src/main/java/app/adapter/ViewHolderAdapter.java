package app.adapter;

import android.view.ViewGroup;

/**
 * ViewHolder 适配器基础接口
 * 用于创建和绑定 ViewHolder。
 *
 * @param <T>  数据模型类型
 * @param <VH> ViewHolder 类型
 */
public interface ViewHolderAdapter<T, VH> {

    /**
     * 创建新的 ViewHolder
     *
     * @param parent   父布局容器
     * @param viewType 视图类型标识
     * @return 创建的 ViewHolder
     */
    VH createViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据到 ViewHolder
     *
     * @param holder         ViewHolder 实例
     * @param data           需要显示的数据对象
     * @param position       位置
     * @param absoluteAdapterPosition 绝对位置
     */
    void bindViewHolder(VH holder,  T data, int position, int absoluteAdapterPosition);

}
