package com.wellerix.sa.magneton.mr.existingtranspose.jobs.tx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.hadoop.io.Text;
import org.junit.Test;

public class MergeSortAndAggregatingTest {

    @Test
    public void partitionsOnThePartBeforeTheFirstTab() {
        MergeSortAndAggregating.CustomPartitioner partitioner = new MergeSortAndAggregating.CustomPartitioner();
        int store = partitioner.getPartition(new Text("11\t1001\tUS\t1"), new Text(), 7);
        assertEquals(store, partitioner.getPartition(new Text("11\t~A1~"), new Text(), 7));

        assertTrue("polygenelubricants".hashCode() < 0);
        int partition = partitioner.getPartition(new Text("polygenelubricants\t1"), new Text(), 7);
        assertTrue(partition >= 0 && partition < 7);
    }
}
