package com.ixnerex.hitster.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Facilities for handling with lists.
 */
public class Lists {

    @SafeVarargs
    public static <T> List<T> mutable(T... ts) {
        // Presized to the vararg count.
        ArrayList<T> objects = new ArrayList<>(ts.length);
        // The elements are added into a new ArrayList, so the result can grow and shrink.
        Collections.addAll(objects, ts);
        return objects;
    }

    /**
     * Returns the first item in the list or null, if the list is empty.
     *
     * @param ts the list
     *
     * @return the first entry or null.
     */
    public static <T> T first(List<T> ts) {
        // null is also returned when the first element is itself null, so null does not prove the
        // list is empty.
        return ts.isEmpty() ? null : ts.get(0);
    }

    /**
     * Returns the last item in the list or null, if the list is empty.
     *
     * @param ts the list
     *
     * @return the last entry of null.
     */
    public static <T> T last(List<T> ts) {
        int size = ts.size();
        // As with first, a null result can also be a stored null.
        return size > 0 ? ts.get(size-1) : null;
    }

    /**
     * Provides predicate behavior.
     *
     * @param <T> the type to evaluate
     */
    public interface Predicate<T> extends Func1<T, Boolean> { }

    /**
     * Returns the subset of the input list after an range has been removed (from 0 to 'n-1').
     * If 'n' is negative or greater than the list size, it throws {@link IndexOutOfBoundsException}.
     *
     * Changes on the result list will <b>be reflected</b> in the input list, as well and vice versa.
     *
     * @param n the number of entries to skip.
     * @param list the input list.
     *
     * @return the rest of list after skipping 'n' entries.
     */
    public static <T> List<T> skip(int n, List<T> list) {
    	// n equal to size gives an empty view. Structural changes to list through any other path
    	// invalidate the returned view.
    	return list.subList(n, list.size());
    }

    /**
     * Filters an list and gets result as mutable list.
     *
     * The subset selection procedure is defined by the 'predicate' implementation.
     *
     * @param list the source list.
     * @param predicate the predicate for selecting (filtering) list entries.
     *
     * @return the mutable subset list.
     */
    public static <T> List<T> filter(List<T> list, Func1<T, Boolean> predicate) {

        // The source size is an upper bound on the result, so the list never regrows.
        List<T> ts = new ArrayList<>(list.size());

        for (T t : list) {
            if (predicate.call(t)) {
                ts.add(t);
            }
        }

        return ts;
    }

    /**
     * Maps list entries into other type, either by cast, or by transformation.
     *
     * @param list the list to process.
     * @param mapper the transform function.
     *
     * @return the transformed list with the same size of input 'list'.
     */
    public static <T, R> List<R> map(List<T> list, Func1<T,R> mapper) {

        List<R> rs = new ArrayList<>(list.size());

        for (T t : list) {
            R result = mapper.call(t);
            rs.add(result);
        }

        return rs;
    }

    /**
     * Gets the index of the first occurence of t in the 'list' which satisfies predicate 'p'.
     * If no entry satisfies the predicate, -1 is returned.
     *
     * @param list the list to process.
     * @param p the predicate.
     * 
     * @return the index or -1 if not found.
     */
    public static <T> int indexOf(List<T> list, Predicate<T> p) {
    	int listSize = list.size();

    	for (int i = 0; i < listSize; i++) {
            T t = list.get(i);
            if (p.call(t))
            	return i;
        }

        return -1;
    }

    /**
     * Gets the first entry of the 'list' which satisfies predicate 'p'.
     * If no entry satisfies the predicate, null is returned.
     *
     * @param list the list to process.
     * @param p the predicate.
     * 
     * @return the first item satisfying the predicate.
     */
    public static <T> T first(List<T> list, Predicate<T> p) {

    	for (T t : list) {
    		
    		if (p.call(t))
    			return t;
    	}
    	
    	return null;
    }

    /**
     * Checks if all elements of the list satisfy the predicate "p".
     *
     * @param list the list to process.
     * @param p the predicate.
     *
     * @return if all elements of the list satisfy the predicate "p".
     */
    public static <T> boolean all(List<T> list, Predicate<T> p) {

        // An empty list returns true.
        for (T t : list) {

            if (!p.call(t)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks if some elements of the list satisfy the predicate "p".
     *
     * @param list the list to process.
     * @param p the predicate.
     *
     * @return true if some element of the list satisfies the predicate "p".
     */
    public static <T> boolean some(List<T> list, Predicate<T> p) {

        // An empty list returns false.
        for (T t : list) {

            if (p.call(t)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins elements of list as string using string join "term" and produces a single string of them.
     *
     * The elements' string form is produced by {@code toString()} method (explicitely or implicitely).
     * If list is empty, then empty string will be returned.
     *
     * @param term the string term to insert in-between elements.
     * @param list the list with the items we will create a string from.
     *
     * @return the produced single-string result of all elements.
     */
    public static <T> String join(String term, List<T> list) {

        StringBuilder result = new StringBuilder();

        for (T t : list) {
            // The separator is appended after every element and the trailing one is trimmed below.
            result = result.append(t).append(term);
        }

        // For example, ["a","b"] with ", " builds "a, b, " (6 chars), which is cut to "a, b". An
        // empty list with a non-empty term skips the trim and returns "".
        if (result.length() >= term.length()) {
            result.setLength(result.length() - term.length());
        }

        return result.toString();
    }

    /**
     * Does a for-each on every element of the {@code list} and performs the specified
     * {@code task}.
     *
     * @param list the source list.
     * @param task the task to perform.
     */
    public static <T> void forEach(List<T> list, Action1<T> task) {

        for (T t : list) {
            task.call(t);
        }
    }
}
