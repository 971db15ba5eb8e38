/*
 * Event carrying one Configuration, compared and hashed by that Configuration alone, with a null
 * configuration equal only to another null one.
 */
package com.ixnerex.hitster.rxevents;

import android.content.res.Configuration;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ConfigurationChange implements AndroidEvent {

    Configuration newConfig;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConfigurationChange)) return false;
        ConfigurationChange other = (ConfigurationChange) o;
        return newConfig == null ? other.newConfig == null : newConfig.equals(other.newConfig);
    }

    @Override
    public int hashCode() {
        // A null configuration hashes to exactly 59; otherwise the configuration's own hash is
        // added to 59.
        return 59 + (newConfig == null ? 0 : newConfig.hashCode());
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.rxevents.ConfigurationChange(newConfig=" + newConfig + ")";
    }
}
