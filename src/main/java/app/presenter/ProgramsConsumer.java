/*
 * Reacts to any event by calling requestPrograms on the given MainPresenter; the event's value is
 * ignored.
 */
package app.presenter;

/**
 * Consumer forwarding `Programs` events to the presenter.
 */
public final class ProgramsConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter presenter;

    public ProgramsConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        presenter.requestPrograms();
    }
}
