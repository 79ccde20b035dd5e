/*
 * Binds a SecondVideoInfoComponent to the plugin bus. bindEvent forwards every posted event of the
 * layout-location args class to the component's onSetSecondVideoMeasureUILocation, and unBindEvent
 * disposes that subscription so the component stops receiving events.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.PluginBus;

import io.reactivex.disposables.Disposable;

/** @BusEvent(sync = true) 的绑定 */
public class SecondVideoInfoComponent$$EventBinder implements EventBinder<SecondVideoInfoComponent> {

    /**
     * Null until bindEvent runs, so unbinding before binding does nothing.
     */
    private Disposable mDisposable;

    @Override
    public void bindEvent(SecondVideoInfoComponent target) {
        mDisposable = PluginBus.register(ISecondVideoInfoClient_onSetSecondVideoMeasureUILocation_EventArgs.class)
                .subscribe(target::onSetSecondVideoMeasureUILocation);
    }

    @Override
    public void unBindEvent() {
        if (mDisposable != null) {
            // The field is not cleared afterwards; calling unBindEvent again repeats a dispose,
            // which RxJava ignores.
            mDisposable.dispose();
        }
    }
}
