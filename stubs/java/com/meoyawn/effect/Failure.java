// Stand-in for rx-effects (com.meoyawn.effect), see Effect: the error that ended the job.
package com.meoyawn.effect;

import java.util.Objects;

public final class Failure<T> extends Effect<T> {
    final Throwable error;

    public Failure(Throwable error) {
        this.error = error;
    }

    public static <T> Effect<T> from(Throwable error) {
        return new Failure<>(error);
    }

    /** The error of a Failure effect. */
    public static Throwable get(Effect<?> effect) {
        return ((Failure<?>) effect).error;
    }

    @Override public boolean equals(Object o) {
        return o instanceof Failure && Objects.equals(((Failure<?>) o).error, error);
    }

    @Override public int hashCode() {
        return Objects.hashCode(error);
    }

    @Override public String toString() {
        return "Failure(" + error + ")";
    }
}
