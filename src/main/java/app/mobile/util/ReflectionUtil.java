package app.mobile.util;

import b1.mobile.mbo.base.FieldAccessor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility for Java reflection
 */
public abstract class ReflectionUtil {

	/**
	 * Find a field with name.
	 *
	 * @param clazz
	 * @param name
	 * @return Field; null if not found
	 */
	public static Field findField(Class<?> clazz, String name) {
		try {
			return clazz.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			// Walks up the superclasses; logs and returns null only after reaching Object.
			if (clazz.getSuperclass() != null) {
				return findField(clazz.getSuperclass(), name);
			} else {
				AppLogger.debug(e.toString());
				return null;
			}
		}
	}

	/**
	 * Returns the value of the field, through the object's FieldAccessor if it has one.
	 *
	 * @param obj
	 * @param field
	 * @return
	 * @throws IllegalAccessException
	 */
	public static Object getFieldValue(Object obj, Field field) throws IllegalAccessException {
		// A FieldAccessor handles the read itself, so field access rules and the field's own value
		// are bypassed.
		if(obj!=null&&(obj instanceof FieldAccessor))
		{
			return ((FieldAccessor)obj).getFieldValue(field);
		}
		return field.get(obj);
	}

	/**
	 * Set the value of the field, through the object's FieldAccessor if it has one.
	 *
	 * @param obj
	 * @param field
	 * @throws IllegalAccessException
	 */
	public static void setFieldValue(Object obj, Field field, Object value) throws IllegalAccessException {

		if(obj!=null&&(obj instanceof FieldAccessor))
		{
			((FieldAccessor)obj).setFieldValue(field, value);
		}
		else
		{
			field.set(obj,value);
		}
	}

	/**
	 * Return the non-abstract fields of the class and its super classes.
	 * 
	 * @param clazz
	 * @return
	 */
	public static Field[] getAllFields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		Field[] selfFields = clazz.getDeclaredFields();
		for (Field field : selfFields)
		{
			// Fields never carry the abstract modifier, so in practice this keeps every field.
			if (Modifier.isAbstract(field.getModifiers()))
				continue;
			list.add(field);
		}
		Class<?> superClass = clazz.getSuperclass();
		if (superClass != null)
		{
			// Subclass fields come first, then inherited ones; a shadowed name appears more than
			// once.
			Field[] upFields = getAllFields(superClass);
			for (int j = 0; j < upFields.length; j++)
				list.add(upFields[j]);
		}
		Field[] arrr = new Field[list.size()];
		list.toArray(arrr);
		return arrr;
	}

	/**
	 * Find a method with name.
	 * 
	 * @param clazz
	 * @param name
	 * @param parameterTypes
	 * @return Method; null if not found
	 */
	public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
		try {
			return clazz.getDeclaredMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			if (clazz.getSuperclass() != null) {
				// The same parameter types are searched in each superclass; only exact signatures
				// match.
				return findMethod(clazz.getSuperclass(), name, parameterTypes);
			} else {
				AppLogger.debug(e.toString());
				return null;
			}
		}
	}

	/**
	 * Get the super type arguments.
	 * 
	 * @param clazz
	 * @return
	 */
	private static Type[] getGenericSuperArguments(Class<?> clazz) {
		Class<?> superClass = clazz.getSuperclass();
		Type superType = clazz.getGenericSuperclass();
		while (superType != null) {
			if (superType instanceof ParameterizedType) {
				return ((ParameterizedType) superType).getActualTypeArguments();
			}
			// superClass trails one level behind superType, so each step reads the parent's
			// generic superclass.
			superType = superClass.getGenericSuperclass();
			superClass = superClass.getSuperclass();
		}

		return new Type[0];
	}

	/**
	 * Find the type arguments in generic type classes.
	 * 
	 * @param field
	 * @return
	 */
	public static Type[] getGenericTypeArguments(Field field, Class<?> clazz) {
		Type type = field.getGenericType();
		if (type instanceof ParameterizedType) {
			Type[] types = ((ParameterizedType) type).getActualTypeArguments();
			// Field type arguments are used only if all are concrete classes, e.g. List<String>
			// but not List<T>.
			if (ReflectionUtil.allClasses(types)) {
				return types;
			}
		}

        Type superType = clazz.getGenericSuperclass();
        if (superType != null) {
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments();
            }

            // Object has a null generic superclass, so class hierarchies always return here and
            // the interface branch is reached only for interfaces or primitives.
            return getGenericSuperArguments(clazz.getSuperclass());
        }

        Type[] types = clazz.getGenericInterfaces();
        if(types != null && types.length > 0){
            // Returns the interface types themselves, not their type arguments.
            return types;
        }
        
        return new Type[0];
	}

	/**
	 * Check the annotation on the method and on the same method in super classes.
	 * 
	 * @param clazz Class
	 * @param method Method
	 * @param annotationClass
	 * @return true if annotation was specified in class hierarchies
	 */
	public static boolean isAnnotationPresentInHierarchy(Class<?> clazz, Method method, Class<? extends Annotation> annotationClass)
	{
		boolean isAnnotationPresent = method.isAnnotationPresent(annotationClass);
		Class<?> superClass = clazz.getSuperclass();
		Method methodInSuper = null;
		if (superClass != null)
		{
			// Looks up the same signature in the superclass so an override without the annotation
			// still counts.
			methodInSuper = findMethod(superClass, method.getName(), method.getParameterTypes());	
		}
		
		if (!isAnnotationPresent && methodInSuper != null)
		{
			isAnnotationPresent = isAnnotationPresentInHierarchy(superClass, methodInSuper, annotationClass);
		}
		return isAnnotationPresent;
	}

	/**
	 * Check if the field has the specified annotation.
	 *
	 * @param field
	 * @param clazz
	 * @return
	 */
	public static boolean hasAnnotation(Field field, Class<?extends Annotation> clazz)
	{
        return field.isAnnotationPresent(clazz);
	}

	/**
	 * Check if all types are real classes.
	 * 
	 * @param types Type[]
	 * @return true if all are class types
	 */
	private static boolean allClasses(Type[] types)
	{
		for (Type type : types)
		{
			if(!(type instanceof Class<?>))
				return false;
		}
		return true;
	}

	/**
	 * Set the accessible of field.
	 * 
	 * @param field
	 * @param flag
	 */
	public static void setFieldAccessible(Field field, boolean flag) {
		// Calls setAccessible only when the flag differs.
		if(field.isAccessible() != flag)
			field.setAccessible(flag);
	}

	/**
	 * Set the accessible of method.
	 * 
	 * @param method
	 * @param flag
	 */
	public static void setMethodAccessible(Method method, boolean flag) {
		if(method.isAccessible() != flag)
			method.setAccessible(flag);
	}
}
