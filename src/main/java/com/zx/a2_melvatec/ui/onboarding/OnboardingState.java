/*
 * Holds, in one mutable object, the choices and results gathered across onboarding steps: region
 * code and type, tag, source page and source, check and skip flags, entry mode and type, selected
 * meal, payment result and the permanent location-denial flag. String constants name the scene,
 * region, type and location values used with these fields. Every field is public and also has a
 * plain getter and setter; nothing here checks values or synchronizes access, so callers keep the
 * fields consistent.
 */
package com.zx.a2_melvatec.ui.onboarding;

import com.zx.a2_melvatec.core.bean.defaultline.MealBean;

public class OnboardingState {

    public static final String SCENE_SIM = "sim";
    public static final String SCENE_DEPARTING = "departing";
    public static final String SCENE_STAYING = "staying";

    public static final String REGION_SEA4 = "sea4";
    public static final String REGION_MAINLAND = "mainland";
    public static final String REGION_HMT = "hmt";
    public static final String REGION_OVERSEAS = "overseas";
    public static final String REGION_DOMESTIC = "domestic";
    /**
     * Same value as REGION_MAINLAND, so comparing strings cannot tell the two constants apart.
     */
    public static final String REGION_MAINLAND_CODE = "mainland";

    public static final String TYPE_GAME = "game";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_OTHER = "other";

    /**
     * Same value as REGION_OVERSEAS, so a region check and a location check can both match the
     * same string.
     */
    public static final String LOCATION_OVERSEAS = "overseas";
    public static final String LOCATION_FAILED = "failed";
    public static final String LOCATION_LOCATING = "locating";
    public static final String PERMISSION_DENIED = "denied";

    public String regionCode;
    public String tag;
    public String sourcePage;
    public String source;
    public boolean checked;
    public boolean skipped;
    /**
     * Defaults to FIRST_USE, so isOldUserRecheck is false until setEntryMode changes it.
     */
    public ObEntryMode entryMode = ObEntryMode.FIRST_USE;
    /**
     * Starts as the domestic value until setRegionType replaces it.
     */
    public String regionType = REGION_DOMESTIC;
    /**
     * Null until setSelectedMeal is called, so readers must allow for no meal.
     */
    public MealBean selectedMeal;
    public String entryType;
    /**
     * Boxed, so it stays null until setPaymentResult is called; unboxing it before then throws
     * NullPointerException.
     */
    public Boolean paymentResult;
    /**
     * Location permission refused with "don't ask again" (LocationFragment); cleared once granted.
     */
    public boolean permanentlyDenied;

    public String getRegionCode() {
        return regionCode;
    }

    public String getTag() {
        return tag;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public String getSource() {
        return source;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public ObEntryMode getEntryMode() {
        return entryMode;
    }

    public boolean isOldUserRecheck() {
        return entryMode == ObEntryMode.OLD_USER_RECHECK;
    }

    public String getRegionType() {
        return regionType;
    }

    public MealBean getSelectedMeal() {
        return selectedMeal;
    }

    public String getEntryType() {
        return entryType;
    }

    public Boolean getPaymentResult() {
        return paymentResult;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setEntryMode(ObEntryMode entryMode) {
        this.entryMode = entryMode;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public void setSelectedMeal(MealBean selectedMeal) {
        this.selectedMeal = selectedMeal;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public void setPaymentResult(Boolean paymentResult) {
        this.paymentResult = paymentResult;
    }

    public boolean isPermanentlyDenied() {
        return permanentlyDenied;
    }

    public void setPermanentlyDenied(boolean permanentlyDenied) {
        this.permanentlyDenied = permanentlyDenied;
    }

    /** The go-to-settings dialog is offered only once the denial is recorded as permanent. */
    public boolean isSettingsDialogEnabled() {
        // Returns the same field as isPermanentlyDenied, so the two always agree and change
        // together.
        return permanentlyDenied;
    }
}
