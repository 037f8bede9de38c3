/*
 * Cached list of business-partner groups kept as a lazily created shared instance, with a lookup
 * from group code to group name over the items already loaded.
 */
package b1.mobile.mbo.businesspartner;

import b1.mobile.mbo.base.CachedBusinessObjectList;

/**
 * BPGroup集合类
 */
@SuppressWarnings("serial")
public class BPGroupList extends CachedBusinessObjectList<BPGroup>
{
    private static BPGroupList mInstance;

    public BPGroupList()
    {

    }

    /**
     * Created on first call and reused afterwards; the public constructor still allows separate
     * instances.
     */
    public static BPGroupList getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new BPGroupList();
        }

        return mInstance;
    }

    /**
     * Linear scan comparing each group's code text with the argument; returns the first match's
     * name, or null when nothing matches, the list is empty or code is null.
     */
    public String getBPGroupNameByCode(String code)
    {
        BPGroup bpGroup = null;
        for (int i = 0; i < this.size(); i++)
        {
            bpGroup = this.get(i);
            if (bpGroup.code.toString().equals(code))
            {
                return bpGroup.name;
            }
        }
        return null;
    }
}
