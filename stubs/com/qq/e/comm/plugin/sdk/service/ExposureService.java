// Stands in for com.qq.e.comm.plugin.sdk.service.ExposureService, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.sdk.service;

import java.util.ArrayList;
import java.util.List;

// Counts exposures it is told of.
public class ExposureService {
    public final List<Integer> records = new ArrayList<Integer>();

    public void record(int value) {
        records.add(value);
    }
}
