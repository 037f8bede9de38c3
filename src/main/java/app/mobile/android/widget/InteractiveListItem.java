/*
 * List item that carries a FragmentCreator describing what opening it leads to. All constructors
 * end in the one that stores the creator, and the item counts as interactive and enabled only when
 * that creator has a fragment class or an intent.
 */
package app.mobile.android.widget;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b1.mobile.android.widget.base.GenericListItem;

public class InteractiveListItem<T> extends GenericListItem<T>
{
    FragmentCreator mFragmentCreator;

    public InteractiveListItem(T data, int id)
    {
        // Items built without a creator stay non-interactive until setFragmentCreator supplies
        // one.
        this(data, id, true);
    }

    public InteractiveListItem(T data, int id, boolean enable)
    {
        this(data, id, enable, null);
    }

    public InteractiveListItem(T data, int id, boolean enable, FragmentCreator creator)
    {
        super(data, id, enable);
        mFragmentCreator = creator;
    }

    public InteractiveListItem(T data, int id, boolean enable, Class<? extends Fragment> cls, Bundle bl, boolean multi)
    {
        this(data, id, enable, new FragmentCreator(cls, bl, multi));
    }

    public InteractiveListItem(T data, int id, Fragment fragment)
    {
        this(data, id, new FragmentCreator(fragment));
    }

    public InteractiveListItem(T data, int id, FragmentCreator creator)
    {
        this(data, id, true, creator);
    }

    public InteractiveListItem(T data, int id, Class<? extends Fragment> cls, Bundle bl, boolean multi)
    {
        this(data, id, true, new FragmentCreator(cls, bl, multi));
    }

    public FragmentCreator getFragmentCreator()
    {
        return mFragmentCreator;
    }

    @Override
    public boolean isEnabled()
    {
        // Enablement here follows interactivity, whatever enable flag was passed to the
        // constructor.
        return isInteractive();
    }

    @Override
    public boolean isInteractive()
    {
        return mFragmentCreator != null && mFragmentCreator.hasTarget();
    }

    public void setFragmentCreator(FragmentCreator creator)
    {
        mFragmentCreator = creator;
    }
}
