// Stand-in for MaterialIntroView (co.mobiwise.materialintro), not served by any registry here: a dimmed
// overlay over the activity holding the custom view, shown once per usage id, gone on a touch.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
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
 * Puts a plain dimmed overlay holding the custom view over the activity's content after the delay,
 * skipping it once the usage id is stored, and removes it on touch-up; unlike the library, it cuts
 * no focus shape around the target.
 */
public class MaterialIntroView extends FrameLayout {
    private final Activity activity;
    private View target;
    private String usageId;
    private long delayMillis;
    private boolean dismissOnTouch;
    private boolean performClick;
    private MaterialIntroListener listener;

    MaterialIntroView(Activity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        setClickable(true);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("material_intro_preferences", Activity.MODE_PRIVATE);
    }

    private void show() {
        if (usageId != null && prefs().getBoolean(usageId, false)) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.postDelayed(() -> {
            if (getParent() == null) root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }, delayMillis);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouch) dismiss();
        return true;
    }

    private void dismiss() {
        if (usageId != null) prefs().edit().putBoolean(usageId, true).apply();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (performClick && target != null) target.performClick();
        if (listener != null) listener.onUserClicked(usageId);
    }

    public static class Builder {
        private final MaterialIntroView view;

        public Builder(Activity activity) { view = new MaterialIntroView(activity); }

        /**
         * This option and the next five are ignored here, while the library uses them to style the
         * target's highlight and its animations.
         */
        public Builder enableDotAnimation(boolean enable) { return this; }
        public Builder enableIcon(boolean enable) { return this; }
        public Builder enableFadeAnimation(boolean enable) { return this; }
        public Builder setFocusGravity(FocusGravity gravity) { return this; }
        public Builder setFocusType(Focus focus) { return this; }
        public Builder setShape(ShapeType shape) { return this; }
        public Builder setDelayMillis(int millis) { view.delayMillis = millis; return this; }
        public Builder performClick(boolean click) { view.performClick = click; return this; }
        public Builder setTarget(View target) { view.target = target; return this; }
        public Builder setUsageId(String id) { view.usageId = id; return this; }
        public Builder dismissOnTouch(boolean dismiss) { view.dismissOnTouch = dismiss; return this; }
        public Builder setListener(MaterialIntroListener listener) { view.listener = listener; return this; }

        public Builder setCustomView(int layoutRes) {
            LayoutInflater.from(view.activity).inflate(layoutRes, view, true);
            return this;
        }

        public MaterialIntroView build() { return view; }

        public MaterialIntroView show() { view.show(); return view; }
    }
}
