/*
 * A bottom-anchored LinearLayout that is shown or hidden, with an optional slide that also fades
 * when closing. setOpen is where the open flag and visibility change. The saved-state hooks store
 * that flag as 1 or 0 and restore it without animating. The slide length comes from the
 * android:duration layout attribute, defaulting to 300 ms. The fade is loaded once in the
 * constructor and reused on every animated close.
 */
package net.mivorio.dev421413.app550406;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    private Animation slideAnimation = null;
    private int duration = 300;
    private boolean open = false;

    // Slide panel animation hide listener
    Animation.AnimationListener animationListener = new SlidingPanelHideListener(this);

    public SlidingPanel(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        duration = a.getInt(R.styleable.SlidingPanel_android_duration, 300);

        // The styled attributes are released right after the single read, since the array is not
        // used again.
        a.recycle();

        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);

    }

    public final boolean isOpen() {
        return open;
    }

    /**
     * Keeps the open state across a configuration change; the panel needs an id for this.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        SlidingPanel$SavedState state = new SlidingPanel$SavedState(super.onSaveInstanceState());
        state.openState = open ? 1 : 0;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SlidingPanel$SavedState savedState = (SlidingPanel$SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restoring without animation puts the panel straight into its saved position.
        setOpen(savedState.openState == 1, false);
    }

    public final void setOpen(boolean bVisible, boolean bEnableAnimation) {

        // A call that repeats the current state does nothing, so no animation restarts.
        if(bVisible != open) {

            Rect r = new Rect();
            // True when any part of the panel is on screen; a close is animated only when there is
            // something visible to slide away.
            boolean bDisplay = getLocalVisibleRect(r);

            // Combined animation
            AnimationSet animation = new AnimationSet(true);
            TranslateAnimation translation = null;

            // The flag changes before any animation starts, so isOpen reports the new state at
            // once.
            open = bVisible;

            if(open) {

                // Stretch the panel across the parent and pin it to the bottom
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(relParams);

                setVisibility(View.VISIBLE);

                if(bEnableAnimation) {
                    // The slide starts one panel height below the final spot: a 120 px tall panel
                    // begins 120 px down and moves up to 0, using the height from the last layout.
                    translation = new TranslateAnimation(0, 0, getHeight(), 0);
                }

            } else {

                if (bEnableAnimation && bDisplay) {

                    // The slide goes the other way, down by the panel's own height. This method
                    // leaves visibility unchanged in this branch; the listener set here runs when
                    // the slide ends.
                    translation = new TranslateAnimation(0, 0, 0, getHeight());
                    translation.setAnimationListener(animationListener);

                    // Fading animation
                    animation.addAnimation(slideAnimation);

                } else {
                    // Just hide the panel
                    setVisibility(View.GONE);
                }
            }

            if(bEnableAnimation) {

                if(translation != null) {

                    animation.addAnimation(translation);
                    // A duration set on the AnimationSet applies to every child, so the slide and
                    // the fade run the same length.
                    animation.setDuration(duration);

                    // Accelerate interpolation
                    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1);
                    animation.setInterpolator(accelerateInterpolator);

                    // Start slide animation
                    startAnimation(animation);
                }

            }

        }

    }

}
