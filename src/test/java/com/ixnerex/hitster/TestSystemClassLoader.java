package com.ixnerex.hitster;

/**
 * The test JVM's system class loader (surefire's argLine). RxJava 1 looks up
 * android.os.Build$VERSION through the system class loader to tell whether it runs on Android; the
 * android-all jar on the test class path has that class, but its static init needs Robolectric's
 * native runtime and fails there with an Error that RxJava doesn't catch. Inside Robolectric's
 * sandbox the app sees the real Build$VERSION; here that one class is answered as not found.
 */
public class TestSystemClassLoader extends ClassLoader {

    public TestSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.equals("android.os.Build$VERSION")) throw new ClassNotFoundException(name);
        return super.loadClass(name, resolve);
    }
}
