/*
 * Holds a few independent login and registration flags for a user as a plain mutable bean. Each
 * getter returns exactly what its setter last stored, and no method ties the flags to one another,
 * so keeping them consistent is up to callers.
 */
package com.zx.a2_melvatec.core.bean.userstatus;

/**
 * 常用的使用状态监测
 */
public class UserStatus {

    private boolean isNext = false;

    /**
     * Written through setPersonPoint, whose parameter is named isFamily, and read through
     * isPersonPoint. It starts as false, like every boolean field here.
     */
    private boolean PersonPoint;

    /**
     * Stays null until setThirdLoginType is called, and nothing checks it against isThirdLogin.
     */
    private String thirdLoginType;

    private boolean isThirdLogin = false;

    private boolean bindForRegister;

    private boolean registerStatus = false;

    public String getThirdLoginType() {
        return thirdLoginType;
    }

    public boolean isBindForRegister() {
        return bindForRegister;
    }

    public boolean isNext() {
        return isNext;
    }

    public boolean isPersonPoint() {
        return PersonPoint;
    }

    public boolean isRegisterStatus() {
        return registerStatus;
    }

    public boolean isThirdLogin() {
        return isThirdLogin;
    }

    public void setBindForRegister(boolean bindForRegister) {
        this.bindForRegister = bindForRegister;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setPersonPoint(boolean isFamily) {
        this.PersonPoint = isFamily;
    }

    public void setRegisterStatus(boolean registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setThirdLogin(boolean thirdLogin) {
        isThirdLogin = thirdLogin;
    }

    public void setThirdLoginType(String thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

    @Override
    public String toString() {
        // Prints isNext, thirdLoginType, isThirdLogin and registerStatus only, so PersonPoint and
        // bindForRegister do not show up in the output.
        return "UserStatus{" +
                "isNext=" + isNext +
                ", thirdLoginType='" + thirdLoginType + '\'' +
                ", isThirdLogin=" + isThirdLogin +
                ", registerStatus=" + registerStatus +
                '}';
    }
}
