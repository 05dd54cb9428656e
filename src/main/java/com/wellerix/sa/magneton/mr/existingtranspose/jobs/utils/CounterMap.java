/*
 * Keeps a running integer total per string key, creating a counter the first time a key is seen.
 * getMap returns the live map itself, so callers see later increments.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils;

import java.util.HashMap;
import java.util.Map;

public class CounterMap
{
    Map<String, Counter> map = new HashMap<String, Counter>();

    public void increment(String key, int amount)
    {
        Counter counter = map.get(key);
        if (counter == null)
        {
            counter = new Counter();
            map.put(key, counter);
        }
        counter.i += amount;
    }

    public Map<String, Counter> getMap()
    {
        return map;
    }
}
