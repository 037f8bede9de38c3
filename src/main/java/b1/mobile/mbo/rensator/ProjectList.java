/*
 * Keeps one shared, lazily created list of projects that reads through DataAccessObject.
 * getInstance and deserializeFromJSON each put a blank project into the collection, so the list
 * offers an empty choice.
 */
package b1.mobile.mbo.rensator;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;

import org.json.JSONException;

import b1.mobile.mbo.base.DataLoadable;

public class ProjectList extends BaseBusinessObjectList<Project> implements DataLoadable
{
	private static ProjectList mInstance;

	private boolean isDataLoaded;

    public ProjectList()
    {
        isDataLoaded = false;
    }
    
    public static ProjectList getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new ProjectList();
			
			//add an empty line
			Project proj = new Project();
			proj.code = "";
			proj.name = "";
			mInstance.add(proj);
		}

		return mInstance;
	}

    /**
     * After the base deserialization fills the collection, a blank project is inserted at index 0,
     * ahead of the loaded ones.
     */
    public void deserializeFromJSON(Object json) throws JSONException
	{
		super.deserializeFromJSON(json);

		Project projs = new Project();
		projs.name = "";
		projs.code = "";
		mCollection.add(0, projs);
	}
    
	public Object getData()
	{
		return mCollection;
	}

	@Override
	public boolean isDataLoaded()
	{
		// Reports the private flag, which the constructor sets to false.
		return isDataLoaded;
	}

	@Override
	public void loadData(DataAccessListener listener)
	{
		this.get(listener);
	}

	public Class<? extends DataAccess> getReadDataAccessClass()
	{
		return DataAccessObject.class;
	}

	
}
