/*
 * Turns three event-bus event types into view callbacks: JumpPhone calls onSettingsError, JumpMail
 * calls onSettingsSaved and AgreeProtocol calls onSettingsStart. The subscriptions are made once,
 * in the constructor, and each is handed to addSubscribe.
 */
package app.presenter;

import base.BasePresenter2;
import event.EventBus;
import app.contract.SettingsContract;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.event.AgreeProtocol;
import com.zx.a2_melvatec.core.event.JumpMail;
import com.zx.a2_melvatec.core.event.JumpPhone;

/**
 * Presenter that forwards phone, mail and protocol events from the bus to the view.
 */
public class JumpPresenter extends BasePresenter2<SettingsContract.SettingsView> implements SettingsContract.SettingsPresenter {
    public DataManager dataManager;

    @javax.inject.Inject
    public JumpPresenter(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
        // Subscribes during construction, before any view can be attached; the lambdas read mView
        // only when an event arrives, so it must be set by then.
        bindEvents();
    }

    private void bindEvents() {
        addSubscribe(EventBus.Holder.getInstance().toObservable(JumpPhone.class)
                .subscribe(jumpPhone -> mView.onSettingsError()));

        EventBus rxBus = EventBus.Holder.INSTANCE;
        addSubscribe(rxBus.toObservable(JumpMail.class)
                .subscribe(mail -> mView.onSettingsSaved()));

        addSubscribe(rxBus.toObservable(AgreeProtocol.class)
                .subscribe(agreeProtocol -> mView.onSettingsStart()));
    }
}
