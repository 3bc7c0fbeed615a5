/*
 * Immutable filter message: every field is set in the constructor and only getters follow. Times
 * and keyword are raw strings with no checks, and position is a boxed Integer that may be null.
 */
package com.renvedex.downcc.eventbus;

/**
 * 列表筛选: type 为 ORDER_TIME / ORDER_KEYWORD / ORDER_PROGRAM / ORDER_OFF_UPLOAD, position 为接收的列表
 */
public class TimeEvent {
    private String type;
    private Integer position;
    private String timeStart;
    private String timeEnd;
    private String keyWord;

    public TimeEvent(String type, Integer position, String timeStart, String timeEnd, String keyWord) {
        this.type = type;
        this.position = position;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.keyWord = keyWord;
    }

    public String getType() {
        return type;
    }

    public Integer getPosition() {
        return position;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Readable dump for logging; string fields are quoted, and a null prints as the word null.
     */
    @Override
    public String toString() {
        return "TimeEvent{type='" + type + "', position=" + position + ", timeStart='" + timeStart
                + "', timeEnd='" + timeEnd + "', keyWord='" + keyWord + "'}";
    }
}
