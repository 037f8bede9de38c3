/*
 * Serializable holder that pairs a business-object name with a child XML name; the constructor
 * sets both, and either can later be replaced through its setter.
 */
package b1.mobile.android.fragment;

import java.io.Serializable;

public class FragmentCellChild implements Serializable {

	private String boName;
	private String childXmlName;

	public FragmentCellChild(String boName, String childXmlName) {
		super();
		this.boName = boName;
		this.childXmlName = childXmlName;
	}

	public String getBoName() {
		return boName;
	}

	public String getChildXmlName() {
		return childXmlName;
	}

	public void setBoName(String boName) {
		this.boName = boName;
	}

	public void setChildXmlName(String childXmlName) {
		this.childXmlName = childXmlName;
	}
}
