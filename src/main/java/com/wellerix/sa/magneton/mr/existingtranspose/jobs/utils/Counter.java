/*
 * Wraps a mutable public int, starting at zero, that callers change directly; toString renders it
 * in decimal.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils;

public class Counter
{
    public int i = 0;

    public String toString()
    {
        return Integer.toString(i);
    }
}
