package com.ixnerex.hitster.util;

import com.ixnerex.hitster.data.HasId;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

public class Vectors {

    /**
     * A reversed copy: the last element comes first.
     */
    public static <T> PVector<T> reverseVector(PVector<T> vector) {
        PVector<T> res = TreePVector.empty();
        for (T t : vector) res = res.plus(0, t);
        return res;
    }

    /**
     * The id of the last element loaded of a list shown oldest first (its first element, from which
     * older ones page on), or null for an empty vector.
     */
    public static String lastId(PVector<? extends HasId> vector) {
        return vector.isEmpty() ? null : vector.get(0).getId();
    }
}
