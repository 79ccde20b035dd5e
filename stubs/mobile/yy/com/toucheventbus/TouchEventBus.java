// Stand-in for the host's touch event bus: one a handler class, keeping the attached views.
package mobile.yy.com.toucheventbus;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TouchEventBus {
    private static final HashMap<Class<?>, TouchEventBus> BUSES = new HashMap<>();
    public final List<View> attachedViews = new ArrayList<>();

    public static TouchEventBus of(Class<?> handlerClass) {
        return BUSES.computeIfAbsent(handlerClass, key -> new TouchEventBus());
    }

    public void attach(View view) {
        attachedViews.add(view);
    }

    public void dettach(View view) {
        attachedViews.remove(view);
    }
}
