/*
 * Holds headers as one flat list alternating name and value; the constructor stores the given list
 * without copying or checking it.
 */
package web;

import java.util.List;

/**
 * The built, unmodifiable names and values, in order: name, value, name, value, ...
 */
public class HeaderSet {
    public final List<String> namesAndValues;

    public HeaderSet(List<String> namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
