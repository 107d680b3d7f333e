/*
 * Holds a width fixed at construction and a height that can change later; the one-argument
 * constructor starts height at zero.
 */
package app.geometry

class Size {
    private val width: Int
    private var height = 0

    constructor(width: Int) : this(width, 0)

    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun getWidth(): Int {
        return width
    }

    fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    companion object
}
