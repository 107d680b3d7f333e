package app.initializer

import android.content.Context
import android.content.pm.PackageManager

/**
 * Finds the initializers declared in the manifest as application meta-data whose value is
 * "LibraryInitializer" (the name is the class, e.g. com.valrevo.frame.config.AppConfigModule) and
 * creates each one.
 */
class InitializerLoader(private val context: Context) {
    fun loadInitializers(): List<LibraryInitializer> {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = info.metaData ?: return emptyList()
        return metaData.keySet().filter { metaData.getString(it) == VALUE }.map { name ->
            Class.forName(name).getDeclaredConstructor().newInstance() as LibraryInitializer
        }
    }

    companion object {
        const val VALUE = "LibraryInitializer"
    }
}
