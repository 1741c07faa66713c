/*
 * Plain entity for the AD_CLICK table, mapped field by field by AdClickDao. id is the SQLite row
 * id and stays null until the row is inserted; time is a Date that the DAO stores as epoch
 * milliseconds.
 */
package com.common.adlibrary.database;

import java.util.Date;

/**
 * One ad-click row. position holds the position code of the clicked ad.
 */
public class AdClick {
    /**
     * Boxed so that null can mean not yet inserted. AdClickDao then leaves the key unbound, and
     * the row id SQLite assigns comes back through setId.
     */
    private Long id;
    private String adid;
    private String adtype;
    private String adnetwork;
    private String position;
    /**
     * May be null. The DAO then binds nothing and reads the column back as null.
     */
    private Date time;

    public AdClick() {
    }

    public AdClick(Long id, String adid, String adtype, String adnetwork, String position,
            Date time) {
        this.id = id;
        this.adid = adid;
        this.adtype = adtype;
        this.adnetwork = adnetwork;
        this.position = position;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getAdid() {
        return adid;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getAdnetwork() {
        return adnetwork;
    }

    public String getPosition() {
        return position;
    }

    public Date getTime() {
        return time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setAdnetwork(String adnetwork) {
        this.adnetwork = adnetwork;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
