/*
 * Configures and launches a Hadoop MapReduce job (old mapred API) over RCFile inputs, with map
 * output partitioned on the key text before the first tab and reduced by
 * MergeSortAndAggregatingReducer. The mapper picks a one-character sort flag from its input file
 * path when configured. For each row it prints the row size and its non-empty cells to standard
 * output, capped by a per-mapper counter. main checks and splits the arguments, and runJob deletes
 * the output root, wires mapper, partitioner and reducer, then waits for the job.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs;

import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustScanPojo;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustVisitPojo;
import com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew.CustVisitTenderPojo;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hive.ql.io.RCFileInputFormat;
import org.apache.hadoop.hive.serde2.columnar.BytesRefArrayWritable;
import org.apache.hadoop.hive.serde2.columnar.BytesRefWritable;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.JobClient;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Partitioner;
import org.apache.hadoop.mapred.Reporter;
import org.apache.hadoop.mapred.RunningJob;
import org.apache.hadoop.mapred.SequenceFileOutputFormat;

public class MergeSortAndAggregating {

	/**
	 * The reducer matches keys with endsWith against these flags, so each flag must stay distinct
	 * from the others.
	 */
	public static final String VISIT_POSTFIX_SORT_FLAG = "1";			// POSTFIX 1 will be attached to VISIT records.
	public static final String VISIT_TENDER_POSTFIX_SORT_FLAG = "2";	// POSTFIX 2 will be attached to VISIT_TENDER records.
	public static final String SCAN_POSTFIX_SORT_FLAG = "3";			// POSTFIX 3 will be attached to SCAN records.
	/**
	 * The reducer skips keys ending in this character; any other key that matches none of the
	 * flags is counted as an account reference.
	 */
	public static final String VISIT_TENDER_UNIQUE_POSTFIX_SORT_FLAG = "~";
	
	/**
	 * Picks the sort flag from the input file name and prints the cells of the first rows.
	 */
	public static class CustomMapper implements
			Mapper<LongWritable, BytesRefArrayWritable, Text, Text > {

		public static final String CUST_SCAN_TRANSPOSE_CONTAINS = "scan";
		public static final String CUST_VISIT_TRANSPOSE_CONTAINS = "visit";
		public static final String CUST_VISIT_TENDER_TRANSPOSE_CONTAINS = "visit_tender";

		Text newKey = new Text();
		Text newValue = new Text();
		
		String postSortFlag = null;
		
		int[] primaryKeyIndexes;
		CustScanPojo custScanPojo = new CustScanPojo();
		CustVisitPojo custVisitPojo = new CustVisitPojo();
		CustVisitTenderPojo custVisitTenderPojo = new CustVisitTenderPojo();
		
		public void configure(JobConf job) {
			String inputFile = job.get("map.input.file");
			// The order of tests matters: a path containing visit_tender also contains visit, so
			// the tender test must come before the visit test. Any path containing scan gets the
			// scan flag whatever else it holds, and a path matching none fails the task.
			if(inputFile.contains(CUST_SCAN_TRANSPOSE_CONTAINS)){	
				this.postSortFlag = SCAN_POSTFIX_SORT_FLAG;
			}else if(inputFile.contains(CUST_VISIT_TENDER_TRANSPOSE_CONTAINS)){
				this.postSortFlag = VISIT_TENDER_POSTFIX_SORT_FLAG;
			}else if(inputFile.contains(CUST_VISIT_TRANSPOSE_CONTAINS)){
				this.postSortFlag = VISIT_POSTFIX_SORT_FLAG;
			}else{
				throw new RuntimeException("Unknown input type:" + inputFile);
			}
			
			
		}

		public void close() throws IOException {
		}
		
		long outputCounter = 0l;
		/**
		 * The counter is incremented before the check, so only the first 99 calls print; later
		 * calls are counted but silent.
		 */
		private void printOut(String string) {
			outputCounter++;
			if (outputCounter < 100) {
				System.out.println(string);
			}
			
		}

		public void map(LongWritable key, BytesRefArrayWritable value,
				OutputCollector<Text, Text> output, Reporter reporter)
				throws IOException {

			printOut("value:" + value.size() + " "  + System.currentTimeMillis());
			
			// Each cell is a slice of a shared byte buffer, and cells with a negative start or
			// zero length are skipped. The whole buffer is decoded with the platform charset
			// before slicing, so the byte offsets match character positions only for single-byte
			// text.
			for (int i = 0; i < value.size(); i++) {
				BytesRefWritable cell = value.get(i);
				if (cell.getStart() >= 0 && cell.getLength() > 0) {
					String cellStr = new String(cell.getData()).substring(cell.getStart(), cell.getStart() + cell.getLength());
					
					printOut("cellStr:" + cellStr);
				}
			}

		}
	}

	public static class CustomPartitioner implements
			Partitioner<Text, Text> {

		public void configure(JobConf job) {
		}

		/**
		 * Calculate partition based on the key portion before the first tab
		 */
		//Make sure we always abs the number 
		public int getPartition(Text key, Text value, int numPartitions) {
			String keyString = key.toString();
			// A key with no tab makes indexOf return -1, and substring then throws.
			String partKey = keyString.substring(0,keyString.indexOf('\t'));
			// The remainder lies between -(numPartitions-1) and numPartitions-1, so abs always
			// gives a valid partition; for example, a hash of -7 with 3 partitions gives -1 and
			// then partition 1. All keys sharing the text before the tab reach the same reducer,
			// whatever flag follows.
			return Math.abs(partKey.hashCode()%numPartitions);
		}
	}

	
	public static void main(String[] args) throws Exception {
		//Check input
		if(args.length!=3)
		{
			System.out.println("MergeSortAndAggregating <inputPaths> <outputPath> <# reducers>");
			System.out.println();
			System.out.println("Example: MergeSortAndAggregating path1,path2 output 10");
			return;
		}
		
		//Set input
		String[] inputPaths = args[0].split(",");
		String outputPath = args[1];
		String numberOfReducers = args[2];
		
		runJob(inputPaths, outputPath, numberOfReducers);
		
		
	}

	private static void runJob(String[] inputPaths, String outputPath,
			String numberOfReducers) throws IOException {
		JobConf conf = new JobConf(new Configuration(), MergeSortAndAggregating.class);
		conf.setJobName("Scan");
		
		// The final output types differ from the map output types, so both pairs are set.
		conf.setOutputKeyClass(NullWritable.class);
		conf.setOutputValueClass(Text.class);

		conf.setMapOutputKeyClass(Text.class);
		conf.setMapOutputValueClass(Text.class);
		
		conf.setMapperClass(CustomMapper.class);
		conf.setReducerClass(MergeSortAndAggregatingReducer.class);
		conf.setPartitionerClass(CustomPartitioner.class);

		conf.setInputFormat(RCFileInputFormat.class);
		conf.setNumReduceTasks(Integer.parseInt(numberOfReducers));
		// The reducer reads this value to open its own store and visit files under the same root.
		conf.set("custom.outputPath", outputPath);

		for(String inputPath: inputPaths)
		{
			RCFileInputFormat.addInputPath(conf, new Path(inputPath.trim()));
		}
		
		conf.setOutputFormat(SequenceFileOutputFormat.class);
		// The job's regular output goes to a subdirectory of the root given on the command line.
		SequenceFileOutputFormat.setOutputPath(conf, new Path(outputPath + "/output"));
		
		Configuration config = new Configuration();
		FileSystem hdfs = FileSystem.get(config);
		
		// This recursively deletes the whole root, including side files from earlier runs, because
		// Hadoop refuses to start a job whose output directory already exists.
		hdfs.delete(new Path(outputPath), true);
		
		
		// JobClient.runJob submits the job and polls it until it is complete, so the following
		// wait returns at once.
		RunningJob job = JobClient.runJob(conf);
		job.waitForCompletion();
	}
}
