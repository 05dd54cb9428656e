/*
 * Runs a map-only Hadoop job that finds, for each comma-separated input line with latitude in
 * field 1 and longitude in field 2, the nearest store in base division "1" and the nearest in
 * division "18" by haversine distance. Each mapper's setup loads store rows from distributed-cache
 * files into a set. Map then scans that whole set for every line, skipping stores that a
 * per-division latitude/longitude window rules out. It writes up to one record per division, or a
 * placeholder record when coordinates are missing. run reads "-cache dir unit" and then the input
 * and output paths.
 */
package com.wellerix.sa.magneton.mr.shortestdistance.jobs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.conf.Configured;
import org.apache.hadoop.filecache.DistributedCache;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.Mapper;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.input.TextInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;
import org.apache.hadoop.mapreduce.lib.output.TextOutputFormat;
import org.apache.hadoop.util.StringUtils;
import org.apache.hadoop.util.Tool;
import org.apache.hadoop.util.ToolRunner;

public class ShortestDistanceMapReduce extends Configured implements Tool {

  public static class DistanceMap extends Mapper<LongWritable, Text, Text, Text>{

	  /**
	   * Elapsed milliseconds, summed over every call in this task and printed by cleanup.
	   */
	  long timeInSetUp=0;
	  long timeInMap=0;
	  long timeInMath=0;
	  long timeInWriting=0;

    /**
     * Reused for every write instead of allocating new Text objects per record.
     */
    private Text storeAttributesValueText = new Text();
    private Text cuidAttributesKeyText  = new Text();
    /**
     * StoreDetail keeps Object's equals and hashCode, so duplicate rows stay as separate entries
     * and iteration order follows the HashSet.
     */
    private Set<StoreDetail> storeAttributesSet = new HashSet<StoreDetail>();
    private String unit = Constants.UNIT_IN_MILES;
    /**
     * Rounds to at most two decimals and drops trailing zeros: 3.456 gives "3.46" and 7.0 gives
     * "7".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("####.##");

    @Override
    public void setup(Context context) {
    	
    	long startTime = System.currentTimeMillis();

      Configuration conf = context.getConfiguration();
       
      // Set by run from its "-cache" arguments; any value other than miles or km leaves distances
      // in miles but is still printed as the unit.
      unit = conf.get("distance.input.unit", Constants.UNIT_IN_MILES);
      
      Path[] pathFiles = new Path[0];
      try {
        // After an IOException the empty array stays in place, so no stores load and lines with
        // coordinates produce no output.
        pathFiles = DistributedCache.getLocalCacheFiles(conf);
      } catch (IOException ioe) {
        System.err.println("Caught exception while getting cached files: " + StringUtils.stringifyException(ioe));
      }
      
      if(pathFiles != null){
        for ( Path path : pathFiles ){
          populateStoreAttributes(path);
        }
      }
      else
      {
        System.err.println("Caught exception while getting Store location cached files: Input File not Found");
      }

      timeInSetUp = System.currentTimeMillis() - startTime;

    }
    
    /**
     * A field initialiser, so it already exists when setup calls populateStoreAttributes.
     */
    Pattern separatorDelimiter = Pattern.compile(Constants.SEPARATOR);

    /**
     * Rows must read storeId,lat,lon,baseDivNbr,countryCode,openStatusCode; extra fields are
     * ignored. Because this split drops trailing empty fields, a row ending in an empty status has
     * only five fields and is skipped.
     */
    private void populateStoreAttributes(Path filePath) {
    	
    	  BufferedReader fis = null;
    	    try{
    	    	fis = new BufferedReader(new FileReader(filePath.toUri().getPath()));
    	      String readInputLine = null;
    	      while ((readInputLine = fis.readLine()) != null) {
    	    	  
    	    	  String[] subStr = separatorDelimiter.split(readInputLine);
    	    	  //Save store id and its attributes in set. If latitude or longitude is not available then store id will not be saved in set
    	          if (subStr != null && subStr.length >= 6 && !"0.0".equals(subStr[1]) && !"0.0".equals(subStr[2])) {
    	              storeAttributesSet.add(new StoreDetail(subStr[0], Double.parseDouble(subStr[1]), Double.parseDouble(subStr[2]), subStr[3], subStr[4], subStr[5]));
    	          }
    	      }
    	    }
    	    catch (IOException ioe) {
    	        System.err.println("Caught exception while getting cached files " + StringUtils.stringifyException(ioe));
    	    }
    	    finally{
    	        try {
    	          if (fis != null) fis.close();
    	        } catch (IOException ioe) {
    	          System.err.println("Caught exception while closing BufferedReader " + StringUtils.stringifyException(ioe));
    	        }
    	      }    	 
 	}

    /**
     * Compared as strings with StoreDetail.baseDivNbr; stores of other divisions may still get a
     * distance computed but are never chosen.
     */
    String BASE_DIV_1 = "1";
    String BASE_DIV_18 = "18";

    StoreDetail storeDetail_base_div_1 = null;
    StoreDetail storeDetail_base_div_18 = null;


    public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException {
    	
    	long startMapTime = System.currentTimeMillis();


      if (value != null && value.toString().length()>0) { // empty lines are ignored
        String inputFileLine = value.toString();
        double distance  = 0;
        double min_distance_base_div_1 = Double.MAX_VALUE;
        double min_distance_base_div_18 = Double.MAX_VALUE;
       	
    	// These hold only the current line's best stores, so they are cleared on every non-empty
    	// line.
    	storeDetail_base_div_1 = null;
    	storeDetail_base_div_18 = null;

    	// The -1 limit keeps trailing empty fields, so "u1,," yields empty latitude and longitude
    	// strings and takes the placeholder branch.
    	String [] inputStr = separatorDelimiter.split(inputFileLine, -1);
        String userLatitudeStr = inputStr[1];
        String userLongitudeStr = inputStr[2];
        
        
        // Starting at MAX_VALUE lets the first store of each division always pass the window
        // check.
        double shortest1AbsLatFilter = Double.MAX_VALUE;
        double shortest1AbslongFilter = Double.MAX_VALUE;

        double shortest18AbsLatFilter = Double.MAX_VALUE;
        double shortest18AbslongFilter = Double.MAX_VALUE;




        if(userLatitudeStr!=null && userLongitudeStr!=null && !"".equals(userLatitudeStr) && !"".equals(userLongitudeStr)){ // only if both values are available then loop through the cached store location

        	long startMathTime = System.currentTimeMillis();
        	double userLatitude = Double.parseDouble(userLatitudeStr);
        	double userLongitude = Double.parseDouble(userLongitudeStr);

          for (StoreDetail storeDetail : storeAttributesSet) {
          	
          	double latDifference = userLatitude - storeDetail.storeLatitude;
          	double longDiff = userLongitude - storeDetail.storeLongitude;
          	
          	double absLatDifference = Math.abs(latDifference);
          	double absLongDifference = Math.abs(longDiff);
          	
          	
          	//If the current lat/long difference is less than both the lat/long
          	//filter values of a division, the distance is computed for this store.
          	//A degree of longitude is shorter away from the equator, so the longitude
          	//filter is widened by the cosine of the highest latitude a nearer store can have.
          	if (  (shortest1AbsLatFilter > absLatDifference && shortest1AbslongFilter > absLongDifference) ||
          			(shortest18AbsLatFilter > absLatDifference && shortest18AbslongFilter > absLongDifference)) {

	              try {
	
	                // Haversine: a = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2), c =
	                // 2·atan2(√a, √(1−a)), distance = R·c; one degree of latitude apart gives c ≈
	                // 0.017453 and about 69.09 miles.
	                double latDistance = Math.toRadians(latDifference);
	                double lngDistance = Math.toRadians(longDiff);
	
	                double a = (Math.sin(latDistance / 2) * Math.sin(latDistance / 2)) +
	                        (Math.cos(Math.toRadians(userLatitude))) *
	                                (Math.cos(Math.toRadians(storeDetail.storeLatitude))) *
	                                (Math.sin(lngDistance / 2)) *
	                                (Math.sin(lngDistance / 2));
	
	                double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	
	                distance = Constants.AVERAGE_RADIUS_OF_EARTH_MILES * c;
	
	                if(unit .equalsIgnoreCase(Constants.UNIT_IN_MILES)){
	                  distance = Double.valueOf(distance); // when distance is in miles keep the default values
	                }
	                else if(unit.equalsIgnoreCase(Constants.UNIT_IN_KM)){
	                  // For example, 69.09 miles × 1.60934 ≈ 111.19 km.
	                  distance = distance * Constants.KILOMETERS_IN_ONE_MILE; // when distance is in kilometers calculate kilometers
	                }
	                
                  // With <=, a tie goes to whichever store the HashSet yields later; a store
                  // belongs to only one division, so at most one branch updates.
                  if (  BASE_DIV_1.equals(storeDetail.baseDivNbr) && distance <= min_distance_base_div_1 ) {
                  	min_distance_base_div_1 = distance;
                      storeDetail_base_div_1 = storeDetail;
                      // The window becomes dLat + dLon: with the user at latitude 40 and a best
                      // store 0.3 and 0.4 degrees off, the latitude window is 0.7 and the
                      // longitude window is 0.7 / cos(40.7°) ≈ 0.92. Near the poles the min(90)
                      // cap sends the cosine toward zero, so longitude pruning effectively stops.
                      shortest1AbsLatFilter = absLatDifference  + absLongDifference;
                      shortest1AbslongFilter = shortest1AbsLatFilter / Math.cos(Math.toRadians(Math.min(90, Math.abs(userLatitude) + shortest1AbsLatFilter)));
                  } else if  ( BASE_DIV_18.equals(storeDetail.baseDivNbr) && distance <= min_distance_base_div_18) {
                  	min_distance_base_div_18 = distance;
                      storeDetail_base_div_18 = storeDetail;
                      shortest18AbsLatFilter = absLatDifference  + absLongDifference;
                      shortest18AbslongFilter = shortest18AbsLatFilter / Math.cos(Math.toRadians(Math.min(90, Math.abs(userLatitude) + shortest18AbsLatFilter)));

                  }
	
	              } catch (NumberFormatException e) {
	                e.printStackTrace();
	                System.err.println("Caught Number format exception while computing distance " + e);
	              }catch (Exception e) {
	                e.printStackTrace();
	                System.err.println("Caught Exception while calculating distance " + e);
	              }
          	}
          }
          
          // Counts only lines that had both coordinates.
          timeInMath += System.currentTimeMillis()- startMathTime;

        	long startWriteTime = System.currentTimeMillis();
        	
	          // The key is the input line plus the division, e.g. "u1,40.0,-75.0,1", and the value
	          // is distance, store fields and unit, e.g. "3.46,s9,40.01,-75.02,US,A,miles". A
	          // division with no store writes nothing.
	          if(storeDetail_base_div_1 !=null ) { 	
		            cuidAttributesKeyText.set(inputFileLine + "," + BASE_DIV_1);
		        	    storeAttributesValueText.set(decimalFormat.format(min_distance_base_div_1) + Constants.SEPARATOR +storeDetail_base_div_1.toString() + Constants.SEPARATOR+unit );
		        	    context.write(cuidAttributesKeyText,storeAttributesValueText);
	        	}
            if(storeDetail_base_div_18 !=null ) { 	
            	cuidAttributesKeyText.set(inputFileLine + "," + BASE_DIV_18);
          	    storeAttributesValueText.set(decimalFormat.format(min_distance_base_div_18)  + Constants.SEPARATOR +storeDetail_base_div_18.toString() + Constants.SEPARATOR+unit );
          	    context.write(cuidAttributesKeyText,storeAttributesValueText);
            }
	          
	        timeInWriting += System.currentTimeMillis()- startWriteTime;

        } else {
        	// The trailing comma adds an empty division column, matching the ",1" or ",18" suffix
        	// on found records.
        	cuidAttributesKeyText.set(inputFileLine+",");
        	storeAttributesValueText.set(Constants.EMPTY_SEPARATOR);
        	context.write(cuidAttributesKeyText,storeAttributesValueText);


        }
        
      }
      
      // Includes lines that were empty or had no coordinates.
      timeInMap+= System.currentTimeMillis()- startMapTime;

    }
    @Override
    public void cleanup(Context context) throws IOException {
    	  System.out.println("timeInSetUp:" + timeInSetUp);
    	  System.out.println("timeInMap:" + timeInMap);
    	  System.out.println("timeInMath:" + timeInMath);
    	  System.out.println("timeInWriting:" + timeInWriting);
    }
  }

  /**
   * Arguments may be "-cache storeDir unit" anywhere, and the remaining first and second arguments
   * are the input and output paths.
   */
  public int run(String[] args) throws Exception {

    Job job = new Job(getConf());
    job.setJobName("Shortest Distance Map Reduce");
    
    // Passes the launcher's delegation-token file to the submitted job when one is set.
    if (System.getenv("HADOOP_TOKEN_FILE_LOCATION") != null) {
      job.getConfiguration().set("mapreduce.job.credentials.binary", System.getenv("HADOOP_TOKEN_FILE_LOCATION"));
    }

    job.setJarByClass(ShortestDistanceMapReduce.class);

    job.setOutputKeyClass(Text.class);
    job.setOutputValueClass(Text.class);

    job.setMapperClass(DistanceMap.class);
    job.setNumReduceTasks(0);  	// map-only job

    job.setInputFormatClass(TextInputFormat.class);
    job.setOutputFormatClass(TextOutputFormat.class);
    
    List<String> other_args = new ArrayList<String>();
    for(int i=0; i < args.length; ++i) {
      if ("-cache".equals(args[i])) {
    	  
    	  // Consumes the next two arguments: the store directory here and the unit below.
    	  Path directoryPath = new Path(args[++i]);

    	FileSystem fs = directoryPath.getFileSystem(job.getConfiguration());

        FileStatus[] fileStatus = fs.listStatus(directoryPath);
        
          // Adds each entry in the directory, one level deep, to the job's cache classpath, which
          // setup later reads back as local cache files.
          for(FileStatus status :fileStatus ){
            DistributedCache.addFileToClassPath(status.getPath(), job.getConfiguration());
          }
          
          job.getConfiguration().setStrings("distance.input.unit",args[++i]);
      } else {
        other_args.add(args[i]);
      }
    }

    FileInputFormat.setInputPaths(job, new Path(other_args.get(0)));
    FileOutputFormat.setOutputPath(job, new Path(other_args.get(1)));
    
    boolean success = job.waitForCompletion(true);
    // Exit code 0 on success and 1 on failure, passed to System.exit by main.
    return success ? 0 : 1;
  }

  public static void main(String[] args) throws Exception {
    int res = ToolRunner.run(new Configuration(), new ShortestDistanceMapReduce(), args);
    System.exit(res);
  }
}
