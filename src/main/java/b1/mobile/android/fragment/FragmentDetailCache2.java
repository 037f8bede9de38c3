/*
 * Keeps the detail-screen layout XML for seven modules in the app's layout-setting folder, parses
 * it on demand, and holds the parsed FragmentDetail objects in memory, keyed by file name. When
 * the single static instance is created, the bundled raw XML is copied into that folder, but any
 * file already there is skipped, so layouts edited on disk survive later launches. Reads go
 * through getCachedDetail, which parses a file only the first time it is asked for.
 * getLayoutSetting and getLayoutSettingByTitle always re-parse from disk. saveDetails writes
 * edited details to both the cache and the files.
 */
package b1.mobile.android.fragment;

import b1.mobile.android.activity.FragmentLayoutSetting;
import app.mobile.util.ResourceUtil;
import app.mobile.util.FileUtils;
import app.mobile.util.AppLogger;
import b1.sales.mobile.android.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragmentDetailCache2 extends FragmentDetailSource {
	/**
	 * Built when the class is first initialized, so the raw-resource copy in the constructor runs
	 * at that point, once per process.
	 */
	private static FragmentDetailCache2 instance = new FragmentDetailCache2();
	private FragmentDetailParser parser = new FragmentDetailParser();
	/**
	 * Raw map from file name to parsed FragmentDetail; its keys are the seven file names used
	 * below. It is not synchronized.
	 */
	private HashMap detailCache = new HashMap();
	
	FragmentDetailCache2() {
		copyRawResources();
	}
			
	public static FragmentDetailCache2 getInstance() {
		return instance;
	}

	/**
	 * Maps a localized module title to its layout file; only saveDetails uses it.
	 */
	private String getFileName(String module) {
		if(module.equals(ResourceUtil.getStringById(R.string.ACTIVITIES)))
			return "activitydetail.xml";
		
		if(module.equals(ResourceUtil.getStringById(R.string.SALES_OPPORTUNITIES)))
			return "salesopportunitydetail.xml";
		
		if(module.equals(ResourceUtil.getStringById(R.string.SALES_QUOTATIONS)))
			return "salesquotationdetail.xml";

		if(module.equals(ResourceUtil.getStringById(R.string.SALES_ORDERS)))
			return "salesorderdetail.xml";
		
		if(module.equals(ResourceUtil.getStringById(R.string.INVENTORY)))
			return "inventorydetail.xml";
		
		if(module.equals(ResourceUtil.getStringById(R.string.DELIVERY_13)))
			return "deliverydetail.xml";

		if(module.equals(ResourceUtil.getStringById(R.string.INVOICE)))
			return "invoicedetail.xml";
		
		return "";
	}
	
	private static String getFilePath(String filename){
		return FileUtils.getLayoutSettingPath() + File.separator + filename;
	}
	
	/**
	 * All seven copies share one try, so an IOException on one file is logged and the files after
	 * it in this order are not copied in this call.
	 */
	public static void copyRawResources() {
		try {
			copyRawResource(R.raw.activitydetail, "activitydetail.xml");			
			copyRawResource(R.raw.salesopportunitydetail, "salesopportunitydetail.xml");
			copyRawResource(R.raw.salesorderdetail, "salesorderdetail.xml");
			copyRawResource(R.raw.salesquotationdetail, "salesquotationdetail.xml");
			copyRawResource(R.raw.inventorydetail, "inventorydetail.xml");
			copyRawResource(R.raw.deliverydetail, "deliverydetail.xml");
			copyRawResource(R.raw.invoicedetail, "invoicedetail.xml");
		} catch (IOException ex) {
			AppLogger.debug(ex.getMessage());
		}
	}
	
	private static void copyRawResource(int resourceId, String filename) throws IOException {
		// An existing file is left alone, so a layout saved by saveDetails is never replaced by
		// the bundled default.
		if(fileExists(filename))
			return;
		
		InputStream input = ResourceUtil.getResources2().openRawResource(resourceId);
		FileOutputStream output = new FileOutputStream(getFilePath(filename));

		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		try {
			// Copies in 1024-byte chunks until read reports no more bytes.
			while ((len = input.read(buf)) > 0) {
				output.write(buf, 0, len);
			}
		} finally {
			input.close();
			output.close();
		}
	
	}
	
	private static boolean fileExists(String filename){
		File file = new File(getFilePath(filename));
		return file.exists();
	}
	
	private void saveDetail(FragmentDetail detail, String filename) {

		try {
			// Read and write errors are only logged; the cached copy set by saveDetails stays
			// updated either way.
			detail.save(new FileOutputStream(getFilePath(filename)));
		} catch (FileNotFoundException ex) {
			AppLogger.debug(ex.getMessage());
		} catch (IOException ex) {
			AppLogger.debug(ex.getMessage());
		}
	}

	@Override
	public FragmentDetail loadDetail(int resourceId) {
		String fileName;

		// Any resource id outside these seven gives null instead of a parse.
		if (resourceId == R.raw.activitydetail) {
			fileName = "activitydetail.xml";
		} else if (resourceId == R.raw.salesopportunitydetail) {
			fileName = "salesopportunitydetail.xml";
		} else if (resourceId == R.raw.salesquotationdetail) {
			fileName = "salesquotationdetail.xml";
		} else if (resourceId == R.raw.salesorderdetail) {
			fileName = "salesorderdetail.xml";
		} else if (resourceId == R.raw.inventorydetail) {
			fileName = "inventorydetail.xml";
		} else if (resourceId == R.raw.deliverydetail) {
			fileName = "deliverydetail.xml";
		} else if (resourceId == R.raw.invoicedetail) {
			fileName = "invoicedetail.xml";
		} else 
			return null;

		return getCachedDetail(fileName);
	}
	
	public FragmentDetail getCachedDetail(String fileName) {
		// The check uses containsKey, so a null result from a failed parse is cached too and
		// returned on later calls until reloadDetail parses the file again.
		if (detailCache.containsKey(fileName)) {
			return (FragmentDetail) detailCache.get(fileName);
		} else {
			FragmentDetail detail = parser.parseFile(getFilePath(fileName));
			detailCache.put(fileName, detail);
			return detail;
		}
	}
	
	public FragmentDetail reloadDetail(String fileName) {
		FragmentDetail detail = parser.parseFile(getFilePath(fileName));
		detailCache.put(fileName, detail);
		return detail;
	}
	
	/**
	 * Collects, in document order, the cells of every section marked for reordering in the first
	 * segment only, and derives reorderStart from them.
	 */
	public FragmentLayoutSetting getLayoutSetting(String fileName) {

		FragmentDetail detail = reloadDetail(fileName);
		List<FragmentCell> orderedCells = new ArrayList<FragmentCell>();
		ArrayList<FragmentSection> sections = detail.getSegments().get(0).getSections();
		boolean flag = false;
		int reorderStart = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (sections.get(i).isReorder()) {
				// flag flips on each reorder section, so reorderStart takes the cell count of the
				// 1st, 3rd and later odd-numbered such sections. Example: reorder sections of 3
				// and then 2 cells give 5 ordered cells and reorderStart 3; a third section of 4
				// cells would make it 4.
				flag = !flag;
				List<FragmentCell> fcells = sections.get(i).getFragmentCells();
				if (flag) {
					reorderStart = fcells.size();
				}
				for (FragmentCell fcell : fcells) {
					orderedCells.add(fcell);
				}
			}
		}

		FragmentLayoutSetting fls = new FragmentLayoutSetting(detail, orderedCells, reorderStart);
		
		return fls;
	}

	/**
	 * Uses the same title-to-file mapping as getFileName, but an unknown title gives null; a known
	 * title always re-parses from disk.
	 */
	public FragmentLayoutSetting getLayoutSettingByTitle(String title) {
		String fileName;
		if (title.equals(ResourceUtil.getStringById(R.string.ACTIVITIES))) {
			fileName = "activitydetail.xml";
		} else if (title.equals(ResourceUtil.getStringById(R.string.SALES_OPPORTUNITIES))) {
			fileName = "salesopportunitydetail.xml";
		} else if (title.equals(ResourceUtil.getStringById(R.string.SALES_QUOTATIONS))) {
			fileName = "salesquotationdetail.xml";
		} else if (title.equals(ResourceUtil.getStringById(R.string.SALES_ORDERS))) {
			fileName = "salesorderdetail.xml";
		} else if (title.equals(ResourceUtil.getStringById(R.string.INVENTORY))) {
			fileName = "inventorydetail.xml";
		} else if (title.equals(ResourceUtil.getStringById(R.string.DELIVERY_13))) {
			fileName = "deliverydetail.xml";
		} else if (title.equals(ResourceUtil.getStringById(R.string.INVOICE))) {
			fileName = "invoicedetail.xml";
		} else
			return null;

		return getLayoutSetting(fileName);
	}

	public void saveDetails(HashMap fragmentDetails) {
		// Each value in the map is cast to FragmentLayoutSetting. The keys are not used; the file
		// comes from each setting's module title.
		Set<Map.Entry<String, FragmentLayoutSetting>> set = fragmentDetails.entrySet();
		for (Map.Entry<String, FragmentLayoutSetting> entry : set) {
			FragmentLayoutSetting fls = entry.getValue();
			String fileName = getFileName(fls.getModule());
			// The cache is updated before the write, so the in-memory layout changes even if
			// saving to disk fails.
			detailCache.put(fileName, fls.getDetail());
			saveDetail(fls.getDetail(), fileName);
		}
	}	
}
