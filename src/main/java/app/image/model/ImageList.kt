/*
 * Wraps a replaceable list of ImageData under the field data.
 */
package app.image.model

data class ImageList (
    var data: List<ImageData>
)
