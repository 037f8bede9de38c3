/*
 * Business object that is itself a List, forwarding the list operations to the ArrayList
 * mCollection so a whole result set can be cached, loaded or serialized like one object. The
 * collection's JSON key is tied to getCollectionName, "value" by default, and
 * deserializeFromString wraps a bare JSON array under that key before reusing the base JSON path.
 * It also composes ORDER BY text from an order field and a default order, which paging subclasses
 * extend with a LIMIT clause.
 */
package b1.mobile.mbo.base;

import app.mobile.http.base.BaseApi;
import app.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

import b1.mobile.mbo.base.BusinessObject;

@SuppressWarnings("serial")
public abstract class BaseBusinessObjectList<T extends BusinessObject> extends BaseBusinessObject implements List<T>
{
    @BaseApi.ApiProperty(dynamic = "getCollectionName")
    protected ArrayList<T> mCollection = new ArrayList<T>();

    public BaseBusinessObjectList()
    {
        super();
    }

    @Override
    public boolean addAll(int arg0, Collection<? extends T> arg1)
    {
        return mCollection.addAll(arg0, arg1);
    }

    @Override
    public ListIterator<T> listIterator()
    {
        return mCollection.listIterator();
    }

    @Override
    public Object[] toArray()
    {
        return mCollection.toArray();
    }

    @Override
    public void add(int arg0, T arg1)
    {
        mCollection.add(arg0, arg1);
    }

    @Override
    public boolean addAll(Collection<? extends T> arg0)
    {
        return mCollection.addAll(arg0);
    }

    /**
     * Unlike ArrayList.get, an index outside 0..size-1 yields null instead of throwing; with three
     * items, get(3) and get(-1) both return null.
     */
    @Override
    public T get(int index)
    {
        T result = null;
        if (index >= 0 && index < mCollection.size())
        {
            result = mCollection.get(index);
        }

        return result;
    }

    @Override
    public ListIterator<T> listIterator(int arg0)
    {
        return mCollection.listIterator(arg0);
    }

    /**
     * Delegates directly, so an out-of-range index throws here, unlike get.
     */
    @Override
    public T remove(int index)
    {
        return mCollection.remove(index);
    }

    @Override
    public T set(int arg0, T arg1)
    {
        return mCollection.set(arg0, arg1);
    }

    @Override
    public <T> T[] toArray(T[] arg0)
    {
        return mCollection.toArray(arg0);
    }

    @Override
    public boolean remove(Object object)
    {
        return mCollection.remove(object);
    }

    @Override
    public boolean add(T object)
    {
        return mCollection.add(object);
    }

    @Override
    public void clear()
    {
        mCollection.clear();
    }

    @Override
    public boolean contains(Object object)
    {
        return mCollection.contains(object);
    }

    @Override
    public boolean containsAll(Collection<?> collection)
    {
        return mCollection.containsAll(collection);
    }

    /**
     * Replaces the contents with the given items in their order; this is an overload, not an
     * override of copyFrom(BaseBusinessObject).
     */
    public void copyFrom(List<T> objects)
    {
        mCollection.clear();
        mCollection.addAll(objects);
    }

    /**
     * Wraps array text so the object parser can read it: "[{...},{...}]" becomes
     * "{value:[{...},{...}]}". org.json accepts the unquoted key, and deserializeFromJSON then
     * finds the array under "value", the default collection name.
     */
    @Override
    public void deserializeFromString(String jsonString) throws JSONException
    {
        String jsonArrayWrapper = String.format("{value:%s}", jsonString);
        JSONObject object = new JSONObject(jsonArrayWrapper);
        deserializeFromJSON(object);
    }

    /**
     * Equality and hash code both come from the backing list, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object object)
    {
        return mCollection.equals(object);
    }

    public String getCollectionName()
    {
        return "value";
    }

    /**
     * Empty-default hooks: getDefaultDaoOrderBy and getOrderByField feed orderByStatement, while
     * getFilterCause and getOrderByCause are left to subclasses.
     */
    protected String getDefaultDaoOrderBy()
    {
        return "";
    }

    public String getFilterCause()
    {
        return "";
    }

    public String getOrderByCause()
    {
        return "";
    }

    protected String getOrderByField()
    {
        return "";
    }

    @Override
    public int hashCode()
    {
        return mCollection.hashCode();
    }

    @Override
    public int indexOf(Object object)
    {
        return mCollection.indexOf(object);
    }

    @Override
    public boolean isEmpty()
    {
        return mCollection.isEmpty();
    }

    @Override
    public Iterator<T> iterator()
    {
        return mCollection.iterator();
    }

    @Override
    public int lastIndexOf(Object object)
    {
        return mCollection.lastIndexOf(object);
    }

    /**
     * Gives " field asc" (" field desc" for a paging list that is not ascending), then
     * ", defaultOrder" if a default order exists. With no order field the first part is the string
     * "null", e.g. "null , x".
     */
    @Override
    public String orderByStatement()
    {
        String alarmCondition = null;

        // getOrderByField is called twice, so an override must return the same value each time.
        // Example: field "CardName" on a paging list with isAscending false gives " CardName
        // desc".
        if (StringUtils.isEmpty(getOrderByField()) == false)
        {
            alarmCondition = String.format(" %s %s", getOrderByField(), this instanceof BusinessObjectPagingList
                    && !((BusinessObjectPagingList<?>) this).isAscending ? "desc" : "asc");
        }

        String defaultDaoOrderBy = getDefaultDaoOrderBy();

        // With neither an order field nor a default order the result is null, not an empty string.
        return StringUtils.isEmpty(defaultDaoOrderBy) == false ? String.format("%s , %s", alarmCondition, defaultDaoOrderBy) : alarmCondition;
    }

    @Override
    public boolean removeAll(Collection<?> collection)
    {
        return mCollection.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection)
    {
        return mCollection.retainAll(collection);
    }

    /**
     * Empty override: a list is not written through the base insertOrReplace path.
     */
    @Override
    public void save()
    {

    }

    @Override
    public int size()
    {
        return mCollection.size();
    }

    @Override
    public List<T> subList(int start, int end)
    {
        // Returns the ArrayList view, so changes made through it reach mCollection.
        return mCollection.subList(start, end);
    }

}
