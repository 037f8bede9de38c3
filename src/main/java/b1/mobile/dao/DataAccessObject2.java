/*
 * Read access whose countdown, starting at 1 and lowered on each success, must be exactly zero for
 * success and post-execute callbacks to reach the listener.
 */
package b1.mobile.dao;

import app.mobile.util.AppLogger;
import app.mobile.util.AppSettings;

public class DataAccessObject2 extends DataAccessObject{
	AppSettings settings = AppSettings.getInstance();
	private int countDown = 1;
	
	@Override
	public void callSuccess(String ret){
		AppLogger.warn("countDown: %d", --countDown);
		super.callSuccess(ret);
	}
	
	@Override
	protected void notifyListenerSuccess(){
		AppLogger.warn("countDown: %d", countDown);
		if (countDown == 0) {
			super.notifyListenerSuccess();
		}
	}
	
	@Override
	public void onPostExecute(){
		AppLogger.warn("countDown: %d", countDown);
		// A failure before any success leaves countDown at 1, so the failure is still reported but
		// post-execute callbacks are skipped.
		if (countDown == 0) {
			super.onPostExecute();
		}
	}

    @Override
    protected void performDataAccess(){
        super.performDataAccess();    
    }
}
