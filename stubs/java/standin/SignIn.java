// Part of the sign-in stand-ins in stubs/java (Facebook 3.x, Google Play services' Plus, VK 1.x, Twitter),
// whose services can't be had here. A sign-in completes with the account that a Java system property names,
//     -Dhitster.<network>.account="First Last"   or   "First Last <e-mail>"
// with <network> one of facebook, google, vk, twitter, and is a cancelled sign-in when the property is unset
// or blank. The account's id is derived from the network and the property's value, so it stays the same
// from run to run. A completed sign-in is remembered (in memory) until the SDK signs out.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SignIn {
    static final Map<String, SignIn> signedIn = new ConcurrentHashMap<>();

    /** the setting's value */
    public final String value;
    public final String name;
    public final String firstName;
    public final String lastName;
    /** null when the setting gives none */
    public final String email;
    /** positive, stable for a network and setting */
    public final long id;

    SignIn(String network, String value) {
        this.value = value;
        int lt = value.indexOf('<');
        name = (lt < 0 ? value : value.substring(0, lt)).trim();
        email = lt < 0 ? null : value.substring(lt + 1).replace(">", "").trim();
        int space = name.indexOf(' ');
        firstName = space < 0 ? name : name.substring(0, space);
        lastName = space < 0 ? "" : name.substring(space + 1).trim();
        id = UUID.nameUUIDFromBytes((network + ":" + value).getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE;
    }

    /** The account a setting's value names. */
    public static SignIn parse(String network, String value) {
        return new SignIn(network, value.trim());
    }

    /** Runs a sign-in: the setting's account (then remembered), or null for a cancelled one. */
    public static SignIn signIn(String network) {
        String value = System.getProperty("hitster." + network + ".account");
        if (value == null || value.trim().isEmpty()) return null;
        SignIn account = new SignIn(network, value.trim());
        signedIn.put(network, account);
        return account;
    }

    /** The account of the last completed sign-in, null when signed out. */
    public static SignIn current(String network) {
        return signedIn.get(network);
    }

    public static void signOut(String network) {
        signedIn.remove(network);
    }

    /** The activity behind a view's or helper's context. */
    public static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * Hands a result to the activity on the main thread, as the SDK's own sign-in screen would when it
     * finishes.
     */
    public static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
