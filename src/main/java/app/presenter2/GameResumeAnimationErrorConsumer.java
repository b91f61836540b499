/*
 * Casts each received object to Throwable and hands it to
 * GamePresenter.reportResumeAnimationError; both constructors produce the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class GameResumeAnimationErrorConsumer implements Consumer {
    public GameResumeAnimationErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportResumeAnimationError((Throwable) object);
    }

    public GameResumeAnimationErrorConsumer(int i) {}
}
