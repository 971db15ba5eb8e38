// Stand-in for rx-effects (com.meoyawn.effect), see Effect: the "job is (not) running" state.
package com.meoyawn.effect;

public final class Loading<T> extends Effect<T> {
    final boolean loading;

    public Loading(boolean loading) {
        this.loading = loading;
    }

    public static <T> Effect<T> effect(boolean loading) {
        return new Loading<>(loading);
    }

    /** The flag of a Loading effect. */
    public static boolean get(Effect<?> effect) {
        return ((Loading<?>) effect).loading;
    }

    @Override public boolean equals(Object o) {
        return o instanceof Loading && ((Loading<?>) o).loading == loading;
    }

    @Override public int hashCode() {
        return loading ? 1 : 0;
    }

    @Override public String toString() {
        return "Loading(" + loading + ")";
    }
}
