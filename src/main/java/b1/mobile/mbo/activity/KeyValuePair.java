/*
 * A mutable serializable pair with public Key and Value fields, both initially null.
 */
package b1.mobile.mbo.activity;

import java.io.Serializable;

public class KeyValuePair <K,V> implements Serializable  {
	public K Key =null;
	public V Value=null;
}
