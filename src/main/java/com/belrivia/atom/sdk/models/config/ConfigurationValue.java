/*
 * Immutable runtime configuration that implements the Configuration accessors. It holds three
 * lists, two strings, two archive settings, five boolean switches and seven ints. It is created
 * only by the nested ConfigurationBuilder, because the constructor is private. The builder tracks
 * each of the twelve primitive values in a bit mask and refuses null for the seven object values
 * at the moment they are set. build() then checks that all nineteen values were supplied before
 * constructing. equals compares against any Configuration through its accessors, and hashCode
 * combines the same nineteen fields in the same order.
 */
package com.belrivia.atom.sdk.models.config;

import java.util.List;

final class ConfigurationValue extends Configuration
{
    /**
     * This list and the other two lists are raw List types, so their element type is not checked
     * here. Each is stored and returned as passed, with no copy made.
     */
    private final List cohorts;
    private final List featureVectors;
    private final boolean enableGestureCollection;
    private final boolean sendHistoryOnStart;
    private final boolean shouldArchiveLocalDbs;
    /**
     * Required and never null once built, like version.
     */
    private final String date;
    private final String version;
    private final boolean shouldStart;
    /**
     * Required int that the builder tracks with bit 16.
     */
    private final int refreshRateInSeconds;
    /**
     * Required and never null once built. setArchiveLocalDB throws on null.
     */
    private final ArchiveLocalDB archiveLocalDB;
    private final ArchiveSeparateTables archiveSeparateTables;
    private final List flush;
    /**
     * Required int that the builder tracks with bit 32.
     */
    private final int mlCohortsCalculationDelayInMilliseconds;
    private final boolean enableGyroscopeDataCollection;
    private final boolean enableAccelerometerDataCollection;
    /**
     * This int and the three accelerometer/gyroscope ints below it are required. The builder
     * tracks them with bits 256, 512, 1024 and 2048 in that order.
     */
    private final int accelerometerGyroscopeFrequency;
    private final int accelerometerGyroscopeMaxLimit;
    private final int accelerometerGyroscopeBatchSize;
    private final int accelerometerGyroscopeMaxBatchLimitMs;

    @Override
    public int accelerometerGyroscopeBatchSize() {
        return accelerometerGyroscopeBatchSize;
    }

    @Override
    public int accelerometerGyroscopeFrequency() {
        return accelerometerGyroscopeFrequency;
    }

    @Override
    public int accelerometerGyroscopeMaxBatchLimitMs() {
        return accelerometerGyroscopeMaxBatchLimitMs;
    }

    @Override
    public int accelerometerGyroscopeMaxLimit() {
        return accelerometerGyroscopeMaxLimit;
    }

    @Override
    public ArchiveLocalDB archiveLocalDB() { return archiveLocalDB; }

    @Override
    public ArchiveSeparateTables archiveSeparateTables() { return archiveSeparateTables; }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this
     * configuration's equals and hashCode results.
     */
    @Override
    public List cohorts() { return cohorts; }

    @Override
    public String date() { return date; }

    @Override
    public boolean enableAccelerometerDataCollection() { return enableAccelerometerDataCollection; }

    @Override
    public boolean enableGestureCollection() { return enableGestureCollection; }

    @Override
    public boolean enableGyroscopeDataCollection() { return enableGyroscopeDataCollection; }

    @Override
    public boolean equals(Object o) {
        // Same reference means equal, so the field walk is skipped.
        if (o == this) {
            return true;
        }
        // Accepts any Configuration implementation and reads the other side through its accessors.
        // Null and other types fall through and return false.
        if (o instanceof Configuration) {
            Configuration that = (Configuration) o;
            // The seven object fields are compared with equals directly, with no null checks. This
            // relies on the builder refusing null for all of them. List.equals compares elements
            // pairwise in order, so the same items in a different order make two configurations
            // unequal.
            return this.cohorts.equals(that.cohorts())
                    && this.featureVectors.equals(that.featureVectors())
                    && this.enableGestureCollection == that.enableGestureCollection()
                    && this.sendHistoryOnStart == that.sendHistoryOnStart()
                    && this.shouldArchiveLocalDbs == that.shouldArchiveLocalDbs()
                    && this.date.equals(that.date())
                    && this.version.equals(that.version())
                    && this.shouldStart == that.shouldStart()
                    && this.refreshRateInSeconds == that.refreshRateInSeconds()
                    && this.archiveLocalDB.equals(that.archiveLocalDB())
                    && this.archiveSeparateTables.equals(that.archiveSeparateTables())
                    && this.flush.equals(that.flush())
                    && this.mlCohortsCalculationDelayInMilliseconds == that.mlCohortsCalculationDelayInMilliseconds()
                    && this.enableGyroscopeDataCollection == that.enableGyroscopeDataCollection()
                    && this.enableAccelerometerDataCollection == that.enableAccelerometerDataCollection()
                    && this.accelerometerGyroscopeFrequency == that.accelerometerGyroscopeFrequency()
                    && this.accelerometerGyroscopeMaxLimit == that.accelerometerGyroscopeMaxLimit()
                    && this.accelerometerGyroscopeBatchSize == that.accelerometerGyroscopeBatchSize()
                    && this.accelerometerGyroscopeMaxBatchLimitMs == that.accelerometerGyroscopeMaxBatchLimitMs();
        }
        return false;
    }

    @Override
    public List featureVectors() { return featureVectors; }

    @Override
    public List flush() { return flush; }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field, in the same order as equals.
        // For example, the first step gives 1000003 XORed with the cohorts list's hash. Later
        // steps overflow int and wrap silently.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= cohorts.hashCode();
        h$ *= 1000003;
        h$ ^= featureVectors.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the two
        // switch states hash differently.
        h$ ^= enableGestureCollection ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= sendHistoryOnStart ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= shouldArchiveLocalDbs ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= date.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        h$ *= 1000003;
        h$ ^= shouldStart ? 1231 : 1237;
        h$ *= 1000003;
        // An int is XORed in as-is. For example, a refresh rate of 0 leaves the running value
        // unchanged at this step.
        h$ ^= refreshRateInSeconds;
        h$ *= 1000003;
        h$ ^= archiveLocalDB.hashCode();
        h$ *= 1000003;
        h$ ^= archiveSeparateTables.hashCode();
        h$ *= 1000003;
        h$ ^= flush.hashCode();
        h$ *= 1000003;
        h$ ^= mlCohortsCalculationDelayInMilliseconds;
        h$ *= 1000003;
        h$ ^= enableGyroscopeDataCollection ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= enableAccelerometerDataCollection ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= accelerometerGyroscopeFrequency;
        h$ *= 1000003;
        h$ ^= accelerometerGyroscopeMaxLimit;
        h$ *= 1000003;
        h$ ^= accelerometerGyroscopeBatchSize;
        h$ *= 1000003;
        h$ ^= accelerometerGyroscopeMaxBatchLimitMs;
        return h$;
    }

    @Override
    public int mlCohortsCalculationDelayInMilliseconds() { return mlCohortsCalculationDelayInMilliseconds; }

    @Override
    public int refreshRateInSeconds() { return refreshRateInSeconds; }

    @Override
    public boolean sendHistoryOnStart() { return sendHistoryOnStart; }

    @Override
    public boolean shouldArchiveLocalDbs() { return shouldArchiveLocalDbs; }

    @Override
    public boolean shouldStart() { return shouldStart; }

    @Override
    public String toString() {
        // Lists print through their own toString. The field order matches the order used by equals
        // and hashCode.
        return "Configuration{"
                + "cohorts=" + cohorts
                + ", featureVectors=" + featureVectors
                + ", enableGestureCollection=" + enableGestureCollection
                + ", sendHistoryOnStart=" + sendHistoryOnStart
                + ", shouldArchiveLocalDbs=" + shouldArchiveLocalDbs
                + ", date=" + date
                + ", version=" + version
                + ", shouldStart=" + shouldStart
                + ", refreshRateInSeconds=" + refreshRateInSeconds
                + ", archiveLocalDB=" + archiveLocalDB
                + ", archiveSeparateTables=" + archiveSeparateTables
                + ", flush=" + flush
                + ", mlCohortsCalculationDelayInMilliseconds=" + mlCohortsCalculationDelayInMilliseconds
                + ", enableGyroscopeDataCollection=" + enableGyroscopeDataCollection
                + ", enableAccelerometerDataCollection=" + enableAccelerometerDataCollection
                + ", accelerometerGyroscopeFrequency=" + accelerometerGyroscopeFrequency
                + ", accelerometerGyroscopeMaxLimit=" + accelerometerGyroscopeMaxLimit
                + ", accelerometerGyroscopeBatchSize=" + accelerometerGyroscopeBatchSize
                + ", accelerometerGyroscopeMaxBatchLimitMs=" + accelerometerGyroscopeMaxBatchLimitMs
                + "}";
    }

    @Override
    public String version() { return version; }

    /**
     * Does no validation. build() checks every value before calling it.
     */
    private ConfigurationValue(
                               List cohorts,
                               List featureVectors,
                               boolean enableGestureCollection,
                               boolean sendHistoryOnStart,
                               boolean shouldArchiveLocalDbs,
                               String date,
                               String version,
                               boolean shouldStart,
                               int refreshRateInSeconds,
                               ArchiveLocalDB archiveLocalDB,
                               ArchiveSeparateTables archiveSeparateTables,
                               List flush,
                               int mlCohortsCalculationDelayInMilliseconds,
                               boolean enableGyroscopeDataCollection,
                               boolean enableAccelerometerDataCollection,
                               int accelerometerGyroscopeFrequency,
                               int accelerometerGyroscopeMaxLimit,
                               int accelerometerGyroscopeBatchSize,
                               int accelerometerGyroscopeMaxBatchLimitMs) {
        this.cohorts = cohorts;
        this.featureVectors = featureVectors;
        this.enableGestureCollection = enableGestureCollection;
        this.sendHistoryOnStart = sendHistoryOnStart;
        this.shouldArchiveLocalDbs = shouldArchiveLocalDbs;
        this.date = date;
        this.version = version;
        this.shouldStart = shouldStart;
        this.refreshRateInSeconds = refreshRateInSeconds;
        this.archiveLocalDB = archiveLocalDB;
        this.archiveSeparateTables = archiveSeparateTables;
        this.flush = flush;
        this.mlCohortsCalculationDelayInMilliseconds = mlCohortsCalculationDelayInMilliseconds;
        this.enableGyroscopeDataCollection = enableGyroscopeDataCollection;
        this.enableAccelerometerDataCollection = enableAccelerometerDataCollection;
        this.accelerometerGyroscopeFrequency = accelerometerGyroscopeFrequency;
        this.accelerometerGyroscopeMaxLimit = accelerometerGyroscopeMaxLimit;
        this.accelerometerGyroscopeBatchSize = accelerometerGyroscopeBatchSize;
        this.accelerometerGyroscopeMaxBatchLimitMs = accelerometerGyroscopeMaxBatchLimitMs;
    }

    /**
     * Mutable collector for one configuration. Setters chain by returning the builder, and build()
     * leaves the collected state in place.
     */
    static final class ConfigurationBuilder extends Builder {
        private List cohorts;
        private List featureVectors;
        private boolean enableGestureCollection;
        private boolean sendHistoryOnStart;
        private boolean shouldArchiveLocalDbs;
        private String date;
        private String version;
        private boolean shouldStart;
        private int refreshRateInSeconds;
        private ArchiveLocalDB archiveLocalDB;
        private ArchiveSeparateTables archiveSeparateTables;
        private List flush;
        private int mlCohortsCalculationDelayInMilliseconds;
        private boolean enableGyroscopeDataCollection;
        private boolean enableAccelerometerDataCollection;
        private int accelerometerGyroscopeFrequency;
        private int accelerometerGyroscopeMaxLimit;
        private int accelerometerGyroscopeBatchSize;
        private int accelerometerGyroscopeMaxBatchLimitMs;
        /**
         * One bit per primitive value that has been set: 1 gesture collection, 2 send history on
         * start, 4 archive local DBs, 8 should start, 16 refresh rate, 32 ML cohort delay, 64
         * gyroscope, 128 accelerometer, 256 frequency, 512 max limit, 1024 batch size, 2048 max
         * batch limit. A primitive cannot be null, so without these bits an unset value could not
         * be told apart from false or 0.
         */
        private short presentFlags;
        ConfigurationBuilder() {
        }
        @Override
        public Configuration build() {
            // 4095 is all twelve bits together (1 + 2 + ... + 2048). Together with the seven null
            // checks, this path is taken only when every one of the nineteen values was supplied.
            if (presentFlags == 4095 && cohorts != null && featureVectors != null && date != null && version != null && archiveLocalDB != null && archiveSeparateTables != null && flush != null) {
                return new ConfigurationValue(
                        cohorts,
                        featureVectors,
                        enableGestureCollection,
                        sendHistoryOnStart,
                        shouldArchiveLocalDbs,
                        date,
                        version,
                        shouldStart,
                        refreshRateInSeconds,
                        archiveLocalDB,
                        archiveSeparateTables,
                        flush,
                        mlCohortsCalculationDelayInMilliseconds,
                        enableGyroscopeDataCollection,
                        enableAccelerometerDataCollection,
                        accelerometerGyroscopeFrequency,
                        accelerometerGyroscopeMaxLimit,
                        accelerometerGyroscopeBatchSize,
                        accelerometerGyroscopeMaxBatchLimitMs);
            }
            // Reached only when something is missing. The message names each missing value in
            // field-declaration order.
            StringBuilder missing = new StringBuilder();
            // For object values, null can only mean the setter was never called, because each such
            // setter throws on null.
            if (cohorts == null) {
                missing.append(" cohorts");
            }
            if (featureVectors == null) {
                missing.append(" featureVectors");
            }
            // For example, supplying everything except setShouldStart gives flags 4095 - 8 = 4087.
            // Only the bit-8 check below fails, and the exception reads "Missing required
            // properties: shouldStart".
            if ((presentFlags & 1L) == 0L) {
                missing.append(" enableGestureCollection");
            }
            if ((presentFlags & 2L) == 0L) {
                missing.append(" sendHistoryOnStart");
            }
            if ((presentFlags & 4L) == 0L) {
                missing.append(" shouldArchiveLocalDbs");
            }
            if (date == null) {
                missing.append(" date");
            }
            if (version == null) {
                missing.append(" version");
            }
            if ((presentFlags & 8L) == 0L) {
                missing.append(" shouldStart");
            }
            if ((presentFlags & 16L) == 0L) {
                missing.append(" refreshRateInSeconds");
            }
            if (archiveLocalDB == null) {
                missing.append(" archiveLocalDB");
            }
            if (archiveSeparateTables == null) {
                missing.append(" archiveSeparateTables");
            }
            if (flush == null) {
                missing.append(" flush");
            }
            if ((presentFlags & 32L) == 0L) {
                missing.append(" mlCohortsCalculationDelayInMilliseconds");
            }
            if ((presentFlags & 64L) == 0L) {
                missing.append(" enableGyroscopeDataCollection");
            }
            if ((presentFlags & 128L) == 0L) {
                missing.append(" enableAccelerometerDataCollection");
            }
            if ((presentFlags & 256L) == 0L) {
                missing.append(" accelerometerGyroscopeFrequency");
            }
            if ((presentFlags & 512L) == 0L) {
                missing.append(" accelerometerGyroscopeMaxLimit");
            }
            if ((presentFlags & 1024L) == 0L) {
                missing.append(" accelerometerGyroscopeBatchSize");
            }
            if ((presentFlags & 2048L) == 0L) {
                missing.append(" accelerometerGyroscopeMaxBatchLimitMs");
            }
            // Thrown even when only one of the nineteen values is missing.
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        @Override
        public Builder setAccelerometerGyroscopeBatchSize(int accelerometerGyroscopeBatchSize) {
            this.accelerometerGyroscopeBatchSize = accelerometerGyroscopeBatchSize;
            // A repeated call overwrites the value. The bit stays set because it is only ever ORed
            // in.
            presentFlags |= 1024;
            return this;
        }

        @Override
        public Builder setAccelerometerGyroscopeFrequency(int accelerometerGyroscopeFrequency) {
            this.accelerometerGyroscopeFrequency = accelerometerGyroscopeFrequency;
            presentFlags |= 256;
            return this;
        }

        @Override
        public Builder setAccelerometerGyroscopeMaxBatchLimitMs(int accelerometerGyroscopeMaxBatchLimitMs) {
            this.accelerometerGyroscopeMaxBatchLimitMs = accelerometerGyroscopeMaxBatchLimitMs;
            presentFlags |= 2048;
            return this;
        }


        @Override
        public Builder setAccelerometerGyroscopeMaxLimit(int accelerometerGyroscopeMaxLimit) {
            this.accelerometerGyroscopeMaxLimit = accelerometerGyroscopeMaxLimit;
            presentFlags |= 512;
            return this;
        }

        @Override
        public Builder setArchiveLocalDB(ArchiveLocalDB archiveLocalDB) {
            // Rejects null at the moment of the call. Because of this, a null in build() can only
            // mean the value was never set.
            if (archiveLocalDB == null) {
                throw new NullPointerException("Null archiveLocalDB");
            }
            this.archiveLocalDB = archiveLocalDB;
            return this;
        }

        @Override
        public Builder setArchiveSeparateTables(ArchiveSeparateTables archiveSeparateTables) {
            if (archiveSeparateTables == null) {
                throw new NullPointerException("Null archiveSeparateTables");
            }
            this.archiveSeparateTables = archiveSeparateTables;
            return this;
        }

        @Override
        public Builder setCohorts(List cohorts) {
            // Only the reference is checked here. An empty list is accepted, and so is a list that
            // contains nulls.
            if (cohorts == null) {
                throw new NullPointerException("Null cohorts");
            }
            this.cohorts = cohorts;
            return this;
        }

        @Override
        public Builder setDate(String date) {
            if (date == null) {
                throw new NullPointerException("Null date");
            }
            this.date = date;
            return this;
        }

        @Override
        public Builder setEnableAccelerometerDataCollection(boolean enableAccelerometerDataCollection) {
            this.enableAccelerometerDataCollection = enableAccelerometerDataCollection;
            presentFlags |= 128;
            return this;
        }

        @Override
        public Builder setEnableGestureCollection(boolean enableGestureCollection) {
            this.enableGestureCollection = enableGestureCollection;
            // Bit 1 is the lowest bit in the mask. Its missing-value check comes right after the
            // two list checks in build().
            presentFlags |= 1;
            return this;
        }

        @Override
        public Builder setEnableGyroscopeDataCollection(boolean enableGyroscopeDataCollection) {
            this.enableGyroscopeDataCollection = enableGyroscopeDataCollection;
            presentFlags |= 64;
            return this;
        }

        @Override
        public Builder setFeatureVectors(List featureVectors) {
            if (featureVectors == null) {
                throw new NullPointerException("Null featureVectors");
            }
            this.featureVectors = featureVectors;
            return this;
        }

        @Override
        public Builder setFlush(List flush) {
            if (flush == null) {
                throw new NullPointerException("Null flush");
            }
            this.flush = flush;
            return this;
        }

        @Override
        public Builder setMlCohortsCalculationDelayInMilliseconds(int mlCohortsCalculationDelayInMilliseconds) {
            this.mlCohortsCalculationDelayInMilliseconds = mlCohortsCalculationDelayInMilliseconds;
            // Bit 32. Any int is accepted, including negative values and 0.
            presentFlags |= 32;
            return this;
        }

        @Override
        public Builder setRefreshRateInSeconds(int refreshRateInSeconds) {
            this.refreshRateInSeconds = refreshRateInSeconds;
            presentFlags |= 16;
            return this;
        }

        @Override
        public Builder setSendHistoryOnStart(boolean sendHistoryOnStart) {
            this.sendHistoryOnStart = sendHistoryOnStart;
            presentFlags |= 2;
            return this;
        }

        @Override
        public Builder setShouldArchiveLocalDbs(boolean shouldArchiveLocalDbs) {
            this.shouldArchiveLocalDbs = shouldArchiveLocalDbs;
            presentFlags |= 4;
            return this;
        }

        @Override
        public Builder setShouldStart(boolean shouldStart) {
            this.shouldStart = shouldStart;
            // Bit 8. It is the only check that fails in the example above.
            presentFlags |= 8;
            return this;
        }

        @Override
        public Builder setVersion(String version) {
            // Like the other object setters, it throws right away on null rather than waiting for
            // build().
            if (version == null) {
                throw new NullPointerException("Null version");
            }
            this.version = version;
            return this;
        }
    }

}
