/*
 * When a RefeshMealList event arrives, tells the member view to refresh its meal list; only the
 * event's type matters, and its fields are never read.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import contract.MemberContract;

import com.zx.a2_melvatec.core.event.RefeshMealList;

public final class MealListRefreshConsumer implements Consumer {
  public final MemberContract.MemberView view;

  public MealListRefreshConsumer(MemberContract.MemberView view) {
    this.view = view;
  }

  @Override
  public final void accept(Object event) {
    RefeshMealList list = (RefeshMealList) event;
    view.refreshMealList();
  }
}
