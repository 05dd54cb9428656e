/*
 * Holds one customer visit record as 44 string fields, filled by position from a list of columns
 * through mapperInit. generateMapperKey and generateMapperValue flatten a subset into two
 * tab-separated strings: three identifying fields in the key and eighteen others in the value.
 * reducerInit splits such a pair back into the same fields. Writing and reading rely on the same
 * positional order, so adding, removing or moving a field on one side must be matched on the
 * other. Fields outside the key and value are never set by reducerInit and keep whatever the
 * instance held before.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojo;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CustVisitPojo {
	/**
	 * The tab is the only separator used when building key and value strings, and pattern compiles
	 * the same character for splitting, so the two must change together. Field values must not
	 * themselves contain a tab, or every later position shifts when split.
	 */
	public static final String delimiter = "\t";
	public static final Pattern pattern = Pattern.compile(delimiter);
	/**
	 * Every field starts null, and string concatenation writes a null field as the text "null",
	 * which reducerInit then reads back as that four-letter text rather than as null.
	 */
	String visit_nbr = null;
	String store_nbr = null;
	String country_code = null;
	String visit_time = null;
	String data_source_id = null;
	String UID = null;
	String retail_channel_customer_id = null;
	String retail_channel_desc = null;
	String tot_visit_amt = null;
	String tot_retail_price = null;
	String tot_unit_cost = null;
	String tot_unique_itm_cnt = null;
	String tot_scan_cnt = null;
	String tot_unique_dpt_cnt = null;
	String visit_type = null;
	String total_tax_amt = null;
	String transaction_nbr = null;
	String new_rfnd_proc_ind = null;
	String refund_receipt_ind = null;
	String total_tax_exempt_amt = null;
	String member_code = null;
	String member_code_desc = null;
	String membership_nbr = null;
	String card_holder_nbr = null;
	String member_status_code = null;
	String member_status_desc = null;
	String member_upcharge_amt = null;
	String visit_date = null;
	String visit_year_month = null;
	String home_club_nbr = null;
	String store_sk_id = null;
	String store_name = null;
	String open_date = null;
	String close_date = null;
	String street_addr_line1 = null;
	String city_name = null;
	String postal_code = null;
	String open_status_code = null;
	String open_status_desc = null;
	String time_zone_code = null;
	String latitude_dgr = null;
	String longitude_dgr = null;
	String banner_code = null;
	String banner_desc = null;
	/**
	 * Assigns list entries to fields strictly by index, 0 through 43, using a running counter. The
	 * list needs at least 44 entries or get throws IndexOutOfBoundsException, and entries past
	 * index 43 are ignored, so the input column order must match the field order here exactly.
	 */
	public void mapperInit(ArrayList<String> values) {
		// The post-increment hands each assignment the current index and then advances, e.g.
		// visit_nbr gets index 0, store_nbr 1, country_code 2 and banner_desc 43.
		int i = 0;
		visit_nbr =values.get(i++);
		store_nbr =values.get(i++);
		country_code =values.get(i++);
		visit_time =values.get(i++);
		data_source_id =values.get(i++);
		UID =values.get(i++);
		retail_channel_customer_id =values.get(i++);
		retail_channel_desc =values.get(i++);
		tot_visit_amt =values.get(i++);
		tot_retail_price =values.get(i++);
		tot_unit_cost =values.get(i++);
		tot_unique_itm_cnt =values.get(i++);
		tot_scan_cnt =values.get(i++);
		tot_unique_dpt_cnt =values.get(i++);
		visit_type =values.get(i++);
		total_tax_amt =values.get(i++);
		transaction_nbr =values.get(i++);
		new_rfnd_proc_ind =values.get(i++);
		refund_receipt_ind =values.get(i++);
		total_tax_exempt_amt =values.get(i++);
		member_code =values.get(i++);
		member_code_desc =values.get(i++);
		membership_nbr =values.get(i++);
		card_holder_nbr =values.get(i++);
		member_status_code =values.get(i++);
		member_status_desc =values.get(i++);
		member_upcharge_amt =values.get(i++);
		visit_date =values.get(i++);
		visit_year_month =values.get(i++);
		home_club_nbr =values.get(i++);
		store_sk_id =values.get(i++);
		store_name =values.get(i++);
		open_date =values.get(i++);
		close_date =values.get(i++);
		street_addr_line1 =values.get(i++);
		city_name =values.get(i++);
		postal_code =values.get(i++);
		open_status_code =values.get(i++);
		open_status_desc =values.get(i++);
		time_zone_code =values.get(i++);
		latitude_dgr =values.get(i++);
		longitude_dgr =values.get(i++);
		banner_code =values.get(i++);
		banner_desc =values.get(i++);
	}
	/**
	 * Emits store_nbr before visit_nbr, the reverse of their order in mapperInit, then
	 * country_code, each followed by a tab so the result ends in one. For store "12", visit "7"
	 * and country "US" the key is "12\t7\tUS\t".
	 */
	public String generateMapperKey() {
		return store_nbr+delimiter+visit_nbr+delimiter+country_code+delimiter;
	}
	/**
	 * Writes eighteen fields, each followed by a tab, in the exact order the array overload of
	 * reducerInit reads them. Fields such as tot_unit_cost, total_tax_amt, member_code, store_name
	 * and banner_desc are left out and do not survive the round trip.
	 */
	public String generateMapperValue() {
		return visit_time+delimiter+data_source_id+delimiter+UID+delimiter+tot_visit_amt+delimiter+tot_retail_price+delimiter+tot_unique_itm_cnt+delimiter+tot_scan_cnt+delimiter+visit_type+delimiter+membership_nbr+delimiter+card_holder_nbr+delimiter+visit_date+delimiter+visit_year_month+delimiter+open_date+delimiter+city_name+delimiter+postal_code+delimiter+latitude_dgr+delimiter+longitude_dgr+delimiter+banner_code+delimiter;
	}
	/**
	 * Prints the raw pair to standard output on every call, then splits both strings with limit -1
	 * so empty fields are kept rather than dropped, including the empty one after the trailing
	 * tab. "12\t7\tUS\t" therefore splits into four elements, the last empty, and only the first
	 * three are read.
	 */
	public void reducerInit(String key, String value) {
		System.out.println("visit:"+key+"~"+value);
		reducerInit(pattern.split(key, -1),pattern.split(value, -1));
	}

	// Reads the fields back in the order generateMapperKey and generateMapperValue write them.
	public void reducerInit(String[] key, String[] value) {
		// The key array must hold at least three elements and the value array at least eighteen,
		// or an ArrayIndexOutOfBoundsException is thrown. Extra elements, such as the empty one
		// after each trailing tab, are ignored.
		int i = 0;
		store_nbr =key[i++];
		visit_nbr =key[i++];
		country_code =key[i++];
		// The counter is reset because the value array is indexed from 0 on its own; without the
		// reset visit_time would read value[3] and every later field would shift by three.
		i = 0;
		visit_time =value[i++];
		data_source_id =value[i++];
		UID =value[i++];
		tot_visit_amt =value[i++];
		tot_retail_price =value[i++];
		tot_unique_itm_cnt =value[i++];
		tot_scan_cnt =value[i++];
		visit_type =value[i++];
		membership_nbr =value[i++];
		card_holder_nbr =value[i++];
		visit_date =value[i++];
		visit_year_month =value[i++];
		open_date =value[i++];
		city_name =value[i++];
		postal_code =value[i++];
		latitude_dgr =value[i++];
		longitude_dgr =value[i++];
		banner_code =value[i++];
	}
	/**
	 * The accessors read and write the fields directly with no checks. Changing a field through a
	 * setter changes what the generate methods produce on their next call.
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
	public String getVisit_time() {
		return visit_time;
	}
	public void setVisit_time(String visit_time) {
		this.visit_time = visit_time;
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
	 * The parameter is named uID, differing in case from the field UID, so the plain assignment
	 * reaches the field without needing this.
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
	public String getTot_visit_amt() {
		return tot_visit_amt;
	}
	public void setTot_visit_amt(String tot_visit_amt) {
		this.tot_visit_amt = tot_visit_amt;
	}
	public String getTot_retail_price() {
		return tot_retail_price;
	}
	public void setTot_retail_price(String tot_retail_price) {
		this.tot_retail_price = tot_retail_price;
	}
	public String getTot_unit_cost() {
		return tot_unit_cost;
	}
	public void setTot_unit_cost(String tot_unit_cost) {
		this.tot_unit_cost = tot_unit_cost;
	}
	public String getTot_unique_itm_cnt() {
		return tot_unique_itm_cnt;
	}
	public void setTot_unique_itm_cnt(String tot_unique_itm_cnt) {
		this.tot_unique_itm_cnt = tot_unique_itm_cnt;
	}
	public String getTot_scan_cnt() {
		return tot_scan_cnt;
	}
	public void setTot_scan_cnt(String tot_scan_cnt) {
		this.tot_scan_cnt = tot_scan_cnt;
	}
	public String getTot_unique_dpt_cnt() {
		return tot_unique_dpt_cnt;
	}
	public void setTot_unique_dpt_cnt(String tot_unique_dpt_cnt) {
		this.tot_unique_dpt_cnt = tot_unique_dpt_cnt;
	}
	public String getVisit_type() {
		return visit_type;
	}
	public void setVisit_type(String visit_type) {
		this.visit_type = visit_type;
	}
	public String getTotal_tax_amt() {
		return total_tax_amt;
	}
	public void setTotal_tax_amt(String total_tax_amt) {
		this.total_tax_amt = total_tax_amt;
	}
	public String getTransaction_nbr() {
		return transaction_nbr;
	}
	public void setTransaction_nbr(String transaction_nbr) {
		this.transaction_nbr = transaction_nbr;
	}
	public String getNew_rfnd_proc_ind() {
		return new_rfnd_proc_ind;
	}
	public void setNew_rfnd_proc_ind(String new_rfnd_proc_ind) {
		this.new_rfnd_proc_ind = new_rfnd_proc_ind;
	}
	public String getRefund_receipt_ind() {
		return refund_receipt_ind;
	}
	public void setRefund_receipt_ind(String refund_receipt_ind) {
		this.refund_receipt_ind = refund_receipt_ind;
	}
	public String getTotal_tax_exempt_amt() {
		return total_tax_exempt_amt;
	}
	public void setTotal_tax_exempt_amt(String total_tax_exempt_amt) {
		this.total_tax_exempt_amt = total_tax_exempt_amt;
	}
	public String getMember_code() {
		return member_code;
	}
	public void setMember_code(String member_code) {
		this.member_code = member_code;
	}
	public String getMember_code_desc() {
		return member_code_desc;
	}
	public void setMember_code_desc(String member_code_desc) {
		this.member_code_desc = member_code_desc;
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
	public String getMember_status_code() {
		return member_status_code;
	}
	public void setMember_status_code(String member_status_code) {
		this.member_status_code = member_status_code;
	}
	public String getMember_status_desc() {
		return member_status_desc;
	}
	public void setMember_status_desc(String member_status_desc) {
		this.member_status_desc = member_status_desc;
	}
	public String getMember_upcharge_amt() {
		return member_upcharge_amt;
	}
	public void setMember_upcharge_amt(String member_upcharge_amt) {
		this.member_upcharge_amt = member_upcharge_amt;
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
	public String getHome_club_nbr() {
		return home_club_nbr;
	}
	public void setHome_club_nbr(String home_club_nbr) {
		this.home_club_nbr = home_club_nbr;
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
	/**
	 * banner_desc, like every field missing from the key and value strings, is set only by
	 * mapperInit or this setter. On a new instance filled by reducerInit it stays null.
	 */
	public String getBanner_desc() {
		return banner_desc;
	}
	public void setBanner_desc(String banner_desc) {
		this.banner_desc = banner_desc;
	}
	
}
