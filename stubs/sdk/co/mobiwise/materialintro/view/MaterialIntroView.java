// Stand-in for MaterialIntroView (co.mobiwise:materialintroview, not served by the registry): only the
// members the app calls.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * A dimmed overlay over the activity with a hole around the target view. Shown once per usage id
 * (remembered in preferences); a touch dismisses it when dismissOnTouch is set, and clicks the
 * target first when performClick is set and the touch falls inside it.
 */
public class MaterialIntroView extends FrameLayout {
    private static final String PREFS = "material_intro_preferences";

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private View target;
    private String usageId;
    private long delayMillis;
    private boolean dismissOnTouch;
    private boolean performClick;
    private ShapeType shape = ShapeType.CIRCLE;
    private Focus focus = Focus.ALL;
    private FocusGravity focusGravity = FocusGravity.CENTER;
    private int customLayout;
    private MaterialIntroListener listener;

    public MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void show(Activity activity) {
        if (usageId != null && prefs().getBoolean(usageId, false)) {
            return;
        }
        if (customLayout != 0) {
            LayoutInflater.from(getContext()).inflate(customLayout, this, true);
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(() -> {
            if (getParent() == null && !activity.isFinishing()) {
                decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, delayMillis);
    }

    /** Removes the overlay, remembers the usage id and tells the listener. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (usageId != null) {
            prefs().edit().putBoolean(usageId, true).apply();
        }
        if (listener != null) {
            listener.onUserClicked(usageId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(0x99, 0, 0, 0));
        if (target == null) {
            return;
        }
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationInWindow(here);
        target.getLocationInWindow(there);
        targetRect.set(there[0] - here[0], there[1] - here[1],
                there[0] - here[0] + target.getWidth(), there[1] - here[1] + target.getHeight());
        int pad = focus == Focus.MINIMUM ? 0 : focus == Focus.NORMAL ? 10 : 20;
        float cx = focusGravity == FocusGravity.LEFT ? targetRect.left + targetRect.width() / 4f
                : focusGravity == FocusGravity.RIGHT ? targetRect.right - targetRect.width() / 4f
                : targetRect.exactCenterX();
        if (shape == ShapeType.CIRCLE) {
            float r = Math.max(targetRect.width(), targetRect.height()) / 2f + pad;
            canvas.drawCircle(cx, targetRect.exactCenterY(), r, holePaint);
        } else {
            canvas.drawRect(targetRect.left - pad, targetRect.top - pad, targetRect.right + pad,
                    targetRect.bottom + pad, holePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (performClick && target != null && targetRect.contains((int) event.getX(), (int) event.getY())) {
                target.performClick();
            }
            if (dismissOnTouch) {
                dismiss();
            }
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialIntroView(activity);
        }

        /** The stand-in draws no dot, so this is kept only for the chain. */
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        /** The stand-in draws no icon, so this is kept only for the chain. */
        public Builder enableIcon(boolean enable) {
            return this;
        }

        /** The stand-in appears without a fade, so this is kept only for the chain. */
        public Builder enableFadeAnimation(boolean enable) {
            return this;
        }

        public Builder setFocusGravity(FocusGravity gravity) {
            view.focusGravity = gravity;
            return this;
        }

        public Builder setFocusType(Focus focus) {
            view.focus = focus;
            return this;
        }

        public Builder setDelayMillis(int millis) {
            view.delayMillis = millis;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder setShape(ShapeType shape) {
            view.shape = shape;
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            view.dismissOnTouch = dismiss;
            return this;
        }

        public Builder setCustomView(int layoutRes) {
            view.customLayout = layoutRes;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            view.listener = listener;
            return this;
        }

        public MaterialIntroView build() {
            return view;
        }

        public MaterialIntroView show() {
            view.show(activity);
            return view;
        }
    }
}
