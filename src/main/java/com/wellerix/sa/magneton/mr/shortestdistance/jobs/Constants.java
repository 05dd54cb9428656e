/*
 * Holds shared values for the distance job: date patterns, the mean Earth radius in miles, the
 * miles-to-kilometres factor, the accepted unit names and the comma separator.
 */
package com.wellerix.sa.magneton.mr.shortestdistance.jobs;

public class Constants{
	
	public static final int START_PERIOD = 12;
	public static final int END_PERIOD = 1;
	
	public static final String COMMON_DATEFORMAT = "yyyy-MM-dd";
	public static final String YRMONTH_DATEFORMAT = "yyyyMM";
    public static final String CUTOFFPARSE_DATEFORMAT = "yyyy-MM";
    public static final String CAR_DATEFORMAT = "MM/dd/yyyy";
    public static final String DATEFORMAT_YYYYMMDD = "yyyyMMdd";
	public static final int PERIOD_TY = 12;
	public static final int WTDAVG_TENURE_LIMIT = 360;
	public static final double AVERAGE_RADIUS_OF_EARTH_MILES = 3958.7;
	public static final double KILOMETERS_IN_ONE_MILE = 1.60934;
	public static final String UNIT_IN_MILES = "miles";
	public static final String UNIT_IN_KM = "km";
	public static final String SEPARATOR = ",";
	/**
	 * Six commas make seven empty fields, the same count as distance, the five store fields and
	 * the unit in a normal output value.
	 */
	public static final String EMPTY_SEPARATOR = ",,,,,,";
	public static final int BYTES_PER_MEGABYTE = 1024;

	
}
