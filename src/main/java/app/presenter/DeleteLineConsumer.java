/*
 * Reacts to each item from an RxJava stream by telling the held MainPresenter to resync its
 * default lines; the item itself carries no data that is read.
 */
package app.presenter;

import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;

public final class DeleteLineConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter presenter;

    public DeleteLineConsumer(final MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {
        // Any item that is not an IsDeleteLine fails this cast with ClassCastException, and the
        // sync below is then never reached.
        final IsDeleteLine isDeleteLine = (IsDeleteLine)o;

        this.presenter.syncDefaultLines();
    }
}
