/*
 * Holds the filter for listing service history entries and turns it into two forms: a remote
 * filter string from getFilterCause and a local database condition from queryStatement. Both check
 * the same four fields in the same order and include only the ones that are set. The service call
 * ID excludes that call rather than selecting it.
 */
package b1.mobile.mbo.service;

import b1.mobile.dao.greendao.ServiceHistoryDao;
import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ServiceHistoryList extends BaseBusinessObjectList<ServiceHistory> {

	public @BaseApi.ApiProperty("ServiceCallID") Long serviceCallID;
	public @BaseApi.ApiProperty("ItemCode") String itemCode;
	public @BaseApi.ApiProperty("ManufacturerSerialNum")String manufacturerSerialNum;
	public @BaseApi.ApiProperty("InternalSerialNum")String internalSerialNum;

	public int flag = 0;

	/** Doubles single quotes so a value stays inside its quoted literal. */
	private static String escapeQuotes(String value) {
		return value.replace("'", "''");
	}

	/**
	 * With itemCode "A'1" and internalSerialNum "S9", the result is ItemCode eq 'A''1' and
	 * InternalSerialNum eq 'S9'. When no field is set, the result is the empty string.
	 */
	@Override
	public String getFilterCause() {
		List<String> filters = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();

		String queryFormat = "ItemCode eq '%s'";
		if (!StringUtils.isEmpty(itemCode)) {
			filters.add(String.format(queryFormat, escapeQuotes(itemCode)));
		}

		String queryFormat1 = "InternalSerialNum eq '%s'";
		if (!StringUtils.isEmpty(internalSerialNum)) {
			filters.add(String.format(queryFormat1, escapeQuotes(internalSerialNum)));
		}

		// The ID is numeric, so it is written without quotes and needs no escaping; ne leaves out
		// the call with this ID.
		String queryFormat2 = "ServiceCallID ne %d";
		if (serviceCallID != null && !StringUtils.isEmpty(serviceCallID.toString())) {
			filters.add(StringUtils.format(queryFormat2, serviceCallID));
		}

		String queryFormat3 = "ManufacturerSerialNum eq '%s'";
		if (!StringUtils.isEmpty(manufacturerSerialNum)) {
			filters.add(String.format(queryFormat3, escapeQuotes(manufacturerSerialNum)));
		}

		if (filters.size() != 0) {
			sb.append(StringUtils.join((String[]) filters
					.toArray(new String[filters.size()]), 0, filters.size(),
					" and "));
		}

		return sb.toString();
	}

	/**
	 * Uses the history table's column names with SQL operators; text values are quoted and
	 * escaped, while the service call ID is unquoted and compared with !=. When no filter is set,
	 * the result is the empty string.
	 */
	@Override
	public String queryStatement() {
        List<String> filters = new ArrayList<String>();
        StringBuffer sb = new StringBuffer();
        
		String queryFormat = "%s = '%s'";
		if (!StringUtils.isEmpty(itemCode)) {
			filters.add(String.format(queryFormat, ServiceHistoryDao.Properties.itemCode.columnName, escapeQuotes(itemCode)));
		}       
		
		String queryFormat1 = "%s = '%s'";
		if (!StringUtils.isEmpty(internalSerialNum)) {
			filters.add(String.format(queryFormat1, ServiceHistoryDao.Properties.serialNum.columnName, escapeQuotes(internalSerialNum)));
		}       
		
        String queryFormat2 = "%s != %s";
        if (serviceCallID != null) {
            filters.add(String.format(queryFormat2, ServiceHistoryDao.Properties.serviceCallID.columnName, serviceCallID));
        }

        String queryFormat3 = "%s = '%s'";
		if (!StringUtils.isEmpty(manufacturerSerialNum)) {
			filters.add(String.format(queryFormat3, ServiceHistoryDao.Properties.mfrSerialNum.columnName, escapeQuotes(manufacturerSerialNum)));
		}
                
        if (filters.size() != 0) {
            sb.append(StringUtils.join((String[]) filters.toArray(new String[filters.size()]), 0, filters.size(), " and "));
        }

        return sb.toString();
    }

	/**
	 * An empty body replaces the base save, so calling save on the list stores nothing.
	 */
	@Override
	public void save() {
		// do nothing
	}

	@Override
	public void deserializeFromJSON(Object res) throws JSONException {
		super.deserializeFromJSON(res);
	}

}
