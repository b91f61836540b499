/*
 * Plain holder for three int values (first open, login and a type), with one getter and setter for
 * each.
 */
package com.zx.a2_melvatec.sensortrack.speed;

public class AcceleratePV {
    private int firstOpen;
    private int login;
    private int type;

    public int getFirstOpen() {
        return firstOpen;
    }

    public int getLogin() {
        return login;
    }

    /**
     * The QuickenType getter and setter read and write the field named type.
     */
    public int getQuickenType() {
        return type;
    }

    public void setFirstOpen(int firstOpen) {
        this.firstOpen = firstOpen;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public void setQuickenType(int type) {
        this.type = type;
    }
}
