/*
 * Process-wide cached list of User records for translating between user codes, internal keys and
 * display names. save writes each cached user through the greenDAO DAO that DaoManager returns for
 * this list, inserting users not found and replacing those found. getCurrentUserKey combines the
 * login session's effective user code with the code lookup.
 */
package b1.mobile.mbo.user;

import android.text.TextUtils;

import b1.mobile.dao.GreendaoDataAccessObject;
import b1.mobile.mbo.base.CachedBusinessObjectList;
import b1.mobile.mbo.login.LoginSession;

import app.session.DaoManager;

import b1.mobile.dao.DataAccessListener;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;

/**
 * UserList information which caches user key <-> user code relation
 */
public class UserList extends CachedBusinessObjectList<User> {

    /**
     * Created by the first getInstance call and kept afterwards.
     */
    private static UserList instance;
    private DataAccessListener listener = null;

    private void save(AbstractDao dao, User obj) {
        if (dao != null) {
            // The lookup runs on a copy, so obj itself is not passed to the query.
            User existed = new User();
            existed.copyFrom(obj);
            boolean existFlag = GreendaoDataAccessObject.query(existed);
            if (dao != null) {
                // Not found: obj is inserted as is. Found: the queried copy takes obj's name and
                // code and replaces the stored row.
                if(!existFlag) {
                    dao.insert(obj);
                }else {
                    existed.UserName = obj.UserName;
                    existed.UserCode = obj.UserCode;
                    dao.insertOrReplace(existed);
                }
            }
        }
    }


    @Override
    public void save() {
        // With a null DAO every per-user save does nothing.
        AbstractDao dao = DaoManager.getInstance().getDao(this);
        for (User obj : mCollection) {
            save(dao,obj);
        }
    }

    private UserList() {
	}

	public static UserList getInstance() {

		if (instance == null)
			instance = new UserList();

		return instance;
	}

	/**
	 * 根据用户名称，这个是个约定，不是逻辑判定
	 *
	 * @return
	 */
    public Long getCurrentUserKey() {
        Long userKey = null;
        // Gives null when no cached user has this code.
        String userCode = LoginSession.current.getEffectiveUserCode();
        User u = UserList.getInstance().getUserByCode(userCode);
        if (u!=null) {
            userKey = u.getInternalKey();
        }
        return userKey != null ? userKey : null;
    }

    /**
     * Get user by user code
     *
     * @return
     */
    public User getUserByCode(String userCode) {
        if (userCode != null && mCollection != null && !mCollection.isEmpty()) {
            for (User user : mCollection) {
                // The first user with an equal code wins.
                if (user.getUserCode().equals(userCode)) {
                    return user;
                }
            }
        }
        return null;
    }

    public User getUserByInternalKey(Long userKey) {
        if (userKey != null && mCollection != null && !mCollection.isEmpty()) {
            for (User user : mCollection) {
                if (user.getInternalKey().longValue() == userKey.longValue()) {
                    return user;
                }
            }
        }
        return null;
    }
    /**
     * Get user display name by user Key
     *
     * @return
     */
    public String getUserDisplayByKey(Long userKey) {
        if (userKey != null && mCollection != null && !mCollection.isEmpty()) {
            for (User user : mCollection) {
                if (user.getInternalKey().longValue() == userKey.longValue()) {
                    // Falls back to the code when the name is empty. Example: empty name and code
                    // "U01" shows "U01"; an unknown key returns "".
                    return TextUtils.isEmpty(user.getUserName())?user.getUserCode():user.getUserName();
                }
            }
        }
        return "";
    }

    
}
