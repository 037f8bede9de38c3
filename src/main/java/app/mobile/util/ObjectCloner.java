/*
 * Copies an object graph by writing it to an in-memory byte array with ObjectOutputStream and
 * reading it straight back.
 */
package app.mobile.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Deep copy through Java serialization; transient fields come back with their default values.
 */
public abstract class ObjectCloner {

    /**
     * Every object reachable from source must be Serializable, or NotSerializableException, an
     * IOException, comes out as IllegalStateException naming the top class. Objects shared inside
     * the graph stay shared in the copy, and the caller casts the result.
     */
    public static Object deepCopy(Serializable source) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + source.getClass().getName(), e);
        }
    }
}
