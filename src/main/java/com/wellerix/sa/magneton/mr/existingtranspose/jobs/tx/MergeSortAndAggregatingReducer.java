/*
 * Aggregates one reducer task's sorted records into visit and store summaries by keeping running
 * state across reduce calls, so it depends on the order in which the framework delivers keys. A
 * visit key closes the previous visit and, when the day or store changes, flushes the day and then
 * the store. A tender key sets the tender type used by the scans that follow it, and each scan
 * adds spend in cents and units to the visit, day and department counters. Other keys count visits
 * per account reference. Records go to two side writers opened in configure, and close flushes
 * whatever is still open.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.tx;

import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustScanPojo;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustVisitPojo;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustVisitTenderPojo;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils.Counter;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils.CounterMap;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils.SequenceWriterUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.io.SequenceFile;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;

/**
 * Aggregates the merged visit, visit tender and scan records into per visit
 * and per store summaries, written to "visit" and "store" sequence files.
 */
public class MergeSortAndAggregatingReducer implements Reducer<Text, Text, NullWritable, Text> {

    LongWritable newKey = new LongWritable(0);

    /**
     * lagStoreNbr and lagDay hold the store and day of the current visit. An empty lagStoreNbr
     * means no visit has been seen yet, and both reduce and close test for that.
     */
    String lagStoreNbr = "";
    String currentTenderType = "";
    String lagDay = "";
    String currentDay = "";

    String lagUniqueAccountReferenceId = "";

    /**
     * Visit maps are keyed by department, and store-day maps by department or tender type; they
     * hold spend in cents and units. They are replaced, not cleared, when their period ends.
     */
    CounterMap visitDepartmentSpendMap = new CounterMap();
    CounterMap visitDepartmentUnitsMap = new CounterMap();
    CounterMap storeDayDepartmentSpendMap = new CounterMap();
    CounterMap storeDayDepartmentUnitsMap = new CounterMap();
    CounterMap storeDayTenderTypeSpendMap = new CounterMap();
    CounterMap storeDayTenderTypeUnitsMap = new CounterMap();

    /**
     * Store-level histograms: visit spend bucketed to multiples of 20, units to multiples of 5,
     * and visits per account reference.
     */
    CounterMap storeVisitSpendHistogramUnitsMap = new CounterMap();
    CounterMap storeVisitUnitsHistogramUnitsMap = new CounterMap();

    CounterMap storeVisitRepeatHistogramUnitsMap = new CounterMap();

    double visitTotalSpend = 0.0;
    int visitTotalQty = 0;
    int storeTotalVisits = 0;
    int storeTotalUniqueVisits = 0;
    int singleVisitorVisitCount = 0;

    CustScanPojo custScanPojo = new CustScanPojo();
    CustVisitPojo custVisitPojo = new CustVisitPojo();
    CustVisitTenderPojo custVisitTenderPojo = new CustVisitTenderPojo();

    SequenceFile.Writer storeWriter = null;
    SequenceFile.Writer visitWriter = null;


    public void configure(JobConf job) {
        try {
            String taskId = job.get("mapred.task.id");
            // For a task id such as attempt_x_r_000003_0, this takes the text between _r_ and the
            // last underscore, 000003, drops any underscores in it, and passes the result to
            // openWriter for both writers.
            taskId = taskId.substring(taskId.indexOf("_r_") + 3, taskId.lastIndexOf('_')).replace("_", "");

            String outputRoot = job.get("custom.outputPath");

            storeWriter = SequenceWriterUtils.openWriter(outputRoot, "store", taskId, 3);
            visitWriter = SequenceWriterUtils.openWriter(outputRoot, "visit", taskId, 3);

        } catch (Exception e) {
            // Any failure, including a missing task id or output path, fails the task at startup.
            throw new RuntimeException("Unable to open writers:", e);
        }
    }

    /**
     * Flushes the last visit, its day and its store, in that order, because reduce only flushes
     * them when the next visit arrives. The null collector goes unused since all output goes
     * through the writers.
     */
    public void close() throws IOException {
        System.out.println("close");
        if (!lagStoreNbr.isEmpty()) {
            closeVisit(null);
            outputStoreDay(null);
            outputStore(null);
        }
        storeWriter.close();
        visitWriter.close();
    }

    public void reduce(Text key, Iterator<Text> values, OutputCollector<NullWritable, Text> output, Reporter reporter) throws IOException {

        String keyString = key.toString();

        // A visit key ends the previous visit. closeVisit runs before any day or store flush, so
        // that visit's histogram counts land in the store it belonged to.
        if (keyString.endsWith(MergeSortAndAggregating.VISIT_POSTFIX_SORT_FLAG)) {

            //close out the previous visit
            if (!lagStoreNbr.isEmpty()) {
                closeVisit(output);
            }

            while (values.hasNext()) {
                // Only the last value for the key stays in the pojo.
                custVisitPojo.reducerInit(key.toString(), values.next().toString());
            }

            // Takes the text after the last '-' of the visit date; for example, x-y-07 gives 07,
            // and with no '-' the whole value is used.
            currentDay = custVisitPojo.getVisit_date().substring(custVisitPojo.getVisit_date().lastIndexOf('-') + 1, custVisitPojo.getVisit_date().length());

            // A store change closes the day even if the day text matches. The day is flushed
            // before the store because outputStore appends the day text from storeStrBuilder and
            // the repeat counts that outputStoreDay records.
            if (!lagDay.equals(currentDay) || !lagStoreNbr.equals(custVisitPojo.getStore_nbr())) {
                if (!lagDay.isEmpty()) {
                    outputStoreDay(output);
                }
                lagDay = currentDay;
            }

            if (!(lagStoreNbr.equals(custVisitPojo.getStore_nbr()))) {
                if (!lagStoreNbr.isEmpty()) {
                    outputStore(output);
                }
                lagStoreNbr = custVisitPojo.getStore_nbr();
            }

            // Counted after any store reset, so the visit goes to the new store.
            storeTotalVisits++;


        } else if (keyString.endsWith(MergeSortAndAggregating.VISIT_TENDER_POSTFIX_SORT_FLAG)) {
            // The last value's tender type stays in effect for the scans that follow and for the
            // visit line written by outputVisit.
            while (values.hasNext()) {
                custVisitTenderPojo.reducerInit(key.toString(), values.next().toString());
                currentTenderType = custVisitTenderPojo.getTender_type();
            }

        } else if (keyString.endsWith(MergeSortAndAggregating.SCAN_POSTFIX_SORT_FLAG)) {
            while (values.hasNext()) {
                custScanPojo.reducerInit(key.toString(), values.next().toString());

                String deptNbr = custScanPojo.getAcctg_dept_nbr();
                String unitQtyString = custScanPojo.getUnit_qty();
                String unitPriceString = custScanPojo.getRetail_price();

                try {
                    // Quantity is truncated toward zero, so 2.9 becomes 2. Price is rounded to
                    // whole cents, so 3.49 becomes 349.
                    int qty = (int)Double.parseDouble(unitQtyString);
                    int price = (int) Math.round(Double.parseDouble(unitPriceString) * 100);

                    storeDayTenderTypeSpendMap.increment(currentTenderType, price);
                    storeDayTenderTypeUnitsMap.increment(currentTenderType, qty);

                    visitDepartmentSpendMap.increment(deptNbr, price);
                    visitDepartmentUnitsMap.increment(deptNbr, qty);

                    storeDayDepartmentSpendMap.increment(deptNbr, price);
                    storeDayDepartmentUnitsMap.increment(deptNbr, qty);

                    visitTotalSpend = visitTotalSpend + (price / 100.0);
                    visitTotalQty = visitTotalQty + qty;
                } catch (Exception e) {
                    // A null or non-numeric quantity or price fails the task instead of being
                    // skipped.
                    throw new RuntimeException("Problem converting numbers.", e);
                }

            }

        } else if (keyString.endsWith(MergeSortAndAggregating.VISIT_TENDER_UNIQUE_POSTFIX_SORT_FLAG)) {
            // nothing to aggregate for these keys

        } else {
            // Any key without one of the four suffixes is treated as an account reference id. A
            // call with the same key as the previous one raises its visit count. A new key records
            // the previous count in the repeat histogram and counts one more unique visitor.
            if(!keyString.equals(lagUniqueAccountReferenceId)) {
                // a new unique reference id: output the count of the previous one
                if (!lagUniqueAccountReferenceId.isEmpty()) {
                    storeVisitRepeatHistogramUnitsMap.increment(Integer.toString(singleVisitorVisitCount),1);
                }

                storeTotalUniqueVisits++;
                lagUniqueAccountReferenceId = keyString;
                singleVisitorVisitCount = 1;
            } else {
                // same reference id as the last one, so one more visit for it
                singleVisitorVisitCount++;
            }

        }

    }

    Text newValue = new Text();

    String outputDelimiter =  "~";


    private void closeVisit(OutputCollector<NullWritable, Text> output) throws IOException {
        // Buckets the finished visit: a spend of 47.5 gives (int)2.375 = 2, so bucket 40, and 13
        // units give bucket 10.
        storeVisitSpendHistogramUnitsMap.increment(Integer.toString(((int)(visitTotalSpend/20) * 20)),1);
        storeVisitUnitsHistogramUnitsMap.increment(Integer.toString(((visitTotalQty/5) * 5)),1);

        outputVisit(output);
    }

    /**
     * Writes one tilde separated visit line and resets the visit counters. The tender type is not
     * reset, and the store number comes from the tender pojo.
     */
    private void outputVisit(OutputCollector<NullWritable, Text> output) throws IOException {
        StringBuilder strBuilder = new StringBuilder();

        /**
         * Tender account reference number
         * Spend and items by department
         * total spend
         * total items
         * tender type
         * Store number
         */

        strBuilder.append(custVisitTenderPojo.getTender_account_ref_nbr() + outputDelimiter);

        for (Map.Entry<String, Counter> e : visitDepartmentSpendMap.getMap().entrySet()) {
            // Each department entry is dept|spend|units followed by '-'. The units lookup uses the
            // same key because every scan increments both maps together.
            strBuilder.append(e.getKey() + '|' + e.getValue() + '|' + visitDepartmentUnitsMap.getMap().get(e.getKey()) + '-');
        }

        strBuilder.append(outputDelimiter + visitTotalSpend
                + outputDelimiter + visitTotalQty + outputDelimiter);

        // The delimiter ending the previous append plus this one leave an empty field before the
        // tender type.
        strBuilder.append(outputDelimiter + currentTenderType);

        strBuilder.append(outputDelimiter + custVisitTenderPojo.getStore_nbr() + outputDelimiter);

        //reset
        visitDepartmentSpendMap = new CounterMap();
        visitDepartmentUnitsMap = new CounterMap();
        visitTotalSpend = 0;
        visitTotalQty = 0;

        newValue.set(strBuilder.toString());
        visitWriter.append(NullWritable.get(), newValue);

    }

    /**
     * Collects one section per day of the current store; outputStoreDay appends to it, and
     * outputStore writes and then replaces it.
     */
    StringBuilder storeStrBuilder = new StringBuilder();

    /**
     * Closes a store-day: appends its department and tender type totals, replaces the day maps and
     * records the pending account reference's count. It then clears lagUniqueAccountReferenceId,
     * so that count is not recorded twice and the next id starts a new unique visitor.
     */
    private void outputStoreDay(OutputCollector<NullWritable, Text> output) {

        storeStrBuilder.append(outputDelimiter + "CD:");
        storeStrBuilder.append(outputDelimiter + lagDay);

        storeStrBuilder.append(outputDelimiter + "DCS:" + outputDelimiter);

        for (Map.Entry<String, Counter> e : storeDayDepartmentSpendMap.getMap().entrySet()) {
            storeStrBuilder.append(e.getKey() + ':' + e.getValue() + ',' + storeDayDepartmentUnitsMap.getMap().get(e.getKey()) + '|');
        }

        storeStrBuilder.append(outputDelimiter);


        storeStrBuilder.append("DTT:" + outputDelimiter);

        for (Map.Entry<String, Counter> e : storeDayTenderTypeSpendMap.getMap().entrySet()) {
            storeStrBuilder.append(e.getKey() + ':' + e.getValue() + ',' + storeDayTenderTypeUnitsMap.getMap().get(e.getKey()) + '|');
        }

        storeDayDepartmentSpendMap = new CounterMap();
        storeDayDepartmentUnitsMap = new CounterMap();
        storeDayTenderTypeSpendMap = new CounterMap();
        storeDayTenderTypeUnitsMap = new CounterMap();
        if (!lagUniqueAccountReferenceId.isEmpty()) {
            storeVisitRepeatHistogramUnitsMap.increment(Integer.toString(singleVisitorVisitCount),1);
        }
        lagUniqueAccountReferenceId = "";

    }

    /**
     * Writes one store line with the three histograms, the visit totals, the store number and the
     * day sections, then resets all store state. It must run after outputStoreDay for the final
     * day, or that day is missing from the line.
     */
    private void outputStore(OutputCollector<NullWritable, Text> output) throws IOException {

        StringBuilder strBuilder = new StringBuilder();

        /**
         * Visit spend histogram
         * Visit units histogram
         * Visit repeat histogram
         * TotalVisitCount
         * TotalUniqueVisitors
         * StoreId
         * Per day department and tender type summaries
         */

        strBuilder.append("VSH:" + outputDelimiter);
        for (Map.Entry<String, Counter> e : storeVisitSpendHistogramUnitsMap.getMap().entrySet()) {
            strBuilder.append(e.getKey() + ',' + e.getValue() + '|');
        }
        strBuilder.append(outputDelimiter);

        strBuilder.append("VUH:" + outputDelimiter);
        for (Map.Entry<String, Counter> e : storeVisitUnitsHistogramUnitsMap.getMap().entrySet()) {
            strBuilder.append(e.getKey() + ',' + e.getValue() + '|');
        }
        strBuilder.append(outputDelimiter);

        strBuilder.append("VRH:" + outputDelimiter);
        for (Map.Entry<String, Counter> e : storeVisitRepeatHistogramUnitsMap.getMap().entrySet()) {
            strBuilder.append(e.getKey() + ',' + e.getValue() + '|');
        }
        strBuilder.append(outputDelimiter);

        strBuilder.append("TV+TUV:" + outputDelimiter);
        strBuilder.append(outputDelimiter + storeTotalVisits + outputDelimiter + storeTotalUniqueVisits + outputDelimiter);

        strBuilder.append("SN:" + outputDelimiter);
        strBuilder.append(outputDelimiter + lagStoreNbr);

        strBuilder.append(storeStrBuilder.toString());


        newValue.set(strBuilder.toString());
        storeWriter.append(NullWritable.get(), newValue);

        //reset
        storeVisitSpendHistogramUnitsMap = new CounterMap();
        storeVisitUnitsHistogramUnitsMap = new CounterMap();
        storeVisitRepeatHistogramUnitsMap = new CounterMap();
        storeTotalVisits = 0;
        storeTotalUniqueVisits = 0;
        storeStrBuilder = new StringBuilder();
    }

}
