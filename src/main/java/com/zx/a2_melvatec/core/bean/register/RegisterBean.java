/*
 * Carries the data for a registered user on top of the inherited BaseUserInfo fields: free-period
 * day count and type, an identity type, a time string, an invitation code, a token, a username,
 * two onboarding objects and a nested JointMemberActive record. All access goes through plain
 * getters and setters that store and return the given values unchanged. toString prints the scalar
 * fields and then appends the inherited text.
 */
package com.zx.a2_melvatec.core.bean.register;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.onboarding.ObMerge;
import com.zx.a2_melvatec.core.bean.onboarding.ObMergeTip;

public class RegisterBean extends BaseUserInfo {
    private int freeDay;
    private int freeType;
    private int identityType;
    /**
     * time is kept as a String, and nothing here parses or checks its format.
     */
    private String time;
    private String invitationCode;
    private String token;
    private String username;
    private ObMerge obMerge;
    private ObMergeTip obMergeTip;
    private JointMemberActive jointMemberActive;

    public int getFreeDay() {
        return freeDay;
    }

    public int getFreeType() {
        return freeType;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public JointMemberActive getJointMemberActive() {
        return jointMemberActive;
    }

    public ObMerge getObMerge() {
        return obMerge;
    }

    public ObMergeTip getObMergeTip() {
        return obMergeTip;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setFreeDay(int freeDay) {
        this.freeDay = freeDay;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setJointMemberActive(JointMemberActive jointMemberActive) {
        this.jointMemberActive = jointMemberActive;
    }

    public void setObMerge(ObMerge obMerge) {
        this.obMerge = obMerge;
    }

    public void setObMergeTip(ObMergeTip obMergeTip) {
        this.obMergeTip = obMergeTip;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints only the scalar fields, leaving out obMerge, obMergeTip and jointMemberActive;
        // the inherited fields come from super.toString(), appended after a super= label.
        return "RegisterBean{" +
                ", freeDay=" + freeDay +
                ", freeType=" + freeType +
                ", identityType=" + identityType +
                ", time='" + time + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", super='" + super.toString() +
                '}';
    }

    /**
     * A static nested record, so it can be created without a RegisterBean; isActivation is an int
     * rather than a boolean, so it holds 0 until set and any other value passes through unchanged.
     */
    public static class JointMemberActive {
        private String activationContent;
        private int isActivation;

        public String getActivationContent() {
            return activationContent;
        }

        public int getIsActivation() {
            return isActivation;
        }

        public void setActivationContent(String activationContent) {
            this.activationContent = activationContent;
        }

        public void setIsActivation(int isActivation) {
            this.isActivation = isActivation;
        }
    }
}
