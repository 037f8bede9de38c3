/*
 * Holds one price of an item in one price list, filled from the API fields named in the
 * annotations or through the full constructor. All values stay strings. getPriceDisplay formats
 * the number for display, and toString gives a compact currency and price pair.
 */
package b1.mobile.mbo.inventory;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.StringUtils;

public class ItemPrice extends BaseBusinessObject
{
	@BaseApi.ApiProperty("BasePriceList")
	public String basePriceList;
	@BaseApi.ApiProperty("Currency")
	public String currency;
	@BaseApi.ApiProperty("Price")
	public String price;
	@BaseApi.ApiProperty("IsGrossPrice")
	public String isGrossPrice;
	@BaseApi.ApiProperty("PriceList")
	public String priceList;
    @BaseApi.ApiProperty("PriceListName")
    public String priceListName;
	/**
	 * itemId has no ApiProperty annotation, so it is set only in code, never from the API.
	 */
	public Long itemId;

	/**
	 * Takes its values in the order item id, base price list, currency, price, gross flag, price
	 * list code and price list name, and stores each as passed.
	 */
	public ItemPrice(Long itemId, String basePriceList, String currency, String price, String isGrossPrice, String priceList, String priceListName)
	{
		super();
		this.itemId = itemId;
		this.basePriceList = basePriceList;
		this.currency = currency;
		this.price = price;
		this.isGrossPrice = isGrossPrice;
		this.priceList = priceList;
		this.priceListName = priceListName;
	}

	public ItemPrice()
	{
		super();
	}

	public String getBasePriceList()
	{
		return basePriceList;
	}

	public String getCurrency()
	{
		return currency;
	}

	public String getIsGrossPrice()
	{
		return isGrossPrice;
	}

	public Long getItemId()
	{
		return itemId;
	}

	public String getPrice()
	{
		return price;
	}

    public String getPriceDisplay()
    {
        // Returns the formatted price, a space and the currency, or an empty string when the price
        // is empty so that no lone currency is shown.
        if(!StringUtils.isEmpty(price))
        {
            return StringUtils.formatNumber(price) + " " + currency;
        }
        else
        {
            return "";
        }
    }

	public String getPriceList()
	{
		return priceList;
	}

	public String getPriceListName()
	{
		return priceListName;
	}

	public void setBasePriceList(String basePriceList)
	{
		this.basePriceList = basePriceList;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public void setIsGrossPrice(String isGrossPrice)
	{
		this.isGrossPrice = isGrossPrice;
	}

	public void setItemId(Long itemId)
	{
		this.itemId = itemId;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public void setPriceList(String priceList)
	{
		this.priceList = priceList;
	}

	public void setPriceListName(String priceListName)
	{
		this.priceListName = priceListName;
	}

	@Override
	public String toString()
	{
		// Currency and price are joined with no separator, so USD and 10 give USD10; a null part
		// prints as null.
		return String.format("%s%s", currency, price);
	}
}
