/*
 * Business partner list narrowed by a filter symbol and a search keyword. It answers true to
 * isSaveToSQLite, needLoginToSLD and isB1AObject and false to isPaging.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.util.StringUtils;
import app.mobile.util.ODataEscaper;

public class RichBusinessPartnerList extends BusinessPartnerList {
	public RichBusinessPartnerList(String filterBySymbol) {
		super();
		this.filterSymbol = filterBySymbol;
	}
	
	@Override
	public boolean isSaveToSQLite() {
		return true;
	}
	
	@Override
	public boolean needLoginToSLD() {
		return true;
	}
	
	@Override
	public boolean isB1AObject() {
		return true;
	}
	
	@Override
	public boolean isPaging() {
		return false;
	}
	
	@Override
	public String getFilterCause() {
		String filterCause = new String();
		String searchCause = new String();
		StringBuffer sbCause = new StringBuffer();
		
		// "cCustomer" maps to cardtype=C and "cLid" maps to cardtype=L. Any other symbol adds
		// nothing to the filter.
		if (!StringUtils.isEmpty(filterSymbol)) {
			if (filterSymbol.equals("cCustomer")) {
				filterCause = "cardtype=C";
				
			} else if (filterSymbol.equals("cLid")) {
				filterCause = "cardtype=L";
			}
					
			sbCause.append(filterCause);
		}
		
		if (!StringUtils.isEmpty(keyword)) {
			searchCause = String.format("search=%s", ODataEscaper.escape(keyword));
		}

		// The ampersand goes in only when both parts are present. For example, cCustomer with a
		// keyword gives "cardtype=C&search=" followed by the escaped keyword.
		if (searchCause.length() != 0) {
			if (sbCause.length() > 0) {
				sbCause.append("&");
			}
			sbCause.append(searchCause);
		}

		return sbCause.toString();
	}
	
	@Override
	public String getOrderByCause() {

		// desc is the inverse of isAscending, so ascending order sends desc=false.
		return String.format("orderby=%s&desc=%s", orderByField, isAscending ? "false" : "true");
	}
}
