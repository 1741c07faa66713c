/*
 * Immutable request value that implements the ConfigRequest accessors. It is created only by the
 * nested ConfigRequestBuilder, because the constructor is private. apiKey, date and ssid are
 * required: their setters throw on null, and autoBuild() throws if any of them was never set.
 * tcString and ccpaString are optional and held as Optional values. equals and hashCode cover all
 * five fields, so equal requests hash alike.
 */
package com.belrivia.atom.sdk.models.config;

import java.util.Optional;

final class ConfigRequestValue extends ConfigRequest
{
    private final String apiKey;
    private final String date;
    private final String ssid;
    /**
     * This field and ccpaString are Optional.empty when their setter was called with null. They
     * stay null when their setter was never called, which is why equals and hashCode check them
     * for null.
     */
    private final Optional<String> tcString;
    private final Optional<String> ccpaString;

    @Override
    public String apiKey() { return apiKey; }

    @Override
    public Optional<String> ccpaString() { return ccpaString; }

    @Override
    public String date() { return date; }
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigRequest) {
            ConfigRequest that = (ConfigRequest) o;
            // apiKey, date and ssid are compared without null checks. This relies on the builder
            // having refused null for each of them.
            return this.apiKey.equals(that.apiKey())
                    && this.date.equals(that.date())
                    && this.ssid.equals(that.ssid())
                    && (this.tcString == null ? that.tcString() == null : this.tcString.equals(that.tcString()))
                    && (this.ccpaString == null ? that.ccpaString() == null : this.ccpaString.equals(that.ccpaString()));
        }
        return false;
    }
    @Override
    public int hashCode() {
        // Same scheme as equals: multiply by 1000003, then XOR each field in order. For example,
        // the first step gives 1 * 1000003, XORed with apiKey's hash. A never-set Optional
        // contributes 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= apiKey.hashCode();
        h$ *= 1000003;
        h$ ^= date.hashCode();
        h$ *= 1000003;
        h$ ^= ssid.hashCode();
        h$ *= 1000003;
        h$ ^= (tcString == null) ? 0 : tcString.hashCode();
        h$ *= 1000003;
        h$ ^= (ccpaString == null) ? 0 : ccpaString.hashCode();
        return h$;
    }

    @Override public String ssid() { return ssid; }

    @Override
    public Optional<String> tcString() { return tcString; }


    @Override
    public String toString() {
        return "ConfigRequest{"
                + "apiKey=" + apiKey
                + ", date=" + date
                + ", ssid=" + ssid
                + ", tcString=" + tcString
                + ", ccpaString=" + ccpaString
                + "}";
    }

    /**
     * Does no checks of its own. autoBuild() checks the three required strings before calling it.
     */
    private ConfigRequestValue(
            String apiKey,
            String date,
            String ssid,
            Optional<String> tcString,
            Optional<String> ccpaString) {
        this.apiKey = apiKey;
        this.date = date;
        this.ssid = ssid;
        this.tcString = tcString;
        this.ccpaString = ccpaString;
    }

    /**
     * Mutable collector for one request. Setters chain by returning the builder.
     */
    static final class ConfigRequestBuilder extends ConfigRequest.Builder {
        private String apiKey;
        private String date;
        private String ssid;
        private Optional<String> tcString;
        private Optional<String> ccpaString;
        ConfigRequestBuilder() {
        }
        @Override
        ConfigRequest autoBuild() {
            // Null here can only mean the setter was never called, because every setter rejects
            // null. Each missing name is added to the message in the order apiKey, date, ssid.
            if (apiKey == null || date == null || ssid == null) {
                StringBuilder missing = new StringBuilder();
                if (apiKey == null) {
                    missing.append(" apiKey");
                }
                if (date == null) {
                    missing.append(" date");
                }
                if (ssid == null) {
                    missing.append(" ssid");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigRequestValue(
                    apiKey,
                    date,
                    ssid,
                    tcString,
                    ccpaString);
        }

        @Override
        public ConfigRequest.Builder setApiKey(String apiKey) {
            // Rejects null at the moment of the call, so the failure points at the caller rather
            // than at a later build.
            if (apiKey == null) {
                throw new NullPointerException("Null apiKey");
            }
            this.apiKey = apiKey;
            return this;
        }

        @Override
        public ConfigRequest.Builder setCcpaString(String ccpaString) {
            // Null becomes Optional.empty rather than an error.
            this.ccpaString = Optional.ofNullable(ccpaString);
            return this;
        }

        @Override
        public ConfigRequest.Builder setDate(String date) {
            if (date == null) {
                throw new NullPointerException("Null date");
            }
            this.date = date;
            return this;
        }

        @Override
        public ConfigRequest.Builder setTcString(String tcString) {
            this.tcString = Optional.ofNullable(tcString);
            return this;
        }

        @Override
        public ConfigRequest.Builder setssid(String ssid) {
            if (ssid == null) {
                throw new NullPointerException("Null ssid");
            }
            this.ssid = ssid;
            return this;
        }

    }

}
