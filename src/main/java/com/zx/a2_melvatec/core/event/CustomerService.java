/*
 * Event holding a customer-service entry position string that is set once in the constructor.
 */
package com.zx.a2_melvatec.core.event;

public class CustomerService {
    private final String entryPosition;

    public CustomerService(String entryPosition) {
        this.entryPosition = entryPosition;
    }
    /** 客服入口位置 */
    public String getEntryPosition() { return entryPosition; }

}
