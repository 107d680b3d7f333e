package app.converter.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson conversion for request and response bodies with the app's own Gson instance. A BaseResponse
 * whose code is not a success is thrown as ApiException(code, message) and posted on the EventBus
 * (MainViewModel.onApiException picks out an expired token).
 */
class ApiGsonConverterFactory private constructor(gson: Gson) : Converter.Factory() {
    private val delegate = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        if (!BaseResponse::class.java.isAssignableFrom(TypeToken.get(type).rawType)) return converter
        return Converter<ResponseBody, Any?> { body ->
            (converter.convert(body) as BaseResponse<*>?)?.also {
                if (!it.isSuccess) throw ApiException(it.code, it.message).also { e -> EventBus.getDefault().post(e) }
            }
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        @JvmStatic
        fun create(gson: Gson): ApiGsonConverterFactory = ApiGsonConverterFactory(gson)
    }
}
