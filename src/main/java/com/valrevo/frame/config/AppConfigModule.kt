/*
 * Sets up networking for the app as a library initializer. applyOptions installs two configurers
 * on the ConfigBuilder. The API configurer sets a Gson converter factory. The OkHttp configurer
 * sets client timeouts and adds a header interceptor.
 */
package com.valrevo.frame.config

import android.content.Context
import app.chart.PermissionUtils
import app.converter.gson.ConverterOptions
import app.converter.gson.ApiGsonConverterFactory
import app.initializer.ComponentConfigurer
import app.initializer.LibraryInitializer
import app.network.HeaderInterceptor
import app.network2.ConfigModule
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class AppConfigModule : LibraryInitializer() {

    override fun applyOptions(context: Context, builder: ConfigModule.ConfigBuilder) {
        builder.setApiConfigurer(ApiConfigurerImpl())
                .setOkHttpConfigurer(OkHttpConfigurerImpl())
    }


    private class ApiConfigurerImpl : ComponentConfigurer.ApiConfigurer {

        override fun configure(builder: ConverterOptions.Builder) {
            // The converter uses the Gson instance shared from PermissionUtils, so any settings on
            // that instance also shape how API bodies are converted.
            builder.setConverterFactory(ApiGsonConverterFactory.create(PermissionUtils.gson))
        }

    }

    private class OkHttpConfigurerImpl : ComponentConfigurer.OkHttpConfigurer {
        override fun configure(options: OkHttpClient.Builder) {
            // Connect, read and write each get their own 15-second limit. addInterceptor adds an
            // application-level interceptor, which OkHttp runs once per call.
            options.connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(HeaderInterceptor())
        }

    }


}
