/*
 * Holds one scan row as 88 string fields and converts it between a full column list and a compact
 * key/value pair of tab-joined strings. mapperInit fills every field from a list by position, and
 * generateMapperKey and generateMapperValue pack 3 and 11 of those fields into two strings.
 * reducerInit splits such a pair back into the same 14 fields. The generate methods and
 * reducerInit depend only on position, so their field orders must be changed together. After
 * reducerInit, the other 74 fields keep whatever they held before: null on a fresh instance, or
 * stale values if the object is reused.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojo;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CustScanPojo {
	/**
	 * Used both to join columns in the generate methods and, through pattern, to split them in
	 * reducerInit, so changing it changes both sides at once.
	 */
	public static final String delimiter = "\t";
	/**
	 * Compiled once and shared by every instance. A tab has no special meaning in a regex, so the
	 * split breaks on each literal tab character.
	 */
	public static final Pattern pattern = Pattern.compile(delimiter);
	
	/**
	 * Every column is kept as an unparsed String, so quantities and prices are never checked as
	 * numbers here. Declaration order matches the order in which mapperInit reads the list, from
	 * visit_nbr at index 0 to home_club_nbr at index 87.
	 */
	String visit_nbr;
	String store_nbr;
	String country_code;
	String scan_type;
	String scan_type_desc;
	String scan_id;
	String data_source_id;
	String UID;
	String retail_channel_customer_id;
	String retail_channel_desc;
	String unit_qty;
	String scan_cnt;
	String retail_price;
	String unit_cost;
	String discount_allow_ind;
	String report_code;
	String report_type_desc;
	String price_multiple_qty;
	String orig_prc_mult_qty;
	String prc_overriden_amt;
	String price_override_ind;
	String exchange_item_ind;
	String qty_entered_ind;
	String multi_price_ind;
	String returned_item_ind;
	String liquidation_ind;
	String repeat_key_ind;
	String membership_nbr;
	String card_holder_nbr;
	String wm_dotcom_customer_id;
	String visit_date;
	String visit_year_month;
	String item_sk_id;
	String current_ind;
	String snapshot_beg_date;
	String snapshot_end_date;
	String mds_fam_id;
	String item_nbr;
	String item1_desc;
	String upc_nbr;
	String country_name;
	String item_dept_nbr;
	String item_dept_desc;
	String mdse_catg_nbr;
	String mdse_catg_desc;
	String mdse_subcatg_nbr;
	String mdse_subcatg_desc;
	String subclass_nbr;
	String subclass_desc;
	String fineline_nbr;
	String fineline_desc;
	String acctg_dept_nbr;
	String acctg_dept_desc;
	String dept_subcatg_nbr;
	String dept_subcatg_desc;
	String dept_category_nbr;
	String dept_category_desc;
	String dept_catg_grp_nbr;
	String dept_catg_grp_desc;
	String mdse_subgroup_nbr;
	String mdse_subgroup_desc;
	String mdse_segment_nbr;
	String mdse_segment_desc;
	String item2_desc;
	String upc_desc;
	String plu_nbr;
	String item_create_date;
	String dept_sk_id;
	String dept_nbr;
	String dept_desc;
	String mdse_dept_segment_nbr;
	String mdse_dept_segment_desc;
	String acctg_dept_ind;
	String store_sk_id;
	String store_name;
	String open_date;
	String close_date;
	String street_addr_line1;
	String city_name;
	String postal_code;
	String open_status_code;
	String open_status_desc;
	String time_zone_code;
	String latitude_dgr;
	String longitude_dgr;
	String banner_code;
	String banner_desc;
	String home_club_nbr;
	
	
	/**
	 * Assigns list entries to fields strictly by position: i starts at 0 and each get(i++) moves
	 * to the next column. The list must hold at least 88 entries. A shorter list makes
	 * ArrayList.get throw IndexOutOfBoundsException partway through, leaving the earlier fields
	 * already overwritten. Entries past index 87 are ignored, and null or empty entries are stored
	 * unchanged.
	 */
	public void mapperInit(ArrayList<String> values)
	{
		int i=0;
		// Index 0 is visit_nbr and index 1 is store_nbr. generateMapperKey emits these two in the
		// opposite order, store first.
		this.visit_nbr = values.get(i++);
		this.store_nbr = values.get(i++);
		this.country_code = values.get(i++);
		this.scan_type = values.get(i++);
		this.scan_type_desc = values.get(i++);
		this.scan_id = values.get(i++);
		this.data_source_id = values.get(i++);
		this.UID = values.get(i++);
		
		// Indexes 8 and up. Here unit_qty lands at 10 and retail_price at 12. Inserting or
		// removing an assignment anywhere shifts every later field by one column.
		this.retail_channel_customer_id = values.get(i++);
		this.retail_channel_desc = values.get(i++);
		this.unit_qty = values.get(i++);
		this.scan_cnt = values.get(i++);
		this.retail_price = values.get(i++);
		this.unit_cost = values.get(i++);
		this.discount_allow_ind = values.get(i++);
		this.report_code = values.get(i++);
		this.report_type_desc = values.get(i++);
		this.price_multiple_qty = values.get(i++);
		this.orig_prc_mult_qty = values.get(i++);
		this.prc_overriden_amt = values.get(i++);
		this.price_override_ind = values.get(i++);
		this.exchange_item_ind = values.get(i++);
		this.qty_entered_ind = values.get(i++);
		this.multi_price_ind = values.get(i++);
		this.returned_item_ind = values.get(i++);
		this.liquidation_ind = values.get(i++);
		this.repeat_key_ind = values.get(i++);
		this.membership_nbr = values.get(i++);
		this.card_holder_nbr = values.get(i++);
		this.wm_dotcom_customer_id = values.get(i++);
		// visit_date is read from index 30 and visit_year_month from 31; neither is carried into
		// the mapper key or value.
		this.visit_date = values.get(i++);
		this.visit_year_month = values.get(i++);
		this.item_sk_id = values.get(i++);
		// current_ind comes from index 33 and is one of the eleven columns repeated in the mapper
		// value.
		this.current_ind = values.get(i++);
		this.snapshot_beg_date = values.get(i++);
		this.snapshot_end_date = values.get(i++);
		this.mds_fam_id = values.get(i++);
		this.item_nbr = values.get(i++);
		this.item1_desc = values.get(i++);
		this.upc_nbr = values.get(i++);
		this.country_name = values.get(i++);
		this.item_dept_nbr = values.get(i++);
		this.item_dept_desc = values.get(i++);
		this. mdse_catg_nbr = values.get(i++);
		this.mdse_catg_desc = values.get(i++);
		this.mdse_subcatg_nbr = values.get(i++);
		this.mdse_subcatg_desc = values.get(i++);
		this.subclass_nbr = values.get(i++);
		this.subclass_desc = values.get(i++);
		this.fineline_nbr = values.get(i++);
		this.fineline_desc = values.get(i++);
		this.acctg_dept_nbr = values.get(i++);
		this.acctg_dept_desc = values.get(i++);
		this.dept_subcatg_nbr = values.get(i++);
		this.dept_subcatg_desc = values.get(i++);
		// dept_category_nbr sits at index 55, and mdse_segment_nbr further down at index 61, and
		// both are forwarded by generateMapperValue.
		this.dept_category_nbr = values.get(i++);
		this.dept_category_desc = values.get(i++);
		this.dept_catg_grp_nbr = values.get(i++);
		this.dept_catg_grp_desc = values.get(i++);
		this.mdse_subgroup_nbr = values.get(i++);
		this.mdse_subgroup_desc = values.get(i++);
		this.mdse_segment_nbr = values.get(i++);
		this.mdse_segment_desc = values.get(i++);
		this.item2_desc = values.get(i++);
		this.upc_desc = values.get(i++);
		this.plu_nbr = values.get(i++);
		this.item_create_date = values.get(i++);
		this.dept_sk_id = values.get(i++);
		// dept_nbr is index 68 and is the last column placed in the mapper value.
		this.dept_nbr = values.get(i++);
		this.dept_desc = values.get(i++);
		this.mdse_dept_segment_nbr = values.get(i++);
		this.mdse_dept_segment_desc = values.get(i++);
		this.acctg_dept_ind = values.get(i++);
		this.store_sk_id = values.get(i++);
		this.store_name = values.get(i++);
		this.open_date = values.get(i++);
		this.close_date = values.get(i++);
		this.street_addr_line1 = values.get(i++);
		this.city_name = values.get(i++);
		this.postal_code = values.get(i++);
		this.open_status_code = values.get(i++);
		this.open_status_desc = values.get(i++);
		this.time_zone_code = values.get(i++);
		this.latitude_dgr = values.get(i++);
		this.longitude_dgr = values.get(i++);
		this.banner_code = values.get(i++);
		this.banner_desc = values.get(i++);
		// home_club_nbr is index 87, the 88th and final column this method reads.
		this.home_club_nbr = values.get(i++);
		
	}
	
	/**
	 * Builds the grouping key as store_nbr, visit_nbr, country_code, each followed by a tab, so
	 * the result ends with a tab. For example, store "12", visit "345" and country "US" give
	 * "12\t345\tUS\t". A null field is concatenated as the four letters "null", and reducerInit
	 * later reads it back as that text, not as null.
	 */
	public String generateMapperKey()
	{
		return store_nbr+delimiter+
				visit_nbr+delimiter+
				country_code+delimiter;
				
	}

	/**
	 * Joins 11 fields, each followed by a tab, taken from source indexes 3, 5, 7, 10, 12, 24, 33,
	 * 41, 55, 61 and 68 in that order. Because of the trailing tab, splitting with limit -1 yields
	 * 12 pieces with an empty last one. reducerInit reads only the first 11 and ignores the rest.
	 * A field containing a tab would add an extra piece and shift every later position.
	 */
	public String generateMapperValue()
	{
		return scan_type+delimiter+
				scan_id+delimiter+
				UID+delimiter+
				unit_qty+delimiter+
				retail_price+delimiter+
				returned_item_ind+delimiter+
				current_ind+delimiter+
				item_dept_nbr+delimiter+
				dept_category_nbr+delimiter+
				mdse_segment_nbr+delimiter+
				dept_nbr+delimiter;
				
	}
	
	/**
	 * Writes each key and value to standard output before parsing. Splitting with limit -1 keeps
	 * trailing empty strings. With the default limit they would be dropped: a value ending in an
	 * empty dept_nbr ("...\t\t") would then give only 10 pieces and make value[10] throw.
	 */
	public void reducerInit(String key, String value)
	{
		System.out.println("Scan:"+key+" " +value);
		reducerInit(pattern.split(key, -1), pattern.split(value, -1));
	}
	
	/**
	 * Expects key pieces in generateMapperKey order and value pieces in generateMapperValue order.
	 * The key array needs at least 3 elements and the value array at least 11, or
	 * ArrayIndexOutOfBoundsException is thrown after some fields have already been set. Only these
	 * 14 fields are written.
	 */
	public void reducerInit(String[] key, String[] value)
	{
		int i=0;
		// The key holds store_nbr first, so key[0] goes to store_nbr even though visit_nbr comes
		// first in the full column list.
		this.store_nbr = key[i++];
		this.visit_nbr = key[i++];
		this.country_code = key[i++];
		
		// The counter goes back to 0 because the value array is indexed from its own start,
		// separately from the key array.
		i=0;
		// value[0] through value[10] map, in this order, to scan_type, scan_id, UID, unit_qty,
		// retail_price, returned_item_ind, current_ind, item_dept_nbr, dept_category_nbr,
		// mdse_segment_nbr and dept_nbr, matching the concatenation in generateMapperValue.
		this.scan_type = value[i++];
		this.scan_id = value[i++];
		this.UID = value[i++];
		
		this.unit_qty = value[i++];
		this.retail_price = value[i++];
		
		// value[5] and value[6] are the indicator columns, read from source indexes 24 and 33 by
		// mapperInit.
		this.returned_item_ind = value[i++];
		this.current_ind = value[i++];
		
		this.item_dept_nbr = value[i++];
		this.dept_category_nbr = value[i++];
		this.mdse_segment_nbr = value[i++];
		// value[10] is the last piece read. The empty twelfth piece produced by the trailing tab
		// stays unused.
		this.dept_nbr = value[i++];
	}
	
	
	/**
	 * Plain accessors follow, one getter and one setter per field. None of them validates, trims
	 * or converts the String it stores or returns.
	 */
	public String getVisit_nbr() {
		return visit_nbr;
	}
	public void setVisit_nbr(String visit_nbr) {
		this.visit_nbr = visit_nbr;
	}
	public String getStore_nbr() {
		return store_nbr;
	}
	public void setStore_nbr(String store_nbr) {
		this.store_nbr = store_nbr;
	}
	public String getCountry_code() {
		return country_code;
	}
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}
	public String getScan_type() {
		return scan_type;
	}
	public void setScan_type(String scan_type) {
		this.scan_type = scan_type;
	}
	public String getScan_type_desc() {
		return scan_type_desc;
	}
	public void setScan_type_desc(String scan_type_desc) {
		this.scan_type_desc = scan_type_desc;
	}
	public String getScan_id() {
		return scan_id;
	}
	public void setScan_id(String scan_id) {
		this.scan_id = scan_id;
	}
	public String getData_source_id() {
		return data_source_id;
	}
	public void setData_source_id(String data_source_id) {
		this.data_source_id = data_source_id;
	}
	public String getUID() {
		return UID;
	}
	/**
	 * The parameter differs from the field only in letter case, so the assignment reaches the
	 * field UID without needing this.
	 */
	public void setUID(String uID) {
		UID = uID;
	}
	public String getRetail_channel_customer_id() {
		return retail_channel_customer_id;
	}
	public void setRetail_channel_customer_id(String retail_channel_customer_id) {
		this.retail_channel_customer_id = retail_channel_customer_id;
	}
	public String getRetail_channel_desc() {
		return retail_channel_desc;
	}
	public void setRetail_channel_desc(String retail_channel_desc) {
		this.retail_channel_desc = retail_channel_desc;
	}
	public String getUnit_qty() {
		return unit_qty;
	}
	public void setUnit_qty(String unit_qty) {
		this.unit_qty = unit_qty;
	}
	public String getScan_cnt() {
		return scan_cnt;
	}
	public void setScan_cnt(String scan_cnt) {
		this.scan_cnt = scan_cnt;
	}
	public String getRetail_price() {
		return retail_price;
	}
	public void setRetail_price(String retail_price) {
		this.retail_price = retail_price;
	}
	public String getUnit_cost() {
		return unit_cost;
	}
	public void setUnit_cost(String unit_cost) {
		this.unit_cost = unit_cost;
	}
	public String getDiscount_allow_ind() {
		return discount_allow_ind;
	}
	public void setDiscount_allow_ind(String discount_allow_ind) {
		this.discount_allow_ind = discount_allow_ind;
	}
	public String getReport_code() {
		return report_code;
	}
	public void setReport_code(String report_code) {
		this.report_code = report_code;
	}
	public String getReport_type_desc() {
		return report_type_desc;
	}
	public void setReport_type_desc(String report_type_desc) {
		this.report_type_desc = report_type_desc;
	}
	public String getPrice_multiple_qty() {
		return price_multiple_qty;
	}
	public void setPrice_multiple_qty(String price_multiple_qty) {
		this.price_multiple_qty = price_multiple_qty;
	}
	public String getOrig_prc_mult_qty() {
		return orig_prc_mult_qty;
	}
	public void setOrig_prc_mult_qty(String orig_prc_mult_qty) {
		this.orig_prc_mult_qty = orig_prc_mult_qty;
	}
	public String getPrc_overriden_amt() {
		return prc_overriden_amt;
	}
	public void setPrc_overriden_amt(String prc_overriden_amt) {
		this.prc_overriden_amt = prc_overriden_amt;
	}
	public String getPrice_override_ind() {
		return price_override_ind;
	}
	public void setPrice_override_ind(String price_override_ind) {
		this.price_override_ind = price_override_ind;
	}
	public String getExchange_item_ind() {
		return exchange_item_ind;
	}
	public void setExchange_item_ind(String exchange_item_ind) {
		this.exchange_item_ind = exchange_item_ind;
	}
	public String getQty_entered_ind() {
		return qty_entered_ind;
	}
	public void setQty_entered_ind(String qty_entered_ind) {
		this.qty_entered_ind = qty_entered_ind;
	}
	public String getMulti_price_ind() {
		return multi_price_ind;
	}
	public void setMulti_price_ind(String multi_price_ind) {
		this.multi_price_ind = multi_price_ind;
	}
	public String getReturned_item_ind() {
		return returned_item_ind;
	}
	public void setReturned_item_ind(String returned_item_ind) {
		this.returned_item_ind = returned_item_ind;
	}
	public String getLiquidation_ind() {
		return liquidation_ind;
	}
	public void setLiquidation_ind(String liquidation_ind) {
		this.liquidation_ind = liquidation_ind;
	}
	public String getRepeat_key_ind() {
		return repeat_key_ind;
	}
	public void setRepeat_key_ind(String repeat_key_ind) {
		this.repeat_key_ind = repeat_key_ind;
	}
	public String getMembership_nbr() {
		return membership_nbr;
	}
	public void setMembership_nbr(String membership_nbr) {
		this.membership_nbr = membership_nbr;
	}
	public String getCard_holder_nbr() {
		return card_holder_nbr;
	}
	public void setCard_holder_nbr(String card_holder_nbr) {
		this.card_holder_nbr = card_holder_nbr;
	}
	public String getWm_dotcom_customer_id() {
		return wm_dotcom_customer_id;
	}
	public void setWm_dotcom_customer_id(String wm_dotcom_customer_id) {
		this.wm_dotcom_customer_id = wm_dotcom_customer_id;
	}
	public String getVisit_date() {
		return visit_date;
	}
	public void setVisit_date(String visit_date) {
		this.visit_date = visit_date;
	}
	public String getVisit_year_month() {
		return visit_year_month;
	}
	public void setVisit_year_month(String visit_year_month) {
		this.visit_year_month = visit_year_month;
	}
	public String getItem_sk_id() {
		return item_sk_id;
	}
	public void setItem_sk_id(String item_sk_id) {
		this.item_sk_id = item_sk_id;
	}
	public String getCurrent_ind() {
		return current_ind;
	}
	public void setCurrent_ind(String current_ind) {
		this.current_ind = current_ind;
	}
	public String getSnapshot_beg_date() {
		return snapshot_beg_date;
	}
	public void setSnapshot_beg_date(String snapshot_beg_date) {
		this.snapshot_beg_date = snapshot_beg_date;
	}
	public String getSnapshot_end_date() {
		return snapshot_end_date;
	}
	public void setSnapshot_end_date(String snapshot_end_date) {
		this.snapshot_end_date = snapshot_end_date;
	}
	public String getMds_fam_id() {
		return mds_fam_id;
	}
	public void setMds_fam_id(String mds_fam_id) {
		this.mds_fam_id = mds_fam_id;
	}
	public String getItem_nbr() {
		return item_nbr;
	}
	public void setItem_nbr(String item_nbr) {
		this.item_nbr = item_nbr;
	}
	public String getItem1_desc() {
		return item1_desc;
	}
	public void setItem1_desc(String item1_desc) {
		this.item1_desc = item1_desc;
	}
	public String getUpc_nbr() {
		return upc_nbr;
	}
	public void setUpc_nbr(String upc_nbr) {
		this.upc_nbr = upc_nbr;
	}
	public String getCountry_name() {
		return country_name;
	}
	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}
	public String getItem_dept_nbr() {
		return item_dept_nbr;
	}
	public void setItem_dept_nbr(String item_dept_nbr) {
		this.item_dept_nbr = item_dept_nbr;
	}
	public String getItem_dept_desc() {
		return item_dept_desc;
	}
	public void setItem_dept_desc(String item_dept_desc) {
		this.item_dept_desc = item_dept_desc;
	}
	public String getMdse_catg_nbr() {
		return mdse_catg_nbr;
	}
	public void setMdse_catg_nbr(String mdse_catg_nbr) {
		this.mdse_catg_nbr = mdse_catg_nbr;
	}
	public String getMdse_catg_desc() {
		return mdse_catg_desc;
	}
	public void setMdse_catg_desc(String mdse_catg_desc) {
		this.mdse_catg_desc = mdse_catg_desc;
	}
	public String getMdse_subcatg_nbr() {
		return mdse_subcatg_nbr;
	}
	public void setMdse_subcatg_nbr(String mdse_subcatg_nbr) {
		this.mdse_subcatg_nbr = mdse_subcatg_nbr;
	}
	public String getMdse_subcatg_desc() {
		return mdse_subcatg_desc;
	}
	public void setMdse_subcatg_desc(String mdse_subcatg_desc) {
		this.mdse_subcatg_desc = mdse_subcatg_desc;
	}
	public String getSubclass_nbr() {
		return subclass_nbr;
	}
	public void setSubclass_nbr(String subclass_nbr) {
		this.subclass_nbr = subclass_nbr;
	}
	public String getSubclass_desc() {
		return subclass_desc;
	}
	public void setSubclass_desc(String subclass_desc) {
		this.subclass_desc = subclass_desc;
	}
	public String getFineline_nbr() {
		return fineline_nbr;
	}
	public void setFineline_nbr(String fineline_nbr) {
		this.fineline_nbr = fineline_nbr;
	}
	public String getFineline_desc() {
		return fineline_desc;
	}
	public void setFineline_desc(String fineline_desc) {
		this.fineline_desc = fineline_desc;
	}
	public String getAcctg_dept_nbr() {
		return acctg_dept_nbr;
	}
	public void setAcctg_dept_nbr(String acctg_dept_nbr) {
		this.acctg_dept_nbr = acctg_dept_nbr;
	}
	public String getAcctg_dept_desc() {
		return acctg_dept_desc;
	}
	public void setAcctg_dept_desc(String acctg_dept_desc) {
		this.acctg_dept_desc = acctg_dept_desc;
	}
	public String getDept_subcatg_nbr() {
		return dept_subcatg_nbr;
	}
	public void setDept_subcatg_nbr(String dept_subcatg_nbr) {
		this.dept_subcatg_nbr = dept_subcatg_nbr;
	}
	public String getDept_subcatg_desc() {
		return dept_subcatg_desc;
	}
	public void setDept_subcatg_desc(String dept_subcatg_desc) {
		this.dept_subcatg_desc = dept_subcatg_desc;
	}
	public String getDept_category_nbr() {
		return dept_category_nbr;
	}
	public void setDept_category_nbr(String dept_category_nbr) {
		this.dept_category_nbr = dept_category_nbr;
	}
	public String getDept_category_desc() {
		return dept_category_desc;
	}
	public void setDept_category_desc(String dept_category_desc) {
		this.dept_category_desc = dept_category_desc;
	}
	public String getDept_catg_grp_nbr() {
		return dept_catg_grp_nbr;
	}
	public void setDept_catg_grp_nbr(String dept_catg_grp_nbr) {
		this.dept_catg_grp_nbr = dept_catg_grp_nbr;
	}
	public String getDept_catg_grp_desc() {
		return dept_catg_grp_desc;
	}
	public void setDept_catg_grp_desc(String dept_catg_grp_desc) {
		this.dept_catg_grp_desc = dept_catg_grp_desc;
	}
	public String getMdse_subgroup_nbr() {
		return mdse_subgroup_nbr;
	}
	public void setMdse_subgroup_nbr(String mdse_subgroup_nbr) {
		this.mdse_subgroup_nbr = mdse_subgroup_nbr;
	}
	public String getMdse_subgroup_desc() {
		return mdse_subgroup_desc;
	}
	public void setMdse_subgroup_desc(String mdse_subgroup_desc) {
		this.mdse_subgroup_desc = mdse_subgroup_desc;
	}
	public String getMdse_segment_nbr() {
		return mdse_segment_nbr;
	}
	public void setMdse_segment_nbr(String mdse_segment_nbr) {
		this.mdse_segment_nbr = mdse_segment_nbr;
	}
	public String getMdse_segment_desc() {
		return mdse_segment_desc;
	}
	public void setMdse_segment_desc(String mdse_segment_desc) {
		this.mdse_segment_desc = mdse_segment_desc;
	}
	public String getItem2_desc() {
		return item2_desc;
	}
	public void setItem2_desc(String item2_desc) {
		this.item2_desc = item2_desc;
	}
	public String getUpc_desc() {
		return upc_desc;
	}
	public void setUpc_desc(String upc_desc) {
		this.upc_desc = upc_desc;
	}
	public String getPlu_nbr() {
		return plu_nbr;
	}
	public void setPlu_nbr(String plu_nbr) {
		this.plu_nbr = plu_nbr;
	}
	public String getItem_create_date() {
		return item_create_date;
	}
	public void setItem_create_date(String item_create_date) {
		this.item_create_date = item_create_date;
	}
	public String getDept_sk_id() {
		return dept_sk_id;
	}
	public void setDept_sk_id(String dept_sk_id) {
		this.dept_sk_id = dept_sk_id;
	}
	public String getDept_nbr() {
		return dept_nbr;
	}
	public void setDept_nbr(String dept_nbr) {
		this.dept_nbr = dept_nbr;
	}
	public String getDept_desc() {
		return dept_desc;
	}
	public void setDept_desc(String dept_desc) {
		this.dept_desc = dept_desc;
	}
	public String getMdse_dept_segment_nbr() {
		return mdse_dept_segment_nbr;
	}
	public void setMdse_dept_segment_nbr(String mdse_dept_segment_nbr) {
		this.mdse_dept_segment_nbr = mdse_dept_segment_nbr;
	}
	public String getMdse_dept_segment_desc() {
		return mdse_dept_segment_desc;
	}
	public void setMdse_dept_segment_desc(String mdse_dept_segment_desc) {
		this.mdse_dept_segment_desc = mdse_dept_segment_desc;
	}
	public String getAcctg_dept_ind() {
		return acctg_dept_ind;
	}
	public void setAcctg_dept_ind(String acctg_dept_ind) {
		this.acctg_dept_ind = acctg_dept_ind;
	}
	public String getStore_sk_id() {
		return store_sk_id;
	}
	public void setStore_sk_id(String store_sk_id) {
		this.store_sk_id = store_sk_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getOpen_date() {
		return open_date;
	}
	public void setOpen_date(String open_date) {
		this.open_date = open_date;
	}
	public String getClose_date() {
		return close_date;
	}
	public void setClose_date(String close_date) {
		this.close_date = close_date;
	}
	public String getStreet_addr_line1() {
		return street_addr_line1;
	}
	public void setStreet_addr_line1(String street_addr_line1) {
		this.street_addr_line1 = street_addr_line1;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getPostal_code() {
		return postal_code;
	}
	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}
	public String getOpen_status_code() {
		return open_status_code;
	}
	public void setOpen_status_code(String open_status_code) {
		this.open_status_code = open_status_code;
	}
	public String getOpen_status_desc() {
		return open_status_desc;
	}
	public void setOpen_status_desc(String open_status_desc) {
		this.open_status_desc = open_status_desc;
	}
	public String getTime_zone_code() {
		return time_zone_code;
	}
	public void setTime_zone_code(String time_zone_code) {
		this.time_zone_code = time_zone_code;
	}
	public String getLatitude_dgr() {
		return latitude_dgr;
	}
	public void setLatitude_dgr(String latitude_dgr) {
		this.latitude_dgr = latitude_dgr;
	}
	public String getLongitude_dgr() {
		return longitude_dgr;
	}
	public void setLongitude_dgr(String longitude_dgr) {
		this.longitude_dgr = longitude_dgr;
	}
	public String getBanner_code() {
		return banner_code;
	}
	public void setBanner_code(String banner_code) {
		this.banner_code = banner_code;
	}
	public String getBanner_desc() {
		return banner_desc;
	}
	public void setBanner_desc(String banner_desc) {
		this.banner_desc = banner_desc;
	}
	public String getHome_club_nbr() {
		return home_club_nbr;
	}
	/**
	 * Like every other setter, this one replaces the field without checks. A value set here is not
	 * included in the mapper key or value unless the generate methods are changed to add it.
	 */
	public void setHome_club_nbr(String home_club_nbr) {
		this.home_club_nbr = home_club_nbr;
	}
	
	
}
