// Stand-in for the help-desk SDK's record of when error reports were last uploaded.
package com.helpshift.support;

public interface ErrorReportStore {
    long getLastErrorReportTime();
    void setLastErrorReportTime(long time);
}
