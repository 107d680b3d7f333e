package app.network2

import app.data.provider.DataFactory
import app.data.provider.RoomRetrofitFactory
import dagger.Binds
import dagger.Module

/**
 * 服务绑定模块 - 将核心接口绑定到具体实现
 *
 * 使用@Binds注解建立接口与实现类的显式绑定关系。
 */
@Module
abstract class ServiceBindingModule {

    /**
     * 绑定数据工厂接口到其实现
     *
     * @return DataFactory 统一的数据工厂接口
     * @see RoomRetrofitFactory
     */
    @Binds
    abstract fun bindAppService(factory: RoomRetrofitFactory): DataFactory
}
