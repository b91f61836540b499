/*
 * Springs an ad view onto the screen from an off-screen start point, and takes an ad's root view
 * off the screen again. animateIn chooses the path: animateFromCode turns a direction code into an
 * angle, an angle goes straight to translateFromAngle, and any other mode just makes the view
 * visible. translateFromAngle moves translationX and translationY back to 0 with two springs from
 * the shared SpringSystem. That system is created only inside getInstance, so getInstance must run
 * before any animation starts.
 */
package ad.animation;

import anim.AnimationMode;

import screen.ScreenSize;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringConfig;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.uuch.adlibrary.AnimDialogUtils;

public class AdViewAnimator {
    public static AdViewAnimator instance;
    /**
     * Shared by every spring this class creates. It stays null until getInstance is first called,
     * and translateFromAngle depends on it.
     */
    public static SpringSystem animatorFactory;
    public SpringConfig springConfig;

    /**
     * Starts at origami tension 8 and friction 2. animateIn replaces it, and the new config stays
     * in place for every later translateFromAngle call.
     */
    public AdViewAnimator() {
        this.springConfig = SpringConfig.fromOrigamiTensionAndFriction(8.0, 2.0);
    }

    public static AdViewAnimator getInstance() {
        if (animatorFactory == null) {
            animatorFactory = SpringSystem.create();
        }
        if (instance == null) {
            instance = new AdViewAnimator();
        }
        return instance;
    }

    public void animateIn(int animationMode, final View adView, double tension, double friction) {
        this.springConfig = SpringConfig.fromOrigamiTensionAndFriction(tension, friction);
        if (AnimationMode.isDirectionCode(animationMode)) {
            animateFromCode(animationMode, adView);
        } else if (AnimationMode.isAngle(animationMode)) {
            translateFromAngle(animationMode, adView);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void translateFromAngle(final int startAngle, final View adView) {
        int screenHeight = ScreenSize.height;
        int screenWidth = ScreenSize.width;
        // The screen diagonal is used as the radius so the start point lies off screen at any
        // angle. For example, a 1080 by 1920 screen gives a radius of about 2203.
        double radius = Math.sqrt((double) ((screenWidth * screenWidth) + (screenHeight * screenHeight)));
        // Screen y grows downward, so sin is negated. With a radius of 2203, angle 90 gives startY
        // about -2203 and startX about 0, so the view drops in from above. Angle 0 gives startX
        // +2203, so the view comes in from the right.
        double startY = (-Math.sin(Math.toRadians(startAngle))) * radius;
        double startX = Math.cos(Math.toRadians((double) startAngle)) * radius;
        Spring translateAnimationX = animatorFactory.createSpring();
        Spring translateAnimationY = animatorFactory.createSpring();
        translateAnimationX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                adView.setTranslationX((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringActivate(Spring spring) {
                // The view turns visible only once a spring starts moving, not when the springs
                // are created.
                adView.setVisibility(View.VISIBLE);
            }
        });
        translateAnimationY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                adView.setTranslationY((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringActivate(Spring spring) {
                adView.setVisibility(View.VISIBLE);
            }
        });
        translateAnimationX.setSpringConfig(this.springConfig);
        translateAnimationY.setSpringConfig(this.springConfig);
        // Passing true puts the spring at rest on the start point, so the view jumps there instead
        // of animating from an old value. Setting the end value to 0 afterwards is what starts the
        // motion back to the laid-out position.
        translateAnimationX.setCurrentValue(startX, true);
        translateAnimationX.setEndValue(0.0d);
        translateAnimationY.setCurrentValue(startY, true);
        translateAnimationY.setEndValue(0.0d);
    }

    // 将方向代码换算为起始角度
    public void animateFromCode(int animationMode, View adView) {
        // Codes -11 to -18 map to 90, 270, 180, 0, 135, 45, 225 and 315 degrees. For example, -13
        // starts from the left and -16 from the upper right. Any other code does nothing and
        // leaves the view as it was.
        if (animationMode == -12) {
            translateFromAngle(270, adView);
        } else if (animationMode == -11) {
            translateFromAngle(90, adView);
        } else if (animationMode == -13) {
            translateFromAngle(180, adView);
        } else if (animationMode == -14) {
            translateFromAngle(0, adView);
        } else if (animationMode == -15) {
            translateFromAngle(135, adView);
        } else if (animationMode == -16) {
            translateFromAngle(45, adView);
        } else if (animationMode == -17) {
            translateFromAngle(225, adView);
        } else if (animationMode == -18) {
            translateFromAngle(315, adView);
        }
    }

    public void removeAdView(int animationMode, final AnimDialogUtils adManager) {
        // A null manager is ignored. Mode 2 fades the container to alpha 0 over 500 ms on an
        // accelerating curve, and only when the fade ends does it detach the root view and clear
        // the showing flag. Every other mode does both at once.
        if (adManager != null) {
            if (animationMode == 2) {
                adManager.getAnimContainer().animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        adManager.getAndroidContentView().removeView(adManager.getRootView());
                        adManager.setShowing(false);
                    }
                }).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
                return;
            }
            adManager.getAndroidContentView().removeView(adManager.getRootView());
            adManager.setShowing(false);
        }
    }
}
