// Stand-in for com.mbg.library (not served): called when a pull passes the refresh threshold.
package com.mbg.library;

public interface ISingleRefreshListener {
    void onRefresh();
}
