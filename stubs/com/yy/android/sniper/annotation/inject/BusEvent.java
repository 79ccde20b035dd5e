// Stand-in for the event library's annotation.
package com.yy.android.sniper.annotation.inject;

public @interface BusEvent {
    int busType();

    String busName();

    boolean sync();
}
