package app.mobile.util;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.resources2.RawIds;

/**
 * Help for getting pinyin data.
 */
public class PinyinHelper {

	private static PinyinHelper instance;

	// Map contains all pinyin data.
	private Properties pinyinMap;

	private PinyinHelper() {
		pinyinMap = new Properties();
		loadPinyinData();
	}

	/**
	 * Get the instance of PinyinHelper. 
	 * @return
	 */
	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	/**
	 * Load pinyin data from the raw pinyindata resource.
	 */
	private void loadPinyinData() {
		Resources res2 = ResourceUtil.getResources2();
		InputStream is = res2.openRawResource(RawIds.pinyindata);
	
		try {
			// On a load failure the map stays empty or partly filled, and lookups return null.
			pinyinMap.load(is);
		} catch (IOException e) {
			AppLogger.error(e, e.getMessage());
		}
		
	}

	/**
	 * Get the pinyin char of single character.
	 * @param c character want to search pinyin for.
	 * @return Character the first pinyin, maybe null if no pinyin found.
	 */
	public Character getPinyinChar(Character c) {
		// The property key is the character's code as a decimal string, e.g. 'A' gives "65".
		String pinyins = pinyinMap.getProperty(String.valueOf((long)c.charValue()));

		Character pinyin = null;
		if (pinyins != null) {
			// Only the first character of the stored value is returned; an empty value throws.
			pinyin = pinyins.charAt(0);
		}
		return pinyin;
		
	}
}
