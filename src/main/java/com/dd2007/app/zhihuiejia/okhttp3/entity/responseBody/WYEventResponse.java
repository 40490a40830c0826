/*
 * One event entry: id, name, image path, raw start and end time strings, and a people count. It is
 * Serializable with a fixed serialVersionUID, so serialized copies stay compatible.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody;

import java.io.Serializable;

public class WYEventResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An int count; 0 when absent.
     */
    private int peopleNumber;
    private String id;
    private String startTime;
    private String endTime;
    private String name;
    private String imagePath;

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
