/*
 * Carries one record as a mutable bean: each of the eight private fields has a setter that stores
 * its argument as given and a getter that returns it, with no validation, conversion or other
 * logic. The class does not implement Serializable, so Java object serialization of an instance
 * fails with NotSerializableException.
 */
package com.renvedex.downcc.entity.response;

public class ProjectPartyBean {
    /**
     * The int fields (belongUid, createUid, id, sort) start at 0, so an unset value cannot be told
     * apart from a real 0.
     */
    private int belongUid;
    /**
     * Times are held as raw strings; no format is parsed or checked.
     */
    private String createTime;
    private int createUid;
    private String createUserName;
    private int id;
    private String projectPartyName;
    private int sort;
    private String workPlaceName;

    public void setBelongUid(int belongUid) {
        this.belongUid = belongUid;
    }

    public int getBelongUid() {
        return belongUid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public int getCreateUid() {
        return createUid;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setProjectPartyName(String projectPartyName) {
        this.projectPartyName = projectPartyName;
    }

    public String getProjectPartyName() {
        return projectPartyName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setWorkPlaceName(String workPlaceName) {
        this.workPlaceName = workPlaceName;
    }

    public String getWorkPlaceName() {
        return workPlaceName;
    }
}
