/*
 * Holds one row of the PUNISH table: a penalty of some type with its start time, a seconds value
 * and a resume time, with both times stored as int epoch seconds by DbController.addPuDate.
 * PunishDao fills it from cursor rows and writes it back column by column. The five redundancy
 * fields map to spare TEXT columns, and DbController never sets them.
 */
package com.common.adlibrary.database;

public class Punish {
    /**
     * Stays null until the row is inserted. PunishDao.hasKey treats null as not yet stored, and
     * updateKeyAfterInsert fills in the row id.
     */
    private Long id;

    /**
     * Epoch seconds at the moment the penalty was recorded; it is a primitive int, so it is 0 when
     * never set, matching the NOT NULL column.
     */
    private int punish_time;

    /**
     * Receives the keepSeconds argument of addPuDate, not a duration computed here.
     */
    private int keep_time;

    /**
     * Epoch seconds when the penalty ends; DbController.getLastPunish sorts on this column to find
     * the latest penalty.
     */
    private int resume_time;

    /**
     * DbController matches the values "warn" and "notice"; null is allowed because the column has
     * no NOT NULL constraint.
     */
    private String punish_type;
    /**
     * A null value is skipped when binding, so the column stays NULL in the row.
     */
    private String redundancyone;
    private String redundancytwo;
    private String redundancythree;
    private String redundancyfour;
    private String redundancyfive;


    public Punish() {
    }

    /**
     * The arguments follow the column order 0 to 9, which PunishDao.readEntity relies on when it
     * calls this constructor.
     */
    public Punish(Long id, int punish_time, int keep_time, int resume_time,
            String punish_type, String redundancyone, String redundancytwo,
            String redundancythree, String redundancyfour, String redundancyfive) {
        this.id = id;
        this.punish_time = punish_time;
        this.keep_time = keep_time;
        this.resume_time = resume_time;
        this.punish_type = punish_type;
        this.redundancyone = redundancyone;
        this.redundancytwo = redundancytwo;
        this.redundancythree = redundancythree;
        this.redundancyfour = redundancyfour;
        this.redundancyfive = redundancyfive;
    }

    public Long getId() {
        return id;
    }

    public int getKeep_time() {
        return keep_time;
    }

    public int getPunish_time() {
        return punish_time;
    }

    public String getPunish_type() {
        return punish_type;
    }

    public String getRedundancyfive() {
        return redundancyfive;
    }

    public String getRedundancyfour() {
        return redundancyfour;
    }

    public String getRedundancyone() {
        return redundancyone;
    }

    public String getRedundancythree() {
        return redundancythree;
    }

    public String getRedundancytwo() {
        return redundancytwo;
    }

    public int getResume_time() {
        return resume_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeep_time(int keep_time) {
        this.keep_time = keep_time;
    }

    public void setPunish_time(int punish_time) {
        this.punish_time = punish_time;
    }

    public void setPunish_type(String punish_type) {
        this.punish_type = punish_type;
    }

    public void setRedundancyfive(String redundancyfive) {
        this.redundancyfive = redundancyfive;
    }

    public void setRedundancyfour(String redundancyfour) {
        this.redundancyfour = redundancyfour;
    }

    public void setRedundancyone(String redundancyone) {
        this.redundancyone = redundancyone;
    }

    public void setRedundancythree(String redundancythree) {
        this.redundancythree = redundancythree;
    }

    public void setRedundancytwo(String redundancytwo) {
        this.redundancytwo = redundancytwo;
    }

    public void setResume_time(int resume_time) {
        this.resume_time = resume_time;
    }


}
