package app.glide2

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The private constructor and companion instance make this one shared loader. It keeps no state
 * between calls.
 */
class ImageLoader private constructor() {

    companion object {
        @JvmStatic
        val instance = ImageLoader()
    }

    /**
     * Function to load image into [imageView]
     * with [RoundDialTransformation]
     * @param imageView image view
     * @param url image url
     * @param placeholder placeholder icon
     */

    fun loadRoundDialImage(imageView: ImageView, url: String?, startValue: Int,maxValue: Int,value: Int, @DrawableRes placeholder: Int) {
        // A null url skips Glide entirely and sets the placeholder resource directly.
        url?.let {
            // Each call builds a new RoundDialTransformation. Its equals, hashCode and digest over
            // the three ints let Glide treat requests with equal values as the same cached result.
            Glide.with(imageView)
                .load(it)
                .error(placeholder)
                .apply(RequestOptions.bitmapTransform(RoundDialTransformation(startValue = startValue,maxValue = maxValue, value = value)))
                .into(imageView)
        } ?: imageView.setImageResource(placeholder)
    }

    /**
     * Function to load image into [imageView]
     * with [RoundDialTransformation] and additional request options
     * @param imageView image view
     * @param url image url
     * @param placeholder placeholder icon
     */

    fun loadRoundDialImageCrossFade(imageView: ImageView, url: String?, startValue: Int,maxValue: Int,value: Int, @DrawableRes placeholder: Int) {
        // This is the same request as loadRoundDialImage, with two more options added after the
        // transformation.
        url?.let {
            Glide.with(imageView)
                .load(it)
                .error(placeholder)
                .apply(RequestOptions.bitmapTransform(RoundDialTransformation(startValue = startValue,maxValue = maxValue, value = value)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        } ?: imageView.setImageResource(placeholder)
    }


    /**
     * Function to load image into [imageView]
     * @param imageView image view
     * @param uri image uri
     * @param placeholder place holder icon
     */

    fun loadUriImage(imageView: ImageView, uri: Uri?, @DrawableRes placeholder: Int,tintColor: Int) {
        // A null uri shows only the placeholder. The placeholder is passed to two builder calls,
        // and tintColor is applied through the request options.
        uri?.let {
            Glide.with(imageView)
                .load(it)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(tintColor)))
                .into(imageView)
        } ?: imageView.setImageResource(placeholder)
    }

    /**
     * Function to load image into [imageView]
     * @param imageView image view
     * @param url image url
     * @param placeholder placeholder icon
     */

    fun loadPlainImage(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
        // A null url falls back to the placeholder resource without starting a Glide request.
        url?.let {
            Glide.with(imageView)
                .load(it)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView)
        } ?: imageView.setImageResource(placeholder)
    }

    /**
     * Function to load image into [imageView]
     * with additional request options
     * @param imageView image view
     * @param url image url
     * @param placeholder placeholder icon
     */

    fun loadPlainImageCrossFade(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
        // This is loadPlainImage with the same two extra options used by
        // loadRoundDialImageCrossFade.
        url?.let {
            Glide.with(imageView)
                .load(it)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        } ?: imageView.setImageResource(placeholder)
    }

}
