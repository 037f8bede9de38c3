/*
 * Invocation handler that forwards proxied DataAccess calls to a target built from the given
 * class. In demo mode, methods marked DemoForbidden in the target's hierarchy are not run, and
 * their listener is told of a MethodForbiddenOnDemoException instead.
 */
package b1.mobile.dao;

import annotation.DemoForbidden;
import app.mobile.util.AppSettings;
import app.mobile.util.ReflectionUtil;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The handler for the demo filter proxy
 *
 */
public class DemoFilterHandler implements InvocationHandler {

	private Object target;

	public DemoFilterHandler(Class within) throws 
		IllegalAccessException, InstantiationException{
		// The target needs an accessible no-arg constructor; failures propagate to the caller.
		this.target = within.newInstance();
	}

	private Object notifyFailure(DataAccessListener listener, 
			BusinessObject bo, Throwable failReason){
		listener.onDataAccessFailed(bo, failReason);
		return null;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws IllegalAccessException, InvocationTargetException {
		// Check if is demo mode
		if (AppSettings.getInstance().isDemoMode()){
			// Check if annotation is present in method
			if (ReflectionUtil.isAnnotationPresentInHierarchy(this.target.getClass(), method, DemoForbidden.class)){
				// Takes the business object and listener in save's argument order and returns null
				// as the call's result.
				return notifyFailure((DataAccessListener) args[1], (BusinessObject) args[0], new MethodForbiddenOnDemoException());
			}
		}
		return method.invoke(this.target, args);
	}
}
