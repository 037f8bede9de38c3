/*
 * Paging list of business partners that builds both a server filter expression and a local SQL
 * condition from the same filterSymbol and keyword, and turns sort choices into ordering.
 * getFilterCause emits eq and substringof terms, queryStatement emits equality and like terms
 * against greenDAO column names, and each joins an optional card-type group and an optional
 * keyword group with " and ". getOrderByCause gives the sort text by field name, while
 * getOrderByField maps the sort constant to a local column for the inherited ORDER BY and LIMIT
 * text. The list is never saved locally.
 */
package b1.mobile.mbo.businesspartner;

import android.text.TextUtils;

import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.resources2.StringIds;

import b1.mobile.dao.greendao.BusinessPartnerDao;
import b1.mobile.mbo.base.BusinessObjectPagingList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * BusinessPartner集合类
 */
@SuppressWarnings("serial")
public class BusinessPartnerList extends BusinessObjectPagingList<BusinessPartner>
{
    /**
     * Resolved from resources once, when the class is initialised.
     */
    public static final String SORT_TITLE_INTELLIGENT     = ResourceUtil.getStringById(StringIds.BP_INTELLIGENT);

    /**
     * Sort keys stored in orderByField; getOrderByField maps each of the twelve to a DAO column,
     * and getOrderByCause uses them as given.
     */
    public static final String ORDER_BY_CODE              = "CardCode";

    public static final String ORDER_BY_NAME              = "CardName";

    public static final String ORDER_BY_RECENCY           = "Recency";

    public static final String ORDER_BY_FREQUENCY         = "Frequency";

    public static final String ORDER_BY_MONETARY          = "Monetary";

    public static final String ORDER_BY_R_F_M             = "RFM";

    public static final String ORDER_BY_P_R_D             = "PRD";

    public static final String ORDER_BY_CHURN             = "ChurnProbability";

    public static final String ORDER_BY_RECENCY_ACTIVITY  = "LastActivityDays";

    public static final String ORDER_BY_ACCOUNT_BALANCE   = "CurrentAccountBalance";

    public static final String ORDER_BY_OPEN_OPP          = "NumOfOpenOppotunity";

    public static final String ORDER_BY_POTENTIAL_AMOUNT  = "TotalPotentialAmount";

    public String               SalesPersonCode            = null;

    public String               filterSymbol               = "";

    public String               fromMy                     = "N";

    public ArrayList<BusinessPartner> bpCollection = null;

    public BusinessPartnerList()
    {
    }

    /**
     * filterSymbol matches at most one of three card types, and keyword adds name and code
     * substring terms joined by or. "cCustomer" with keyword "a'b" gives "(CardType eq
     * 'cCustomer') and (substringof('a''b', CardName) or substringof('a''b', CardCode))"; with
     * both empty the result is an empty string.
     */
    @Override
    public String getFilterCause()
    {
        List<String> cardTypes = new ArrayList<String>();
        List<String> keyWord = new ArrayList<String>();

        StringBuffer filterBuffer = new StringBuffer();

        if (StringUtils.isEmpty(filterSymbol) == false)
        {
            if (filterSymbol.equals("cCustomer"))
                cardTypes.add("CardType eq 'cCustomer'");
            if (filterSymbol.equals("cLid"))
                cardTypes.add("CardType eq 'cLid'");
            if (filterSymbol.equals("cSupplier"))
                cardTypes.add("CardType eq 'cSupplier'");
        }

        if (StringUtils.isEmpty(keyword) == false)
        {
            // 单引号加倍转义，防止过滤条件被注入
            String escapedKeyword = keyword.replace("'", "''");
            // %1s only sets a minimum width of one, so a non-empty keyword is inserted unchanged.
            keyWord.add(String.format("substringof('%1s', CardName)", escapedKeyword));
            keyWord.add(String.format("substringof('%1s', CardCode)", escapedKeyword));
        }

        if (cardTypes.size() != 0)
        {
            // The parentheses keep the or-group apart from the following and.
            filterBuffer.append("(").append(StringUtils.join((String[])cardTypes.toArray(new String[cardTypes.size()]), 0, cardTypes.size(), " or ")).append(")");
        }

        if (keyWord.size() != 0)
        {
            if (filterBuffer.length() > 0)
            {
                filterBuffer.append(" and ");
            }
            filterBuffer.append("(").append(StringUtils.join((String[])keyWord.toArray(new String[keyWord.size()]), 0, keyWord.size(), " or ")).append(")");
        }

        return filterBuffer.toString();
    }

    @Override
    public String getOrderByCause()
    {
        
        // A null or empty orderByField falls back to CardName; with isAscending false that gives
        // "CardName desc".
        String orderbyCause = orderByField;
        
        if(TextUtils.isEmpty(orderByField)){
            // 默认按名称排序
            orderbyCause = ORDER_BY_NAME;
        }
        
        
        return String.format("%s %s", orderbyCause, isAscending ? "asc" : "desc");
    }

    /**
     * Maps a sort constant to its DAO column name, or null for any other value, which makes the
     * inherited orderByStatement drop the field part. orderByField must be non-null, since equals
     * is called on it. Public here, though protected in the base class.
     */
    @Override
    public String getOrderByField()
    {
        Property property = null;

        if (orderByField.equals(ORDER_BY_NAME))
        {
            property = BusinessPartnerDao.Properties.CardName;
        }
        else if (orderByField.equals(ORDER_BY_CODE))
        {
            property = BusinessPartnerDao.Properties.CardCode;
        }

        else if (orderByField.equals(ORDER_BY_RECENCY))
        {
            property = BusinessPartnerDao.Properties.Recency;

        }
        else if (orderByField.equals(ORDER_BY_FREQUENCY))
        {
            property = BusinessPartnerDao.Properties.Frequency;
        }
        else if (orderByField.equals(ORDER_BY_MONETARY))
        {
            property = BusinessPartnerDao.Properties.Monetary;
        }
        else if (orderByField.equals(ORDER_BY_ACCOUNT_BALANCE))
        {
            property = BusinessPartnerDao.Properties.AccountBalance;
        }
        else if (orderByField.equals(ORDER_BY_R_F_M))
        {
            property = BusinessPartnerDao.Properties.Rfm;
        }
        else if (orderByField.equals(ORDER_BY_P_R_D))
        {
            property = BusinessPartnerDao.Properties.Prd;
        }
        else if (orderByField.equals(ORDER_BY_CHURN))
        {
            property = BusinessPartnerDao.Properties.Probability;
        }
        else if (orderByField.equals(ORDER_BY_RECENCY_ACTIVITY))
        {
            property = BusinessPartnerDao.Properties.LastActivityDays;
        }
        else if (orderByField.equals(ORDER_BY_OPEN_OPP))
        {
            property = BusinessPartnerDao.Properties.NumOfOpenOppotunity;
        }
        else if (orderByField.equals(ORDER_BY_POTENTIAL_AMOUNT))
        {
            property = BusinessPartnerDao.Properties.TotalPotentialAmount;
        }

        return property == null ? null : property.columnName;
    }

    /**
     * Fixed false, so setIsSaveToSQLite has no effect on this list.
     */
    @Override
    public boolean isSaveToSQLite()
    {
        return false;
    }

    /**
     * Only cCustomer and cLid add a card-type test here; any other filterSymbol adds none.
     * filterSymbol "cLid" with keyword "ab" gives (T = 'cLid') and (C like "%ab%" or N like
     * "%ab%"), where T, C and N are the DAO column names for card type, code and name.
     */
    @SuppressWarnings("deprecation")
    @Override
    public String queryStatement()
    {
        List<String> cardTypes = new ArrayList<String>();
        List<String> keyWord = new ArrayList<String>();

        StringBuffer filterBuffer = new StringBuffer();

        if (StringUtils.isEmpty(filterSymbol) == false)
        {
            if (filterSymbol.equals("cCustomer"))
            {
                String cardType = String.format("%s = '%s'", BusinessPartnerDao.Properties.CardType.columnName, "cCustomer");

                cardTypes.add(cardType);
            }
            else if (filterSymbol.equals("cLid"))
            {
                String cardType = String.format("%s = '%s'", BusinessPartnerDao.Properties.CardType.columnName, "cLid");
                cardTypes.add(cardType);
            }
        }

        if (StringUtils.isEmpty(keyword) == false)
        {
            // 双引号加倍转义，防止SQL注入
            String escapedKeyword = keyword.replace("\"", "\"\"");
            // %% yields a literal percent sign, so the double-quoted keyword becomes a contains
            // match.
            keyWord.add(String.format("%s like \"%%%s%%\"", BusinessPartnerDao.Properties.CardCode.columnName, escapedKeyword));
            keyWord.add(String.format("%s like \"%%%s%%\"", BusinessPartnerDao.Properties.CardName.columnName, escapedKeyword));
        }

        if (cardTypes.size() != 0)
        {
            filterBuffer.append("(").append(StringUtils.join((String[])cardTypes.toArray(new String[cardTypes.size()]), 0, cardTypes.size(), " or ")).append(")");
        }

        if (keyWord.size() != 0)
        {
            if (filterBuffer.length() > 0)
            {
                filterBuffer.append(" and ");
            }
            filterBuffer.append("(").append(StringUtils.join((String[])keyWord.toArray(new String[keyWord.size()]), 0, keyWord.size(), " or ")).append(")");
        }

        return filterBuffer.toString();
    }

    /**
     * Empty, like the base list, so partner lists are not persisted through save.
     */
    @Override
    public void save()
    {
    }
}
