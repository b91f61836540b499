/*
 * Tracks one H5 payment session for a bound AgentWeb page and delivers its result to the page's
 * callPayResp JavaScript function. bind starts a session, and callback sends a result at most once
 * per session; a success also posts a user-info update once. fail ends the session, while
 * notifySuccess keeps it, so isCompleted then reports true.
 */
package app.pay;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.zx.a2_melvatec.core.bean.h5bean.CallPayResp;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;

import event.EventBus;

/**
 * 支付回调管理器
 * 统一管理H5支付回调状态和JS回调通知
 */
@Singleton
public class PayCallbackManager {

    public AgentWeb agentWeb;
    public boolean isBound;
    public boolean isCallbackSent;
    public boolean isRewardSent;

    public static final String JS_CALLBACK_NAME = "callPayResp";

    @Inject
    public PayCallbackManager() {
    }

    /**
     * 绑定AgentWeb实例
     */
    public void bind(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
        this.isBound = true;
        this.isCallbackSent = false;
        this.isRewardSent = false;
    }

    /**
     * 重置状态
     */
    public void resetState() {
        this.agentWeb = null;
        this.isBound = false;
        this.isCallbackSent = false;
        this.isRewardSent = false;
    }

    /**
     * 判断是否是H5支付且待回调
     */
    public boolean isPending() {
        return isBound && !isCallbackSent;
    }

    /**
     * 判断是否已经完成回调
     */
    public boolean isCompleted() {
        return isBound && isCallbackSent;
    }

    /**
     * 支付成功回调
     */
    public void notifySuccess() {
        callback(0, "", false);
    }

    /**
     * 支付失败回调
     */
    public void fail(String errMsg) {
        callback(-1, errMsg == null ? "" : errMsg, true);
    }

    /**
     * 执行JS回调的核心逻辑
     */
    public final void callback(int status, String msg, boolean shouldClearState) {
        // The result is marked sent even when no AgentWeb is held, so later calls never reach the
        // page. For example, calling notifySuccess twice runs quickCallJs once.
        if (!isCallbackSent) {
            AgentWeb activeAgentWeb = this.agentWeb;
            if (activeAgentWeb != null) {
                activeAgentWeb.getJsAccessEntrace().quickCallJs(
                        JS_CALLBACK_NAME,
                        new Gson().toJson(new CallPayResp(status, msg))
                );
            }
            this.isCallbackSent = true;
        }
        // Only a successful result in a bound session posts the user-info update, and only once
        // per bind.
        if (status == 0 && isBound && !isRewardSent) {
            UserInfoNotifier.postUserInfoInMain(EventBus.getDefault());
            isRewardSent = true;
        }
        if (shouldClearState) {
            resetState();
        }
    }

    public boolean isBound() {
        return isBound;
    }
}
