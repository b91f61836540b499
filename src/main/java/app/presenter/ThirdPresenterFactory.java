package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import Pc.c_2;
import dagger.internal.h_2;

/**
 * Supplies LineSelectPresenter instances. Each get() builds a new one from the DataManager in
 * dataManagerProvider.
 */
@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class ThirdPresenterFactory implements h_2<LineSelectPresenter> {
    public final c_2<DataManager> dataManagerProvider;

    public ThirdPresenterFactory(c_2<DataManager> dm) {
        this.dataManagerProvider = dm;
    }

    public static ThirdPresenterFactory create(c_2<DataManager> dm) {
        return new ThirdPresenterFactory(dm);
    }

    public static LineSelectPresenter newInstance(DataManager dm) {
        return new LineSelectPresenter(dm);
    }

    @Override
    public LineSelectPresenter get() {
        return newInstance(dataManagerProvider.get());
    }
}
