/*
 * Carries a user's order, payment, acceleration and membership attributes as a Gson-mapped record.
 * Each field is bound to a snake_case JSON key by @SerializedName, so Gson reads and writes those
 * keys while Java code uses the camelCase accessors. No field has an initializer, so when a key is
 * missing from the JSON its boolean reads false and its string reads null.
 */
package com.zx.a2_melvatec.core.bean;

import com.google.gson.annotations.SerializedName;

public class SensorsDataBean {
    /**
     * The annotation's value, not the field name, is the JSON key: renaming a Java field keeps the
     * wire format, but changing the string breaks the mapping.
     */
    @SerializedName(value = "has_ordered")
    private boolean hasOrdered;
    @SerializedName(value = "has_paid")
    private boolean hasPaid;
    @SerializedName(value = "is_international_student")
    private boolean isInternationalStudent;
    @SerializedName(value = "has_accelerated")
    private boolean hasAccelerated;
    /**
     * The three membership fields are free-form strings with no parsing or checks here, so callers
     * must handle null and unexpected values.
     */
    @SerializedName(value = "current_membership_type")
    private String currentMembershipType;
    @SerializedName(value = "current_membership_status")
    private String currentMembershipStatus;
    @SerializedName(value = "current_membership_package")
    private String currentMembershipPackage;

    public String getCurrentMembershipPackage() {
        return currentMembershipPackage;
    }

    public String getCurrentMembershipStatus() {
        return currentMembershipStatus;
    }

    public String getCurrentMembershipType() {
        return currentMembershipType;
    }

    /**
     * The boolean getters are plain field reads; Gson serialises the fields directly and does not
     * go through these methods.
     */
    public boolean getHasAccelerated() {
        return hasAccelerated;
    }

    public boolean getHasOrdered() {
        return hasOrdered;
    }

    public boolean getHasPaid() {
        return hasPaid;
    }

    public boolean getIsInternationalStudent() {
        return isInternationalStudent;
    }

    public void setCurrentMembershipPackage(String currentMembershipPackage) {
        this.currentMembershipPackage = currentMembershipPackage;
    }

    public void setCurrentMembershipStatus(String currentMembershipStatus) {
        this.currentMembershipStatus = currentMembershipStatus;
    }

    public void setCurrentMembershipType(String currentMembershipType) {
        this.currentMembershipType = currentMembershipType;
    }

    public void setHasAccelerated(boolean hasAccelerated) {
        this.hasAccelerated = hasAccelerated;
    }

    public void setHasOrdered(boolean hasOrdered) {
        this.hasOrdered = hasOrdered;
    }

    public void setHasPaid(boolean hasPaid) {
        this.hasPaid = hasPaid;
    }

    public void setIsInternationalStudent(boolean isInternationalStudent) {
        this.isInternationalStudent = isInternationalStudent;
    }
}
