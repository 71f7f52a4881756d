/*
 * Converts Java arrays to and from JSON arrays. The factory accepts only array classes and generic
 * array types and looks up an adapter for the component type. The adapter reads elements into a
 * list before copying them into an array of the component class, and writes elements back one by
 * one through a RuntimeTypeAdapter.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends ObjectAdapter {
    public static final ObjectAdapterFactory FACTORY = new ObjectAdapterFactory() {
        @Override
        public final ObjectAdapter create(JsonMapper gson, TypeToken token) {
            Type type = token.b;
            boolean isGenericArray = type instanceof GenericArrayType;
            // Returning null leaves any non-array type to other factories.
            if (!isGenericArray && (!(type instanceof Class) || !((Class) type).isArray())) {
                return null;
            }
            Type componentType;
            if (isGenericArray) {
                componentType = ((GenericArrayType) type).getGenericComponentType();
            } else {
                componentType = ((Class) type).getComponentType();
            }
            ObjectAdapter elementAdapter = gson.getAdapter(new TypeToken<>(componentType));
            return new ArrayTypeAdapter(gson, elementAdapter, com.google.gson.internal.a.e(componentType));
        }
    };
    public final RuntimeTypeAdapter componentTypeAdapter;
    public final Class componentType;

    public ArrayTypeAdapter(JsonMapper gson, ObjectAdapter elementAdapter, Class<Object> componentType) {
        this.componentTypeAdapter = new RuntimeTypeAdapter(gson, elementAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public final Object read(JsonInput in) {
        // A peek value of 9 is consumed with nextNull and yields a null array, not an empty one.
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        ArrayList arrayList = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            // Reading uses the wrapped delegate directly, while writing goes through the
            // RuntimeTypeAdapter itself.
            arrayList.add(componentTypeAdapter.delegate.read(in));
        }
        in.endArray();
        int i = arrayList.size();
        Class cls = this.componentType;
        // Primitive arrays can't be cast to Object[], so elements are unboxed one at a time with
        // Array.set; a null element there throws IllegalArgumentException.
        if (cls.isPrimitive()) {
            Object array = Array.newInstance(cls, i);
            for (int index = 0; index < i; index++) {
                Array.set(array, index, arrayList.get(index));
            }
            return array;
        }
        // An empty JSON array gives a zero-length array of the component class.
        return arrayList.toArray((Object[]) Array.newInstance(cls, i));
    }

    @Override
    public final void write(JsonOutput out, Object array) {
        if (array == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        // Array.getLength and Array.get also work on primitive arrays, boxing each element.
        int len = Array.getLength(array);
        for (int i = 0; i < len; i++) {
            Object element = Array.get(array, i);
            componentTypeAdapter.write(out, element);
        }
        out.endArray();
    }
}
