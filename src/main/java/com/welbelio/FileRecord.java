/*
 * Record of one stored file, mapped by annotations to the "file" table. It is built through its
 * Builder, after which only its status can change. The static where* helpers put column names and
 * values into a HashMap and pass it to SelectionBuilder.build, and return the selection string
 * that build produces.
 */
package com.welbelio;

import java.util.HashMap;
import java.util.Map;

/**
 * Each field's column name in the annotation is the key the static helpers below put into their
 * maps.
 */
@Table(name = "file")
public class FileRecord {
    /**
     * Every column uses the same type 6 and stores its value as a String.
     */
    @Column(name = "fname", type = 6)
    private String fileName;
    @Column(name = "md", type = 6)
    private String md5;
    @Column(name = "sname", type = 6)
    private String shortName;
    @Column(name = "version", type = 6)
    private String version;
    @Column(name = "dversion", type = 6)
    private String dVersion;
    @Column(name = "status", type = 6)
    private String status;

    /**
     * Private, so outside code can create a record only through the Builder constructor.
     */
    private FileRecord() {
    }

    /**
     * Copies every builder field; afterwards only the status can change, through setStatus(String).
     */
    public FileRecord(Builder builder) {
        fileName = builder.fileName;
        md5 = builder.md5;
        shortName = builder.shortName;
        version = builder.version;
        dVersion = builder.dVersion;
        status = builder.status;
    }

    /**
     * Selects on the sname column alone.
     */
    public static String whereShortName(String shortName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sname", shortName);
        return SelectionBuilder.build(params);
    }

    /**
     * The map has two keys, so the selection covers both the sname and the dversion columns.
     */
    public static String whereShortNameAndDVersion(String shortName, String dVersion) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sname", shortName);
        params.put("dversion", dVersion);
        return SelectionBuilder.build(params);
    }

    /**
     * For example whereFile("f", "s", "2", "1") yields a map with fname f, sname s, version 2 and dversion
     * 1; the md5 and status keys are never set here.
     */
    public static String whereFile(String fileName, String shortName, String version, String dVersion) {
        // HashMap does not keep insertion order, so the order of the four keys here does not
        // decide their order in the map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("fname", fileName);
        params.put("sname", shortName);
        params.put("dversion", dVersion);
        params.put("version", version);
        return SelectionBuilder.build(params);
    }

    public static String whereFileName(String fileName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fname", fileName);
        return SelectionBuilder.build(params);
    }

    /**
     * Pairs with setStatus(String), for looking up files of one short name that are in a given
     * status.
     */
    public static String whereShortNameAndStatus(String shortName, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sname", shortName);
        params.put("status", status);
        return SelectionBuilder.build(params);
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getMd5() {
        return md5;
    }

    public final String getShortName() {
        return shortName;
    }

    /**
     * The only mutator on a built record.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getVersion() {
        return version;
    }

    public final String getDVersion() {
        return dVersion;
    }

    public final String getStatus() {
        return status;
    }

    /**
     * Collects the five identifying values in its constructor, plus an optional status, and
     * produces records from them.
     */
    public static final class Builder {

        /**
         * Status defaults to "copy" unless setStatus(String) is called before building.
         */
        private String status = "copy";
        private String fileName;
        private String md5;
        private String shortName;
        private String version;
        private String dVersion;

        public Builder(
                String fileName,
                String md5,
                String shortName,
                String version,
                String dVersion) {
            this.fileName = fileName;
            this.md5 = md5;
            this.shortName = shortName;
            this.version = version;
            this.dVersion = dVersion;
        }

        /**
         * Returns this so the call can be chained before build().
         */
        public final Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        /**
         * Each call creates a new record from the builder's current values. A builder can
         * therefore be reused, and a later setStatus on it leaves records already built unchanged.
         */
        public final FileRecord build() {
            return new FileRecord(this);
        }
    }
}
