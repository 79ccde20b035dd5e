// Stand-in for the host's multi-window state of an activity.
package com.yy.mobile.ui.activity;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MultiWindowViewModel {
    private static final WeakHashMap<Activity, MultiWindowViewModel> MODELS = new WeakHashMap<>();
    private final PublishSubject<Boolean> changes = PublishSubject.create();
    private final Activity activity;

    private MultiWindowViewModel(Activity activity) {
        this.activity = activity;
    }

    public static MultiWindowViewModel get(Activity activity) {
        return MODELS.computeIfAbsent(activity, MultiWindowViewModel::new);
    }

    public Observable<Boolean> register() {
        return changes;
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        changes.onNext(isInMultiWindowMode);
    }

    public void fireOneTimes() {
        changes.onNext(isInMultiWindowMode());
    }

    public boolean isInMultiWindowMode() {
        return activity.isInMultiWindowMode();
    }
}
