package com.eldanex.live.sdk.personal;

import io.reactivex.functions.Consumer;

class DelayedRefreshConsumer implements Consumer<Long> {

    final PersonalMainPresenter presenter;

    DelayedRefreshConsumer(PersonalMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        onDelayElapsed(aLong);
    }

    public void onDelayElapsed(Long aLong) throws Exception {
        presenter.api.getUserInfo(presenter.uid);
    }
}
