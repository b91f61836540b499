/*
 * Declares a calendar contract with no methods; CalendarLivingView is the presenter side, typed on
 * CalendarListListener.
 */
package app.contract;

import base.BasePresenter;
import view.BaseView;

public interface CalendarContract {

    interface CalendarListListener extends BaseView {

    }

    interface CalendarLivingView extends BasePresenter<CalendarContract.CalendarListListener> {

    }
}
