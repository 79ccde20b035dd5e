// Stand-in for the host's newer statistic core.
package com.yymobile.core.statistic;

import java.util.Map;

public interface IHiidoStatisticNewCore {
    void sendEventStatistic(String eventId, String label, Map<String, String> properties);
}
