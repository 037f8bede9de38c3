/*
 * Maps objects to and from JSON by reflection. serialize runs the held object through toJson, and
 * toJsonValue recurses into collections, enums and nested business objects. deserialize first
 * turns its input into a JSONObject. It then sets each annotated field through fromJson, which
 * converts scalars, rebuilds lists with the element class from itemType, and creates nested
 * objects through their no-argument constructors. Both directions take the key from jsonName, so a
 * field uses the same key either way. Failures while reading are logged per field rather than
 * thrown.
 */
package app.mobile.util;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Maps business objects to and from the service's JSON by their {@link BaseApi.ApiProperty}
 * fields. The JSON name is the annotation's value, or the result of its dynamic method; readOnly
 * fields are read but never sent, and null fields are left out. Nested business objects are read
 * through their own deserializeFromJSON.
 */
public class JsonSerializer {

    /**
     * The object that serialize writes; instances made with the no-argument constructor leave it
     * null and are only fit for deserialize and fillEntity.
     */
    private Object object;

    public JsonSerializer() {
    }

    public JsonSerializer(Object object) {
        this.object = object;
    }

    public static JsonSerializer forObject(Object object) {
        return new JsonSerializer(object);
    }

    public String serialize() throws IllegalAccessException {
        return toJson(object).toString();
    }

    /**
     * Same as deserialize, for callers that already hold a parsed JSONObject.
     */
    public void fillEntity(Object target, JSONObject json) throws JSONException {
        deserialize(target, json);
    }

    /**
     * Fills the target's mapped fields from a JSONObject, a JSONArray (the items of a list) or
     * JSON text. Keys missing from the JSON leave their fields unchanged.
     */
    public void deserialize(Object target, Object json) throws JSONException {
        if (json instanceof String) {
            // nextValue yields a JSONObject, a JSONArray or a plain scalar; only the first two go
            // on to be mapped.
            json = new JSONTokener((String) json).nextValue();
        }
        if (json instanceof JSONArray) {
            // Wraps a bare array under the list's collection name, or "value" for other targets,
            // so the field annotated with that name picks it up; e.g. [{...}] for a list named
            // "Items" becomes {"Items":[{...}]}.
            String key = target instanceof BaseBusinessObjectList ? ((BaseBusinessObjectList) target).getCollectionName() : "value";
            json = new JSONObject().put(key, json);
        }
        if (!(json instanceof JSONObject)) {
            // A scalar or JSON null cannot fill fields, so the target is left as it was.
            return;
        }
        JSONObject jsonObject = (JSONObject) json;
        for (Field field : ReflectionUtil.getAllFields(target.getClass())) {
            BaseApi.ApiProperty property = field.getAnnotation(BaseApi.ApiProperty.class);
            if (property == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // The key is resolved on the target itself, so a dynamic name can depend on the
            // target's current state.
            String name = jsonName(property, target);
            if (!jsonObject.has(name)) {
                continue;
            }
            try {
                Object value = fromJson(jsonObject.get(name), field.getType(), field.getGenericType(), field, target.getClass());
                // JSON null is not written into a primitive field, where Field.set would refuse
                // it, so such a field keeps its current value; reference fields are set to null.
                if (value != null || !field.getType().isPrimitive()) {
                    ReflectionUtil.setFieldAccessible(field, true);
                    field.set(target, value);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Catching per field lets the loop go on: e.g. "abc" for a Long field throws
                // NumberFormatException, is logged here, and that field stays unchanged while the
                // rest are filled.
                AppLogger.debug("cannot read %s of %s: %s", name, target.getClass().getSimpleName(), e.toString());
            }
        }
    }

    private JSONObject toJson(Object source) throws IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : ReflectionUtil.getAllFields(source.getClass())) {
            BaseApi.ApiProperty property = field.getAnnotation(BaseApi.ApiProperty.class);
            // readOnly fields are skipped only on this writing path; deserialize still fills them.
            if (property == null || property.readOnly() || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            ReflectionUtil.setFieldAccessible(field, true);
            Object value = field.get(source);
            if (value != null) {
                try {
                    json.put(jsonName(property, source), toJsonValue(value));
                } catch (JSONException e) {
                    AppLogger.debug(e.getMessage());
                }
            }
        }
        return json;
    }

    private Object toJsonValue(Object value) throws IllegalAccessException {
        // Values org.json can hold as they are go in unchanged; Number also covers types such as
        // BigDecimal.
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        // The Collection test comes before the business-object test, so a value that is both goes
        // out as an array of its items.
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection) value) {
                // Null items become JSONObject.NULL so positions in the array are kept.
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        if (value instanceof Enum) {
            // Enums go out by constant name, which is what fromJson reads back with Enum.valueOf.
            return ((Enum) value).name();
        }
        if (value instanceof BaseBusinessObject) {
            return toJson(value);
        }
        // Any other type, such as a date, is sent as its toString text.
        return value.toString();
    }

    private Object fromJson(Object value, Class<?> type, Type genericType, Field field, Class<?> ownerClass)
            throws ReflectiveOperationException, JSONException {
        // A missing or JSON-null value maps to null, which deserialize then skips for primitive
        // fields.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == Long.class || type == long.class) {
            // Accepts either a JSON number or numeric text: "12" gives 12; a fraction is cut off,
            // so 12.7 gives 12.
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        }
        if (type == Integer.class || type == int.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == Double.class || type == double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (type == Float.class || type == float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
        }
        if (type == Boolean.class || type == boolean.class) {
            // Text is read by Boolean.parseBoolean, so only "true" in any case gives true; "yes"
            // or "1" gives false.
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        if (type.isInstance(value)) {
            // JSONObject and JSONArray fields keep the JSON as it is.
            return value;
        }
        if (type.isEnum()) {
            // The match is by exact constant name; an unknown name throws
            // IllegalArgumentException, which deserialize catches, leaving the field unchanged.
            return Enum.valueOf((Class<? extends Enum>) type, value.toString());
        }
        // Business objects that are also collections fall through to the constructor path below
        // and read themselves.
        if (Collection.class.isAssignableFrom(type) && !BaseBusinessObject.class.isAssignableFrom(type)) {
            if (!(value instanceof JSONArray)) {
                // A non-array value for a list field yields null rather than a one-item list.
                return null;
            }
            // For List<String> and ["a","b"] the element class is String, giving two strings; with
            // no usable type argument it is Object, and each item is kept as its raw JSON value
            // through the isInstance test.
            Class<?> itemType = itemType(genericType, field, ownerClass);
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                // Items are read without field or owner, so the element type of a list nested in a
                // list resolves to Object. One item that fails throws out of the loop, the whole
                // list is dropped, and the field keeps its old value.
                list.add(fromJson(array.get(i), itemType, itemType, null, null));
            }
            return list;
        }
        // Needs a no-argument constructor, private ones included; without one,
        // NoSuchMethodException reaches deserialize's catch and the field is left unchanged.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object child = constructor.newInstance();
        // Business objects parse their own JSON; any other class is mapped field by field through
        // this serializer.
        if (child instanceof BaseBusinessObject) {
            ((BaseBusinessObject) child).deserializeFromJSON(value);
        } else {
            deserialize(child, value);
        }
        return child;
    }

    /**
     * The item class of a list field, from the field's own type argument or, for a type variable
     * such as the T of a list class, from the owner's parameterized superclass.
     */
    private Class<?> itemType(Type genericType, Field field, Class<?> ownerClass) {
        if (genericType instanceof ParameterizedType) {
            // Only the first type argument is used, and only when it is a plain class; a type
            // variable or wildcard goes on to the owner-based lookup.
            Type argument = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
        }
        if (field != null) {
            Type[] types = ReflectionUtil.getGenericTypeArguments(field, ownerClass);
            if (types.length > 0 && types[0] instanceof Class) {
                return (Class<?>) types[0];
            }
        }
        // Object.class makes fromJson keep each item as its raw JSON value.
        return Object.class;
    }

    private String jsonName(BaseApi.ApiProperty property, Object owner) {
        // A non-empty dynamic names a no-argument method on the owner whose String result is the
        // key.
        if (!property.dynamic().isEmpty()) {
            try {
                Method method = ReflectionUtil.findMethod(owner.getClass(), property.dynamic());
                ReflectionUtil.setMethodAccessible(method, true);
                return (String) method.invoke(owner);
            } catch (ReflectiveOperationException e) {
                AppLogger.debug(e.toString());
            }
        }
        // Also the fallback when the dynamic method cannot be found or invoked.
        return property.value();
    }
}
