package com.zx.a2_melvatec.payment;

import app.pay.PayCallbackManager;
import app.pay.PayFlowController;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Gives code outside injection the singleton payment flow and its callback manager.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface PaymentEntryPoint {
    PayFlowController getPayFlowController();

    PayCallbackManager getPayCallbackManager();
}
