// Stand-in for the host's statistic core.
package com.yymobile.core.statistic;

public interface IHiidoStatisticCore {
    void sendEventStatistic_Channel(long uid, String eventId, String label);
}
