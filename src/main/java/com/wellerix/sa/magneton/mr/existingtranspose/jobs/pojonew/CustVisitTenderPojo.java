/*
 * Holds one tender line of a customer visit as raw strings, moving it between a tab-separated
 * mapper output and the reducer's parsed view. mapperInit fills all 42 fields from an input row.
 * generateMapperKey and generateMapperValue then write a subset of them as tab-joined text.
 * reducerInit splits that same text back into the same fields, so the order of fields in the two
 * generators and in reducerInit must stay in step. No value is parsed or checked; amounts and
 * indicators stay as strings.
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.pojonew;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CustVisitTenderPojo {
	/**
	 * Tab is not a regex metacharacter, so the compiled pattern splits on a literal tab and
	 * matches exactly what the generators insert.
	 */
	public static final String delimiter = "\t";
	/**
	 * Compiled once and shared, so each reducerInit(String, String) call avoids recompiling the
	 * regex.
	 */
	public static final Pattern pattern = Pattern.compile(delimiter);
	
	
	/**
	 * Fields are declared in the same order mapperInit reads input columns: visit_nbr is column 0
	 * and visit_year_month is column 41.
	 */
	String visit_nbr;
	String store_nbr;
	String country_code;
	String tender_type;
	String tender_account_ref_nbr;
	String tender_amt;
	String tender_acct_encode_tp_code;
	String tender_acct_encode_tp_desc;
	String tender_classification_code;
	String tender_classification_desc;
	String data_source_id;
	String UID;
	String retail_channel_customer_id;
	String retail_channel_code;
	String retail_channel_desc;
	String micr_error_code;
	String discount_vat_amt;
	String card_entry_code;
	String host_auth_sent_ind;
	String mgr_approve_ind;
	String voice_referral_ind;
	String handkeyed_ind;
	String negative_amt_ind;
	String floor_limit_ind;
	String host_cred_rcvd_ind;
	String micr_check_nbr;
	String po_nbr;
	String auth_buyer_nbr;
	String shp_crd_reload_ind;
	String account_flag;
	String acct_reference_ind;
	String fsa_ind;
	String cash_back_amt;
	String tender_subtype_cd;
	String auth_path_code;
	String orig_tender_amt;
	String account_type_code;
	String hip_incentive_amt;
	String hip_acct_mtd_inctv_amt;
	String hip_mthly_elig_amt;
	String visit_date;
	String visit_year_month;
	
	/**
	 * Reads values strictly by position, so the list must hold at least 42 entries. With fewer,
	 * get throws IndexOutOfBoundsException partway through, leaving earlier fields already
	 * overwritten; entries past index 41 are ignored.
	 */
	public void mapperInit(ArrayList<String> values)
	{
		// A single cursor advanced after each read; inserting or removing a line shifts every
		// later field onto the wrong column.
		int i = 0;
		visit_nbr = values.get(i++);
		store_nbr = values.get(i++);
		country_code = values.get(i++);
		tender_type  = values.get(i++);
		tender_account_ref_nbr  = values.get(i++);
		tender_amt  = values.get(i++);
		tender_acct_encode_tp_code  = values.get(i++);
		tender_acct_encode_tp_desc  = values.get(i++);
		tender_classification_code  = values.get(i++);
		tender_classification_desc  = values.get(i++);
		data_source_id  = values.get(i++);
		UID  = values.get(i++);
		retail_channel_customer_id  = values.get(i++);
		retail_channel_code  = values.get(i++);
		retail_channel_desc  = values.get(i++);
		micr_error_code  = values.get(i++);
		discount_vat_amt  = values.get(i++);
		card_entry_code  = values.get(i++);
		host_auth_sent_ind  = values.get(i++);
		mgr_approve_ind  = values.get(i++);
		voice_referral_ind  = values.get(i++);
		handkeyed_ind  = values.get(i++);
		negative_amt_ind  = values.get(i++);
		floor_limit_ind  = values.get(i++);
		host_cred_rcvd_ind  = values.get(i++);
		micr_check_nbr  = values.get(i++);
		po_nbr  = values.get(i++);
		auth_buyer_nbr  = values.get(i++);
		shp_crd_reload_ind  = values.get(i++);
		account_flag  = values.get(i++);
		acct_reference_ind  = values.get(i++);
		fsa_ind  = values.get(i++);
		cash_back_amt  = values.get(i++);
		tender_subtype_cd  = values.get(i++);
		auth_path_code  = values.get(i++);
		orig_tender_amt  = values.get(i++);
		account_type_code  = values.get(i++);
		hip_incentive_amt  = values.get(i++);
		hip_acct_mtd_inctv_amt  = values.get(i++);
		hip_mthly_elig_amt  = values.get(i++);
		visit_date  = values.get(i++);
		visit_year_month  = values.get(i++);
	}
	
	/**
	 * Puts store before visit, unlike the input column order, and ends with a trailing tab. For
	 * store "100", visit "7" and country "US" it returns "100\t7\tUS\t". A null field is
	 * concatenated as the text "null".
	 */
	public String generateMapperKey()
	{
		return store_nbr + delimiter + visit_nbr + delimiter + 
		country_code + delimiter;
	}
	
	/**
	 * Carries only store_nbr and acct_reference_ind, with the indicator wrapped in tildes. Store
	 * "100" with indicator "A" gives "100\t~A~", which splits into two parts, not the three that
	 * reducerInit reads as a key.
	 */
	public String generateMapperKeyForUniqueVisit()
	{
		return store_nbr + delimiter + "~" + acct_reference_ind + "~";
	}
	/**
	 * Emits 18 fields, each followed by a tab, so the text has 18 tabs and a trailing one. The
	 * other 24 fields are not carried and cannot be rebuilt on the reducer side.
	 */
	public String generateMapperValue()
	{
		return tender_type  + delimiter +
			    tender_account_ref_nbr  + delimiter +
			    tender_amt  + delimiter +
			    tender_classification_code  + delimiter +
			    micr_error_code + delimiter +
			    discount_vat_amt + delimiter +
			    host_auth_sent_ind + delimiter +
			    mgr_approve_ind + delimiter +
			    handkeyed_ind + delimiter +
			    host_cred_rcvd_ind + delimiter +
			    micr_check_nbr + delimiter +
			    po_nbr + delimiter +
			    auth_buyer_nbr + delimiter +
			    acct_reference_ind + delimiter +
			    fsa_ind + delimiter +
			    cash_back_amt + delimiter +
			    tender_subtype_cd + delimiter +
			    orig_tender_amt + delimiter;
	}
	
	/**
	 * A limit of -1 keeps trailing empty strings. Without it, an empty orig_tender_amt or any
	 * empty field at the end would be dropped, the array would be shorter than 18, and the
	 * positional reads below would throw ArrayIndexOutOfBoundsException. With -1, the trailing tab
	 * adds one extra empty element, which is ignored.
	 */
	public void reducerInit(String key, String value)
	{
		reducerInit(pattern.split(key, -1), pattern.split(value, -1));
	}
	
	/**
	 * Expects at least 3 key parts and 18 value parts, in the order written by generateMapperKey
	 * and generateMapperValue. Fields not carried, such as card_entry_code or visit_date, are not
	 * touched and keep whatever this object held before the call.
	 */
	public void reducerInit(String[] key, String[] value)
	{
		int i = 0;
		// Key order is store, visit, country, matching generateMapperKey rather than the order
		// mapperInit reads.
		store_nbr = key[i++];
		visit_nbr = key[i++];
		country_code = key[i++];
		
		// Resets the cursor because the value array is indexed from zero on its own.
		i = 0;
		
		// These 18 reads must stay in the same order as the concatenation in generateMapperValue;
		// reordering one side alone silently swaps field contents.
		tender_type  = value[i++];
		tender_account_ref_nbr  = value[i++];
		tender_amt  = value[i++];
		tender_classification_code  = value[i++];
		micr_error_code  = value[i++];
		discount_vat_amt  = value[i++];
		host_auth_sent_ind  = value[i++];
		mgr_approve_ind  = value[i++];
		handkeyed_ind  = value[i++];
		host_cred_rcvd_ind  = value[i++];
		micr_check_nbr  = value[i++];
		po_nbr  = value[i++];
		auth_buyer_nbr  = value[i++];
		acct_reference_ind  = value[i++];
		fsa_ind  = value[i++];
		cash_back_amt  = value[i++];
		tender_subtype_cd  = value[i++];
		orig_tender_amt  = value[i++];
	}

	
	
	/**
	 * Accessors return and replace the raw strings with no conversion or validation. After
	 * reducerInit, only the 21 fields it assigns reflect the current record.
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
	public String getTender_type() {
		return tender_type;
	}
	public void setTender_type(String tender_type) {
		this.tender_type = tender_type;
	}
	public String getTender_account_ref_nbr() {
		return tender_account_ref_nbr;
	}
	public void setTender_account_ref_nbr(String tender_account_ref_nbr) {
		this.tender_account_ref_nbr = tender_account_ref_nbr;
	}
	public String getTender_amt() {
		return tender_amt;
	}
	public void setTender_amt(String tender_amt) {
		this.tender_amt = tender_amt;
	}
	public String getTender_acct_encode_tp_code() {
		return tender_acct_encode_tp_code;
	}
	public void setTender_acct_encode_tp_code(String tender_acct_encode_tp_code) {
		this.tender_acct_encode_tp_code = tender_acct_encode_tp_code;
	}
	public String getTender_acct_encode_tp_desc() {
		return tender_acct_encode_tp_desc;
	}
	public void setTender_acct_encode_tp_desc(String tender_acct_encode_tp_desc) {
		this.tender_acct_encode_tp_desc = tender_acct_encode_tp_desc;
	}
	public String getTender_classification_code() {
		return tender_classification_code;
	}
	public void setTender_classification_code(String tender_classification_code) {
		this.tender_classification_code = tender_classification_code;
	}
	public String getTender_classification_desc() {
		return tender_classification_desc;
	}
	public void setTender_classification_desc(String tender_classification_desc) {
		this.tender_classification_desc = tender_classification_desc;
	}
	public String getData_source_id() {
		return data_source_id;
	}
	public void setData_source_id(String data_source_id) {
		this.data_source_id = data_source_id;
	}
	/**
	 * The field is named UID, so the getter and setter use that spelling; the parameter uID
	 * differs only by case.
	 */
	public String getUID() {
		return UID;
	}
	/**
	 * The parameter name differs from the field, so the assignment needs no this qualifier.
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
	public String getRetail_channel_code() {
		return retail_channel_code;
	}
	public void setRetail_channel_code(String retail_channel_code) {
		this.retail_channel_code = retail_channel_code;
	}
	public String getRetail_channel_desc() {
		return retail_channel_desc;
	}
	public void setRetail_channel_desc(String retail_channel_desc) {
		this.retail_channel_desc = retail_channel_desc;
	}
	public String getMicr_error_code() {
		return micr_error_code;
	}
	public void setMicr_error_code(String micr_error_code) {
		this.micr_error_code = micr_error_code;
	}
	public String getDiscount_vat_amt() {
		return discount_vat_amt;
	}
	public void setDiscount_vat_amt(String discount_vat_amt) {
		this.discount_vat_amt = discount_vat_amt;
	}
	public String getCard_entry_code() {
		return card_entry_code;
	}
	public void setCard_entry_code(String card_entry_code) {
		this.card_entry_code = card_entry_code;
	}
	public String getHost_auth_sent_ind() {
		return host_auth_sent_ind;
	}
	public void setHost_auth_sent_ind(String host_auth_sent_ind) {
		this.host_auth_sent_ind = host_auth_sent_ind;
	}
	public String getMgr_approve_ind() {
		return mgr_approve_ind;
	}
	public void setMgr_approve_ind(String mgr_approve_ind) {
		this.mgr_approve_ind = mgr_approve_ind;
	}
	public String getVoice_referral_ind() {
		return voice_referral_ind;
	}
	public void setVoice_referral_ind(String voice_referral_ind) {
		this.voice_referral_ind = voice_referral_ind;
	}
	public String getHandkeyed_ind() {
		return handkeyed_ind;
	}
	public void setHandkeyed_ind(String handkeyed_ind) {
		this.handkeyed_ind = handkeyed_ind;
	}
	public String getNegative_amt_ind() {
		return negative_amt_ind;
	}
	public void setNegative_amt_ind(String negative_amt_ind) {
		this.negative_amt_ind = negative_amt_ind;
	}
	public String getFloor_limit_ind() {
		return floor_limit_ind;
	}
	public void setFloor_limit_ind(String floor_limit_ind) {
		this.floor_limit_ind = floor_limit_ind;
	}
	public String getHost_cred_rcvd_ind() {
		return host_cred_rcvd_ind;
	}
	public void setHost_cred_rcvd_ind(String host_cred_rcvd_ind) {
		this.host_cred_rcvd_ind = host_cred_rcvd_ind;
	}
	public String getMicr_check_nbr() {
		return micr_check_nbr;
	}
	public void setMicr_check_nbr(String micr_check_nbr) {
		this.micr_check_nbr = micr_check_nbr;
	}
	public String getPo_nbr() {
		return po_nbr;
	}
	public void setPo_nbr(String po_nbr) {
		this.po_nbr = po_nbr;
	}
	public String getAuth_buyer_nbr() {
		return auth_buyer_nbr;
	}
	public void setAuth_buyer_nbr(String auth_buyer_nbr) {
		this.auth_buyer_nbr = auth_buyer_nbr;
	}
	public String getShp_crd_reload_ind() {
		return shp_crd_reload_ind;
	}
	public void setShp_crd_reload_ind(String shp_crd_reload_ind) {
		this.shp_crd_reload_ind = shp_crd_reload_ind;
	}
	public String getAccount_flag() {
		return account_flag;
	}
	public void setAccount_flag(String account_flag) {
		this.account_flag = account_flag;
	}
	/**
	 * Changing this value through the setter also changes the key that
	 * generateMapperKeyForUniqueVisit builds.
	 */
	public String getAcct_reference_ind() {
		return acct_reference_ind;
	}
	public void setAcct_reference_ind(String acct_reference_ind) {
		this.acct_reference_ind = acct_reference_ind;
	}
	public String getFsa_ind() {
		return fsa_ind;
	}
	public void setFsa_ind(String fsa_ind) {
		this.fsa_ind = fsa_ind;
	}
	public String getCash_back_amt() {
		return cash_back_amt;
	}
	public void setCash_back_amt(String cash_back_amt) {
		this.cash_back_amt = cash_back_amt;
	}
	public String getTender_subtype_cd() {
		return tender_subtype_cd;
	}
	public void setTender_subtype_cd(String tender_subtype_cd) {
		this.tender_subtype_cd = tender_subtype_cd;
	}
	public String getAuth_path_code() {
		return auth_path_code;
	}
	public void setAuth_path_code(String auth_path_code) {
		this.auth_path_code = auth_path_code;
	}
	public String getOrig_tender_amt() {
		return orig_tender_amt;
	}
	public void setOrig_tender_amt(String orig_tender_amt) {
		this.orig_tender_amt = orig_tender_amt;
	}
	public String getAccount_type_code() {
		return account_type_code;
	}
	public void setAccount_type_code(String account_type_code) {
		this.account_type_code = account_type_code;
	}
	public String getHip_incentive_amt() {
		return hip_incentive_amt;
	}
	public void setHip_incentive_amt(String hip_incentive_amt) {
		this.hip_incentive_amt = hip_incentive_amt;
	}
	public String getHip_acct_mtd_inctv_amt() {
		return hip_acct_mtd_inctv_amt;
	}
	public void setHip_acct_mtd_inctv_amt(String hip_acct_mtd_inctv_amt) {
		this.hip_acct_mtd_inctv_amt = hip_acct_mtd_inctv_amt;
	}
	public String getHip_mthly_elig_amt() {
		return hip_mthly_elig_amt;
	}
	public void setHip_mthly_elig_amt(String hip_mthly_elig_amt) {
		this.hip_mthly_elig_amt = hip_mthly_elig_amt;
	}
	/**
	 * Set only by mapperInit or this setter, since it is absent from the mapper value that
	 * reducerInit reads.
	 */
	public String getVisit_date() {
		return visit_date;
	}
	public void setVisit_date(String visit_date) {
		this.visit_date = visit_date;
	}
	/**
	 * Like visit_date, this is filled from the last input column and is never rebuilt by
	 * reducerInit.
	 */
	public String getVisit_year_month() {
		return visit_year_month;
	}
	public void setVisit_year_month(String visit_year_month) {
		this.visit_year_month = visit_year_month;
	}
	
	
}
