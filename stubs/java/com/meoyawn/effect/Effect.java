// Stand-in for the rx-effects library (com.meoyawn.effect), which no registry serves: the members the
// app calls, with the library's behaviour. An Effect is one state of an asynchronous job: Loading(flag),
// Success(value) or Failure(error); subclasses compare by value.
package com.meoyawn.effect;

public abstract class Effect<T> {
    Effect() {}
}
