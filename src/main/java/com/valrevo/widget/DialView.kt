/*
 * Draws the image inside a black rounded frame with an outline in borderColor, centred
 * horizontally at a fixed aspect ratio. XML attributes seed the radius, border width and colour,
 * but each draw recomputes the radius from targetR scaled to the view height. The superclass
 * paints the image between the fill and the outline.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.skg.watchV9.R

class DialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var cornerRadius = 50f
    private var borderSize = 2f
    var borderColor = Color.LTGRAY
        set(value) {
            field = value
            invalidate()
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DialView
        ).apply {
            cornerRadius = getDimension(2, cornerRadius)
            borderSize =
                getDimension(1, borderSize)
            borderColor =
                getColor(0, borderColor)
            recycle()
        }
    }

    private val rectF = RectF()
    private val paint = Paint()
    var targetW = 360
    var targetH = 400
    var targetR = 50f
    override fun onDraw(canvas: Canvas) {
        // The ratio is targetW/targetH, except that when those differ and a BitmapDrawable is set,
        // the bitmap's own width/height ratio is used.
        var radio = targetW.toFloat() / targetH
        if (targetW != targetH) {
            val drawable = drawable
            if (drawable is BitmapDrawable) {
                radio = drawable.bitmap.width.toFloat() / drawable.bitmap.height.toFloat()
            }
        }
        cornerRadius = (targetR * height) / targetH
        // Example with the defaults, no bitmap, a 300x200 view: radius 50*200/400 = 25, frame
        // width 200*0.9 = 180, side margin (300-180)/2 = 60, so the frame spans 60..240.
        val w2 = height * radio
        val paddingRight = (width - w2) / 2
        rectF.left = paddingRight
        rectF.right = paddingRight + w2
        rectF.top = 0f
        rectF.bottom = height.toFloat()
        // Insetting by half the border keeps the stroke, which straddles the path, inside the
        // frame.
        rectF.inset(borderSize / 2, borderSize / 2)
        //背景
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
        //描边
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderSize
        paint.color = borderColor
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }
}
