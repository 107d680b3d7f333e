package app.initializer

/**
 * 初始化器抽象类
 *
 * 由 InitializerLoader 加载，可通过 applyOptions 向配置 Builder 写入组件配置。
 */
abstract class LibraryInitializer : ComponentConfigurer {
    /**
     * 是否将当前初始化器的配置应用到配置 Builder，固定返回 true。
     */
    fun isManifestParsingEnabled(): Boolean = true
}
