/*
 * Wraps the request code, result code and Intent of an activity result as an event, and builds
 * Func1 predicates that a subscriber can pass to an RxJava filter to keep only the results it
 * wants. equals and hashCode cover all three fields, so two events match only when both codes are
 * equal and the Intents are equal or both null.
 */
package com.ixnerex.hitster.rxevents;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import rx.functions.Func1;

@Getter
@AllArgsConstructor
public class ActivityResult implements AndroidEvent {

    public int requestCode;
    public int resultCode;
    public Intent data;

    /**
     * True only when the result is RESULT_OK and the request code matches; a call with exactly one
     * int resolves to this overload rather than the varargs one.
     */
    public static Func1<ActivityResult, Boolean> ok(final int requestCode) {
        return new Func1<ActivityResult, Boolean>() {
            @Override
            public Boolean call(ActivityResult event) {
                return event.getResultCode() == Activity.RESULT_OK && event.getRequestCode() == requestCode;
            }
        };
    }

    /**
     * An empty list never matches; for ok(1, 2), a RESULT_OK result with request code 2 passes,
     * while request code 3, or code 2 with RESULT_CANCELED, is rejected.
     */
    public static Func1<ActivityResult, Boolean> ok(final int... requestCodes) {
        return new Func1<ActivityResult, Boolean>() {
            @Override
            public Boolean call(ActivityResult event) {
                if(event.getResultCode() == Activity.RESULT_OK) {
                    for(int requestCode : requestCodes) {
                        if(event.getRequestCode() == requestCode) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };
    }

    /**
     * Matches on request code alone, so cancelled results pass too.
     */
    public static Func1<ActivityResult, Boolean> code(final int requestCode){
        return new Func1<ActivityResult, Boolean>() {
            @Override
            public Boolean call(ActivityResult event) {
                return event.getRequestCode() == requestCode;
            }
        };
    }

    /**
     * Returns null when no Intent was delivered; the cast to T is unchecked, so asking for the
     * wrong type fails with ClassCastException where the caller stores the value.
     */
    public <T extends Parcelable> T parcelableExtra(String key) {
        return data != null ? (T) data.getParcelableExtra(key) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActivityResult)) return false;
        ActivityResult other = (ActivityResult) o;
        if (requestCode != other.requestCode) return false;
        if (resultCode != other.resultCode) return false;
        return data == null ? other.data == null : data.equals(other.data);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + requestCode;
        result = result * 59 + resultCode;
        result = result * 59 + (data == null ? 0 : data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.rxevents.ActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode
                + ", data=" + data + ")";
    }
}
