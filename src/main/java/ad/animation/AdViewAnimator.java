package ad.animation;

import anim.AnimationMode;

import screen.ScreenSize;

import spring.AnimatedSpring;
import spring.SpringCallback;
import spring.SpringEngine;
import spring.SpringParams;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.uuch.adlibrary.b_2;

public class AdViewAnimator {
    public static AdViewAnimator instance;
    /**
     * Created only in getInstance(), so get the instance before animating, or createSpring is
     * called on null.
     */
    public static SpringEngine animatorFactory;
    public SpringParams springConfig;

    public AdViewAnimator() {
        // Default spring, used until animateIn replaces it.
        this.springConfig = SpringParams.fromTensionAndFriction(8.0, 2.0);
    }

    public static AdViewAnimator getInstance() {
        if (animatorFactory == null) {
            animatorFactory = SpringEngine.create();
        }
        if (instance == null) {
            instance = new AdViewAnimator();
        }
        return instance;
    }

    /**
     * Replaces the config on the shared instance, so later animations keep these tension and
     * friction values.
     */
    public void animateIn(int animationMode, final View adView, double tension, double friction) {
        this.springConfig = SpringParams.fromTensionAndFriction(tension, friction);
        if (AnimationMode.isDirectionCode(animationMode)) {
            animateFromCode(animationMode, adView);
        } else if (AnimationMode.isAngle(animationMode)) {
            translateFromAngle(animationMode, adView);
        } else {
            // Any other mode shows the view without animation.
            adView.setVisibility(View.VISIBLE);
        }
    }

    public void translateFromAngle(final int startAngle, final View adView) {
        int screenHeight = ScreenSize.height;
        int screenWidth = ScreenSize.width;
        // The start distance is the screen diagonal, so the view begins fully off screen at any
        // angle. For example, 1080×1920 gives about 2203 px.
        double radius = Math.sqrt((double) ((screenWidth * screenWidth) + (screenHeight * screenHeight)));
        // Y is negated because screen Y grows downward. Angle 90 gives startY ≈ -2203 (above the
        // screen), and angle 0 gives startX ≈ +2203 (right of it).
        double startY = (-Math.sin(Math.toRadians(startAngle))) * radius;
        double startX = Math.cos(Math.toRadians((double) startAngle)) * radius;
        AnimatedSpring translateAnimationX = animatorFactory.createSpring();
        AnimatedSpring translateAnimationY = animatorFactory.createSpring();
        translateAnimationX.addCallback(new SpringCallback() {
            @Override
            public void onUpdate(AnimatedSpring spring) {
                adView.setTranslationX((float) spring.getCurrentValue());
            }

            @Override
            public void onActivate(AnimatedSpring spring) {
                // Whichever axis activates first makes the view visible.
                adView.setVisibility(View.VISIBLE);
            }
        });
        translateAnimationY.addCallback(new SpringCallback() {
            @Override
            public void onUpdate(AnimatedSpring spring) {
                adView.setTranslationY((float) spring.getCurrentValue());
            }

            @Override
            public void onActivate(AnimatedSpring spring) {
                adView.setVisibility(View.VISIBLE);
            }
        });
        translateAnimationX.setConfig(this.springConfig);
        translateAnimationY.setConfig(this.springConfig);
        // Both axes start at the offset and settle at 0, which is the view's laid-out position.
        translateAnimationX.setCurrentValue(startX, true);
        translateAnimationX.setEndValue(0.0d);
        translateAnimationY.setCurrentValue(startY, true);
        translateAnimationY.setEndValue(0.0d);
    }

    // 将方向代码换算为起始角度
    public void animateFromCode(int animationMode, View adView) {
        // Codes -11 to -18 map to eight directions. Any other code does nothing and leaves
        // visibility unchanged.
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

    public void removeAdView(int animationMode, final b_2 adManager) {
        // A null manager is ignored.
        if (adManager != null) {
            // Mode 2 fades out over 500 ms and removes the view when the fade ends. Every other
            // mode removes it immediately.
            if (animationMode == 2) {
                adManager.h().animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        adManager.g().removeView(adManager.j());
                        adManager.s(false);
                    }
                }).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
                return;
            }
            adManager.g().removeView(adManager.j());
            adManager.s(false);
        }
    }
}
