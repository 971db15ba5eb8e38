// Stand-in for rx-effects (com.meoyawn.effect), see Effect: a value the job produced.
package com.meoyawn.effect;

import java.util.Objects;

public final class Success<T> extends Effect<T> {
    final T value;

    public Success(T value) {
        this.value = value;
    }

    public static <T> Effect<T> from(T value) {
        return new Success<>(value);
    }

    /** The value of a Success effect. */
    public static <T> T get(Effect<T> effect) {
        return ((Success<T>) effect).value;
    }

    @Override public boolean equals(Object o) {
        return o instanceof Success && Objects.equals(((Success<?>) o).value, value);
    }

    @Override public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override public String toString() {
        return "Success(" + value + ")";
    }
}
