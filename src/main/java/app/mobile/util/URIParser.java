/*
 * Holds launch parameters behind getters. getFragment passes a null first argument to
 * FragmentCreator, with no bundle when there is no command and an empty one otherwise.
 */
package app.mobile.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.mobile.android.widget.FragmentCreator;

import java.io.Serializable;

public class URIParser implements Serializable{

	String 		_cmd 			= null;
	String 		_key 			= null;
	String 		_filter 		= null;
	String 		string 			= null;
	String 		_deviceid     	= null;
	boolean 	_bLoginDir 		= false;
	boolean 	_isSettingChanged = false;


	public URIParser() {
		super();
	}

	public boolean 	canLoginDirectly(){return _bLoginDir;}
	public String 	getDeviceID() {return _deviceid;}
	public String 	getPassword() {return string;}
	public boolean  isSettingChanged() {return _isSettingChanged;}
	
	public Fragment getFragment() {
		boolean  bList 	= true;

		Bundle args 	= null;
		if (_cmd != null) {
		    // True when the key is null or empty.
		    bList = (_key==null || _key.isEmpty());
			args 		= new Bundle();
			if(_cmd.equalsIgnoreCase("OCLG")&&bList){
				if(_filter.equalsIgnoreCase("my")){}
			}
		}
		return (new FragmentCreator(null, args)).getFragment();
	}
	
 
}
