/*
 * Serializable holder for a detail's ordered cells and a split index. LayoutSettingActivity
 * receives it as an extra and broadcasts it back under BROADCAST_CHANGE_TAG, and
 * adjustFragmentDetail writes the split cells into the detail.
 */
package b1.mobile.android.activity;

import b1.mobile.android.fragment.FragmentCell;
import b1.mobile.android.fragment.FragmentDetail;
import b1.mobile.android.fragment.FragmentSection;
import b1.mobile.android.fragment.FragmentSegment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragmentLayoutSetting implements Serializable{
	private List<FragmentCell> allCells;
	private int divPos;
	private FragmentDetail detail;
	private String module;
	public static final String BROADCAST_CHANGE_TAG= "setting_changed";

	public FragmentLayoutSetting(FragmentDetail detail, List<FragmentCell> allCells, int divPos){
		this.detail=detail;
		this.allCells = allCells;
		this.divPos = divPos;
	}

	/**
	 * Only the first segment is used. Reorderable sections alternately get the cells before divPos
	 * and the cells from divPos on. With 5 cells and divPos 2, the first gets cells 0-1, the
	 * second cells 2-4, and a third would get 0-1 again. divPos must not exceed the list size.
	 */
	public void adjustFragmentDetail(){
		@SuppressWarnings("rawtypes")
		ArrayList sections = ((FragmentSegment) detail.getSegments().get(0)).getSections();
		boolean upFlag = false;
	    for (int j = 0; j < sections.size(); j++) {
            Object section = sections.get(j);
			if (((FragmentSection) section).isReorder()) {
				upFlag = !upFlag;
                ArrayList<FragmentCell> cells;
                 if(upFlag){
					 cells = new ArrayList<FragmentCell>();
					 for (int i = 0; i < divPos; i++) {
						 cells.add(allCells.get(i));
					 }
				 }else{
					 cells = new ArrayList<FragmentCell>();
					 for (int i = divPos; i < allCells.size(); i++) {
						 cells.add(allCells.get(i));
					 }
				 }
				((FragmentSection) section).setFragmentCells(cells);
			}

		}
	}

	public List<FragmentCell> getAllCells() {
		return allCells;
	}

	public FragmentDetail getDetail() {
		return detail;
	}

	public int getDivPos() {
		return divPos;
	}

	public String getModule() {
		return module;
	}

	/**
	 * Refills the existing list in place, so every holder of the same list reference sees the new
	 * contents.
	 */
	public void setAllCells(List<FragmentCell> newCell) {
		allCells.clear();
		allCells.addAll(newCell);
	}

	public void setModule(String module) {
		this.module = module;
	}
}
