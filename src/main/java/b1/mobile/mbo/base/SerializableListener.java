package b1.mobile.mbo.base;

import b1.mobile.android.IDataChangeListener;

import java.io.Serializable;

/**
 * 事件监听器
 */

public abstract class SerializableListener implements IDataChangeListener, Serializable
{

}
