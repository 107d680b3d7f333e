// Stand-in for BlurView (com.github.Dimezis:BlurView, not served by the registry): only the members
// the app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame whose background stands for the blurred content behind it: the frame-clear drawable
 * under a white veil that grows with the blur radius (25 and more give the full veil).
 */
public class BlurView extends FrameLayout implements BlurViewFacade {
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private ViewGroup rootView;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rootView == null) {
            return;
        }
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
            frameClearDrawable.draw(canvas);
        }
        int alpha = (int) (Math.min(blurRadius, 25f) / 25f * 200);
        canvas.drawColor(Color.argb(alpha, 255, 255, 255));
    }
}
