/*
 * Turns the merged visit, visit-tender and scan records into per-visit and per-store summary
 * lines, written to two side sequence files. Keys are handled in sort order, and each visit key
 * opens a visit whose tender and scan keys follow until the next visit key. The lag fields,
 * counter maps and totals carry state between reduce calls. A new visit key flushes the previous
 * visit through closeVisit, and a change of day or store appends a day section through
 * outputStoreDay. A change of store writes the store line through outputStore, and close flushes
 * what is still pending before closing both writers.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs;

import static com.wellerix.sa.magneton.mr.existingtranspose.jobs.MergeSortAndAggregating.*;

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

public class MergeSortAndAggregatingReducer implements Reducer<Text, Text, NullWritable, Text > {

	LongWritable newKey = new LongWritable(0);
	

	/**
	 * The lag fields hold the store, day and account of the previous group; an empty lagStoreNbr
	 * means no visit key has been seen yet.
	 */
	String lagStoreNbr = "";
	String currentTenderType = "";
	String lagDay = "";
	String currentDay = "";
	String lagUniqueAccountReferenceId = "";
	
	
	/**
	 * These maps are keyed by department number or by tender type; the spend maps add whole cents
	 * and the unit maps add quantities.
	 */
	CounterMap visitDepartmentSpendMap = new CounterMap(); //in cents
	CounterMap visitDepartmentUnitsMap = new CounterMap();
	
	CounterMap storeDayDepartmentSpendMap = new CounterMap(); //in cents
	CounterMap storeDayDepartmentUnitsMap = new CounterMap();
	
	CounterMap storeDayTenderTypeSpendMap = new CounterMap(); //in cents
	CounterMap storeDayTenderTypeUnitsMap = new CounterMap();
	
	/**
	 * These histograms cover the current store: visits by spend bucket, visits by units bucket,
	 * and accounts by their number of visits.
	 */
	CounterMap storeVisitSpendHistogramUnitsMap = new CounterMap();
	CounterMap storeVisitUnitsHistogramUnitsMap = new CounterMap();
	CounterMap storeVisitRepeatHistogramUnitsMap = new CounterMap();

	/**
	 * visitTotalSpend holds the open visit's spend in currency units (cents divided by 100), and
	 * visitTotalQty holds its units.
	 */
	double visitTotalSpend = 0;
	int visitTotalQty = 0;
	int storeTotalVisits = 0;
	int storeTotalUniqueVisits = 0; //based on the visit being a customer
	/**
	 * This counts the run of consecutive keys equal to lagUniqueAccountReferenceId.
	 */
	int singleVisitorVisitCount = 0;
	
	
	
	CustScanPojo custScanPojo = new CustScanPojo();
	CustVisitPojo custVisitPojo = new CustVisitPojo();
	CustVisitTenderPojo custVisitTenderPojo = new CustVisitTenderPojo();

	SequenceFile.Writer storeWriter = null;
	SequenceFile.Writer visitWriter = null;
	
	public void configure(JobConf job) 
	{
		try {
			String taskId = job.get("mapred.task.id");
			// Takes the text between "_r_" and the last underscore of the task attempt id, with
			// underscores removed; for example, attempt_x_0001_r_000003_0 gives 000003, so each
			// reducer opens differently named files.
			taskId = taskId.substring(taskId.indexOf("_r_") + 3, taskId.lastIndexOf('_')).replace("_", "");
			String outputRoot = job.get("custom.outputPath");
			
			this.storeWriter = SequenceWriterUtils.openWriter(outputRoot, "store", taskId, 3);
			this.visitWriter = SequenceWriterUtils.openWriter(outputRoot, "visit", taskId, 3);
			
		} catch (Exception e) {
			throw new RuntimeException("Unable to open writers:", e);
		}
	}
	
	public void close() throws IOException
	{
		System.out.println("close");
		// Flushing happens only if a visit was ever seen. The order visit, day, store matters
		// because outputStore includes the day sections buffered by outputStoreDay. These methods
		// write only through the side writers, so null is passed for the collector.
		if (!this.lagStoreNbr.isEmpty())
		{
			closeVisit(null);
			outputStoreDay(null);
			outputStore(null);
		}
		this.storeWriter.close();
		this.visitWriter.close();
	}

	public void reduce(Text key, //we group by key 
			Iterator<Text> values,
			OutputCollector<NullWritable, Text> output, 
			Reporter reporter) throws IOException 
	{
		String keyString = key.toString();
		
		
		
		if (keyString.endsWith(VISIT_POSTFIX_SORT_FLAG))
		{
			// The totals accumulated so far belong to the previous visit
			if (!this.lagStoreNbr.isEmpty())
			{
				closeVisit(output);
			}
			
			// When a key has several values, only the last value's fields remain in the pojo.
			while (values.hasNext()) {
				Text nextValue = values.next();
				this.custVisitPojo.reducerInit(key.toString(), nextValue.toString());
			}
			
			// The day is the text after the last hyphen of the visit date, and only that part is
			// compared to detect a new day.
			this.currentDay = this.custVisitPojo.getVisit_date().substring(this.custVisitPojo.getVisit_date().lastIndexOf('-')+1, this.custVisitPojo.getVisit_date().length());
			
			//New Day
			if (!this.lagDay.equals(this.currentDay) || !this.lagStoreNbr.equals(this.custVisitPojo.getStore_nbr()))
			{
				// This is skipped on the first visit, when no day has been recorded yet.
				if (!this.lagDay.isEmpty())
				{
					outputStoreDay(output);
				}
				this.lagDay = this.currentDay;
				
			}
			//New Store
			if (!this.lagStoreNbr.equals(this.custVisitPojo.getStore_nbr()))
			{
				// A store change also triggers the day flush above, so the closing day's section
				// is already in storeStrBuilder when outputStore writes it.
				if (!this.lagStoreNbr.isEmpty())
				{
					outputStore(output);
				}
				this.lagStoreNbr = this.custVisitPojo.getStore_nbr();
			}
			// Every visit key of the store is counted, including repeat visits by the same
			// account.
			this.storeTotalVisits++;
			
		}
		//VISIT TENDER
		else if (keyString.endsWith(VISIT_TENDER_POSTFIX_SORT_FLAG))
		{
			
			while (values.hasNext()) {
				Text nextValue = values.next();
				this.custVisitTenderPojo.reducerInit(key.toString(), nextValue.toString());
				// The tender type of the last value stays current and applies to every later scan
				// until another tender key arrives.
				this.currentTenderType = this.custVisitTenderPojo.getTender_type();
			}
			
		}
		//SCAN
		else if (keyString.endsWith(SCAN_POSTFIX_SORT_FLAG))
		{
			while (values.hasNext()) {
				Text nextValue = values.next();
				this.custScanPojo.reducerInit(key.toString(), nextValue.toString());
				
				String deptNbr = this.custScanPojo.getAcctg_dept_nbr();
				String unitQtyString = this.custScanPojo.getUnit_qty();
				String unitPriceString = this.custScanPojo.getRetail_price();
				
				try {
					// The quantity is truncated toward zero, so "2.9" gives 2; the price is
					// rounded to whole cents, so "1.25" gives 125.
					int qty = (int)Double.parseDouble(unitQtyString);
					int price = (int) Math.round(Double.parseDouble(unitPriceString)*100d);
					
					// Each scan line adds its retail price once, without multiplying by quantity,
					// to the tender, department and store-day totals.
					this.storeDayTenderTypeSpendMap.increment(this.currentTenderType, price);
					this.storeDayTenderTypeUnitsMap.increment(this.currentTenderType, qty);
					
					this.visitDepartmentSpendMap.increment(deptNbr, price);
					this.visitDepartmentUnitsMap.increment(deptNbr, qty);
					
					this.storeDayDepartmentSpendMap.increment(deptNbr, price);
					this.storeDayDepartmentUnitsMap.increment(deptNbr, qty);
					
					// Converts back to currency units, so 125 cents adds 1.25.
					this.visitTotalSpend+= price/100d;
					this.visitTotalQty+=qty;
				} catch (Exception e) {
					// Any unparsable or null quantity or price fails the task.
					throw new RuntimeException("Problem converting numbers.", e);
				}
			}
			
		} else if (!keyString.endsWith(VISIT_TENDER_UNIQUE_POSTFIX_SORT_FLAG)){
			// Consecutive equal account keys are one account's visits, and a new account pushes
			// the previous account's count into the repeat histogram. For example, keys A, A, B
			// add one to bucket "2" when B arrives, and B then starts at 1.
			if (!keyString.equals(this.lagUniqueAccountReferenceId))
			{
				if (!this.lagUniqueAccountReferenceId.isEmpty())
				{
					this.storeVisitRepeatHistogramUnitsMap.increment(Integer.toString(this.singleVisitorVisitCount), 1);
				}
				this.storeTotalUniqueVisits++;
				this.lagUniqueAccountReferenceId = keyString;
				this.singleVisitorVisitCount = 1;
				
			} else {
				this.singleVisitorVisitCount++;
			}
		}
		
	}
	
	/**
	 * One Text is reused for every record appended, and "~" separates the fields.
	 */
	Text newValue = new Text();
	String outputDelimiter = "~";
	
	private void closeVisit(OutputCollector<NullWritable, Text> output) throws IOException {
		// The visit's spend is bucketed down to a multiple of 20 and its units down to a multiple
		// of 5; for example, spend 47.50 lands in "40" and 13 units land in "10".
		this.storeVisitSpendHistogramUnitsMap.increment(Integer.toString(((int)(this.visitTotalSpend/20d)*20)), 1);
		this.storeVisitUnitsHistogramUnitsMap.increment(Integer.toString((this.visitTotalQty/5)*5), 1);
		
		outputVisit(output);
	}
	
	private void outputVisit(OutputCollector<NullWritable, Text> output) throws IOException {
		
        StringBuilder strBuilder = new StringBuilder();
        
        // The line starts with the tender account reference and ends with the tender record's
        // store number. Each department entry is dept|cents|units followed by a hyphen.
        strBuilder.append(this.custVisitTenderPojo.getTender_account_ref_nbr() + outputDelimiter);
        
        //DCS:
        for (Map.Entry<String, Counter> e :  this.visitDepartmentSpendMap.getMap().entrySet())
        {
        	strBuilder.append(e.getKey() + "|" + e.getValue() + "|" + this.visitDepartmentUnitsMap.getMap().get(e.getKey()) + "-" );
        	
        }
        
        strBuilder.append(outputDelimiter + this.visitTotalSpend + outputDelimiter + this.visitTotalQty + outputDelimiter);
        // The delimiter already appended after the quantity plus this one leave an empty field
        // before the tender type.
        strBuilder.append(outputDelimiter + this.currentTenderType);
        
        strBuilder.append(outputDelimiter + this.custVisitTenderPojo.getStore_nbr() + outputDelimiter);
        
       
		// The per-visit maps and totals are reset here, so the next visit starts from zero.
		this.visitDepartmentSpendMap =  new CounterMap(); //in cents
		this.visitDepartmentUnitsMap =  new CounterMap();
		
		this.visitTotalSpend = 0;
		this.visitTotalQty = 0;
		
        this.newValue.set(strBuilder.toString());
        
		this.visitWriter.append(NullWritable.get(), newValue);
		
		
	}
	
	
	StringBuilder storeStrBuilder = new StringBuilder();
	/**
	 * Appends a day section (CD with the day, DCS as dept:cents,units|, DTT as
	 * tender:cents,units|) to storeStrBuilder instead of writing it, so outputStore can emit all
	 * of a store's days in one line.
	 */
	private void outputStoreDay(OutputCollector<NullWritable, Text> output) {
		
		this.storeStrBuilder.append(this.outputDelimiter + "CD:");
		this.storeStrBuilder.append(this.outputDelimiter + this.lagDay);
		
		//DCS:
        this.storeStrBuilder.append(this.outputDelimiter + "DCS:" + this.outputDelimiter);
        for (Map.Entry<String, Counter> e :  this.storeDayDepartmentSpendMap.getMap().entrySet())
        {
        	this.storeStrBuilder.append( e.getKey() + ":" + e.getValue() + "," +  this.storeDayDepartmentUnitsMap.getMap().get(e.getKey()) + "|" );
        }
        
        this.storeStrBuilder.append(this.outputDelimiter);
        this.storeStrBuilder.append("DTT:" + this.outputDelimiter);
        
        for (Map.Entry<String, Counter> e :  this.storeDayTenderTypeSpendMap.getMap().entrySet())
        {
        	this.storeStrBuilder.append( e.getKey() + ":" + e.getValue() + "," +  this.storeDayTenderTypeUnitsMap.getMap().get(e.getKey()) + "|" );
        }
        
		this.storeDayDepartmentSpendMap =  new CounterMap(); //in cents
		this.storeDayDepartmentUnitsMap =  new CounterMap();
		this.storeDayTenderTypeSpendMap = new CounterMap();
		this.storeDayTenderTypeUnitsMap = new CounterMap();
		// Closes the day's last account run into the repeat histogram and clears it, so an account
		// seen again after the day change counts as a new unique visit.
		if (!this.lagUniqueAccountReferenceId.isEmpty())
		{
			this.storeVisitRepeatHistogramUnitsMap.increment(Integer.toString(this.singleVisitorVisitCount), 1);
		}
		 this.lagUniqueAccountReferenceId = "";
	}
    
	private void outputStore(OutputCollector<NullWritable, Text> output) throws IOException {
		
		
		// Builds the store line from the spend, units and repeat histograms as bucket,count|
		// entries, then the visit totals, the store number and the buffered day sections. The line
		// is written before every store-level value is reset.
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("VSH:" + this.outputDelimiter);
		
		for (Map.Entry<String, Counter> e :  this.storeVisitSpendHistogramUnitsMap.getMap().entrySet())
        {
        	strBuilder.append( e.getKey() + "," + e.getValue() + "|" );
        }
		strBuilder.append(this.outputDelimiter);
		strBuilder.append("VUH:" + this.outputDelimiter);
		for (Map.Entry<String, Counter> e :  this.storeVisitUnitsHistogramUnitsMap.getMap().entrySet())
        {
        	strBuilder.append( e.getKey() + "," + e.getValue() + "|" );
        }
		strBuilder.append(this.outputDelimiter);
		strBuilder.append("VRH:" + this.outputDelimiter);
		for (Map.Entry<String, Counter> e :  this.storeVisitRepeatHistogramUnitsMap.getMap().entrySet())
        {
        	strBuilder.append( e.getKey() + "," + e.getValue() + "|" );
        }
		strBuilder.append(this.outputDelimiter);
		strBuilder.append("TV+TUV:" + this.outputDelimiter);
        strBuilder.append(this.outputDelimiter + this.storeTotalVisits + this.outputDelimiter + this.storeTotalUniqueVisits + this.outputDelimiter);
        

        //SN:
        strBuilder.append("SN:" + this.outputDelimiter);
        strBuilder.append(this.outputDelimiter + this.lagStoreNbr);
        
        strBuilder.append(this.storeStrBuilder.toString());
        
        this.newValue.set(strBuilder.toString());
		this.storeWriter.append(NullWritable.get(), newValue);
		
		this.storeVisitSpendHistogramUnitsMap = new CounterMap();
		this.storeVisitUnitsHistogramUnitsMap = new CounterMap();
		this.storeVisitRepeatHistogramUnitsMap = new CounterMap();
		this.storeTotalVisits = 0;
		this.storeTotalUniqueVisits = 0;
		this.storeStrBuilder = new StringBuilder();
		
	}
	
}
