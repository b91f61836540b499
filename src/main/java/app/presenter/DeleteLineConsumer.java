package app.presenter;

import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;

public final class DeleteLineConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter view;

    public DeleteLineConsumer(final MainPresenter view) {
        this.view = view;
    }

    @Override
    public final void accept(final Object o) {
        final MainPresenter mainPresenter = this.view;
        final IsDeleteLine isDeleteLine = (IsDeleteLine)o;

        mainPresenter.syncDefaultLines();
    }
}
