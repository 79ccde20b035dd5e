// Stand-in for the host's data report core.
package com.yymobile.core.statistic;

public interface IDataReportCore {
    void reportOnSecondLiveSubscribe();
}
