/*
 * Produces the fragment or intent that a list item opens. A creator built from a class
 * instantiates it reflectively with the given arguments, either fresh on each getFragment call or
 * once and then reused when caching is on. A creator built from a fragment returns that instance,
 * and one built from an intent only supplies the intent, so getFragment gives null for it.
 */
package app.mobile.android.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.mobile.util.AppLogger;

public class FragmentCreator
{
    Class    fragmentClass;
    Fragment fragment      = null;
    Bundle   arguments;
    /**
     * When true, getFragment keeps the first created fragment and returns it from then on.
     */
    boolean  cacheFragment = false;
    Intent   intent;

    public FragmentCreator(Class cls, Bundle bl)
    {
        this(cls, bl, false);
    }

    public FragmentCreator(Class cls, Bundle bl, boolean multi)
    {
        fragmentClass = cls;
        arguments = bl;
        cacheFragment = multi;
    }

    public FragmentCreator(Fragment fragment)
    {
        fragmentClass = fragment.getClass();
        arguments = null;
        cacheFragment = true;
        this.fragment = fragment;
    }

    public FragmentCreator(Intent intent)
    {
        this.intent = intent;
    }

    private Fragment createFragment()
    {
        // The class needs a public no-argument constructor; any failure is logged and null is
        // returned instead of throwing.
        Fragment frag = null;
        if (fragmentClass != null)
        {
            try
            {
                frag = (Fragment) fragmentClass.newInstance();
                frag.setArguments(arguments);
            }
            catch (InstantiationException e)
            {
                AppLogger.error(e, e.getMessage());
            }
            catch (IllegalAccessException e)
            {
                AppLogger.error(e, e.getMessage());
            }
            catch (RuntimeException e)
            {
                AppLogger.error(e, e.getMessage());
            }
        }

        return frag;
    }

    public Fragment getFragment()
    {
        Fragment fragment = null;
        if (cacheFragment)
        {
            if (this.fragment == null)
            {
                this.fragment = createFragment();
            }
            fragment = this.fragment;
        }
        else
        {
            fragment = createFragment();
        }
        return fragment;
    }

    public Intent getIntent()
    {
        return intent;
    }

    public boolean hasTarget()
    {
        return fragmentClass != null || intent != null;
    }
}
