package app.converter.gson

import retrofit2.Converter

/**
 * How NetworkModule builds its Retrofit and OkHttp: an explicit converter factory (which wins),
 * else Gson when enabled; and whether requests are logged.
 */
class ConverterOptions private constructor(builder: Builder) {
    val converterFactory: Converter.Factory? = builder.converterFactory
    val isGsonEnabled: Boolean = builder.gsonEnabled
    val isLogEnabled: Boolean = builder.logEnabled

    class Builder {
        internal var converterFactory: Converter.Factory? = null
        internal var gsonEnabled = true
        internal var logEnabled = false

        fun setConverterFactory(factory: Converter.Factory?): Builder = apply { converterFactory = factory }

        fun build(): ConverterOptions = ConverterOptions(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
