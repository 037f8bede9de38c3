/*
 * Predicate that decides whether a given element is accepted.
 */
package b1.mobile.mbo.common;

public interface Filter {
    boolean accept(Object element);
}
