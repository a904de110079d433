/*
 * A mutable slot holding one consumer object, null until something assigns it.
 */
package app.holder;

public class ConsumerSlot {
    public Object consumer;
}
