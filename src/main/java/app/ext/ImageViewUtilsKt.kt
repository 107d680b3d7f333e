package app.ext

import android.net.Uri
import android.widget.ImageView
import app.glide2.ImageLoader

/**
 * Function to load image into imageView [ImageLoader.instance]
 * with round corners
 *
 *
 * @param url image url
 */
fun ImageView.loadImage(url: String, startValue: Int,maxValue: Int,value: Int,placeholder: Int) {
    // url is non-null here, so ImageLoader's placeholder-only branch is never reached through this
    // function.
    ImageLoader.instance.loadRoundDialImage(this, url,startValue,maxValue,value, placeholder)
}

/**
 * Function to load image into imageView [ImageLoader.instance]
 * with round corners and additional request options
 *
 *
 * @param url image url
 */
fun ImageView.loadImageWithOptions(url: String, startValue: Int,maxValue: Int,value: Int,placeholder: Int) {
    // This matches loadImage but goes through the cross-fade loader, which adds extra request
    // options.
    ImageLoader.instance.loadRoundDialImageCrossFade(this, url,startValue,maxValue,value, placeholder)
}

/**
 * Function to load image into imageView [ImageLoader.instance]
 *
 * @param uri image uri
 */
fun ImageView.loadUriImage(uri: Uri?,tintColor: Int, placeholder: Int) {
    // The argument order differs: this takes tintColor before placeholder, while ImageLoader takes
    // placeholder before tintColor. A null uri shows only the placeholder.
    ImageLoader.instance.loadUriImage(this, uri, placeholder,tintColor)
}

/**
 * Function to load image into imageView [ImageLoader.instance]
 *
 * @param url image url
 * @param placeHolder place holder of image
 */
@Suppress("unused")
fun ImageView.loadImageWithPlaceholder(url: String, placeHolder: Int = 0) {
    ImageLoader.instance.loadPlainImage(this, url, placeHolder)
}

/**
 * Function to load image into imageView [ImageLoader.instance]
 * with additional request options
 *
 * @param url image url
 * @param placeHolder place holder of image
 */
@Suppress("unused")
fun ImageView.loadImageWithError(url: String, placeHolder: Int = 0) {
    ImageLoader.instance.loadPlainImageCrossFade(this, url, placeHolder)
}
