/*
 * Persisted activity recipient with a code, a name, flags and a lazily loaded list of recipient
 * lines. The DAO session given through __setDaoSession enables delete, refresh, update and the
 * first load of the lines; without it those calls throw DaoException. save stores any loaded lines
 * before the recipient itself, and copyFrom makes deep copies of another recipient's lines.
 */
package b1.mobile.mbo.activity;

import app.mobile.http.base.BaseApi;
import app.mobile.util.ResourceUtil;
import app.resources2.StringIds;
import app.session.MobileDaoSession;
import b1.mobile.dao.greendao.ActivityRecipientDao;
import b1.mobile.mbo.base.BaseBusinessObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ActivityRecipient extends BaseBusinessObject {

    /**
     * Transient, so the session and DAO are left out of Java serialization; both stay null until
     * __setDaoSession is called.
     */
    private transient MobileDaoSession daoSession;
    private transient ActivityRecipientDao myDao;

    @BaseApi.ApiProperty("Code")
    public Long code;
    @BaseApi.ApiProperty("Name")
    public String name;
    @BaseApi.ApiProperty("Active")
    public String active;
    @BaseApi.ApiProperty("IsMultiple")
    public String isMultiple;
    @BaseApi.ApiProperty("ActivityRecipientCollection")
    public List<ActivityRecipientLine> lines;

    public ActivityRecipient(Long code, String name, String active, String isMultiple){
        this.code = code;
        this.name = name;
        this.active = active;
        this.isMultiple = isMultiple;
    }

    public ActivityRecipient() {
    }

 /** called by internal mechanism, do not call; */
public void __setDaoSession(MobileDaoSession daoSession) {
 this.daoSession = daoSession;
 // A null session also clears the DAO, detaching the entity again.
 myDao = daoSession != null ? daoSession.getActivityRecipientDao() : null;
}
 
@Override
public void copyFrom(BaseBusinessObject other) {
 if (other instanceof ActivityRecipient) {
     ActivityRecipient activityRecipientsReference = (ActivityRecipient)other;
 	// Copying from itself only forces the lines to load.
 	if (other == this) {
         activityRecipientsReference.getLines();
 	} else {
 		super.copyFrom(other);
         List<ActivityRecipientLine> activityRecipientLines = activityRecipientsReference.getLines();
         // When the source has no lines, this object's existing lines are kept rather than
         // cleared.
         if (activityRecipientLines != null && !activityRecipientLines.isEmpty()) {
             ActivityRecipientLine lineCopy;
         	if (lines == null) {
         		lines = new ArrayList<ActivityRecipientLine>();
         	} else {
         		lines.clear();
         	}

             // Each line is copied into a new object, so the two recipients never share line
             // instances; the copies keep a null id because ActivityRecipientLine.copyFrom skips
             // id.
             for (ActivityRecipientLine line : activityRecipientLines) {
                 lineCopy = new ActivityRecipientLine();
                 lineCopy.copyFrom(line);
         		lines.add(lineCopy);
         	}
         }
     }
 }
}

public void delete() {
   if (myDao == null) {
       throw new DaoException("Entity is detached from DAO context");
   }    
   myDao.delete(this);
}

public String getActive() {
    return active;
}

public Long getCode() {
    return code;
}

public String getIsMultiple() {
    return isMultiple;
}

/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
public List<ActivityRecipientLine> getLines() {
    // The query runs outside the lock and only the first result to reach the synchronized block is
    // stored, so concurrent first calls may query twice but end up returning the same stored list.
    if (lines == null) {
      if (daoSession == null) {
          throw new DaoException("Entity is detached from DAO context");
      }

        // Lines are looked up by this recipient's code.
        List<ActivityRecipientLine> activityRecipientLineList = daoSession.getActivityRecipientLineDao().getLinesByCode(code);
        synchronized (this) {
          if (lines == null) {
              lines = activityRecipientLineList;
          }
      }
    }
    return lines;
}


public String getName() {
    return name;
}

public List<ActivityRecipientLine> getSortedLines() {
    // Sorts a copy, so the stored order is untouched. It reads the field directly, so lines must
    // already be loaded or copied in. The ordering is by display name and is case-sensitive.
    ArrayList l = new ArrayList(lines);
    java.util.Collections.sort(l, new Comparator<ActivityRecipientLine>() {
        @Override
        public int compare(ActivityRecipientLine lhs, ActivityRecipientLine rhs) {
            return lhs.getRecipientUserDisplay().compareTo(rhs.getRecipientUserDisplay());
        }
    });
    return l;
}

/***

Returns either the name of Activity Recipient OR the "Multiple Recipient" label

*/
public String nameDisplay() {
    // A null isMultiple is treated as a single recipient.
    if ("tYES".equals(isMultiple)) {
        return ResourceUtil.getStringById(StringIds.MULTIPLE_RECIPIENTS);
    } else {
        return name;
    }
}

/**
Refreshes the current object from disk
*/
public void refresh() {
   if (myDao == null) {
       throw new DaoException("Entity is detached from DAO context");
   }    
   myDao.refresh(this);
}

/** Resets a to-many relationship, making the next get call to query for a fresh result. */
public synchronized void resetLines() {
    // Synchronized on this, the same lock getLines uses when storing a loaded list.
    lines = null;
}

@Override
public void save() {
    // Lines that were never loaded are not saved here.
    if (lines != null) {
       for (ActivityRecipientLine line : lines) {
           line.save();
       }
    }
    super.save();
}

public void setActive(String active) {
    this.active = active;
}

public void setCode(Long code) {
    this.code = code;
}

public void setIsMultiple(String isMultiple) {
    this.isMultiple = isMultiple;
}

public void setName(String name) {
    this.name = name;
}

public void update() {
   if (myDao == null) {
       throw new DaoException("Entity is detached from DAO context");
   }    
   myDao.update(this);
}

}
