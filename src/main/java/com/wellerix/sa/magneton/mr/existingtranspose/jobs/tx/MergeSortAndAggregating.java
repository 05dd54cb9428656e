/*
 * Runs a Hadoop job that reads comma separated text lines of three record types from sequence
 * files, tags each line with a one-character sort flag and passes it to
 * MergeSortAndAggregatingReducer. The mapper picks the record type once per task from the input
 * file path, parses each line with the matching pojo and emits the pojo key plus the flag as its
 * key. The partitioner routes on the key text before the first tab, so all keys sharing that
 * prefix reach one reducer, where the sorted flags put them in order. The driver deletes the
 * output root before it submits the job.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.tx;

import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustScanPojo;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustVisitPojo;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustVisitTenderPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.BytesWritable;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.JobClient;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Partitioner;
import org.apache.hadoop.mapred.Reporter;
import org.apache.hadoop.mapred.RunningJob;
import org.apache.hadoop.mapred.SequenceFileInputFormat;
import org.apache.hadoop.mapred.SequenceFileOutputFormat;

/**
 * This class will merge and sort the scan, visit and visit tender transactions and then aggregate them.
 *
 * The output will be sequence files of text lines.
 */
public class MergeSortAndAggregating {

    /**
     * Flags appended to map keys. Text keys compare byte by byte, so among keys with the same
     * prefix a visit ("1") sorts before its tender ("2") and its scans ("3"), and the reducer
     * depends on that order; "~" sorts after all three digits.
     */
    public static final String VISIT_POSTFIX_SORT_FLAG = "1";
    public static final String VISIT_TENDER_POSTFIX_SORT_FLAG = "2";
    public static final String SCAN_POSTFIX_SORT_FLAG = "3";
    public static final String VISIT_TENDER_UNIQUE_POSTFIX_SORT_FLAG = "~";

    public static class CustomMapper implements Mapper<BytesWritable, Text, Text, Text> {

        /**
         * These substrings are matched against the input file path. configure tests visit_tender
         * before visit because any path containing visit_tender also contains visit.
         */
        public static final String CUST_SCAN_TRANSPOSE_CONTAINS = "scan";
        public static final String CUST_VISIT_TRANSPOSE_CONTAINS = "visit";
        public static final String CUST_VISIT_TENDER_TRANSPOSE_CONTAINS = "visit_tender";


        /**
         * Reused output objects and pojos; each map call refills them before collecting.
         */
        Text newKey = new Text();
        Text newValue = new Text();
        String postSortFlag = null;
        int[] primaryKeyIndexes;

        CustScanPojo custScanPojo = new CustScanPojo();
        CustVisitPojo custVisitPojo = new CustVisitPojo();
        CustVisitTenderPojo custVisitTenderPojo = new CustVisitTenderPojo();

        /**
         * Runs once per map task. map.input.file names the file this task's split came from, so
         * every record in the task gets the same flag. A path matching none of the substrings
         * fails the task, and a path containing scan is treated as scan even if it also contains
         * visit.
         */
        public void configure(JobConf job) {
            //get input type

            String inputFile = job.get("map.input.file");

            if (inputFile.contains(CUST_SCAN_TRANSPOSE_CONTAINS)) {
                postSortFlag = SCAN_POSTFIX_SORT_FLAG;
            } else if (inputFile.contains(CUST_VISIT_TENDER_TRANSPOSE_CONTAINS)) {
                postSortFlag = VISIT_TENDER_POSTFIX_SORT_FLAG;
            } else if (inputFile.contains(CUST_VISIT_TRANSPOSE_CONTAINS)) {
                postSortFlag = VISIT_POSTFIX_SORT_FLAG;
            } else {
                throw new RuntimeException("Unknown input type:" + inputFile);
            }
        }

        public void close() throws IOException {

        }

        /**
         * Counts every printOut call, both record and cell lines, so only the first 99 lines per
         * task reach stdout.
         */
        long outputCounter = 0;

        private void printOut(String string) {
            outputCounter++;
            if (outputCounter < 100) {
                System.out.println(string);
            }
        }

        //create regex once so we moved it up here
        Pattern p = Pattern.compile(",");

        /**
         * Emits one record per input line. A visit tender line whose account reference indicator
         * is non-empty also emits a second record with an empty value, and no flag is appended to
         * that second key here.
         */
        public void map(BytesWritable key, Text value, OutputCollector<Text, Text> output, Reporter reporter) throws IOException {

            ArrayList<String> cellList = new ArrayList<String>();

            printOut("value:" + value.toString() + " " + System.currentTimeMillis());

            // Limit -1 keeps trailing empty cells: "a,b," gives three cells, not two, so column
            // positions stay intact for mapperInit.
            for (String cellStr : p.split(value.toString(), -1)) {
                cellList.add(cellStr);
                printOut("cellStr:" + cellStr);
            }

            //Pull out data
            if (postSortFlag.equals(SCAN_POSTFIX_SORT_FLAG)) {
                custScanPojo.mapperInit(cellList);

                newKey.set(custScanPojo.generateMapperKey() + SCAN_POSTFIX_SORT_FLAG);
                newValue.set(custScanPojo.generateMapperValue());

                output.collect(newKey, newValue);

            } else if (postSortFlag.equals(VISIT_POSTFIX_SORT_FLAG)) {
                custVisitPojo.mapperInit(cellList);

                newKey.set(custVisitPojo.generateMapperKey() + VISIT_POSTFIX_SORT_FLAG);
                newValue.set(custVisitPojo.generateMapperValue());

                output.collect(newKey, newValue);

            } else if (postSortFlag.equals(VISIT_TENDER_POSTFIX_SORT_FLAG)) {
                custVisitTenderPojo.mapperInit(cellList);

                newKey.set(custVisitTenderPojo.generateMapperKey() + VISIT_TENDER_POSTFIX_SORT_FLAG);
                newValue.set(custVisitTenderPojo.generateMapperValue());

                output.collect(newKey, newValue);

                if (!custVisitTenderPojo.getAcct_reference_ind().isEmpty()) {
                    //extra copy for uniques
                    newKey.set(custVisitTenderPojo.generateMapperKeyForUniqueVisit());
                    newValue.set("");

                    output.collect(newKey, newValue);
                }
            }
        }
    }

    /**
     * Sends every key with the same pre-tab prefix to one reducer, so that reducer sees all keys
     * sharing the prefix in one sorted run.
     */
    public static class CustomPartitioner implements Partitioner<Text, Text> {

        public void configure(JobConf job) {
            //donothing
        }

        public int getPartition(Text key, Text value, int numPartitions) {

            // Every key must contain a tab; otherwise indexOf returns -1 and substring throws.
            String keyString = key.toString();

            // partition on the part of the key before the first tab
            String partKey = keyString.substring(0, keyString.indexOf('\t'));

            // The remainder can be negative, so abs maps it into 0..numPartitions-1; for example,
            // a remainder of -1 with 3 partitions becomes partition 1.
            return Math.abs(partKey.hashCode() % numPartitions);
        }
    }


    public static void main(String[] args) throws Exception {
        // Any count other than exactly three arguments prints usage and returns without running
        // the job.
        if (args.length != 3) {
            System.out.println("MergeSortAndAggregating <inputPaths> <outputPath> <# reducers>");
            System.out.println();
            System.out.println("Example: MergeSortAndAggregating path1,path2 output 10");
            return;
        }

        // Input paths are comma separated and each is trimmed later, so "a, b" works.
        String[] inputPaths = args[0].split(",");
        String outputPath = args[1];
        String numberOfReducers = args[2];

        runJob(inputPaths, outputPath, numberOfReducers);
    }

    /**
     * Map output is Text/Text and final output is NullWritable/Text. The reducer writes its
     * results through its own writers under custom.outputPath, so that path is passed in the
     * configuration.
     */
    private static void runJob(String[] inputPaths, String outputPath, String numberOfReducers) throws IOException {
        JobConf conf =
                new JobConf(new Configuration(), MergeSortAndAggregating.class);

        conf.setJobName("Scan SEQ");

        conf.setOutputKeyClass(NullWritable.class);
        conf.setOutputValueClass(Text.class);

        conf.setMapOutputKeyClass(Text.class);
        conf.setMapOutputValueClass(Text.class);

        conf.setMapperClass(CustomMapper.class);
        conf.setReducerClass(MergeSortAndAggregatingReducer.class);

        conf.setPartitionerClass(CustomPartitioner.class);

        conf.setInputFormat(SequenceFileInputFormat.class);

        // A non-numeric reducer count throws NumberFormatException here, before anything is
        // deleted.
        conf.setNumReduceTasks(Integer.parseInt(numberOfReducers));

        conf.set("custom.outputPath", outputPath);

        for (String inputPath : inputPaths) {
            SequenceFileInputFormat.addInputPath(conf, new Path(inputPath.trim()));
        }

        conf.setOutputFormat(SequenceFileOutputFormat.class);
        // The job's own output directory is a subdirectory of the output root.
        SequenceFileOutputFormat.setOutputPath(conf, new Path(outputPath + "/output"));

        //Delete old directory
        Configuration config = new Configuration();
        FileSystem hdfs = FileSystem.get(config);
        // Recursively deletes the whole output root, including any earlier output subdirectory;
        // the job would fail to submit if outputPath/output already existed.
        hdfs.delete(new Path(outputPath), true);

        RunningJob job = JobClient.runJob(conf);
        // wait for the job to complete
        job.waitForCompletion();

    }


}
