/*
 * Immutable cohort record that implements the ConfigCohort accessors over final fields. Instances
 * are created only by the nested ConfigCohortBuilder, because the constructor is private. The
 * builder collects values through chained setters and uses a small bit mask to make sure that id,
 * threshold and cohortTtl were each set before build() runs. Every object field is optional and
 * may be null. equals, hashCode and toString handle those nulls and compare the int array by
 * content, so two cohorts built from the same values are equal and hash alike.
 */
package com.belrivia.atom.sdk.models.config;

import com.belrivia.atom.sdk.models.config.signals.Signals;
import com.belrivia.atom.sdk.rules.matchers.CustomMatcher;
import com.belrivia.atom.sdk.rules.matchers.HistoryMatch;
import com.belrivia.atom.sdk.rules.matchers.MlModelMatcher;
import com.belrivia.atom.sdk.rules.matchers.StringRuleMatcher;

import java.util.Arrays;

final class ConfigCohortValue extends ConfigCohort
{
    /**
     * Returned by id(). It is one of the three required values, so the builder refuses to build
     * until setId has been called.
     */
    private final int cohortId;
    /**
     * Returned by name(). It is optional, so it may be null.
     */
    private final String cohortName;
    /**
     * Required value. equals compares it by its raw bits rather than with ==.
     */
    private final float threshold;
    /**
     * Required value, tracked by bit 4 of the builder's flags.
     */
    private final int cohortTtl;
    /**
     * This field and the matcher and signal fields below it are optional and may hold null. Every
     * place that reads them checks for null first.
     */
    private final HistoryMatch historyMatch;
    private final CustomMatcher custom;
    private final AppsBasedClassificationMatcher appsBasedClassification;
    private final MlModelMatcher mlModel;
    private final Signals signals;
    private final StringRuleMatcher tzm;
    private final StringRuleMatcher dm;
    private final StringRuleMatcher locale;
    /**
     * The array is stored exactly as the builder received it, with no copy made. Its accessor also
     * returns that same array. It is compared and hashed by its contents.
     */
    private final int[] appClassification;

    /**
     * Returns the stored array itself. If a caller changes its elements, the change shows up in
     * this cohort's equals and hashCode results.
     */
    @Override
    public int[] appClassification() { return appClassification; }

    @Override
    public AppsBasedClassificationMatcher appsBasedClassification() { return appsBasedClassification; }

    @Override
    public int cohortTtl() { return cohortTtl; }

    @Override
    public CustomMatcher custom() { return custom; }

    @Override
    public StringRuleMatcher dm() { return dm; }

    @Override
    public boolean equals(Object o) {
        // Same reference means equal, so the field walk is skipped.
        if (o == this) {
            return true;
        }
        // Accepts any ConfigCohort, not only this class, and reads the other side through its
        // accessors. An instance can therefore equal another implementation that holds the same
        // values. A null argument fails instanceof and ends up returning false.
        if (o instanceof ConfigCohort) {
            ConfigCohort that = (ConfigCohort) o;
            // Every nullable field uses the pattern "both null, or equals". floatToIntBits makes
            // two NaN thresholds compare equal and makes 0.0f differ from -0.0f, which keeps
            // equals consistent with hashCode.
            return this.cohortId == that.id()
                    && (this.cohortName == null ? that.name() == null : this.cohortName.equals(that.name()))
                    && Float.floatToIntBits(this.threshold) == Float.floatToIntBits(that.threshold())
                    && this.cohortTtl == that.cohortTtl()
                    && (this.historyMatch == null ? that.historyMatch() == null : this.historyMatch.equals(that.historyMatch()))
                    && (this.custom == null ? that.custom() == null : this.custom.equals(that.custom()))
                    && (this.appsBasedClassification == null ? that.appsBasedClassification() == null : this.appsBasedClassification.equals(that.appsBasedClassification()))
                    && (this.mlModel == null ? that.mlModel() == null : this.mlModel.equals(that.mlModel()))
                    && (this.signals == null ? that.signals() == null : this.signals.equals(that.signals()))
                    && (this.tzm == null ? that.tzm() == null : this.tzm.equals(that.tzm()))
                    && (this.dm == null ? that.dm() == null : this.dm.equals(that.dm()))
                    && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
                    && Arrays.equals(this.appClassification, (that instanceof ConfigCohortValue) ? ((ConfigCohortValue) that).appClassification : that.appClassification());
        }
        // Reached for null and for any object that is not a ConfigCohort.
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 1000003 and then XORs in one field, in the
        // same order that equals compares them. For example, with cohortId 5 the value becomes 1 *
        // 1000003 = 1000003, then 1000003 ^ 5 = 1000006. Later multiplications overflow int and
        // wrap silently, which is harmless for a hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= cohortId;
        h$ *= 1000003;
        h$ ^= (cohortName == null) ? 0 : cohortName.hashCode();
        h$ *= 1000003;
        // Uses the same bit conversion as equals, so thresholds that equals treats as equal always
        // hash the same.
        h$ ^= Float.floatToIntBits(threshold);
        h$ *= 1000003;
        h$ ^= cohortTtl;
        h$ *= 1000003;
        h$ ^= (historyMatch == null) ? 0 : historyMatch.hashCode();
        h$ *= 1000003;
        h$ ^= (custom == null) ? 0 : custom.hashCode();
        h$ *= 1000003;
        h$ ^= (appsBasedClassification == null) ? 0 : appsBasedClassification.hashCode();
        h$ *= 1000003;
        h$ ^= (mlModel == null) ? 0 : mlModel.hashCode();
        h$ *= 1000003;
        h$ ^= (signals == null) ? 0 : signals.hashCode();
        h$ *= 1000003;
        h$ ^= (tzm == null) ? 0 : tzm.hashCode();
        h$ *= 1000003;
        h$ ^= (dm == null) ? 0 : dm.hashCode();
        h$ *= 1000003;
        h$ ^= (locale == null) ? 0 : locale.hashCode();
        h$ *= 1000003;
        // Content-based hash that matches the Arrays.equals check in equals. A null array
        // contributes 0.
        h$ ^= Arrays.hashCode(appClassification);
        return h$;
    }

    @Override
    public HistoryMatch historyMatch() { return historyMatch; }

    @Override
    public int id() { return cohortId; }

    @Override
    public StringRuleMatcher locale() { return locale; }

    @Override
    public MlModelMatcher mlModel() { return mlModel; }

    @Override
    public String name() { return cohortName; }

    @Override
    public Signals signals() { return signals; }

    @Override
    public float threshold() { return threshold; }

    @Override
    public String toString() {
        // Arrays.toString prints the array's elements rather than its identity. Null fields print
        // as "null".
        return "ConfigCohort{"
                + "id=" + cohortId
                + ", name=" + cohortName
                + ", threshold=" + threshold
                + ", cohortTtl=" + cohortTtl
                + ", historyMatch=" + historyMatch
                + ", custom=" + custom
                + ", appsBasedClassification=" + appsBasedClassification
                + ", mlModel=" + mlModel
                + ", signals=" + signals
                + ", tzm=" + tzm
                + ", dm=" + dm
                + ", locale=" + locale
                + ", appClassification=" + Arrays.toString(appClassification)
                + "}";
    }

    @Override
    public StringRuleMatcher tzm() { return tzm; }

    /**
     * Does no validation of its own. The builder's build() checks the required values before
     * calling it.
     */
    private ConfigCohortValue(
            int cohortId,
            String cohortName,
            float threshold,
            int cohortTtl,
            HistoryMatch historyMatch,
            CustomMatcher custom,
            AppsBasedClassificationMatcher appsBasedClassification,
            MlModelMatcher mlModel,
            Signals signals,
            StringRuleMatcher tzm,
            StringRuleMatcher dm,
            StringRuleMatcher locale,
            int[] appClassification) {
        this.cohortId = cohortId;
        this.cohortName = cohortName;
        this.threshold = threshold;
        this.cohortTtl = cohortTtl;
        this.historyMatch = historyMatch;
        this.custom = custom;
        this.appsBasedClassification = appsBasedClassification;
        this.mlModel = mlModel;
        this.signals = signals;
        this.tzm = tzm;
        this.dm = dm;
        this.locale = locale;
        this.appClassification = appClassification;
    }

    /**
     * Mutable collector for one cohort. Setters return the builder so calls can be chained.
     * build() leaves the collected values in place, so calling it again returns another equal
     * cohort.
     */
    static final class ConfigCohortBuilder extends ConfigCohort.Builder {
        private int cohortId;
        private String cohortName;
        private float threshold;
        private int cohortTtl;
        private HistoryMatch historyMatch;
        private CustomMatcher custom;
        private AppsBasedClassificationMatcher appsBasedClassification;
        private MlModelMatcher mlModel;
        private Signals signals;
        private StringRuleMatcher tzm;
        private StringRuleMatcher dm;
        private StringRuleMatcher locale;
        private int[] appClassification;
        /**
         * Bit mask of the required primitive values that have been set: 1 for id, 2 for threshold,
         * 4 for cohortTtl. A primitive cannot be null, so without this mask an unset value could
         * not be told apart from an explicit 0.
         */
        private byte presentFlags;
        ConfigCohortBuilder() {
        }
        @Override
        public ConfigCohort build() {
            // 7 means all three bits are set. For example, calling only setId and setCohortTtl
            // gives 1 | 4 = 5. The check fails, bit 2 is clear, and the exception reads "Missing
            // required properties: threshold".
            if (presentFlags != 7) {
                StringBuilder missing = new StringBuilder();
                if ((presentFlags & 1L) == 0L) {
                    missing.append(" id");
                }
                if ((presentFlags & 2L) == 0L) {
                    missing.append(" threshold");
                }
                if ((presentFlags & 4L) == 0L) {
                    missing.append(" cohortTtl");
                }
                // Names every missing required value in a single message, in the order id,
                // threshold, cohortTtl.
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigCohortValue(
                    cohortId,
                    cohortName,
                    threshold,
                    cohortTtl,
                    historyMatch,
                    custom,
                    appsBasedClassification,
                    mlModel,
                    signals,
                    tzm,
                    dm,
                    locale,
                    appClassification);
        }

        @Override
        public ConfigCohort.Builder setAppClassification(int[] appClassification) {
            // Optional value, so no flag is set and null is accepted.
            this.appClassification = appClassification;
            return this;
        }

        @Override
        public ConfigCohort.Builder setAppsBasedClassification(AppsBasedClassificationMatcher appsBasedClassification) {
            this.appsBasedClassification = appsBasedClassification;
            return this;
        }

        @Override
        public ConfigCohort.Builder setCohortTtl(int cohortTtl) {
            this.cohortTtl = cohortTtl;
            // A repeated call overwrites the value. The bit stays set because it is only ever ORed
            // in.
            presentFlags |= 4;
            return this;
        }

        @Override
        public ConfigCohort.Builder setCustom(CustomMatcher custom) {
            this.custom = custom;
            return this;
        }

        @Override
        public ConfigCohort.Builder setDm(StringRuleMatcher dm) {
            this.dm = dm;
            return this;
        }

        @Override
        public ConfigCohort.Builder setHistoryMatch(HistoryMatch historyMatch) {
            this.historyMatch = historyMatch;
            return this;
        }

        @Override
        public ConfigCohort.Builder setId(int id) {
            this.cohortId = id;
            // Sets bit 1. The parameter is named id, but it fills the cohortId field.
            presentFlags |= 1;
            return this;
        }

        @Override
        public ConfigCohort.Builder setLocale(StringRuleMatcher locale) {
            this.locale = locale;
            return this;
        }

        @Override
        public ConfigCohort.Builder setMlModel(MlModelMatcher mlModel) {
            this.mlModel = mlModel;
            return this;
        }

        @Override
        public ConfigCohort.Builder setName(String name) {
            // Optional value with no flag, so null is accepted.
            this.cohortName = name;
            return this;
        }

        @Override
        public ConfigCohort.Builder setSignals(Signals signals) {
            this.signals = signals;
            return this;
        }

        @Override
        public ConfigCohort.Builder setThreshold(float threshold) {
            this.threshold = threshold;
            // Sets bit 2, the last of the three bits that build() checks.
            presentFlags |= 2;
            return this;
        }

        @Override
        public ConfigCohort.Builder setTzm(StringRuleMatcher tzm) {
            this.tzm = tzm;
            return this;
        }
    }

}
