/*
 * Key, value and observe strings of one header entry, written out as a KVO element.
 */
package b1.mobile.android.fragment;

import app.mobile.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlSerializer;

public class KVO implements Serializable {

	private String	key;
	private String	observe;
	private String	value;

	/**
	 * Arguments come in the order key, value, observe, which differs from the field order; passing
	 * them in field order would swap value and observe.
	 */
	public KVO(String key, String value, String observe) {
		super();
		this.key = key;
		this.value = value;
		this.observe = observe;
	}

	public String getKey() {
		return key;
	}

	public String getObserve() {
		return observe;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Key, Value and Observe are each written only when non-empty, so the children keep that order
	 * but any of them may be missing; with all three empty the result is an empty KVO element.
	 */
	public void serialize(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "KVO");
		// key
		if (!StringUtils.isEmpty(getKey())) {
			serializer.startTag(null, "Key");
			serializer.text(getKey());
			serializer.endTag(null, "Key");
		}

		// value
		if (!StringUtils.isEmpty(getValue())) {
			serializer.startTag(null, "Value");
			serializer.text(getValue());
			serializer.endTag(null, "Value");
		}
		// observe
		if (!StringUtils.isEmpty(getObserve())) {
			serializer.startTag(null, "Observe");
			serializer.text(getObserve());
			serializer.endTag(null, "Observe");
		}
		serializer.endTag(null, "KVO");
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setObserve(String observe) {
		this.observe = observe;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
