/*
 * Mutable property reference base whose reflected form is the object itself. invoke(obj) is a
 * shortcut for get(obj). forceUpdate is forwarded to whatever getReflected returns, which must be
 * a MutablePropertyRef.
 */
package app.core;

public abstract class ReflectiveMember extends PropertyReferenceBase implements MutablePropertyRef {
    public ReflectiveMember() {
    }

    @Override
    public final void forceUpdate() {
        ((MutablePropertyRef) getReflected()).forceUpdate();
    }

    public ReflectiveMember(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    public ReflectiveMember(Object receiver) {
        super(receiver);
    }

    @Override
    public final CallableRef computeReflected() {
        Reflection.factory.getClass();
        // The reference serves as its own reflected form, so there is no separate reflected
        // object.
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }
}
