// Stand-in for the plug-in's event bus: each event reaches its class's subscribers on the posting thread.
package com.yy.android.sniper.api.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class PluginBus {
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    public static <T> Observable<T> register(Class<T> eventType) {
        return BUS.ofType(eventType);
    }

    public static void post(Object event) {
        BUS.onNext(event);
    }
}
