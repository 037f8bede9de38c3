/*
 * Business-partner address with fields for name, country, city, zip, state, street, type, row
 * number and tax code tagged by ApiProperty, plus untagged fields for the state and country names,
 * description, card code and default flag. copy and copyFromAddress duplicate an address,
 * updateAddressInfo fills the country and state names from the Countries and States lookups using
 * the stored codes, and toString joins the readable parts with nulls shown as empty. getKeyValue
 * makes the address name its key.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

/**
 * 地址类
 */
@SuppressWarnings("serial")
public class Address extends BaseBusinessObject
{
    
    /**
     * ApiProperty attaches an external name to each tagged field; untagged fields such as cardCode
     * and countryName carry none.
     */
    @BaseApi.ApiProperty("AddressName")
    public String  addressName;

    @BaseApi.ApiProperty("Country")
    public String  country;

    @BaseApi.ApiProperty("City")
    public String  city;

    @BaseApi.ApiProperty("ZipCode")
    public String  zipCode;

    // 省、洲
    @BaseApi.ApiProperty("State")
    public String  state;

    // 省、州描述
    public String  stateName            = "";

    // 街道、社区
    @BaseApi.ApiProperty("Street")
    public String  street;

    // 地址描述
    public String  addressDescription   = "";

    // 地址类型
    @BaseApi.ApiProperty("AddressType")
    public String  addressType;

    // 业务伙伴代码
    public String  cardCode;

    @BaseApi.ApiProperty("RowNum")
    public String  rowNum;

    // 国家描述
    public String  countryName;

    // 是否设置默认
    public boolean isSetDefault = false;

    @BaseApi.ApiProperty("TaxCode")
    public String  taxCode;

    public Address()
    {
    }

    /**
     * Assigns every field, but the parameter order differs from the declaration order: stateName,
     * addressDescription and cardCode come first, and countryName and the default flag come last.
     */
    public Address(String pStateName, String pAddressDescription, String pCardCode, String pRowNum, String pState, String pAddressType, String pAddressName, String pStreet, String pCity, String pZipCode, String pCountry, String pTaxCode, String pCountryName, boolean isSetDefault)
    {
        stateName = pStateName;
        addressDescription = pAddressDescription;
        cardCode = pCardCode;
        rowNum = pRowNum;
        state = pState;
        addressType = pAddressType;
        addressName = pAddressName;
        street = pStreet;
        city = pCity;
        zipCode = pZipCode;
        country = pCountry;
        taxCode = pTaxCode;
        countryName = pCountryName;
        this.isSetDefault = isSetDefault;
    }

    /**
     * Builds a new Address and fills it through copyFromAddress, so it carries exactly the fields
     * that method copies.
     */
    public Address copy()
    {
        Address address = new Address();
        address.copyFromAddress(this);
        return address;
    }

    /**
     * Copies eleven fields and then calls the base copyFrom, which is empty; cardCode, taxCode and
     * isSetDefault are not copied, so a fresh copy keeps them at null, null and false.
     */
    public void copyFromAddress(Address address)
    {
        this.addressName = address.addressName;
        this.country = address.country;
        this.city = address.city;
        this.zipCode = address.zipCode;
        this.addressType = address.addressType;
        this.state = address.state;
        this.stateName = address.stateName;
        this.street = address.street;
        this.addressDescription = address.addressDescription;
        this.rowNum = address.rowNum;
        this.countryName = address.countryName;
        super.copyFrom(address);
    }

    public String getAddressDescription()
    {
        return addressDescription;
    }

    public String getAddressName()
    {
        return addressName;
    }

    public String getAddressType()
    {
        return addressType;
    }

    public String getCardCode()
    {
        return cardCode;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountry()
    {
        return country;
    }

    public String getCountryName()
    {
        return countryName;
    }

    public boolean getIsSetDefault()
    {
        return isSetDefault;
    }

    /**
     * The address name serves as the key, so two addresses with the same name share a key value.
     */
    @Override
    public String getKeyValue()
    {
        return this.addressName;
    }

    public String getRowNum()
    {
        return rowNum;
    }

    public String getState()
    {
        return state;
    }

    public String getStateName()
    {
        return stateName;
    }

    public String getStreet()
    {
        return street;
    }

    public String getTaxCode()
    {
        return taxCode;
    }

    public String getZipCode()
    {
        return zipCode;
    }

    public void setAddressDescription(String addressDescription)
    {
        this.addressDescription = addressDescription;
    }

    public void setAddressName(String addressName)
    {
        this.addressName = addressName;
    }

    public void setAddressType(String addressType)
    {
        this.addressType = addressType;
    }

    public void setCardCode(String cardCode)
    {
        this.cardCode = cardCode;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setCountryName(String countryName)
    {
        this.countryName = countryName;
    }

    public void setIsSetDefault(boolean isSetDefault)
    {
        this.isSetDefault = isSetDefault;
    }

    public void setRowNum(String rowNum)
    {
        this.rowNum = rowNum;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setStateName(String stateName)
    {
        this.stateName = stateName;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    public void setTaxCode(String taxCode)
    {
        this.taxCode = taxCode;
    }

    public void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;
    }

    /**
     * Joins street, city, state name, zip and country name with single spaces, each null shown as
     * empty; "1 Main St", "Springfield", "", null and "Utopia" give "1 Main St Springfield
     * Utopia".
     */
    @Override
    public String toString()
    {
        return String.format("%s %s %s %s %s", street == null ? "" : street, city == null ? "" : city, stateName == null ? "" : stateName, zipCode == null ? "" : zipCode, countryName == null ? "" : countryName);
    }

    /**
     * country and state must hold codes before this runs; both name fields are overwritten with
     * whatever the Countries and States singletons return.
     */
    public void updateAddressInfo()
    {
        this.countryName = Countries.getInstance().getCountryNameByCode(country);
        this.stateName = States.getInstance().getStateNameByCode(country, state);
    }

}
